package com.ralrirex.app_advertise.AddUtils_1.AdsClasses;

import android.app.Activity;
import android.content.Intent;

import com.ralrirex.app_advertise.AddUtils_1.preferences.PrefManager_data;

/**
 * Stand-in for the maker's ad panel, which the splash asks for the ad settings. No settings come,
 * so every network stays off and the splash simply moves on to the next screen.
 */
public class LaunchSplash {

    public static void get_ad_data(PrefManager_data prefManager_data, Activity activity, Class<?> next) {
        activity.startActivity(new Intent(activity, next));
        activity.finish();
    }

    public static void privacy_about(PrefManager_data prefManager_data, Activity activity) {
        // The panel's privacy and about pages are not fetched: nothing to do.
    }
}
