/*
 * Chooses and shows one banner ad for an activity by walking a configured list of ad groups, each
 * holding ordered entries that name an ad network, a key and optional custom-view ids. The
 * position in that list lives in static and shared fields (AllDataList.banner_ad_counter for the
 * group, request_count for the entry), so every instance on every screen moves the same cursor.
 * The constructor starts the walk, load_next_add_banner checks the global on/off flags and handles
 * wrap-around, and load_next_data steps through entries and hands the first usable one to a
 * network loader. The loaders replace the placeholder image with the network's view and report
 * analytics events; on a "NO KEY" entry, or on a Facebook load error, they call load_next_data
 * again to try the following entry.
 */
package com.ralrirex.app_advertise.AddUtils_1.AdsClasses;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.applovin.sdk.AppLovinSdkUtils;
import com.appodeal.ads.Appodeal;
import com.appodeal.ads.BannerCallbacks;
import com.appodeal.ads.BannerView;
import com.appodeal.ads.initializing.ApdInitializationCallback;
import com.appodeal.ads.initializing.ApdInitializationError;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.ralrirex.app_advertise.AddUtils_1.AdvertiseConstant;
import com.ralrirex.app_advertise.AddUtils_1.AllDataList;
import com.ralrirex.app_advertise.AddUtils_1.CheckNetworkConnection;
import com.ralrirex.app_advertise.AddUtils_1.Parcebles_ads.adv_data;
import com.ralrirex.app_advertise.AddUtils_1.Parcebles_ads.adver_p;
import com.ralrirex.app_advertise.AddUtils_1.preferences.PrefManager_data;
import com.ralrirex.app_advertise.Banners.CustomBannerAdsClass;
import com.yandex.metrica.YandexMetrica;

import java.util.ArrayList;
import java.util.List;

/**
 * Constructing an instance starts loading at once; there is no separate start call.
 */
public class BannerAds {

    Activity activity;
    /**
     * Placeholder image that stays visible until a network view is placed; it is also hidden when
     * the device is offline or nothing can be shown.
     */
    ImageView imagebanner;
    CheckNetworkConnection cd;
    /**
     * request_count, banner_count, skipCounter, restartCounter and is_from_fun are static, so a new
     * instance or another screen changes the position of all others.
     */
    public static int request_count;
    /**
     * The constructor assigns AllDataList.list_Banner_ads here, so this field then refers to that
     * same list object rather than a copy.
     */
    public static List<adver_p> banner_ads = new ArrayList<>();
    /**
     * Value of the shared group counter just after this construction incremented it;
     * load_next_add_banner compares the shared counter against it.
     */
    public static int banner_count;
    /**
     * Assigned only when the constructor finds a connection; load_next_add_banner and
     * load_next_data read it, so this or an earlier instance must have set it first.
     */
    public static PrefManager_data prefManager_data;
    /**
     * Receives the ad view; the Appodeal, AppLovin and AdMob paths clear it before adding, and the
     * custom path passes it to CustomBannerAdsClass.
     */
    RelativeLayout app_opti_banner_container;

    /**
     * Toggles between 0 and 1 to let every other matching call in load_next_add_banner through.
     */
    static int skipCounter = 0;
    /**
     * Counts wraps past the last group, cycling 1, 0 then back to 1, so is_from_fun is raised on
     * the second and later wraps.
     */
    static int restartCounter = 0;
    /**
     * Raised by load_next_data on a repeated wrap and consumed by load_next_add_banner when the
     * group counter is back at 0.
     */
    public static boolean is_from_fun = false;

    /**
     * AppLovin view, replaced by a new one each time Banner_Applovin's SDK initialization
     * completes.
     */
    com.applovin.mediation.ads.MaxAdView adView;

