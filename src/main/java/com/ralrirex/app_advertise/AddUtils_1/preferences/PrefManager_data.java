/*
 * Gives read-only access to ad settings stored under fixed keys: the app id, a back counter and
 * one flag per network and ad format. Every flag getter goes through flag(), so callers get the
 * text "true" or "false" and must compare strings. Nothing in this class writes the file, so
 * values appear only once other code stores them.
 */
package com.ralrirex.app_advertise.AddUtils_1.preferences;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The ad settings, read from one SharedPreferences file. Each network flag is the text "true" or
 * "false" and reads "false" until ad settings turn it on.
 */
public class PrefManager_data {

    /**
     * Two PrefManager_data objects built from the same app open this same file and so read the
     * same values.
     */
    private static final String PREF_NAME = "app_advertise_data";

    private final Context context;
    private final SharedPreferences pref;

    public PrefManager_data(Context context) {
        this.context = context;
        pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    private String flag(String key) {
        // getString throws ClassCastException if the key holds a non-string value, so these flags
        // must be stored as text, not as booleans.
        return pref.getString(key, "false");
    }

    public String getApp_id() {
        // Falls back to this app's package name when no id is stored.
        return pref.getString("app_id", context.getPackageName());
    }

    public int getBack_Counter() {
        // Reads 0 until a count is stored; it is stored as an int, unlike the string flags.
        return pref.getInt("back_counter", 0);
    }

    public String getApp_web_inter() {
        return flag("app_web_inter");
    }

    public String getApp_Admb_Inter_ads() {
        return flag("app_admb_inter_ads");
    }

    public String getApp_Applovin_Inter_ads() {
        return flag("app_applovin_inter_ads");
    }

    public String getApp_Fb_Inter_ads() {
        return flag("app_fb_inter_ads");
    }

    public String getApp_Cust_Inter_ads() {
        return flag("app_cust_inter_ads");
    }

    public String getApp_Startup_Inter_ads() {
        return flag("app_startup_inter_ads");
    }

    public String getApp_Admb_Banner_ads() {
        return flag("app_admb_banner_ads");
    }

    public String getApp_Applovin_banner_ads() {
        // Keys are lowercase even where the getter mixes case; this getter reads
        // "app_applovin_banner_ads".
        return flag("app_applovin_banner_ads");
    }

    public String getApp_fb_banner_ads() {
        return flag("app_fb_banner_ads");
    }

    public String getApp_Cust_Banner_ads() {
        return flag("app_cust_banner_ads");
    }

    public String getApp_Startup_Banner_ads() {
        return flag("app_startup_banner_ads");
    }

    public String getApp_Admb_Medium_Rectangle_ads() {
        return flag("app_admb_medium_rectangle_ads");
    }

    public String getApp_Applovin_Medium_Rectangle_ads() {
        return flag("app_applovin_medium_rectangle_ads");
    }

    public String getApp_Fb_Medium_Rectangle_ads() {
        return flag("app_fb_medium_rectangle_ads");
    }

    public String getApp_Cust_Medium_rectangle_ads() {
        return flag("app_cust_medium_rectangle_ads");
    }

    public String getApp_Startup_Medium_Rectangle_ads() {
        return flag("app_startup_medium_rectangle_ads");
    }

    public String getApp_Admb_Reward_Video_ads() {
        return flag("app_admb_reward_video_ads");
    }

    public String getApp_Applovin_Reward_Video_ads() {
        return flag("app_applovin_reward_video_ads");
    }

    public String getApp_Fb_Reward_Video_ads() {
        return flag("app_fb_reward_video_ads");
    }

    public String getApp_Startup_Reward_Video_ads() {
        return flag("app_startup_reward_video_ads");
    }
}
