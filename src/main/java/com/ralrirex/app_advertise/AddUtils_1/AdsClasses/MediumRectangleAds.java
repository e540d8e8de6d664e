/*
 * Picks and shows one medium-rectangle ad per instance by walking a list of slots held in static
 * fields and in AllDataList. The constructor bumps the shared slot counter, so each new instance
 * starts one slot further on and wraps to slot 0 at the end of the list. It then calls
 * load_next_add_native, which checks the five network switches in PrefManager_data and decides
 * whether another pass over the list may run. load_next_data steps through the current slot's
 * entries, skips disabled or unknown networks, and hands each remaining entry to one of the
 * network loaders. A loader failure callback that calls load_next_data resumes at the next entry,
 * because the entry index is advanced before each attempt.
 */
package com.ralrirex.app_advertise.AddUtils_1.AdsClasses;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.ViewCompat;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.sdk.AppLovinSdkUtils;
import com.appodeal.ads.Appodeal;
import com.appodeal.ads.BannerCallbacks;
import com.appodeal.ads.MrecView;
import com.appodeal.ads.initializing.ApdInitializationCallback;
import com.appodeal.ads.initializing.ApdInitializationError;
import com.facebook.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.ralrirex.app_advertise.AddUtils_1.AdvertiseConstant;
import com.ralrirex.app_advertise.AddUtils_1.AllDataList;
import com.ralrirex.app_advertise.AddUtils_1.CheckNetworkConnection;
import com.ralrirex.app_advertise.AddUtils_1.Parcebles_ads.adv_data;
import com.ralrirex.app_advertise.AddUtils_1.Parcebles_ads.adver_p;
import com.ralrirex.app_advertise.AddUtils_1.preferences.PrefManager_data;
import com.ralrirex.app_advertise.Banners.CustomMediumRectangleAdsClass;
import com.yandex.metrica.YandexMetrica;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows one medium-rectangle ad in adViewContainer and walks a shared, ordered list of slots. Each
 * slot holds entries naming an ad network. If no entry can be shown, the imagebanner
 * placeholder stays as it was.
 */
public class MediumRectangleAds {

    Activity activity;
    ImageView imagebanner;
    RelativeLayout adViewContainer;
    /**
     * Points at AllDataList.list_medium_rectangle_ads once a connected instance is built; being
     * static, it is the same list for every instance.
     */
    public static List<adver_p> mediaumrect_ads = new ArrayList<>();
    /**
     * Index of the next entry to try inside the current slot; static, so every instance reads and
     * moves the same index, and the constructor resets it to 0.
     */
    public static int request_count_n = 0;
    CheckNetworkConnection networkChecker;
    PrefManager_data prefManager_data;
    /**
     * Slot index this instance started from, copied after the shared counter was bumped;
     * load_next_add_native compares the counter against it and zeroes it to limit extra passes.
     */
    public int medium_rectangle_count;
    /**
     * Static toggle for the case where the counter equals medium_rectangle_count + 1: the first
     * such call loads and sets it to 1, and the next such call resets it to 0 and loads nothing.
     */
    static int skipCounter = 0;
    /**
     * Counts wraps of the slot counter past the end of the list. It is static, so a value left by
     * one instance affects the next, and every second wrap sets is_from_fun.
     */
    static int emptyPassCount = 0;
    /**
     * Set by load_next_data on every second wrap and cleared by load_next_add_native; while it is
     * set, a wrap allows at most one more pass.
     */
    public static boolean is_from_fun = false;
    LinearLayout.LayoutParams layoutParams;

