/*
 * Sets up application-wide services as the process starts. attachBaseContext installs multidex,
 * then onCreate saves the system crash handler and starts Google Mobile Ads and AppLovin. It then
 * configures OneSignal push with a handler for opened notifications and finally activates
 * AppMetrica analytics with a separate reporter. An opened notification opens its launch URL
 * through a view intent, or else brings SplashActi forward.
 */
package com.lorlelix.multiscreenwebbrowser;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.multidex.MultiDex;

import com.applovin.sdk.AppLovinSdk;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.onesignal.OSNotificationOpenedResult;
import com.onesignal.OneSignal;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;
import com.lorlelix.multiscreenwebbrowser.Acti.SplashActi;
import com.yandex.metrica.ReporterConfig;
import com.yandex.metrica.YandexMetrica;
import com.yandex.metrica.YandexMetricaConfig;

public class MyApp extends Application  {

    /**
     * The handler the system installed, kept before any screen puts its reporting handler in its
     * place, so that each of those hands the crash on to it.
     */
    public static Thread.UncaughtExceptionHandler defaultUncaughtExceptionHandler;

    @Override
    public void attachBaseContext(Context context) {
        // MultiDex.install needs the base context, so it must follow this call and run before
        // classes from secondary dex files are loaded.
        super.attachBaseContext(context);
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        Logger.d("SafeDK|SafeDK: App> Lcom/lorlelix/multiscreenwebbrowser/MyApp;->onCreate()V");
        DexBridge.appClassOnCreateBefore(this);
        super.onCreate();
        // Read once here, before any activity starts, so screens find the handler already set.
        defaultUncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();

        // The completion listener is empty, so startup neither waits for nor reacts to the ad
        // SDK's status.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        // The mediation provider is set on the same singleton before initializeSdk, so it is in
        // place when initialization begins.
        AppLovinSdk.getInstance( this ).setMediationProvider( "max" );
        // The callbacks are registered only inside the completion lambda, so they receive activity
        // events only after AppLovin finishes; the configuration argument is ignored.
        AppLovinSdk.getInstance( this ).initializeSdk( configuration -> registerActivityLifecycleCallbacks(
                new AdjustLifecycleCallbacks() ) );

        // Verbose output goes to logcat, while the visual log level NONE shows no on-screen
        // alerts.
        OneSignal.setLogLevel(OneSignal.LOG_LEVEL.VERBOSE, OneSignal.LOG_LEVEL.NONE);

        OneSignal.initWithContext(this);

        // The app id is set after initWithContext, and the opened handler is attached after both.
        OneSignal.setAppId("YOUR_ONESIGNAL_APP_ID");

        OneSignal.setNotificationOpenedHandler(new OneSignal.OSNotificationOpenedHandler() {

            @Override
            public void notificationOpened(OSNotificationOpenedResult result) {

                String launchURL = result.getNotification().getLaunchURL();
                // A null launch URL means the notification carries no link, so the app itself is
                // opened instead.
                if (launchURL != null) {
                    Intent launchIntent = new Intent(Intent.ACTION_VIEW);
                    // NEW_TASK is required because the intent starts from the Application context
                    // rather than an activity, and REORDER_TO_FRONT raises an existing instance
                    // instead of stacking another.
                    launchIntent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT | Intent.FLAG_ACTIVITY_NEW_TASK);
                    launchIntent.setData(Uri.parse(launchURL));
                    Logger.d("SafeDK-Special|SafeDK: Call> Lcom/lorlelix/multiscreenwebbrowser/MyApp;->startActivity(Landroid/content/Intent;)V");
                    startActivity(launchIntent);

                }else {
                    Intent intent = new Intent(getApplicationContext(), SplashActi.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT | Intent.FLAG_ACTIVITY_NEW_TASK);
                    Logger.d("SafeDK-Special|SafeDK: Call> Lcom/lorlelix/multiscreenwebbrowser/MyApp;->startActivity(Landroid/content/Intent;)V");
                    startActivity(intent);
                }
            }
        });

        activateAppMetrica();
    }
    private void activateAppMetrica() {

        // Location tracking, SDK logging and statistics sending are all turned on for the main
        // analytics instance.
        YandexMetricaConfig config = YandexMetricaConfig.newConfigBuilder("YOUR_APPMETRICA_API_KEY")
                .withLocationTracking(true)
                .withLogs()
                .withStatisticsSending(true)
                .build();
        YandexMetrica.activate(this, config);

        // Activity tracking is enabled only after activate, so it uses the configuration built
        // above.
        YandexMetrica.enableActivityAutoTracking(this);

        // The reporter is built from the same key string as the main configuration, with logging
        // only.
        ReporterConfig reporterConfig = ReporterConfig.newConfigBuilder("YOUR_APPMETRICA_API_KEY")
                .withLogs()
                .build();
        YandexMetrica.activateReporter(getApplicationContext(), reporterConfig);
    }

    // Registered once the AppLovin SDK has finished initializing; all callbacks are no-ops.
    private static final class AdjustLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(Activity activity, Bundle bundle) {}

        @Override
        public void onActivityDestroyed(Activity activity) {}

        @Override
        public void onActivityPaused(Activity activity) {}

        @Override
        public void onActivityResumed(Activity activity) {}

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {}

        @Override
        public void onActivityStarted(Activity activity) {}

        @Override
        public void onActivityStopped(Activity activity) {}
    }
}