    /**
     * Each new instance moves the shared group cursor forward one and restarts at the group's
     * first entry. Example: if the counter was 2, it becomes 3, banner_count is 3 and loading
     * starts at group 3, entry 0.
     */
    public BannerAds(Activity activity, ImageView imagebanner, RelativeLayout app_opti_banner_container) {
        this.imagebanner = imagebanner;
        this.activity = activity;
        request_count = 0;
        AllDataList.banner_ad_counter = AllDataList.banner_ad_counter + 1;
        banner_count = AllDataList.banner_ad_counter;
        this.app_opti_banner_container = app_opti_banner_container;
        cd = new CheckNetworkConnection(activity);
        // Offline, prefManager_data and banner_ads are left as they were and only the placeholder
        // is hidden.
        if (cd.isConnectingToInternet()) {
            prefManager_data = new PrefManager_data(activity);
            banner_ads = AllDataList.list_Banner_ads;
            load_next_add_banner();
        } else {
            imagebanner.setVisibility(View.GONE);
        }

    }


    /**
     * Decides whether a load should start, then either defers to load_next_data or resets the
     * cursor. Example: list of 3 groups, banner_count 1, shared counter 2 and skipCounter 0:
     * skipCounter becomes 1 and loading proceeds; a second call in the same state sets skipCounter
     * back to 0 and loads nothing.
     */
    public void load_next_add_banner() {
        // Here any value other than "false" (compared case-insensitively) counts as on, while
        // load_next_data requires "true"; a flag holding some other value keeps this gate open but
        // never loads that network.
        if (prefManager_data.getApp_Startup_Banner_ads().equalsIgnoreCase("false")
                && prefManager_data.getApp_Admb_Banner_ads().equalsIgnoreCase("false")
                && prefManager_data.getApp_fb_banner_ads().equalsIgnoreCase("false")
                && prefManager_data.getApp_Cust_Banner_ads().equalsIgnoreCase("false")
                && prefManager_data.getApp_Applovin_banner_ads().equalsIgnoreCase("false")) {
            imagebanner.setVisibility(View.GONE);
        } else {

            // An empty group list leaves nothing to show, so the placeholder is hidden.
            if (banner_ads.size() != 0) {
                if (AllDataList.banner_ad_counter < banner_ads.size()) {
                    if (AllDataList.banner_ad_counter != 0) {
                        // When the shared counter sits one past this instance's starting group,
                        // skipCounter alternates: the first arrival loads and the next arrival resets
                        // skipCounter and stops.
                        if (AllDataList.banner_ad_counter == banner_count + 1) {
                            if (skipCounter == 1) {
                                is_from_fun = false;
                                skipCounter = 0;
                            } else {
                                skipCounter = skipCounter + 1;
                                load_next_data();
                            }
                        } else {
                            load_next_data();
                        }
                    } else {
                        // At counter 0 after a repeated wrap, a load happens only if banner_count
                        // is non-zero, and banner_count is zeroed so the next such arrival loads
                        // nothing; the flag is cleared either way.
                        if (is_from_fun) {
                            if (banner_count != 0) {
                                banner_count = 0;
                                load_next_data();
                            }
                            is_from_fun = false;
                        } else {
                            load_next_data();
                        }
                    }
                } else {
                    // The cursor is at or past the end, so all shared position state is reset.
                    // With a non-empty list, the recursive call then sees counter 0 below size
                    // with is_from_fun false, so it recurses only once.
                    AllDataList.banner_ad_counter = 0;
                    banner_count = 0;
                    request_count = 0;
                    is_from_fun = false;
                    load_next_add_banner();
                }
            } else {
                imagebanner.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Walks entries of the current group, dispatching the first enabled one with a usable key;
     * disabled, unknown or key-less entries recurse to the next. Example: groups [[Admob off, Fb
     * on], [Custom]] at 0/0: Admob is skipped (entry 1), Fb loads (entry 2); if Fb errors, entry 2
     * equals the group size, so the cursor moves to group 1, entry 0, and Custom is tried. Each
     * skipped entry adds one stack frame.
     */
    public void load_next_data() {
        if (AllDataList.banner_ad_counter < banner_ads.size()) {
            if (request_count < banner_ads.get(AllDataList.banner_ad_counter).getType_pList().size()) {
                adv_data ad_data = banner_ads.get(AllDataList.banner_ad_counter).getType_pList().get(request_count).getAdvertise_ob();
                String view_id = banner_ads.get(AllDataList.banner_ad_counter).getType_pList().get(request_count).getView_id();
                String apps = banner_ads.get(AllDataList.banner_ad_counter).getType_pList().get(request_count).getApps();
                // Network names are matched case-insensitively against AdvertiseConstant; the
                // first match wins.
                if (ad_data.getAdv_name().equalsIgnoreCase(AdvertiseConstant.Cust_Banner)) {
                    // The entry index advances before dispatch, so any later fallback call picks
                    // up the entry after this one.
                    request_count = request_count + 1;
                    if (prefManager_data.getApp_Cust_Banner_ads().equalsIgnoreCase("true")) {
                        // The custom banner needs both view_id and apps, though only view_id is
                        // passed on; the cast requires the activity to be an AppCompatActivity,
                        // otherwise it throws ClassCastException.
                        if (view_id != null && apps != null) {
                            YandexMetrica.getReporter(activity, "YOUR_APPMETRICA_API_KEY").reportEvent("" + activity.getClass().getSimpleName() + " -> Custom_BannerAd_Loaded");
                            CustomBannerAdsClass customBannerAdsClass = new CustomBannerAdsClass();
                            customBannerAdsClass.showDialog((AppCompatActivity) activity, imagebanner, app_opti_banner_container, view_id);
                        } else {
                            load_next_data();
                        }
                    } else {
                        load_next_data();
                    }

                } else if (ad_data.getAdv_name().equalsIgnoreCase(AdvertiseConstant.Applovin_Banner)) {
                    request_count = request_count + 1;

                    if (prefManager_data.getApp_Applovin_banner_ads().equalsIgnoreCase("true")) {
                        Banner_Applovin(ad_data.getAd_key());
                    } else {
                        load_next_data();
                    }
                } else if (ad_data.getAdv_name().equalsIgnoreCase(AdvertiseConstant.Admb_Banner)) {
                    request_count = request_count + 1;
                    if (prefManager_data.getApp_Admb_Banner_ads().equalsIgnoreCase("true")) {
                        BannerCommon_admob(ad_data.getAd_key());
                    } else {
                        load_next_data();
                    }
                } else if (ad_data.getAdv_name().equalsIgnoreCase(AdvertiseConstant.Fb_Banner)) {
                    request_count = request_count + 1;
                    if (prefManager_data.getApp_fb_banner_ads().equalsIgnoreCase("true")) {
                        Banner_Fb(ad_data.getAd_key());
                    } else {
                        load_next_data();
                    }
                } else if (ad_data.getAdv_name().equalsIgnoreCase(AdvertiseConstant.Startup_Banner)) {
                    request_count = request_count + 1;
                    if (prefManager_data.getApp_Startup_Banner_ads().equalsIgnoreCase("true")) {
                        Appodeal_Banner(ad_data.getAd_key());
                    } else {
                        load_next_data();
                    }
                } else {
                    // An unrecognised network name is skipped the same way as a disabled one.
                    request_count = request_count + 1;
                    load_next_data();
                }
            } else {
                // This group is exhausted: the cursor moves to the next group's first entry and
                // the walk continues there.
                request_count = 0;
                AllDataList.banner_ad_counter = AllDataList.banner_ad_counter + 1;
                load_next_data();
            }
        } else {
            AllDataList.banner_ad_counter = 0;
            request_count = 0;
            // restartCounter starts at 0, so the first wrap only raises it to 1; every later wrap
            // finds 1, sets is_from_fun and leaves restartCounter at 1 again, so from the second
            // wrap on the restart in load_next_add_banner is a guarded one.
            if (restartCounter == 1) {
                is_from_fun = true;
                restartCounter = 0;
            }
            restartCounter = restartCounter + 1;
            // Goes back through the on/off gate rather than straight to load_next_data, so
            // is_from_fun can stop the walk. Once banner_count is already 0, a flagged restart
            // clears the flag and loads nothing.
            load_next_add_banner();
        }
    }

    /**
     * Initializes Appodeal for banners with the entry's key and, once initialization finishes,
     * places its banner view in the container.
     */
    private void Appodeal_Banner(String add_key) {
        // The comparison is case-sensitive, and add_key must be non-null or equals throws.
        if (!add_key.equals("NO KEY")) {
            Appodeal.initialize(activity, add_key, Appodeal.BANNER_VIEW, new ApdInitializationCallback() {
                @Override
                public void onInitializationFinished(@Nullable List<ApdInitializationError> list) {
                    BannerView bannerView = Appodeal.getBannerView(activity);
                    Appodeal.show(activity, Appodeal.BANNER_VIEW);
                    app_opti_banner_container.removeAllViews();
                    imagebanner.setVisibility(View.GONE);
                    app_opti_banner_container.setGravity(Gravity.CENTER);
                    app_opti_banner_container.addView(bannerView);

                    // Each callback only reports an analytics event tagged with the activity's
                    // simple class name.
                    Appodeal.setBannerCallbacks(new BannerCallbacks() {
                        @Override
                        public void onBannerLoaded(int i, boolean b) {
                            YandexMetrica.getReporter(activity, "YOUR_APPMETRICA_API_KEY").reportEvent("" + activity.getClass().getSimpleName() + " -> Appodeal_BannerAd_Loaded");
                        }

                        @Override
                        public void onBannerFailedToLoad() {
                            YandexMetrica.getReporter(activity, "YOUR_APPMETRICA_API_KEY").reportEvent("" + activity.getClass().getSimpleName() + " -> Appodeal_BannerAd_Fail -> ");

                        }

                        @Override
                        public void onBannerShown() {
                            YandexMetrica.getReporter(activity, "YOUR_APPMETRICA_API_KEY").reportEvent("" + activity.getClass().getSimpleName() + " -> Appodeal_BannerAd_Shown -> ");

                        }

                        @Override
                        public void onBannerShowFailed() {
                            YandexMetrica.getReporter(activity, "YOUR_APPMETRICA_API_KEY").reportEvent("" + activity.getClass().getSimpleName() + " -> Appodeal_BannerAd_Shown Fail -> ");

                        }

                        @Override
                        public void onBannerClicked() {
                            YandexMetrica.getReporter(activity, "YOUR_APPMETRICA_API_KEY").reportEvent("" + activity.getClass().getSimpleName() + " -> Appodeal_BannerAd_Shown Click -> ");

                        }

                        @Override
                        public void onBannerExpired() {
                            YandexMetrica.getReporter(activity, "YOUR_APPMETRICA_API_KEY").reportEvent("" + activity.getClass().getSimpleName() + " -> Appodeal_BannerAd_Shown Expired -> ");

                        }
                    });


                }
            });
        } else {
            load_next_data();
        }
    }


    /**
     * Builds a 50dp Audience Network banner with the entry's key and adds it to the container
     * before it loads, so it sits next to any views already there.
     */
    private void Banner_Fb(String add_key) {
        if (!add_key.equals("NO KEY")) {
            com.facebook.ads.AdView adView = new com.facebook.ads.AdView(activity, add_key, com.facebook.ads.AdSize.BANNER_HEIGHT_50);
            app_opti_banner_container.addView(adView);

            // Create a listener for ad events
            AdListener adListener = new AdListener() {
                @Override
                public void onError(Ad ad, AdError adError) {
                    YandexMetrica.getReporter(activity, "YOUR_APPMETRICA_API_KEY").reportEvent("" + activity.getClass().getSimpleName() + " ->Fb onError" + adError.getErrorMessage());
                    // request_count was already advanced, so this tries the entry after the one
                    // that failed.
                    load_next_data();
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    YandexMetrica.getReporter(activity, "YOUR_APPMETRICA_API_KEY").reportEvent("" + activity.getClass().getSimpleName() + " ->Fb banner onAdLoaded");
                    // The banner view is already in the container; a successful load only needs
                    // the placeholder hidden.
                    imagebanner.setVisibility(View.GONE);
                }

                @Override
                public void onAdClicked(Ad ad) {
                    YandexMetrica.getReporter(activity, "YOUR_APPMETRICA_API_KEY").reportEvent("" + activity.getClass().getSimpleName() + " ->Fb banner onAdClicked");
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                    YandexMetrica.getReporter(activity, "YOUR_APPMETRICA_API_KEY").reportEvent("" + activity.getClass().getSimpleName() + " ->Fb banner onLoggingImpression");
                }
            };

            // Build the config for the ad
            AdView.AdViewLoadConfig loadAdConfig = adView.buildLoadAdConfig()
                    .withAdListener(adListener)
                    .build();

            // Now that the config is built, load the ad
            adView.loadAd(loadAdConfig);
        } else {
            load_next_data();
        }
    }

    /**
     * Sets the AppLovin SDK's mediation provider to "max" and initializes it; the banner view is
     * created, placed and loaded in the initialization callback. Audience Network is initialized
     * first.
     */
    public void Banner_Applovin(String key) {
        if (!key.equals("NO KEY")) {
            AudienceNetworkAds.initialize(activity);
            AppLovinSdk.getInstance(activity).setMediationProvider("max");
            AppLovinSdk.initializeSdk(activity, new AppLovinSdk.SdkInitializationListener() {
                @Override
                public void onSdkInitialized(AppLovinSdkConfiguration appLovinSdkConfiguration) {
                    // The key is captured from the enclosing method; each initialization replaces
                    // the previous adView field.
                    adView = new com.applovin.mediation.ads.MaxAdView(key, activity);
                    // The listener methods only report analytics events.
                    adView.setListener(new MaxAdViewAdListener() {
                        @Override
                        public void onAdExpanded(MaxAd ad) {
                            YandexMetrica.getReporter(activity, "YOUR_APPMETRICA_API_KEY").reportEvent("" + activity.getClass().getSimpleName() + " -> Applovin_BannerAd_onAdExpanded");

                        }

                        @Override
                        public void onAdCollapsed(MaxAd ad) {
                            YandexMetrica.getReporter(activity, "YOUR_APPMETRICA_API_KEY").reportEvent("" + activity.getClass().getSimpleName() + " -> Applovin_BannerAd_onAdCollapsed");

                        }

                        @Override
                        public void onAdLoaded(MaxAd ad) {
                            YandexMetrica.getReporter(activity, "YOUR_APPMETRICA_API_KEY").reportEvent("" + activity.getClass().getSimpleName() + " -> Applovin_BannerAd_Loaded");
                        }

                        @Override
                        public void onAdDisplayed(MaxAd ad) {
                            YandexMetrica.getReporter(activity, "YOUR_APPMETRICA_API_KEY").reportEvent("" + activity.getClass().getSimpleName() + " -> Applovin_BannerAd_Displayed");

                        }

                        @Override
                        public void onAdHidden(MaxAd ad) {
                            YandexMetrica.getReporter(activity, "YOUR_APPMETRICA_API_KEY").reportEvent("" + activity.getClass().getSimpleName() + " -> Applovin_BannerAd_onAdHidden");

                        }

                        @Override
                        public void onAdClicked(MaxAd ad) {
                            YandexMetrica.getReporter(activity, "YOUR_APPMETRICA_API_KEY").reportEvent("" + activity.getClass().getSimpleName() + " -> Applovin_BannerAd_onAdClicked");

                        }

                        @Override
                        public void onAdLoadFailed(String adUnitId, MaxError error) {
                            YandexMetrica.getReporter(activity, "YOUR_APPMETRICA_API_KEY").reportEvent("" + activity.getClass().getSimpleName() + " -> Applovin_BannerAd_Fail -> " + error.getMessage());

                        }

                        @Override
                        public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                            YandexMetrica.getReporter(activity, "YOUR_APPMETRICA_API_KEY").reportEvent("" + activity.getClass().getSimpleName() + " -> Applovin_BannerAd_DisplayFailed -> " + error.getMessage());

                        }
                    });
                    // dpToPx scales by screen density, so 90dp becomes 180 px on a density-2.0
                    // screen.
                    int height = AppLovinSdkUtils.dpToPx(activity, 90);
                    adView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, height, Gravity.BOTTOM));

                    // The container is cleared and the placeholder hidden before loadAd, so they
                    // change before the load result is known.
                    app_opti_banner_container.removeAllViews();
                    imagebanner.setVisibility(View.GONE);
                    app_opti_banner_container.setGravity(Gravity.CENTER);
                    app_opti_banner_container.addView(adView);
                    adView.loadAd();


                }
            });
        } else {
            load_next_data();
        }

    }

