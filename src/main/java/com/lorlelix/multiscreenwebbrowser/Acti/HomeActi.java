/*
 * Hosts the browser's home screen: one fragment container and an option bar with single, dual and
 * private modes plus a settings entry. onCreate sets the layout, points the ad helper and a crash
 * handler at this activity, binds views through findId and shows the dual-mode FragmentDual.
 * onClick swaps the fragment by passing a different string resource to FragmentDual.newInstance.
 * Four Boolean flags and the selection int record the active mode, so tapping the mode already
 * shown does nothing. Both the system back key and the fragment's back callback run a back
 * interstitial before finishing.
 */
package com.lorlelix.multiscreenwebbrowser.Acti;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

import com.ralrirex.app_advertise.AddUtils_1.AdsClasses.IntertialAds;
import com.ralrirex.app_advertise.AddUtils_1.CheckNetworkConnection;
import com.lorlelix.multiscreenwebbrowser.Frag.FragmentDual;
import com.lorlelix.multiscreenwebbrowser.MyApp;
import com.lorlelix.multiscreenwebbrowser.R;
import com.lorlelix.multiscreenwebbrowser.database.DBHelper;
import com.yandex.metrica.YandexMetrica;

public class HomeActi extends AppCompatActivity implements View.OnClickListener, FragmentDual.OnBack
{
    /**
     * option_browser_one and layout_option_main are two states of the option bar: tapping
     * option_browser_one shows the full bar, and tapping option_browser inside it collapses the
     * bar back.
     */
    LinearLayout option_browser,layout_options,single_browser,dual_browser ,setting,incongito,layout_option_main,option_browser_one;
    ImageView img_single_browser,img_dual_browser,img_private_browser,menu_open_img;
    TextView single_text,dual_text,private_text;
    CheckNetworkConnection connectionChecker;
    /**
     * Every mode case in onClick clears the flags of the other modes before checking its own, so
     * after any click at most one of these is true.
     */
    Boolean is_dual_click=false,is_incongito=false,is_setting=false,is_single_browser=false;
    /**
     * Holds 0 for single, 1 for dual and 2 for private; onResume reads it to restore the
     * highlight, and any value other than 0 or 1 highlights private. It starts at 1 to match the
     * dual fragment that onCreate loads.
     */
    int selection =1;
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        connectionChecker = new CheckNetworkConnection(HomeActi.this);
        // This static is set again in onResume, so each time the activity returns to the
        // foreground the ad helper points at it.
        IntertialAds.newContext= HomeActi.this;
        // Crashes are reported to AppMetrica, then passed on to the system's default handler
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler()
        {
            @Override
            public void uncaughtException(Thread t, Throwable e)
            {
                YandexMetrica.reportEvent(e.getMessage());
                YandexMetrica.reportError("crash",e.getMessage());
                // Hands the exception on to the stored default handler, so the usual crash
                // handling still runs after the two AppMetrica reports; each onCreate installs a
                // fresh handler that replaces the previous one.
                MyApp.defaultUncaughtExceptionHandler.uncaughtException(t, e);
            }
        });
        // Reports the activity's simple class name, "HomeActi", as an event on every creation.
        YandexMetrica.getReporter(HomeActi.this, "YOUR_APPMETRICA_API_KEY").reportEvent(getClass().getSimpleName());
        findId();
        new DBHelper(this);
        // Matches the dual fragment loaded just below, so a first tap on the dual option does not
        // reload it.
        is_dual_click=true;
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // replace keeps a single FragmentDual in the placeholder; the string resource passed in
        // selects the mode that fragment shows.
        transaction.replace(R.id.your_placeholder, FragmentDual.newInstance(getResources().getString(R.string.firstdual)));
        transaction.commit();
    }

    /**
     * Must run after setContentView, because findViewById only finds views in the inflated layout.
     * Click listeners go to the two bar toggles, the three modes and settings; the text and image
     * views only get visibility and tint changes.
     */
    public void findId()
    {
        menu_open_img=findViewById(R.id.menu_open_img);
        option_browser_one=findViewById(R.id.option_browser_one);
        layout_option_main=findViewById(R.id.layout_option_main);
        option_browser_one.setOnClickListener(this);
        option_browser=findViewById(R.id.option_browser);
        layout_options=findViewById(R.id.layout_options);
        option_browser.setOnClickListener(this);
        single_browser=findViewById(R.id.single_browser);
        dual_browser=findViewById(R.id.dual_browser);
        single_browser.setOnClickListener(this);
        dual_browser.setOnClickListener(this);

        incongito=findViewById(R.id.incongito);
        incongito.setOnClickListener(this);

        setting=findViewById(R.id.setting);
        setting.setOnClickListener(this);
        single_text=findViewById(R.id.single_text);
        dual_text=findViewById(R.id.dual_text);
        private_text=findViewById(R.id.private_text);

        img_single_browser=findViewById(R.id.img_single_browser);
        img_dual_browser=findViewById(R.id.img_dual_browser);
        img_private_browser=findViewById(R.id.img_private_browser);
    }

    @Override
    public void onClick(View view)
    {
        switch(view.getId())
        {
            case R.id.option_browser_one:
                option_browser_one.setVisibility(View.GONE);
                layout_option_main.setVisibility(View.VISIBLE);
                break;
            case R.id.option_browser:
                option_browser_one.setBackgroundResource(R.drawable.new_shadow);
                // Each time the bar collapses, the menu icon is tinted with the primary colour and
                // the shadow background is applied again.
                menu_open_img.setColorFilter(getResources().getColor(R.color.colorPrimary));
                option_browser_one.setVisibility(View.VISIBLE);
                layout_option_main.setVisibility(View.GONE);
                break;
            case R.id.single_browser:
                is_incongito=false;
                is_dual_click=false;
                is_setting=false;
                // Guard against reloading: a second tap on single while it is already active
                // leaves the fragment as it is.
                if (!is_single_browser)
                {
                    is_single_browser=true;
                    // Resource 0 removes the background, which clears the highlight from the modes
                    // that are no longer selected.
                    dual_browser.setBackgroundResource(0);
                    dual_text.setVisibility(View.GONE);
                    single_text.setVisibility(View.VISIBLE);
                    private_text.setVisibility(View.GONE);
                    selection =0;
                    single_browser.setBackground(getResources().getDrawable(R.drawable.selection_backgroud));
                    incongito.setBackgroundResource(0);
                    img_dual_browser.setColorFilter(getResources().getColor(R.color.inactive_color_option));
                    img_single_browser.setColorFilter(getResources().getColor(R.color.colorPrimary));
                    img_private_browser.setColorFilter(getResources().getColor(R.color.inactive_color_option));
                    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                    transaction.replace(R.id.your_placeholder, FragmentDual.newInstance(getResources().getString(R.string.single)));
                    transaction.commit();
                }
                break;
            case R.id.dual_browser:
                is_single_browser=false;
                is_incongito=false;
                is_setting=false;
                // Example: while dual is shown, is_dual_click is true, so this block is skipped;
                // after single or private was chosen it is false and the dual fragment is loaded
                // again.
                if (!is_dual_click)
                {
                    is_dual_click=true;
                    selection = 1;

                    dual_browser.setBackground(getResources().getDrawable(R.drawable.selection_backgroud));
                    dual_text.setVisibility(View.VISIBLE);
                    single_text.setVisibility(View.GONE);
                    private_text.setVisibility(View.GONE);
                    single_browser.setBackgroundResource(0);
                    incongito.setBackgroundResource(0);
                    img_dual_browser.setColorFilter(getResources().getColor(R.color.colorPrimary));
                    img_single_browser.setColorFilter(getResources().getColor(R.color.inactive_color_option));
                    img_private_browser.setColorFilter(getResources().getColor(R.color.inactive_color_option));
                    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                    transaction.replace(R.id.your_placeholder, FragmentDual.newInstance(getResources().getString(R.string.firstdual)));
                    transaction.commit();
                }
                break;
            case R.id.incongito:
               is_single_browser=false;
               is_dual_click=false;
               is_setting=false;
                if (!is_incongito)
                {
                    is_incongito=true;
                    selection =2;

                    dual_browser.setBackgroundResource(0);
                    dual_text.setVisibility(View.GONE);
                    single_text.setVisibility(View.GONE);
                    private_text.setVisibility(View.VISIBLE);
                    single_browser.setBackgroundResource(0);
                    incongito.setBackground(getResources().getDrawable(R.drawable.selection_backgroud));
                    img_dual_browser.setColorFilter(getResources().getColor(R.color.inactive_color_option));
                    img_single_browser.setColorFilter(getResources().getColor(R.color.inactive_color_option));

                    img_private_browser.setColorFilter(getResources().getColor(R.color.colorPrimary));
                    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                    transaction.replace(R.id.your_placeholder, FragmentDual.newInstance(getResources().getString(R.string.incongito)));
                    transaction.commit();
                }
                break;
            // Clearing every mode flag means that after returning from settings, tapping the mode
            // that was showing replaces its fragment again, because its own guard is now false.
            case R.id.setting:
                is_single_browser=false;
                is_dual_click=false;
                is_incongito=false;
                is_setting=true;
                // SettingActi starts only inside the dismiss callback, so leaving for settings
                // waits until the ad flow reports a dismissal.
                IntertialAds.AdShowQue(0, HomeActi.this, "", new IntertialAds.OnAdsListener()
                {
                    @Override
                    public void onAddDismissListener()
                    {
                        Intent intent = new Intent(HomeActi.this, SettingActi.class);
                        startActivity(intent);
                    }
                });
                break;
        }
    }

    @Override
    public void onBackPressed()
    {
        // super.onBackPressed is not called; the activity closes only when the ad flow calls back
        // with a dismissal.
        IntertialAds.BackAdShowQue(0, HomeActi.this, "", new IntertialAds.OnAdsListener()
        {
            @Override
            public void onAddDismissListener()
            {
                finish();
            }
        });

    }

    @Override
    public void onResume()
    {
        super.onResume();
        IntertialAds.newContext= HomeActi.this;
        // Only the highlight for selection is set again; the other two backgrounds are left as
        // they are. Example: returning from settings with selection still 1 highlights dual, even
        // though is_dual_click was cleared.
        if (selection==0)
        {
            single_browser.setBackgroundResource(R.drawable.selection_backgroud);
        }
        else if (selection==1)
        {
            dual_browser.setBackgroundResource(R.drawable.selection_backgroud);
        }
        else
        {
            incongito.setBackgroundResource(R.drawable.selection_backgroud);
        }
        // Both bar states get their backgrounds applied again on each resume, whichever of the two
        // is visible.
        layout_option_main.setBackgroundResource(R.drawable.card_background_color);
        option_browser_one.setBackgroundResource(R.drawable.new_shadow);

    }
    /**
     * Called by FragmentDual through its OnBack interface; aBoolean is not read, and closing goes
     * through the same back interstitial as onBackPressed.
     */
    @Override
    public void Onbackpress(Boolean aBoolean)
    {
        IntertialAds.BackAdShowQue(0, HomeActi.this, "", new IntertialAds.OnAdsListener()
        {
            @Override
            public void onAddDismissListener()
            {
                finish();
            }
        });
    }
}
