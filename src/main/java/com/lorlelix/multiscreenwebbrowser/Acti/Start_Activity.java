/*
 * Home screen that loads a native ad into its layout and wires buttons for start, menu, rate and
 * share. Start goes through IntertialAds.AdShowQue and opens HomeActi only when the dismiss
 * callback fires. IntertialAds.newContext, a static field, is pointed at this activity in both
 * onCreate and onResume, so it tracks the instance most recently shown. Back opens ExitActivity
 * rather than closing the screen.
 */
package com.lorlelix.multiscreenwebbrowser.Acti;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.ralrirex.app_advertise.AddUtils_1.AdsClasses.IntertialAds;
import com.ralrirex.app_advertise.AddUtils_1.AdsClasses.NativeAds;
import com.ralrirex.app_advertise.AddUtils_1.CheckNetworkConnection;
import com.ralrirex.app_advertise.AddUtils_1.ExitActivity;
import com.ralrirex.app_advertise.AddUtils_1.preferences.AppPrefs;
import com.ralrirex.app_advertise.openMenu.PopUpClick;
import com.lorlelix.multiscreenwebbrowser.MyApp;
import com.lorlelix.multiscreenwebbrowser.R;
import com.yandex.metrica.YandexMetrica;

public class Start_Activity extends AppCompatActivity {

    ImageView imgstart, imgrateus, imgshareapps;
    CheckNetworkConnection cd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);

        cd = new CheckNetworkConnection(this);
        IntertialAds.newContext = this;

        // Catch All Error
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            public void uncaughtException(Thread thread, Throwable e) {
                YandexMetrica.reportEvent(e.getMessage());
                YandexMetrica.reportError("crash", e.getMessage());
                MyApp.defaultUncaughtExceptionHandler.uncaughtException(thread, e);
            }
        });

        // Report the opened screen
        YandexMetrica.getReporter(this, "YOUR_APPMETRICA_API_KEY").reportEvent(getClass().getSimpleName());


      
        RelativeLayout rl_native_ad=(RelativeLayout)findViewById(R.id.rl_native_ad);

        ImageView img_native=(ImageView)findViewById(R.id.img_native);

        // The NativeAds object is built only for its effect on the given image and layout; no
        // reference to it is kept.
        new NativeAds(Start_Activity.this,img_native,rl_native_ad);

       

        initView();

    }

    private void initView() {

        imgstart = (ImageView) findViewById(R.id.start);
        imgrateus = (ImageView) findViewById(R.id.rate);
        imgshareapps = (ImageView) findViewById(R.id.share);


        imgstart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // HomeActi opens inside onAddDismissListener, so the home screen starts only after
                // IntertialAds calls back; this activity is not finished and stays beneath it.
                IntertialAds.AdShowQue(0, Start_Activity.this, "", new IntertialAds.OnAdsListener() {
                    @Override
                    public void onAddDismissListener() {
                        startActivity(new Intent(Start_Activity.this, HomeActi.class));
                    }
                });
            }
        });


        findViewById(R.id.ic_menu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The package id string passed here is the same one given to rate, share and the
                // exit screen, so a change of application id must be made in all four places.
                PopUpClick.OpenPopUp(Start_Activity.this, view, getResources().getString(R.string.app_name),new AppPrefs(Start_Activity.this),"com.lorlelix.multiscreenwebbrowser");

            }
        });

        imgrateus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopUpClick.rate(Start_Activity.this,"com.lorlelix.multiscreenwebbrowser");
            }
        });

        imgshareapps.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopUpClick.shareApp(Start_Activity.this,getResources().getString(R.string.app_name),"com.lorlelix.multiscreenwebbrowser");

            }
        });
    }

    @Override
    public void onBackPressed() {

        // super.onBackPressed is not called, so back never finishes this screen by itself;
        // ExitActivity receives the package id under the appid extra.
        startActivity(new Intent(Start_Activity.this, ExitActivity.class)
                .putExtra("appid", "com.lorlelix.multiscreenwebbrowser"));

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Set again on every resume so the static field points at this activity after another
        // screen has been in front.
        IntertialAds.newContext = this;
    }
}
