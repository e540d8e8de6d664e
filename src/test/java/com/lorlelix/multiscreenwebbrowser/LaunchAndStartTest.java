/*
 * Covers the launch path: the application class, the launcher intent resolving to SplashActi, the
 * splash saving the language and handing off to Start_Activity online or offline, Start's buttons
 * and popup menu, and the exit screen. The online splash hands off from a background task, so
 * waitForStarted polls for it. The default Locale and the ad statics are restored after every
 * test, because a language change or an ad count would otherwise carry into later tests.
 */
package com.lorlelix.multiscreenwebbrowser;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.widget.PopupMenu;

import com.lorlelix.multiscreenwebbrowser.Acti.HomeActi;
import com.lorlelix.multiscreenwebbrowser.Acti.SplashActi;
import com.lorlelix.multiscreenwebbrowser.Acti.Start_Activity;
import com.ralrirex.app_advertise.AddUtils_1.AdsClasses.IntertialAds;
import com.ralrirex.app_advertise.AddUtils_1.AllDataList;
import com.ralrirex.app_advertise.AddUtils_1.ExitActivity;
import com.ralrirex.app_advertise.AddUtils_1.preferences.AppPrefs;

import java.util.Locale;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LaunchAndStartTest {

    private static final String PKG = "com.lorlelix.multiscreenwebbrowser";
    /**
     * The store page URL used by the rate fallback and included in the share text.
     */
    private static final String STORE = "https://play.google.com/store/apps/details?id=" + PKG;

    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * JUnit creates a new instance for each test, so this holds the default locale as it was
     * before that test.
     */
    private final Locale locale = Locale.getDefault();

    @After
    public void resetStatics() {
        Locale.setDefault(locale);
        AllDataList.inter_ad_counter = 0;
        IntertialAds.newContext = null;
    }

    @Test
    @Config(qualifiers = "fr")
    public void launcherIntentStartsMyAppAndSplashWhichStoresDeviceLanguageAndOpensStart() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApp);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(PKG);
        assertEquals(SplashActi.class.getName(), launch.getComponent().getClassName());

        // Online: the ad panel host can't be resolved, so the lookup task sends the splash on.
        SplashActi splash = Robolectric.buildActivity(SplashActi.class, launch).setup().get();
        assertEquals("fr", new AppPrefs(app).getLanguage());
        // The hand-off happens after a background lookup, so the test polls instead of reading the
        // started intent at once.
        Intent next = waitForStarted(splash);
        assertEquals(Start_Activity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void splashKeepsEarlierLanguageAndGoesStraightToStartWhenOffline() {
        new AppPrefs(app).setLanguage("es");
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);

        SplashActi splash = Robolectric.buildActivity(SplashActi.class).setup().get();

        assertEquals("es", new AppPrefs(app).getLanguage());
        // The splash applies the saved language to its own resources rather than the device
        // language.
        assertEquals("es", splash.getResources().getConfiguration().getLocales().get(0).getLanguage());
        // No lookup task offline: Start is started within onCreate.
        assertEquals(Start_Activity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void startButtonOpensHome() {
        Start_Activity start = Robolectric.buildActivity(Start_Activity.class).setup().get();
        start.findViewById(R.id.start).performClick();
        assertEquals(HomeActi.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void rateAndShareSendStoreIntents() {
        Start_Activity start = Robolectric.buildActivity(Start_Activity.class).setup().get();

        start.findViewById(R.id.rate).performClick();
        assertRate(shadowOf(start).getNextStartedActivity());

        start.findViewById(R.id.share).performClick();
        assertShare(shadowOf(start).getNextStartedActivity());
    }

    @Test
    public void rateFallsBackToStorePageThenToastWithoutStoreApp() {
        // With checkActivities on, startActivity throws when no activity resolves the intent, and
        // that is what sends rate down its fallback paths.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Start_Activity start = Robolectric.buildActivity(Start_Activity.class).setup().get();

        // Nothing handles market:// but a browser takes the store page.
        Intent storePage = new Intent(Intent.ACTION_VIEW, Uri.parse(STORE));
        // A made-up browser that resolves only the store page intent.
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "org.example.browser";
        browser.activityInfo.name = "org.example.browser.Main";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(storePage, browser);
        start.findViewById(R.id.rate).performClick();
        assertEquals(Uri.parse(STORE), shadowOf(start).getNextStartedActivity().getData());

        // Nothing takes either: a toast tells so.
        shadowOf(app.getPackageManager()).removeResolveInfosForIntent(storePage, "org.example.browser");
        start.findViewById(R.id.rate).performClick();
        assertNull(shadowOf(start).getNextStartedActivity());
        assertEquals(app.getString(R.string.popup_no_app), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void menuPopupRatesSharesAndSavesChosenLanguage() {
        ActivityController<Start_Activity> controller = Robolectric.buildActivity(Start_Activity.class).setup();
        Start_Activity start = controller.get();
        start.findViewById(R.id.ic_menu).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        // The menu holds three items, in this order: rate, share, language.
        assertEquals(3, popup.getMenu().size());

        popup.getMenu().performIdentifierAction(popup.getMenu().getItem(0).getItemId(), 0);
        assertRate(shadowOf(start).getNextStartedActivity());
        popup.getMenu().performIdentifierAction(popup.getMenu().getItem(1).getItemId(), 0);
        assertShare(shadowOf(start).getNextStartedActivity());

        popup.getMenu().performIdentifierAction(popup.getMenu().getItem(2).getItemId(), 0);
        AlertDialog languages = ShadowAlertDialog.getLatestAlertDialog();
        // Choosing item 2 saves "es" and recreates the activity, so the controller then holds a
        // new instance.
        shadowOf(languages).clickOnItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("es", new AppPrefs(app).getLanguage());
        assertNotSame(start, controller.get());
    }

    @Test
    public void backOpensExitScreenWhoseYesClosesAndNoReturns() {
        Start_Activity start = Robolectric.buildActivity(Start_Activity.class).setup().get();
        start.onBackPressed();
        Intent exitIntent = shadowOf(start).getNextStartedActivity();
        assertEquals(ExitActivity.class.getName(), exitIntent.getComponent().getClassName());
        // The exit intent carries the package id as appid, and Start is not finished by back.
        assertEquals(PKG, exitIntent.getStringExtra("appid"));
        assertFalse(start.isFinishing());

        // Yes and No both finish the exit screen.
        ExitActivity yes = Robolectric.buildActivity(ExitActivity.class, exitIntent).setup().get();
        yes.findViewById(R.id.exit_btn_yes).performClick();
        assertTrue(yes.isFinishing());

        ExitActivity no = Robolectric.buildActivity(ExitActivity.class, exitIntent).setup().get();
        no.findViewById(R.id.exit_btn_no).performClick();
        assertTrue(no.isFinishing());
    }

    private static void assertRate(Intent rate) {
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals(Uri.parse("market://details?id=" + PKG), rate.getData());
    }

    /**
     * The chooser wraps an ACTION_SEND whose subject is the app name and whose text is the name, a
     * newline and the store URL.
     */
    private void assertShare(Intent chooser) {
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        String name = app.getString(R.string.app_name);
        assertEquals(name, share.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals(name + "\n" + STORE, share.getStringExtra(Intent.EXTRA_TEXT));
    }

    /**
     * Polls up to 500 times at 20 ms each, about 10 seconds, idling the main looper so that an
     * intent posted from a background task gets started. The assertion fails if nothing was
     * started in that time.
     */
    private static Intent waitForStarted(Activity activity) throws InterruptedException {
        Intent next = null;
        for (int i = 0; i < 500 && next == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(activity).getNextStartedActivity();
        }
        assertNotNull(next);
        return next;
    }
}