    public MediumRectangleAds(Activity activity, ImageView imagebanner, RelativeLayout adViewContainer) {
        this.activity = activity;
        // Bumping the shared counter before copying it makes successive instances start on
        // successive slots. For example, from counter 0 the first instance starts at slot 1 and
        // the second at slot 2.
        AllDataList.medium_rectangle_ad_counter++;
        request_count_n = 0;
        medium_rectangle_count = AllDataList.medium_rectangle_ad_counter;
        this.adViewContainer = adViewContainer;
        this.imagebanner = imagebanner;
        networkChecker = new CheckNetworkConnection(activity);
        // Without a connection nothing is requested and the placeholder is hidden;
        // prefManager_data then stays null, so the load methods must not be called on an offline
        // instance.
        if (networkChecker.isConnectingToInternet()) {
            prefManager_data = new PrefManager_data(activity);
            mediaumrect_ads = AllDataList.list_medium_rectangle_ads;
            load_next_add_native();
        } else {
            imagebanner.setVisibility(View.GONE);
        }
    }

    public void load_next_add_native() {
        // The prefs hold the switches as strings; if all five networks read "false" there is
        // nothing to try, and the placeholder is hidden.
        if (prefManager_data.getApp_Admb_Medium_Rectangle_ads().equalsIgnoreCase("false")
                && prefManager_data.getApp_Cust_Medium_rectangle_ads().equalsIgnoreCase("false")
                && prefManager_data.getApp_Fb_Medium_Rectangle_ads().equalsIgnoreCase("false")
                && prefManager_data.getApp_Applovin_Medium_Rectangle_ads().equalsIgnoreCase("false")
                && prefManager_data.getApp_Startup_Medium_Rectangle_ads().equalsIgnoreCase("false")) {
            imagebanner.setVisibility(View.GONE);
        } else {
            if (mediaumrect_ads.size() != 0) {
                // At or past the end of the list, the branch at the bottom resets every counter to
                // 0 and re-enters. For example, with 3 slots a counter of 3 restarts at slot 0.
                if (AllDataList.medium_rectangle_ad_counter < mediaumrect_ads.size()) {
                    if (AllDataList.medium_rectangle_ad_counter != 0) {
                        // When the shared counter sits exactly one past this instance's start
                        // slot, loading alternates through skipCounter: one such call loads, and
                        // the following one stops and clears is_from_fun.
                        if (AllDataList.medium_rectangle_ad_counter == medium_rectangle_count + 1) {
                            if (skipCounter == 1) {
                                is_from_fun = false;
                                skipCounter = 0;
                            } else {
                                skipCounter++;
                                load_next_data();
                            }
                        } else {
                            load_next_data();
                        }
                    } else {
                        // After repeated wraps, one more pass is allowed only if
                        // medium_rectangle_count is not yet 0. The next wrap then finds 0 and stops.
                        // The placeholder is left as it is.
                        if (is_from_fun) {
                            if (medium_rectangle_count != 0) {
                                medium_rectangle_count = 0;
                                load_next_data();
                            }
                            // is_from_fun is cleared whether or not the extra pass ran, so a later
                            // wrap has to set it again.
                            is_from_fun = false;
                        } else {
                            load_next_data();
                        }
                    }
                } else {
                    AllDataList.medium_rectangle_ad_counter = 0;
                    medium_rectangle_count = 0;
                    request_count_n = 0;
                    is_from_fun = false;
                    load_next_add_native();
                }
            } else {
                // An empty slot list also hides the placeholder, even when some networks are
                // switched on.
                imagebanner.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Tries the entries of the slot at the shared counter in order. Each branch increments
     * request_count_n before its attempt, so a failure callback that comes back here moves to the
     * next entry instead of retrying the same one.
     */
    public void load_next_data() {
        if (AllDataList.medium_rectangle_ad_counter < mediaumrect_ads.size()) {
            if (request_count_n < mediaumrect_ads.get(AllDataList.medium_rectangle_ad_counter).getType_pList().size()) {
                adv_data advertise_ob = mediaumrect_ads.get(AllDataList.medium_rectangle_ad_counter).getType_pList().get(request_count_n).getAdvertise_ob();
                String view_id = mediaumrect_ads.get(AllDataList.medium_rectangle_ad_counter).getType_pList().get(request_count_n).getView_id();
                String apps = mediaumrect_ads.get(AllDataList.medium_rectangle_ad_counter).getType_pList().get(request_count_n).getApps();
                // Entries are matched by advertise name, ignoring case; each network's pref switch
                // must read "true", otherwise the entry is skipped by recursing.
                if (advertise_ob.getAdv_name().equalsIgnoreCase(AdvertiseConstant.Cust_Medium_Rectangle)) {
                    request_count_n++;
                    if (prefManager_data.getApp_Cust_Medium_rectangle_ads().equalsIgnoreCase("true")) {
                        // A custom entry needs both view_id and apps; if either is null the entry
                        // is skipped.
                        if (view_id != null && apps != null) {
                            YandexMetrica.getReporter(activity, "YOUR_APPMETRICA_API_KEY").reportEvent(activity.getClass().getSimpleName() + " -> Custom_MediumRectAd_Loaded");
                            // The cast requires the activity to be an AppCompatActivity, otherwise
                            // a ClassCastException is thrown.
                            new CustomMediumRectangleAdsClass().showDialog((AppCompatActivity) activity, imagebanner, adViewContainer, view_id);
                        } else {
                            load_next_data();
                        }
                    } else {
                        load_next_data();
                    }
                } else if (advertise_ob.getAdv_name().equalsIgnoreCase(AdvertiseConstant.Applovin_Medium_Rectangle)) {
                    request_count_n++;
                    if (prefManager_data.getApp_Applovin_Medium_Rectangle_ads().equalsIgnoreCase("true")) {
                        MediumRectApplovin(advertise_ob.getAd_key());
                    } else {
                        load_next_data();
                    }
                } else if (advertise_ob.getAdv_name().equalsIgnoreCase(AdvertiseConstant.Fb_Medium_Rectangle)) {
                    request_count_n++;
                    if (prefManager_data.getApp_Fb_Medium_Rectangle_ads().equalsIgnoreCase("true")) {
                        MediumRectFb(advertise_ob.getAd_key());
                    } else {
                        load_next_data();
                    }
                } else if (advertise_ob.getAdv_name().equalsIgnoreCase(AdvertiseConstant.Admb_Medium_Rectangle)) {
                    request_count_n++;
                    if (prefManager_data.getApp_Admb_Medium_Rectangle_ads().equalsIgnoreCase("true")) {
                        MediumRectadmob(advertise_ob.getAd_key());
                    } else {
                        load_next_data();
                    }
                } else if (advertise_ob.getAdv_name().equalsIgnoreCase(AdvertiseConstant.Startup_Medium_Rectangle_ads)) {
                    request_count_n++;
                    if (prefManager_data.getApp_Startup_Medium_Rectangle_ads().equalsIgnoreCase("true")) {
                        AppodealMediumRect(advertise_ob.getAd_key());
                    } else {
                        load_next_data();
                    }
                } else {
                    // Names that match none of the five constants are skipped.
                    request_count_n++;
                    load_next_data();
                }
            } else {
                // Once a slot is exhausted, the entry index restarts at 0 and the shared counter
                // moves on, so the next slot is tried in the same call chain.
                request_count_n = 0;
                AllDataList.medium_rectangle_ad_counter++;
                load_next_data();
            }

        } else {
            // Past the last slot the counter wraps to 0. Trace starting with emptyPassCount 0: the
            // first wrap leaves is_from_fun false and emptyPassCount at 1, so a full pass follows.
            // The second wrap sets is_from_fun and emptyPassCount ends at 1 again, allowing one
            // more pass only if medium_rectangle_count is nonzero. The third wrap then ends the
            // chain.
            AllDataList.medium_rectangle_ad_counter = 0;
            request_count_n = 0;
            if (emptyPassCount == 1) {
                is_from_fun = true;
                emptyPassCount = 0;
            }
            emptyPassCount++;
            load_next_add_native();
        }
    }

    private void AppodealMediumRect(String ad_key) {
        // The key string "NO KEY" marks an entry without a key; such an entry is skipped to the
        // next one, as in the other loaders.
        if (!ad_key.equals("NO KEY")) {
            // Appodeal is initialized for MREC with this key. Only after initialization finishes
            // is the MREC view fetched, shown and put into the cleared container, with the
            // placeholder hidden.
            Appodeal.initialize(activity, ad_key, Appodeal.MREC, new ApdInitializationCallback() {
                @Override
                public void onInitializationFinished(List<ApdInitializationError> errors) {
                    MrecView mrecView = Appodeal.getMrecView(activity);
                    Appodeal.show(activity, Appodeal.MREC);
                    adViewContainer.removeAllViews();
                    imagebanner.setVisibility(View.GONE);
                    adViewContainer.setGravity(Gravity.CENTER);
                    adViewContainer.addView(mrecView);

                    // These banner callbacks report the loaded, failed and shown events to
                    // AppMetrica, each named after the activity's simple class name.
                    Appodeal.setBannerCallbacks(new BannerCallbacks() {
                        @Override
                        public void onBannerLoaded(int height, boolean isPrecache) {
                            YandexMetrica.getReporter(activity, "YOUR_APPMETRICA_API_KEY").reportEvent(activity.getClass().getSimpleName() + " -> Appodeal_MediumRectAd_Loaded");
                        }

                        @Override
                        public void onBannerFailedToLoad() {
                            YandexMetrica.getReporter(activity, "YOUR_APPMETRICA_API_KEY").reportEvent(activity.getClass().getSimpleName() + " -> Appodeal_MediumRectAd_Fail -> ");
                        }

                        @Override
                        public void onBannerShown() {
                            YandexMetrica.getReporter(activity, "YOUR_APPMETRICA_API_KEY").reportEvent(activity.getClass().getSimpleName() + " -> Appodeal_MediumRectAd_Shown -> ");
                        }

                        @Override
                        public void onBannerShowFailed() {

                        }

                        @Override
                        public void onBannerClicked() {
                        }

                        @Override
                        public void onBannerExpired() {
                        }
                    });
                }
            });
        } else {
            load_next_data();
        }

    }


    public void MediumRectadmob(String ad_key) {
        if (!ad_key.equals("NO KEY")) {
            // The AdMob view is sized MEDIUM_RECTANGLE and is added to the container only in
            // onAdLoaded, after earlier views are cleared and the placeholder is hidden.
            final AdView mAdView = new AdView(activity);
            mAdView.setAdSize(AdSize.MEDIUM_RECTANGLE);
            mAdView.setAdUnitId(ad_key);
            final AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
            mAdView.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                }

                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    super.onAdFailedToLoad(loadAdError);
                    YandexMetrica.getReporter(activity, "YOUR_APPMETRICA_API_KEY").reportEvent(activity.getClass().getSimpleName() + " -> Admob_MediumRectAd_Fail -> " + loadAdError.getMessage());
                    // A load failure continues the walk with the next entry, since request_count_n
                    // was already advanced.
                    load_next_data();
                }

                @Override
                public void onAdOpened() {
                    super.onAdOpened();
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    YandexMetrica.getReporter(activity, "YOUR_APPMETRICA_API_KEY").reportEvent(activity.getClass().getSimpleName() + " -> Admob_MediumRectAd_Loaded");
                    imagebanner.setVisibility(View.GONE);
                    adViewContainer.removeAllViews();
                    adViewContainer.setGravity(Gravity.CENTER);
                    adViewContainer.addView(mAdView);
                }

                @Override
                public void onAdClicked() {
                    super.onAdClicked();
                }

                @Override
                public void onAdImpression() {
                    super.onAdImpression();
                }
            });
        } else {
            load_next_data();
        }
    }


    public void MediumRectApplovin(String ad_key) {
        if (!ad_key.equals("NO KEY")) {
            // The AppLovin MREC view is built here and attached to the cleared container only when
            // onAdLoaded fires.
            final MaxAdView adView = new MaxAdView(ad_key, MaxAdFormat.MREC, activity);
            adView.setListener(new MaxAdViewAdListener() {
                @Override
                public void onAdLoaded(MaxAd ad) {
                    YandexMetrica.getReporter(activity, "YOUR_APPMETRICA_API_KEY").reportEvent(activity.getClass().getSimpleName() + " -> Applovin_MediumRectAd_Loaded");
                    imagebanner.setVisibility(View.GONE);
                    adViewContainer.removeAllViews();
                    adViewContainer.setGravity(Gravity.CENTER);
                    adViewContainer.addView(adView);
                }

                @Override
                public void onAdDisplayed(MaxAd ad) {
                    YandexMetrica.getReporter(activity, "YOUR_APPMETRICA_API_KEY").reportEvent(activity.getClass().getSimpleName() + " -> Applovin_MediumRectAd_Displayed");
                }

                @Override
                public void onAdHidden(MaxAd ad) {
                }

                @Override
                public void onAdClicked(MaxAd ad) {
                }

                @Override
                public void onAdLoadFailed(String adUnitId, MaxError error) {
                    YandexMetrica.getReporter(activity, "YOUR_APPMETRICA_API_KEY").reportEvent(activity.getClass().getSimpleName() + " -> Applovin_MediumRectAd_Fail -> " + error.getMessage());
                }

                @Override
                public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                    YandexMetrica.getReporter(activity, "YOUR_APPMETRICA_API_KEY").reportEvent(activity.getClass().getSimpleName() + " -> Applovin_MediumRectAd_DisplayFailed -> " + error.getMessage());
                }

                @Override
                public void onAdExpanded(MaxAd ad) {

                }

                @Override
                public void onAdCollapsed(MaxAd ad) {

                }
            });

            // A generated id and a 300 by 250 dp size, converted to pixels, are set before
            // loading, with a black background behind the ad.
            adView.setId(ViewCompat.generateViewId());
            int width = AppLovinSdkUtils.dpToPx(activity, 300);
            int heightPx = AppLovinSdkUtils.dpToPx(activity, 250);
            adView.setLayoutParams(new ConstraintLayout.LayoutParams(width, heightPx));

            adView.setBackgroundColor(Color.BLACK);
            adView.loadAd();
        } else {
            load_next_data();
        }
    }


    private void MediumRectFb(String ad_key) {
        if (!ad_key.equals("NO KEY")) {
            com.facebook.ads.AdView adView;
            // The Audience Network view is added to the container right away. onAdLoaded only
            // hides the placeholder, while onError logs the error and tries the next entry.
            adView = new com.facebook.ads.AdView(activity, ad_key, com.facebook.ads.AdSize.RECTANGLE_HEIGHT_250);
            adViewContainer.addView(adView);
            com.facebook.ads.AdListener adListener = new com.facebook.ads.AdListener() {
                @Override
                public void onError(com.facebook.ads.Ad ad, AdError error) {
                    YandexMetrica.getReporter(activity, "YOUR_APPMETRICA_API_KEY").reportEvent(activity.getClass().getSimpleName() + " ->Fb MediumRect onError  " + error.getErrorMessage());
                    load_next_data();
                }

                @Override
                public void onAdLoaded(com.facebook.ads.Ad ad) {
                    YandexMetrica.getReporter(activity, "YOUR_APPMETRICA_API_KEY").reportEvent(activity.getClass().getSimpleName() + " ->Fb MediumRect onAdLoaded");
                    imagebanner.setVisibility(View.GONE);
                }

                @Override
                public void onAdClicked(com.facebook.ads.Ad ad) {
                    YandexMetrica.getReporter(activity, "YOUR_APPMETRICA_API_KEY").reportEvent(activity.getClass().getSimpleName() + " ->Fb MediumRect onAdClicked");
                }

                @Override
                public void onLoggingImpression(com.facebook.ads.Ad ad) {
                    YandexMetrica.getReporter(activity, "YOUR_APPMETRICA_API_KEY").reportEvent(activity.getClass().getSimpleName() + " ->Fb MediumRect onLoggingImpression");
                }
            };
            // The listener is attached through the load config built from this view.
            adView.loadAd(adView.buildLoadAdConfig().withAdListener(adListener).build());
        } else {
            load_next_data();
        }
    }


}
