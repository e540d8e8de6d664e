/*
 * Holds the lowercase names of ad networks, grouped by format: interstitial, banner, medium
 * rectangle and reward video.
 */
package com.ralrirex.app_advertise.AddUtils_1;

/**
 * Network names that an entry's adv_name is compared with (ignoring case) in the waterfalls.
 */
public class AdvertiseConstant {

    /**
     * Each value is a network prefix followed by the format, so a name such as "fb_inter" selects
     * one network for one format.
     */
    public static final String Admb_Inter = "admb_inter";
    public static final String Applovin_Inter = "applovin_inter";
    public static final String Fb_Inter = "fb_inter";
    public static final String Cust_Inter = "cust_inter";
    public static final String Startup_Inter = "startup_inter";

    public static final String Admb_Banner = "admb_banner";
    public static final String Applovin_Banner = "applovin_banner";
    public static final String Fb_Banner = "fb_banner";
    public static final String Cust_Banner = "cust_banner";
    public static final String Startup_Banner = "startup_banner";

    public static final String Admb_Medium_Rectangle = "admb_medium_rectangle";
    public static final String Applovin_Medium_Rectangle = "applovin_medium_rectangle";
    public static final String Fb_Medium_Rectangle = "fb_medium_rectangle";
    public static final String Cust_Medium_Rectangle = "cust_medium_rectangle";
    /**
     * Unlike the other medium rectangle names, this value ends in "_ads", so an entry must use
     * that spelling to match it.
     */
    public static final String Startup_Medium_Rectangle_ads = "startup_medium_rectangle_ads";

    /**
     * This group has four names, with Appodeal in place of the Cust and Startup entries of the
     * other groups.
     */
    public static final String Admb_Reward_Video = "admb_reward_video";
    public static final String Applovin_Reward_Video = "applovin_reward_video";
    public static final String Fb_Reward_Video = "fb_reward_video";
    public static final String Appodeal_Reward_Video = "appodeal_reward_video";
}
