/*
 * Builds a three-item popup menu and carries out its choices. Rating opens the app's store page,
 * sharing sends the app's name and store link, and Language opens a single-choice dialog. A chosen
 * language is saved in AppPrefs and applied to the locale and resource configuration by
 * changeLanguage. The activity is then recreated so its views are rebuilt with the new strings.
 */
package com.ralrirex.app_advertise.openMenu;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.Toast;

import com.ralrirex.app_advertise.AddUtils_1.preferences.AppPrefs;
import com.ralrirex.app_advertise.R;

import java.util.Locale;

/**
 * The app menu (rate, share, language) and the actions behind it.
 */
public class PopUpClick {

    private static final String MARKET_URL = "market://details?id=";
    /**
     * Also part of the shared text, so a recipient can open the link in a browser.
     */
    private static final String STORE_URL = "https://play.google.com/store/apps/details?id=";

    /**
     * Parallel to LANGUAGE_NAMES: the name at index i is shown for the code at index i, so both
     * arrays must change together.
     */
    private static final String[] LANGUAGE_CODES = {"en", "hi", "es"};
    private static final String[] LANGUAGE_NAMES = {"English", "हिन्दी", "Español"};

    /**
     * Ids added to the menu and matched in onMenuItemClick; any other id returns false.
     */
    private static final int ITEM_RATE = 1;
    private static final int ITEM_SHARE = 2;
    private static final int ITEM_LANGUAGE = 3;

    /**
     * Applies the language to the resources' configuration, so strings loaded afterwards use it.
     * An empty code leaves the configuration as it is.
     */
    public static void changeLanguage(Context context, String language) {
        // TextUtils.isEmpty is also true for null, so an unset preference changes nothing.
        if (TextUtils.isEmpty(language)) {
            return;
        }
        // Builds a language-only locale; "hi" gives Hindi with no country.
        Locale locale = new Locale(language);
        // Also changes the JVM default, which locale-less formatting elsewhere then follows.
        Locale.setDefault(locale);
        updateLocale(context.getResources(), locale);
        // The activity and the application can hold separate Resources objects, so both are
        // updated to keep strings read through either one in step.
        updateLocale(context.getApplicationContext().getResources(), locale);
    }

    private static void updateLocale(Resources resources, Locale locale) {
        // Changes a copy, so the live configuration is replaced in one updateConfiguration call
        // rather than edited in place.
        Configuration config = new Configuration(resources.getConfiguration());
        config.setLocale(locale);
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }

    /**
     * Opens the app's page in the store app, or the store's web page when no store app takes it.
     */
    public static void rate(Activity activity, String packageName) {
        try {
            // ActivityNotFoundException means no installed app handles the market: scheme.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(MARKET_URL + packageName)));
        } catch (ActivityNotFoundException e) {
            try {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(STORE_URL + packageName)));
            } catch (ActivityNotFoundException e2) {
                // Reached only when neither the store app nor a browser took the link.
                Toast.makeText(activity, R.string.popup_no_app, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Shares the app's name and store link through a chooser.
     */
    public static void shareApp(Activity activity, String appName, String packageName) {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_SUBJECT, appName);
        // Two lines: the app name, then STORE_URL followed by the package name.
        share.putExtra(Intent.EXTRA_TEXT, appName + "\n" + STORE_URL + packageName);
        activity.startActivity(Intent.createChooser(share, activity.getString(R.string.popup_share_app)));
    }

    /**
     * Shows the menu at the anchor: Rate us, Share app and Language.
     */
    public static void OpenPopUp(final Activity activity, View anchor, final String appName, final AppPrefs appPrefs, final String packageName) {
        PopupMenu popupMenu = new PopupMenu(activity, anchor);
        // The last argument sets the display order: Rate us, Share app, Language.
        popupMenu.getMenu().add(0, ITEM_RATE, 0, R.string.popup_rate_us);
        popupMenu.getMenu().add(0, ITEM_SHARE, 1, R.string.popup_share_app);
        popupMenu.getMenu().add(0, ITEM_LANGUAGE, 2, R.string.popup_language);
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case ITEM_RATE:
                        rate(activity, packageName);
                        return true;
                    case ITEM_SHARE:
                        shareApp(activity, appName, packageName);
                        return true;
                    case ITEM_LANGUAGE:
                        chooseLanguage(activity, appPrefs);
                        return true;
                    default:
                        return false;
                }
            }
        });
        popupMenu.show();
    }

    /**
     * Lists the languages; a choice is saved, applied and the screen recreated to show it.
     */
    private static void chooseLanguage(final Activity activity, final AppPrefs appPrefs) {
        // -1 leaves no option checked, which happens when no language is saved yet or the saved
        // code is not in LANGUAGE_CODES.
        int checked = -1;
        for (int i = 0; i < LANGUAGE_CODES.length; i++) {
            if (LANGUAGE_CODES[i].equals(appPrefs.getLanguage())) {
                checked = i;
            }
        }
        new AlertDialog.Builder(activity)
                .setTitle(R.string.popup_language)
                .setSingleChoiceItems(LANGUAGE_NAMES, checked, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Save, apply, then recreate: the recreated activity loads its strings
                        // under the new configuration, and the saved code is what this dialog
                        // checks next time.
                        dialog.dismiss();
                        appPrefs.setLanguage(LANGUAGE_CODES[which]);
                        changeLanguage(activity, LANGUAGE_CODES[which]);
                        activity.recreate();
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}