    /**
     * Creates a standard-size AdMob banner with the entry's key as ad unit id and requests an ad
     * built with default settings.
     */
    public void BannerCommon_admob(String add_key) {
        if (!add_key.equals("NO KEY")) {
            com.google.android.gms.ads.AdView mAdView = new com.google.android.gms.ads.AdView(activity);
            mAdView.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
            mAdView.setAdUnitId("" + add_key);
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);

            mAdView.setAdListener(new com.google.android.gms.ads.AdListener() {
                @Override
                public void onAdLoaded() {
                    YandexMetrica.getReporter(activity, "YOUR_APPMETRICA_API_KEY").reportEvent("" + activity.getClass().getSimpleName() + " -> Admob_BannerAd_loaded");
                    imagebanner.setVisibility(View.GONE);
                    app_opti_banner_container.removeAllViews();
                    app_opti_banner_container.setGravity(Gravity.CENTER);
                    app_opti_banner_container.addView(mAdView);
                }

                @Override
                public void onAdClosed() {
                    YandexMetrica.getReporter(activity, "YOUR_APPMETRICA_API_KEY").reportEvent("" + activity.getClass().getSimpleName() + " -> Admob_BannerAd_onAdClosed");
                }
            });
            // onAdLoaded in these callbacks clears the container, adds the banner and hides the
            // placeholder; the other callbacks only report events.
            mAdView.setAdListener(new com.google.android.gms.ads.AdListener() {
                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    YandexMetrica.getReporter(activity, "YOUR_APPMETRICA_API_KEY").reportEvent("" + activity.getClass().getSimpleName() + " -> Admob_BannerAd_onAdClosed");

                }

                @Override
                public void onAdFailedToLoad(@NonNull LoadAdError adError) {
                    super.onAdFailedToLoad(adError);
                    YandexMetrica.getReporter(activity, "YOUR_APPMETRICA_API_KEY").reportEvent("" + activity.getClass().getSimpleName() + " -> Admob_BannerAd_Fail -> " + adError.getMessage());

                }

                @Override
                public void onAdOpened() {
                    super.onAdOpened();
                    YandexMetrica.getReporter(activity, "YOUR_APPMETRICA_API_KEY").reportEvent("" + activity.getClass().getSimpleName() + " -> Admob_BannerAd_onAdOpened");

                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    YandexMetrica.getReporter(activity, "YOUR_APPMETRICA_API_KEY").reportEvent("" + activity.getClass().getSimpleName() + " -> Admob_BannerAd_Loaded");
                    app_opti_banner_container.removeAllViews();
                    app_opti_banner_container.setGravity(Gravity.CENTER);
                    app_opti_banner_container.addView(mAdView);
                    imagebanner.setVisibility(View.GONE);
                }

                @Override
                public void onAdClicked() {
                    super.onAdClicked();
                    YandexMetrica.getReporter(activity, "YOUR_APPMETRICA_API_KEY").reportEvent("" + activity.getClass().getSimpleName() + " -> Admob_BannerAd_onAdClicked");

                }

                @Override
                public void onAdImpression() {
                    super.onAdImpression();
                    YandexMetrica.getReporter(activity, "YOUR_APPMETRICA_API_KEY").reportEvent("" + activity.getClass().getSimpleName() + " -> Admob_BannerAd_onAdImpression");

                }
            });
        } else {
            // An entry marked "NO KEY" skips straight to the next entry, like the other loaders.
            load_next_data();
        }

    }
}
