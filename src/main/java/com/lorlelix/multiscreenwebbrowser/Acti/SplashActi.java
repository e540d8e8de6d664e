/*
 * Shows a full-screen splash, applies the saved language, installs crash reporting, then picks the
 * next step by network state. With no connection reported by CheckNetworkConnection it opens
 * Start_Activity and finishes at once. Otherwise RetrieveFeedTask resolves a host off the main
 * thread. On success it hands pre_data, this activity and Start_Activity.class to LaunchSplash; on
 * failure it falls back to the same direct start. pre_data is created before the task runs, so it
 * is set by the time onPostExecute reads it.
 */
package com.lorlelix.multiscreenwebbrowser.Acti;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.ralrirex.app_advertise.AddUtils_1.AdsClasses.LaunchSplash;
import com.ralrirex.app_advertise.AddUtils_1.CheckNetworkConnection;
import com.ralrirex.app_advertise.AddUtils_1.preferences.AppPrefs;
import com.ralrirex.app_advertise.AddUtils_1.preferences.PrefManager_data;
import com.ralrirex.app_advertise.openMenu.PopUpClick;
import com.lorlelix.multiscreenwebbrowser.MyApp;
import com.lorlelix.multiscreenwebbrowser.R;
import com.yandex.metrica.YandexMetrica;

import java.net.InetAddress;
import java.util.Locale;

public class SplashActi extends AppCompatActivity {

    CheckNetworkConnection cd ;
    PrefManager_data pre_data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView below, or Android throws; the
        // fullscreen flag hides the status bar.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash_);


        // When getLanguage returns an empty string, the device locale's language code, such as en,
        // is stored so the changeLanguage call further down has a code to apply.
        if (new AppPrefs(this).getLanguage().equals("")) {
            new AppPrefs(this).setLanguage(Locale.getDefault().getLanguage());
        }

        // Catch All Error
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            // This handler reports the message, then hands the crash on to the system's default
            // handler, not to the handler it replaces.
            public void uncaughtException(Thread thread, Throwable e) {
                YandexMetrica.reportEvent(e.getMessage());
                YandexMetrica.reportError("crash", e.getMessage());
                MyApp.defaultUncaughtExceptionHandler.uncaughtException(thread, e);
            }
        });

        // Report the opened screen
        YandexMetrica.getReporter(this, "YOUR_APPMETRICA_API_KEY").reportEvent(getClass().getSimpleName());


        // Apply the saved language
        PopUpClick.changeLanguage(this, new AppPrefs(this).getLanguage());



        cd = new CheckNetworkConnection(this);
        pre_data = new PrefManager_data(this);
        // Check Internet is enable?
        if (cd.isConnectingToInternet()) {
            new  RetrieveFeedTask().execute();
        } else {
            startActivity(new Intent(SplashActi.this, Start_Activity.class));
            finish();
        }
    }

    class RetrieveFeedTask extends AsyncTask<Void, Void, Boolean> {

        private Exception exception;

        protected Boolean doInBackground(Void... params) {

            // Resolving the host counts as online; the reachability result is ignored
            try
            {
                // getByName throws UnknownHostException when the name does not resolve, which
                // lands in the catch; isReachable waits up to 3000 ms, so the splash can stay up
                // for the lookup time plus three seconds.
                InetAddress.getByName("adpanel.example").isReachable(3000);
                return true;
            } catch (Exception e) {
                return false;
            }
        }

        protected void onPostExecute(Boolean result) {
            if (result){

                // On success this method starts no activity and does not finish; only the target
                // class is passed on to LaunchSplash.
                LaunchSplash.get_ad_data(pre_data, SplashActi.this,Start_Activity.class);
                LaunchSplash.privacy_about(pre_data,SplashActi.this);


            }else {

                startActivity(new Intent(SplashActi.this, Start_Activity.class));
                finish();

            }
        }
    }

}
