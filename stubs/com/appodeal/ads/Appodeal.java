// Stand-in for the Appodeal SDK: no ad is ever filled here; caching and showing answer through
// the registered callbacks that they failed.
package com.appodeal.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.appodeal.ads.initializing.ApdInitializationCallback;

import java.util.Collections;

public final class Appodeal {

    public static final int INTERSTITIAL = 1;
    public static final int REWARDED_VIDEO = 128;
    public static final int MREC = 256;
    public static final int BANNER_VIEW = 64;

    private static int autoCacheOff;
    private static BannerCallbacks bannerCallbacks;
    private static InterstitialCallbacks interstitialCallbacks;
    private static RewardedVideoCallbacks rewardedVideoCallbacks;

    private Appodeal() {
    }

    // Once initialized, every type left on auto-cache is cached, which fails.
    public static void initialize(Activity activity, String appKey, final int adTypes,
                                  final ApdInitializationCallback callback) {
        post(() -> {
            if (callback != null) {
                callback.onInitializationFinished(Collections.emptyList());
            }
            failLoad(adTypes & ~autoCacheOff);
        });
    }

    public static void initialize(Activity activity, String appKey, int adTypes, boolean consent) {
        initialize(activity, appKey, adTypes, null);
    }

    public static void setAutoCache(int adTypes, boolean autoCache) {
        autoCacheOff = autoCache ? autoCacheOff & ~adTypes : autoCacheOff | adTypes;
    }

    public static void cache(Activity activity, final int adTypes) {
        post(() -> failLoad(adTypes));
    }

    /**
     * Always false in this stub, unlike Appodeal, where it tells whether an ad of those types is
     * cached.
     */
    public static boolean isLoaded(int adTypes) {
        return false;
    }

    /**
     * Shows nothing and only posts a show failure to the callbacks, unlike Appodeal, which
     * displays a cached ad.
     */
    public static boolean show(Activity activity, final int adTypes) {
        post(() -> failShow(adTypes));
        return false;
    }

    public static BannerView getBannerView(Activity activity) {
        return new BannerView(activity);
    }

    public static MrecView getMrecView(Activity activity) {
        return new MrecView(activity);
    }

    public static void setBannerCallbacks(BannerCallbacks callbacks) {
        bannerCallbacks = callbacks;
    }

    public static void setInterstitialCallbacks(InterstitialCallbacks callbacks) {
        interstitialCallbacks = callbacks;
    }

    public static void setRewardedVideoCallbacks(RewardedVideoCallbacks callbacks) {
        rewardedVideoCallbacks = callbacks;
    }

    private static void post(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }

    // Banner views and MRECs both answer through the banner callbacks, the only ones the code
    // registers for them.
    private static void failLoad(int adTypes) {
        if ((adTypes & INTERSTITIAL) != 0 && interstitialCallbacks != null) {
            interstitialCallbacks.onInterstitialFailedToLoad();
        }
        if ((adTypes & (BANNER_VIEW | MREC)) != 0 && bannerCallbacks != null) {
            bannerCallbacks.onBannerFailedToLoad();
        }
        if ((adTypes & REWARDED_VIDEO) != 0 && rewardedVideoCallbacks != null) {
            rewardedVideoCallbacks.onRewardedVideoFailedToLoad();
        }
    }

    private static void failShow(int adTypes) {
        if ((adTypes & INTERSTITIAL) != 0 && interstitialCallbacks != null) {
            interstitialCallbacks.onInterstitialShowFailed();
        }
        if ((adTypes & (BANNER_VIEW | MREC)) != 0 && bannerCallbacks != null) {
            bannerCallbacks.onBannerShowFailed();
        }
        if ((adTypes & REWARDED_VIDEO) != 0 && rewardedVideoCallbacks != null) {
            rewardedVideoCallbacks.onRewardedVideoShowFailed();
        }
    }
}
