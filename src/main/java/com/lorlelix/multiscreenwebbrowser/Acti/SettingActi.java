/*
 * Settings screen that restores a history on/off toggle from private preferences, saves every
 * change back as the string "true" or "false", and swaps the toggle's background to match. Rate,
 * share and speed-test rows are routed through the single onClick switch. Speed test and back
 * navigation go through an interstitial ad queue and open the next screen or finish only when that
 * ad listener's dismiss callback fires. The is_click flag is shared by onResume, onCreate and
 * onClick so repeated taps cannot start a share or speed-test ad twice while one is pending.
 */
package com.lorlelix.multiscreenwebbrowser.Acti;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ToggleButton;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.ralrirex.app_advertise.AddUtils_1.AdsClasses.IntertialAds;
import com.ralrirex.app_advertise.AddUtils_1.AdsClasses.NativeBannerAds;
import com.ralrirex.app_advertise.AddUtils_1.CheckNetworkConnection;
import com.ralrirex.app_advertise.openMenu.PopUpClick;
import com.lorlelix.multiscreenwebbrowser.MyApp;
import com.lorlelix.multiscreenwebbrowser.R;
import com.lorlelix.multiscreenwebbrowser.util.Utility;
import com.yandex.metrica.YandexMetrica;

public class SettingActi extends AppCompatActivity implements View.OnClickListener {
    Toolbar toolbar;
    SharedPreferences sharedpreferences;
    ToggleButton historySwitch;
    /**
     * Assigned in FindId, so onCreate must call FindId before attaching listeners or reading the
     * toggle, or these stay null.
     */
    LinearLayout btn_back, share_app, rate_us, speed_test;
    CheckNetworkConnection connectionChecker;

    /**
     * Double-tap guard: set to true when share or speed test starts, cleared in onResume so that
     * returning to this screen re-enables those rows, and also cleared by rate.
     */
    Boolean is_click = false;

    @Override
    public void onResume() {
        super.onResume();

        // Stores this activity in the ad helper's static context on every resume, so it refers to
        // this screen while it is in front.
        IntertialAds.newContext = SettingActi.this;
        is_click = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        connectionChecker = new CheckNetworkConnection(this);

        is_click = false;

        setContentView(R.layout.activity_setting);

        IntertialAds.newContext = SettingActi.this;

        // Installed process-wide each time this screen is created. The message of any uncaught
        // throwable is sent both as an event and as an error, then handling passes to the handler
        // kept on MyApp so the normal crash path still runs.
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread t, Throwable e) {
                YandexMetrica.reportEvent(e.getMessage());
                YandexMetrica.reportError("crash", e.getMessage());
                MyApp.defaultUncaughtExceptionHandler.uncaughtException(t, e);
            }

        });

        // Records a visit event named by the class's simple name, "SettingActi".
        YandexMetrica.getReporter(SettingActi.this, "YOUR_APPMETRICA_API_KEY").reportEvent(getClass().getSimpleName());

        RelativeLayout rl_native_banner_ad = (RelativeLayout) findViewById(R.id.rl_native_banner_ad);
        ImageView img_native_banner = (ImageView) findViewById(R.id.img_native_banner);
        // NativeBannerAdd
        new NativeBannerAds(SettingActi.this, img_native_banner, rl_native_banner_ad);

        FindId();

        Utility.app_rate = true;

        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        sharedpreferences =
                getSharedPreferences(Utility.Pref_history, Context.MODE_PRIVATE);
        // A missing key falls back to "false", so history shows as off on first launch; any stored
        // value other than "true" (case-insensitive) also shows the switch off.
        String pref_history = sharedpreferences.getString("ischeck_history", "false");

        if (pref_history == null) {
            historySwitch.setChecked(true);
            historySwitch.setBackgroundDrawable(getResources()
                    .getDrawable(R.drawable.ic_switch_on));


        } else if (pref_history.equalsIgnoreCase("true")) {
            historySwitch.setChecked(true);
            historySwitch.setBackgroundDrawable(getResources()
                    .getDrawable(R.drawable.ic_switch_on));
        } else {
            historySwitch.setChecked(false);
            historySwitch.setBackgroundDrawable(getResources()
                    .getDrawable(R.drawable.ic_switch_off));
        }

        // The listener is attached after the initial setChecked calls, so restoring the saved
        // state does not rewrite the preference.
        historySwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    SharedPreferences.Editor editor = sharedpreferences.edit();
                    editor.putString("ischeck_history", "true");
                    // commit writes synchronously and returns only once the value is stored,
                    // unlike apply.
                    editor.commit();
                    historySwitch.setBackgroundDrawable(getResources()
                            .getDrawable(R.drawable.ic_switch_on));
                } else {
                    SharedPreferences.Editor editor = sharedpreferences.edit();
                    editor.putString("ischeck_history", "false");
                    editor.commit();

                    historySwitch.setBackgroundDrawable(getResources()
                            .getDrawable(R.drawable.ic_switch_off));
                }
            }
        });
    }

    public void FindId() {
        btn_back = (LinearLayout) findViewById(R.id.btn_back);
        speed_test = (LinearLayout) findViewById(R.id.speed_test);
        speed_test.setOnClickListener(this);
        historySwitch = (ToggleButton) findViewById(R.id.historySwitch);

        rate_us = (LinearLayout) findViewById(R.id.rate_us);
        rate_us.setOnClickListener(this);

        share_app = (LinearLayout) findViewById(R.id.share_app);
        share_app.setOnClickListener(this);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setBackgroundResource(R.drawable.header);

    }

    @Override
    public void onClick(View view) {


        // Each row registered in FindId lands here and is dispatched by its view id.
        switch (view.getId()) {

            case R.id.rate_us:
                // Rate never sets the guard and clears it, so it can be tapped again at once.
                PopUpClick.rate(SettingActi.this, "com.lorlelix.multiscreenwebbrowser");
                is_click = false;
                break;

            case R.id.share_app:
                // Share sets the guard and leaves it set, so further share or speed-test taps are
                // ignored until the activity resumes.
                if (!is_click) {
                    is_click = true;
                PopUpClick.shareApp(SettingActi.this, getResources().getString(R.string.app_name), "com.lorlelix.multiscreenwebbrowser");
                }
                break;

            case R.id.speed_test:

                if (!is_click) {

                    is_click = true;
                    // SpeedTestActi is started only inside the dismiss callback, so the new screen
                    // opens once the ad flow completes; the guard stays set until onResume.
                    IntertialAds.AdShowQue(0, SettingActi.this, "", new IntertialAds.OnAdsListener() {
                        @Override
                        public void onAddDismissListener() {

                            Intent intent = new Intent(SettingActi.this, SpeedTestActi.class);
                            startActivity(intent);

                        }
                    });
                }

                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back goes through the back-ad queue and finishes only when its dismiss callback runs,
        // without calling super.onBackPressed.
        IntertialAds.BackAdShowQue(0, SettingActi.this, "", new IntertialAds.OnAdsListener() {
            @Override
            public void onAddDismissListener() {
                finish();
            }
        });
    }
}
