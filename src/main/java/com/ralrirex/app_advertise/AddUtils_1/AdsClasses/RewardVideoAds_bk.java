/*
 * Picks and shows one rewarded video per request by walking an ordered list of ad entries from
 * AllDataList, where each entry holds items for AdMob, AppLovin MAX, Facebook Audience Network or
 * Appodeal. AdShowQue advances the shared AllDataList.reward_ad_counter, so each request starts
 * one entry further on. load_next_intertial then decides whether to walk, restart or give up, and
 * load_next_data tries each item of the current entry in turn. For AdMob, AppLovin and Facebook an
 * item shows an ad already cached; otherwise it starts a load that fills the cache later and moves
 * straight on, so the cached ad serves a later pass or request. All state is static and shared
 * between requests, and results reach the caller only through OnCloseListener and OnAdsListener,
 * which must be set before AdShowQue.
 */
package com.ralrirex.app_advertise.AddUtils_1.AdsClasses;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;

import androidx.appcompat.app.AppCompatActivity;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.appodeal.ads.Appodeal;
import com.appodeal.ads.RewardedVideoCallbacks;
import com.facebook.ads.Ad;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.RewardData;
import com.facebook.ads.RewardedInterstitialAd;
import com.facebook.ads.S2SRewardedInterstitialAdListener;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.ralrirex.app_advertise.AddUtils_1.AdvertiseConstant;
import com.ralrirex.app_advertise.AddUtils_1.AllDataList;
import com.ralrirex.app_advertise.AddUtils_1.CheckNetworkConnection;
import com.ralrirex.app_advertise.AddUtils_1.Parcebles_ads.adv_data;
import com.ralrirex.app_advertise.AddUtils_1.Parcebles_ads.adver_p;
import com.ralrirex.app_advertise.AddUtils_1.preferences.PrefManager_data;
import com.ralrirex.app_advertise.R;
import com.safedk.android.internal.special.SpecialsBridge;
import com.yandex.metrica.YandexMetrica;

import java.util.List;

/**
 * Every field is static, so a second request started before the first one ends shares and
 * overwrites the same activity, counters, dialog and cached ads.
 */
public class RewardVideoAds_bk {

    /**
     * Activity used for dialogs, ad shows and event reports. AdShowQue, the constructor and
     * loadApplovinRewardAd all replace it, so callbacks of an earlier request act on whichever
     * activity was set last.
     */
    static AppCompatActivity mContext;
    public static Activity newContext;
    public static CheckNetworkConnection cd;
    /**
     * Receives onAddErrorListener when a request gives up or certain loads fail. It is called
     * without a null check, so setOnFailListener must run before AdShowQue.
     */
    public static OnAdsListener mOnAdsListener;
    /**
     * Receives onAdsEarnedRewardClick after a reward and onAdsCloseClick when an AdMob ad is
     * closed before any reward. It is also called without a null check.
     */
    public static OnCloseListener mOnCloseListener;
    /**
     * Current AppLovin MAX rewarded ad, replaced by each loadApplovinRewardAd or
     * displayApplovinInter call. load_next_data shows it only while maxAd is non-null and the
     * instance reports isReady.
     */
    public static MaxRewardedAd maxRewardedAd;
    /**
     * Set by a MAX onAdLoaded callback and cleared on reward or on failure. load_next_data uses it
     * as the sign that a MAX ad may be showable.
     */
    private static MaxAd maxAd;
    static PrefManager_data prefManager_data;
    /**
     * Ordered ad entries, each holding a type list of network items. The walk indexes entries with
     * AllDataList.reward_ad_counter and items with request_count.
     */
    public static List<adver_p> reward_list;
    /**
     * Index of the next item inside the current entry's type list. It returns to 0 whenever the
     * walk moves to another entry or wraps.
     */
    public static int request_count;
    /**
     * Counter value right after AdShowQue incremented it, so it records the entry where this
     * request began. It is set to 0 once the walk restarts from entry 0, which makes the following
     * wrap end in an error.
     */
    public static int reward_video_count;
    /**
     * Set by load_next_data when it wraps past the last entry. It tells load_next_intertial that a
     * full pass has just ended.
     */
    public static boolean is_from_fun;
    /**
     * Shared by the Appodeal and AppLovin paths, and by the failure path of loadAdmobRewardAd.
     */
    static ProgressDialog progressDialog;
    // Pass counters that stop the queue from cycling endlessly
    static int intertialCounter, dataCounter;

    /**
     * Only records the activity. Every other member is static and can be used without an instance.
     */
    public RewardVideoAds_bk(AppCompatActivity context) {
        mContext = context;
    }

    /**
     * Entry point for one reward request. For a three-entry list with the shared counter at 0, the
     * counter and reward_video_count both become 1 and the walk starts at entry 1. From 2 they
     * become 3, which load_next_intertial wraps back to entry 0. Without a connection only an
     * alert is shown, and neither listener is called.
     */
    public static void AdShowQue(AppCompatActivity context) {
        mContext = context;
        request_count = 0;
        // Incrementing the shared counter rotates the starting entry between requests, and the new
        // value is also kept as this request's starting point.
        reward_video_count = (AllDataList.reward_ad_counter += 1);
        prefManager_data = new PrefManager_data(mContext);

        reward_list = AllDataList.list_reward_video_ads;
        is_from_fun = false;
        cd = new CheckNetworkConnection(context);
        // The connectivity check comes after the counter increment, so an offline request still
        // advances the rotation.
        if (cd.isConnectingToInternet()) {
            prefManager_data = new PrefManager_data(context);
            reward_list = AllDataList.list_reward_video_ads;
            load_next_intertial();
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle(context.getResources().getString(R.string.unable_to_load));
            builder.setMessage(context.getResources().getString(R.string.fail_reward));
            builder.setPositiveButton(context.getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.create().show();
        }
    }

    /**
     * Decides how the walk continues from the current counter. It reports an error when all four
     * network flags are "false" or the list is empty. It wraps and retries when the counter is
     * past the end. Otherwise it hands over to load_next_data, apart from the two special cases
     * below.
     */
    public static void load_next_intertial() {
        // Here a flag with any value other than "false" counts as enabled, while load_next_data
        // uses a network only when its flag equals "true", ignoring case.
        if (prefManager_data.getApp_Admb_Reward_Video_ads().equalsIgnoreCase("false") &&
                prefManager_data.getApp_Applovin_Reward_Video_ads().equalsIgnoreCase("false") &&
                prefManager_data.getApp_Fb_Reward_Video_ads().equalsIgnoreCase("false") &&
                prefManager_data.getApp_Startup_Reward_Video_ads().equalsIgnoreCase("false")) {
            reportError(mContext);
        } else {
            if (reward_list.size() != 0) {
                // The counter can reach the list size because AdShowQue increments it without a
                // bound check.
                if (AllDataList.reward_ad_counter < reward_list.size()) {
                    if (AllDataList.reward_ad_counter != 0) {
                        // Taken only when the counter is exactly one past where this request
                        // began. On the first such arrival intertialCounter goes from 0 to 1 and
                        // the walk continues. On the next it goes back to 0 and the request ends
                        // with nothing shown and no listener called.
                        if (AllDataList.reward_ad_counter == reward_video_count + 1) {
                            if (intertialCounter == 1) {
                                is_from_fun = false;
                                intertialCounter = 0;
                            } else {
                                intertialCounter += 1;
                                load_next_data();
                            }
                        } else {
                            load_next_data();
                        }

                    } else {
                        // A counter of 0 with is_from_fun set means load_next_data has just
                        // wrapped. If this request began mid-list (reward_video_count not 0), the
                        // walk gets one more pass from entry 0 with reward_video_count cleared.
                        // Once reward_video_count is 0, the next wrap reports the error instead.
                        if (is_from_fun) {
                            if (reward_video_count != 0) {
                                reward_video_count = 0;
                                load_next_data();
                            } else {
                                reportError(mContext);
                            }

                            // Cleared on both branches, so the wrap signal is used only once.
                            is_from_fun = false;
                        } else {
                            load_next_data();
                        }
                    }
                } else {
                    // The counter is at or past the end, for example 3 for a three-entry list.
                    // Counters and flag are reset and the method runs again, now with counter 0
                    // and is_from_fun false, so it goes straight to load_next_data.
                    AllDataList.reward_ad_counter = 0;
                    reward_video_count = 0;
                    request_count = 0;
                    is_from_fun = false;
                    load_next_intertial();

                }
            } else {

                // The list is empty, so there is nothing to try.
                reportError(mContext);
            }
        }
    }

    /**
     * Tries the item at request_count in entry reward_ad_counter. For each item it cannot show, it
     * advances and calls itself, so one call walks the remaining list recursively. The walk stops
     * when an ad is shown, when an Appodeal item is reached and its callbacks take over, or when
     * the wrap handling in load_next_intertial ends the request. Item network names are compared
     * with the AdvertiseConstant values, ignoring case.
     */
    public static void load_next_data() {
        if (AllDataList.reward_ad_counter < reward_list.size()) {
            // Past the last item of this entry, the else branch moves the walk to the next entry.
            if (request_count < reward_list.get(AllDataList.reward_ad_counter).getType_pList().size()) {
                adv_data advertise_ob = reward_list.get(AllDataList.reward_ad_counter).getType_pList().get(request_count).getAdvertise_ob();
                if (advertise_ob.getAdv_name().equalsIgnoreCase(AdvertiseConstant.Admb_Reward_Video)) {
                    // request_count advances before any check, so the recursive call moves to the
                    // next item whether this one is shown or skipped.
                    request_count += 1;
                    if (prefManager_data.getApp_Admb_Reward_Video_ads().equalsIgnoreCase("true")) {
                        // The "NO KEY" comparison is case-sensitive, unlike the flag checks.
                        if (!advertise_ob.getAd_key().equals("NO KEY")) {
                            // A cached ad exists only if a load started on an earlier pass or
                            // request has already completed.
                            if (rewardedAd != null) {
                                // Closed before the reward, the spent ad is dropped and the
                                // close is reported.
                                rewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                    @Override
                                    public void onAdDismissedFullScreenContent() {
                                        mOnCloseListener.onAdsCloseClick();
                                        rewardedAd = null;
                                    }
                                });
                                // Hands the cached ad, the activity and a reward listener to
                                // SpecialsBridge.rewardedAdShow. No further item is tried after
                                // this.
                                SpecialsBridge.rewardedAdShow(rewardedAd, mContext, new OnUserEarnedRewardListener() {
                                    @Override
                                    public void onUserEarnedReward(RewardItem rewardItem) {

                                        // Every ad callback in this class reports an event to
                                        // YandexMetrica, named after the activity class and the
                                        // callback.
                                        YandexMetrica.getReporter(mContext,
                                                        "YOUR_YANDEX_METRICA_API_KEY")
                                                .reportEvent(mContext.getClass().getSimpleName() +
                                                        " -> Admob_RewardAd_UserEarnedReward");
                                        // This dismissal callback replaces the one above once the
                                        // user earns the reward. onAdsEarnedRewardClick is therefore
                                        // reached on dismissal only for a view that earned a
                                        // reward.
                                        FullScreenContentCallback fullScreenContentCallback =
                                                new FullScreenContentCallback() {
                                                    @Override
                                                    public void onAdShowedFullScreenContent() {
                                                        YandexMetrica.getReporter(mContext,
                                                                        "YOUR_YANDEX_METRICA_API_KEY")
                                                                .reportEvent(mContext.getClass().getSimpleName() +
                                                                        " -> Admob_RewardAd_ShowedFullScreenContent");
                                                        // Called when fullscreen content is shown.
                                                        // Make sure to set your reference to null so you don't
                                                        // show it a second time.
                                                        rewardedAd = null;
                                                    }

                                                    @Override
                                                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                                                        // Called when fullscreen content failed to show.
                                                        YandexMetrica.getReporter(mContext,
                                                                        "YOUR_YANDEX_METRICA_API_KEY")
                                                                .reportEvent(mContext.getClass().getSimpleName() +
                                                                        " -> Admob_RewardAd_FailedToShowFullScreenContent -");

                                                    }

                                                    @Override
                                                    public void onAdDismissedFullScreenContent() {
                                                        // Called when fullscreen content is dismissed.
                                                        YandexMetrica.getReporter(mContext,
                                                                        "YOUR_YANDEX_METRICA_API_KEY")
                                                                .reportEvent(mContext.getClass().getSimpleName() +
                                                                        " -> Admob_RewardAd_DismissedFullScreenContent");
                                                        mOnCloseListener.onAdsEarnedRewardClick();
                                                        rewardedAd = null;
                                                    }
                                                };
                                        rewardedAd.setFullScreenContentCallback(fullScreenContentCallback);
                                    }
                                });

                            } else {
                                // The load completes asynchronously, so rewardedAd is still null
                                // when the walk moves on to the next item right away.
                                displayAdmobInter(mContext, advertise_ob.getAd_key());
                                load_next_data();
                            }
                        } else {
                            load_next_data();
                        }
                    } else {
                        load_next_data();
                    }
                } else if (advertise_ob.getAdv_name().equalsIgnoreCase(AdvertiseConstant.Applovin_Reward_Video)) {
                    request_count += 1;
                    if (prefManager_data.getApp_Applovin_Reward_Video_ads().equalsIgnoreCase("true")) {
                        if (!advertise_ob.getAd_key().equals("NO KEY")) {
                            // maxAd is set by the listeners in loadApplovinRewardAd and
                            // displayApplovinInter when a load completes, and cleared again on
                            // reward. An ad that is not ready now leaves this entry to the next.
                            if (maxAd != null) {
                                // This closes whatever dialog the shared field holds, which may
                                // come from an earlier AppLovin or Appodeal request, before the ad
                                // is shown.
                                if (progressDialog != null) {
                                    progressDialog.dismiss();
                                }
                                // maxAd is cleared only on reward, on completion in
                                // displayApplovinInter's listener, or on failure, so it can
                                // outlive a shown ad. isReady decides whether a show is possible
                                // now.
                                if (maxRewardedAd.isReady()) {
                                    maxRewardedAd.showAd();
                                } else {
                                    load_next_data();
                                }
                            } else {
                                // Starts a MAX load that sets maxAd when it completes. This
                                // request does not wait for it.
                                loadApplovinRewardAd(mContext, advertise_ob.getAd_key());
                                load_next_data();
                            }
                        } else {
                            load_next_data();
                        }
                    } else {
                        load_next_data();
                    }

                } else if (advertise_ob.getAdv_name().equalsIgnoreCase(AdvertiseConstant.Fb_Reward_Video)) {
                    request_count += 1;
                    if (prefManager_data.getApp_Fb_Reward_Video_ads().equalsIgnoreCase("true")) {
                        if (!advertise_ob.getAd_key().equals("NO KEY")) {
                            // The Audience Network SDK is initialised each time a Facebook item is
                            // reached.
                            AudienceNetworkAds.initialize(mContext);

                            // isAdLoaded is needed because load_fb assigns rewardedInterstitialAd
                            // as soon as a load starts, long before the ad is ready.
                            if (rewardedInterstitialAd != null && rewardedInterstitialAd.isAdLoaded()) {
                                rewardedInterstitialAd.show();
                            } else {
                                // An ad that is not yet loaded is dropped and a fresh load
                                // started, so each pass over a Facebook item restarts its load.
                                rewardedInterstitialAd = null;
                                load_fb(mContext, advertise_ob.getAd_key());
                                load_next_data();
                            }
                        } else {
                            load_next_data();
                        }
                    } else {
                        load_next_data();
                    }
                } else if (advertise_ob.getAdv_name().equalsIgnoreCase(AdvertiseConstant.Appodeal_Reward_Video)) {
                    request_count += 1;
                    // Appodeal items are gated by the Startup flag, the same flag checked last in
                    // load_next_intertial.
                    if (prefManager_data.getApp_Startup_Reward_Video_ads().equalsIgnoreCase("true")) {
                        if (!advertise_ob.getAd_key().equals("NO KEY")) {
                            // Unlike the other networks, this branch does not advance to the next
                            // entry. The outcome is left to the callbacks below. The dialog cannot
                            // be cancelled and is dismissed when a video loads or fails to load.
                            progressDialog = new ProgressDialog(mContext);
                            progressDialog.setMessage("Showing Ad2...");
                            progressDialog.setCancelable(false);
                            progressDialog.show();
                            // Initialises Appodeal for rewarded video with this item's key on
                            // every request that reaches an Appodeal item.
                            Appodeal.initialize(mContext, advertise_ob.getAd_key(), Appodeal.REWARDED_VIDEO, true);

                            Appodeal.setRewardedVideoCallbacks(new RewardedVideoCallbacks() {
                                @Override
                                public void onRewardedVideoLoaded(boolean isPrecache) {
                                    YandexMetrica.getReporter(mContext,
                                                    "YOUR_YANDEX_METRICA_API_KEY")
                                            .reportEvent(mContext.getClass().getSimpleName() +
                                                    " -> Appodeal_RewardAd_RewardedVideoLoaded");
                                    // The video is shown as soon as it loads, from inside the load
                                    // callback, while this request still waits for it: one cached
                                    // later, after the request ended, is not shown.
                                    if (progressDialog.isShowing()) {
                                        progressDialog.dismiss();
                                        Appodeal.show(mContext, Appodeal.REWARDED_VIDEO);
                                    }

                                }

                                @Override
                                public void onRewardedVideoFailedToLoad() {
                                    YandexMetrica.getReporter(mContext,
                                                    "YOUR_YANDEX_METRICA_API_KEY")
                                            .reportEvent(mContext.getClass().getSimpleName() +
                                                    " -> Appodeal_RewardAd_RewardedVideoFailedToLoad");
                                    // A load failure ends the request with an error. No further
                                    // entry or item is tried after an Appodeal failure.
                                    progressDialog.dismiss();
                                    mOnAdsListener.onAddErrorListener();

                                }

                                @Override
                                public void onRewardedVideoShown() {
                                    YandexMetrica.getReporter(mContext,
                                                    "YOUR_YANDEX_METRICA_API_KEY")
                                            .reportEvent(mContext.getClass().getSimpleName() +
                                                    " -> Appodeal_RewardAd_RewardedVideoShown");
                                }

                                @Override
                                public void onRewardedVideoShowFailed() {
                                    YandexMetrica.getReporter(mContext,
                                                    "YOUR_YANDEX_METRICA_API_KEY")
                                            .reportEvent(mContext.getClass().getSimpleName() +
                                                    " -> Appodeal_RewardAd_RewardedVideoShowFailed");
                                }

                                @Override
                                public void onRewardedVideoFinished(double amount, String name) {
                                    YandexMetrica.getReporter(mContext,
                                                    "YOUR_YANDEX_METRICA_API_KEY")
                                            .reportEvent(mContext.getClass().getSimpleName() +
                                                    " -> Appodeal_RewardAd_RewardedVideoFinished");
                                    // Finishing the video reports the reward. A close is only
                                    // logged.
                                    mOnCloseListener.onAdsEarnedRewardClick();
                                }

                                @Override
                                public void onRewardedVideoClosed(boolean finished) {
                                    YandexMetrica.getReporter(mContext,
                                                    "YOUR_YANDEX_METRICA_API_KEY")
                                            .reportEvent(mContext.getClass().getSimpleName() +
                                                    " -> Appodeal_RewardAd_RewardedVideoClosed");
                                }

                                @Override
                                public void onRewardedVideoExpired() {

                                }

                                @Override
                                public void onRewardedVideoClicked() {

                                }
                            });

                        } else {
                            load_next_data();
                        }
                    } else {
                        load_next_data();
                    }


                } else {
                    // Items with an unrecognised network name are skipped.
                    request_count += 1;
                    load_next_data();
                }
            } else {
                // The entry is exhausted, so the walk starts at the first item of the next entry.
                request_count = 0;
                AllDataList.reward_ad_counter++;
                load_next_data();
            }
        } else {
            // The walk has wrapped past the last entry. Within this class dataCounter changes only
            // here: it is 0 until the first wrap in the process and 1 at every later wrap. So the
            // first wrap ever just walks again, and each later one sets is_from_fun for
            // load_next_intertial.
            AllDataList.reward_ad_counter = 0;
            request_count = 0;
            if (dataCounter == 1) {
                is_from_fun = true;
                dataCounter = 0;
            }
            dataCounter++;
            load_next_intertial();
        }
    }


    //fb
    private static RewardedInterstitialAd rewardedInterstitialAd;

    /**
     * Starts an Audience Network load and returns at once. Readiness is checked later through
     * isAdLoaded in load_next_data, which calls show itself.
     */
    private static void load_fb(AppCompatActivity context, String ad_key) {

        // Create the reward ad
        rewardedInterstitialAd = new RewardedInterstitialAd(context, ad_key);

        // Create the reward interstitial ad load config and set rewarded data
        final RewardedInterstitialAd.RewardedInterstitialLoadAdConfig loadAdConfig =
                rewardedInterstitialAd.buildLoadAdConfig()
                        .withAdListener(
                                new S2SRewardedInterstitialAdListener() {
                                    @Override
                                    public void onRewardServerSuccess() {
                                        // Rewarded interstitial ad server reward callback success
                                    }

                                    @Override
                                    public void onRewardServerFailed() {
                                        // Rewarded interstitial ad server reward callback fail
                                    }

                                    // The server-side reward callbacks above do nothing, so this
                                    // client-side completion alone reports the reward.
                                    @Override
                                    public void onRewardedInterstitialCompleted() {
                                        // Rewarded interstitial ad client reward callback
                                        mOnCloseListener.onAdsEarnedRewardClick();
                                    }

                                    @Override
                                    public void onAdLoaded(Ad ad) {

                                        YandexMetrica.getReporter(context,
                                                        "YOUR_YANDEX_METRICA_API_KEY")
                                                .reportEvent(context.getClass().getSimpleName() +
                                                        " -> Fb_Reward_Loaded");
                                    }

                                    @Override
                                    public void onError(Ad ad, com.facebook.ads.AdError adError) {
                                        YandexMetrica.getReporter(context,
                                                        "YOUR_YANDEX_METRICA_API_KEY")
                                                .reportEvent(context.getClass().getSimpleName() +
                                                        " -> Fb_RewardAd_Fail -> " + adError.getErrorMessage());
                                        // Unlike a failed load from displayAdmobInter, a Facebook
                                        // load failure is passed on to the error listener.
                                        rewardedInterstitialAd = null;
                                        mOnAdsListener.onAddErrorListener();
                                    }

                                    @Override
                                    public void onAdClicked(Ad ad) {
                                        YandexMetrica.getReporter(context,
                                                        "YOUR_YANDEX_METRICA_API_KEY")
                                                .reportEvent(context.getClass().getSimpleName() +
                                                        " -> Fb_Reward_AdClicked -> ");
                                    }

                                    @Override
                                    public void onLoggingImpression(Ad ad) {
                                        // Rewarded interstitial ad impression logged callback
                                    }

                                    @Override
                                    public void onRewardedInterstitialClosed() {
                                        // Rewarded Interstitial Ad closed

                                    }
                                })
                        .withFailOnCacheFailureEnabled(true)
                        .withRewardData(
                                new RewardData(
                                        "YOUR_USER_ID",
                                        "YOUR_REWARD",
                                        10))
                        .build();

        // The listener above is attached only through this config, so it receives the callbacks of
        // this load alone.
        rewardedInterstitialAd.loadAd(loadAdConfig);
    }

    //fb End

    private static void reportError(AppCompatActivity context) {

        // Ends a request that cannot be served. This requires setOnFailListener to have run.
        mOnAdsListener.onAddErrorListener();


    }

    /**
     * onAddErrorListener is the only method of this interface called in this class, and it signals
     * a request that ended without an ad.
     */
    public interface OnAdsListener {
        void onAddLoadedListener();

        void onAddErrorListener();
    }

    /**
     * onAdsEarnedRewardClick follows a reward from any network. onAdsCloseClick follows an AdMob
     * ad closed before any reward.
     */
    public interface OnCloseListener {
        void onAdsCloseClick();

        void onAdsEarnedRewardClick();
    }

    /**
     * Both setters replace a static listener shared by every request and every pending ad
     * callback.
     */
    public static void setOnCloseListener(OnCloseListener mOnCloseListener) {
        RewardVideoAds_bk.mOnCloseListener = mOnCloseListener;
    }

    public static void setOnFailListener(OnAdsListener mOnAdsListener) {
        RewardVideoAds_bk.mOnAdsListener = mOnAdsListener;
    }


    //Admob
    private static RewardedAd rewardedAd;

    /**
     * Loads an AdMob rewarded ad with a new request. On failure it clears the cache, closes any
     * progress dialog and reports an error. On success it caches the ad in rewardedAd for
     * load_next_data to show and closes the dialog.
     */
    public static void loadAdmobRewardAd(AppCompatActivity context, String admob_key) {
        AdRequest adRequest = new AdRequest.Builder().build();

        RewardedAd.load(context, admob_key, adRequest, new RewardedAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);

                YandexMetrica.getReporter(context,
                                "YOUR_YANDEX_METRICA_API_KEY")
                        .reportEvent(context.getClass().getSimpleName() +
                                " -> Admob_RewardAd_Fail -> " + loadAdError.getMessage());
                // Handle the error
                rewardedAd = null;
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                mOnAdsListener.onAddErrorListener();
            }

            @Override
            public void onAdLoaded(RewardedAd ad
            ) {
                rewardedAd = ad;
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }

                FullScreenContentCallback fullScreenContentCallback =
                        new FullScreenContentCallback() {
                            @Override
                            public void onAdShowedFullScreenContent() {
                                YandexMetrica.getReporter(context,
                                                "YOUR_YANDEX_METRICA_API_KEY")
                                        .reportEvent(context.getClass().getSimpleName() +
                                                " -> Admob_RewardAd_ShowedFullScreenContent");
                                // Called when fullscreen content is shown.
                                // Make sure to set your reference to null so you don't
                                // show it a second time.
                                rewardedAd = null;
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                // Called when fullscreen content failed to show.
                                YandexMetrica.getReporter(context,
                                                "YOUR_YANDEX_METRICA_API_KEY")
                                        .reportEvent(context.getClass().getSimpleName() +
                                                " -> Admob_RewardAd_FailedToShowFullScreenContent -");

                            }

                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Called when fullscreen content is dismissed.
                                YandexMetrica.getReporter(context,
                                                "YOUR_YANDEX_METRICA_API_KEY")
                                        .reportEvent(context.getClass().getSimpleName() +
                                                " -> Admob_RewardAd_DismissedFullScreenContent");
                                mOnCloseListener.onAdsEarnedRewardClick();
                                rewardedAd = null;
                            }
                        };


            }
        });
    }

    /**
     * Only loads the ad and caches it in rewardedAd. Showing happens on a later pass of
     * load_next_data. The walk has moved on by the time the load answers, so a failure only clears
     * rewardedAd and leaves the request's dialog and listeners to the entry now tried.
     */
    public static void displayAdmobInter(AppCompatActivity context, String admob_key) {

        AdRequest adRequest = new AdRequest.Builder().build();

        RewardedAd.load(context, admob_key, adRequest, new RewardedAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                YandexMetrica.getReporter(context,
                                "YOUR_YANDEX_METRICA_API_KEY")
                        .reportEvent(context.getClass().getSimpleName() +
                                " -> Admob_RewardAd_Fail -> " + loadAdError.getMessage());
                // Handle the error
                rewardedAd = null;
            }

            @Override
            public void onAdLoaded(RewardedAd ad
            ) {
                // Only the cache is set. In neither outcome are a dialog or a listener touched.
                rewardedAd = ad;
            }
        });
    }


    //Applovin
    public static void loadApplovinRewardAd(AppCompatActivity context, String applovin_key) {
        // This also makes the given activity the one that later requests and the reload in
        // onAdHidden use.
        mContext = context;

        // Initialises the Audience Network SDK before the MAX rewarded instance is fetched and
        // loaded.
        AudienceNetworkAds.initialize(context);
        maxRewardedAd = MaxRewardedAd.getInstance(applovin_key, context);
        maxRewardedAd.loadAd();
        maxRewardedAd.setListener(new MaxRewardedAdListener() {
            @Override
            public void onRewardedVideoStarted(MaxAd maxAd) {


            }

            @Override
            public void onRewardedVideoCompleted(MaxAd maxAd) {

            }

            @Override
            public void onUserRewarded(MaxAd maxAd, MaxReward maxReward) {
                // The reward clears maxAd. The reload that onAdHidden starts sets it again once
                // that load completes.
                mOnCloseListener.onAdsEarnedRewardClick();
                RewardVideoAds_bk.maxAd = null;
            }

            @Override
            public void onAdLoaded(MaxAd maxAd) {
                YandexMetrica.getReporter(context,
                                "YOUR_YANDEX_METRICA_API_KEY")
                        .reportEvent(context.getClass().getSimpleName() +
                                " -> Applovin_InterstitialAd_Loaded");
                // Marks a MAX ad as available for load_next_data to show.
                RewardVideoAds_bk.maxAd = maxAd;

            }

            @Override
            public void onAdDisplayed(MaxAd ad) {
                YandexMetrica.getReporter(context,
                                "YOUR_YANDEX_METRICA_API_KEY")
                        .reportEvent(context.getClass().getSimpleName() +
                                " -> Applovin_InterstitialAd_Displayed");

            }

            @Override
            public void onAdHidden(MaxAd ad) {

                // Each hidden ad starts a fresh load with the current activity, which also
                // installs a new listener.
                loadApplovinRewardAd(mContext, applovin_key);
            }

            @Override
            public void onAdClicked(MaxAd ad) {

                YandexMetrica.getReporter(context,
                                "YOUR_YANDEX_METRICA_API_KEY")
                        .reportEvent(context.getClass().getSimpleName() +
                                " -> Applovin_InterstitialAd_AdClicked -> ");
            }

            @Override
            public void onAdLoadFailed(String adUnitId, MaxError error) {
                // Load failures are only logged: maxAd keeps its value and no listener is called.
                YandexMetrica.getReporter(context,
                                "YOUR_YANDEX_METRICA_API_KEY")
                        .reportEvent(context.getClass().getSimpleName() +
                                " -> Applovin_InterstitialAd_LoadFail -> " + error.getMessage());

            }

            @Override
            public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                YandexMetrica.getReporter(context,
                                "YOUR_YANDEX_METRICA_API_KEY")
                        .reportEvent(context.getClass().getSimpleName() +
                                " -> Applovin_InterstitialAd_DisplayFailed -> " + error.getMessage());
            }
        });
    }

    /**
     * Shows a cancellable progress dialog, selects MAX mediation and initialises the AppLovin SDK,
     * then loads a rewarded ad once initialisation completes. A loaded ad is only stored in maxAd
     * for load_next_data to show. A load or display failure clears it, closes the dialog and
     * reports an error.
     */
    public static void displayApplovinInter(AppCompatActivity context, String applovin_key) {

        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("Showing Ad1...");
        progressDialog.setCancelable(true);
        progressDialog.show();
        // The mediation provider is set before initializeSdk, so it is in place during
        // initialisation.
        AppLovinSdk.getInstance(context).setMediationProvider("max");
        AppLovinSdk.initializeSdk(context, new AppLovinSdk.SdkInitializationListener() {
            @Override
            public void onSdkInitialized(final AppLovinSdkConfiguration configuration) {

                // maxRewardedAd is replaced only after the SDK has initialised, so until then
                // load_next_data still sees the previous instance.
                maxRewardedAd = MaxRewardedAd.getInstance(applovin_key, context);
                maxRewardedAd.setListener(new MaxRewardedAdListener() {

                    public void onRewardedVideoStarted(MaxAd ad) {

                        YandexMetrica.getReporter(context,
                                        "YOUR_YANDEX_METRICA_API_KEY")
                                .reportEvent(context.getClass().getSimpleName() +
                                        " -> Applovin_RewardAd_RewardedVideoStarted");
                    }

                    @Override
                    public void onRewardedVideoCompleted(MaxAd ad) {
                        YandexMetrica.getReporter(context,
                                        "YOUR_YANDEX_METRICA_API_KEY")
                                .reportEvent(context.getClass().getSimpleName() +
                                        " -> Applovin_RewardAd_RewardedVideoCompleted");
                        // Completion clears maxAd even without a reward, so load_next_data will
                        // not try this ad again.
                        maxAd = null;
                    }

                    @Override
                    public void onUserRewarded(MaxAd ad, MaxReward reward) {
                        YandexMetrica.getReporter(context,
                                        "YOUR_YANDEX_METRICA_API_KEY")
                                .reportEvent(context.getClass().getSimpleName() +
                                        " -> Applovin_RewardAd_UserRewarded");
                        mOnCloseListener.onAdsEarnedRewardClick();
                        maxAd = null;
                    }

                    @Override
                    public void onAdLoaded(MaxAd ad) {
                        // Rewarded ad is ready! We can show the rewarded ad now
                        maxAd = ad;
                        YandexMetrica.getReporter(context,
                                        "YOUR_YANDEX_METRICA_API_KEY")
                                .reportEvent(context.getClass().getSimpleName() +
                                        " -> Applovin_RewardAd_AdLoaded");
                    }

                    @Override
                    public void onAdDisplayed(MaxAd ad) {
                        YandexMetrica.getReporter(context,
                                        "YOUR_YANDEX_METRICA_API_KEY")
                                .reportEvent(context.getClass().getSimpleName() +
                                        " -> Applovin_RewardAd_AdDisplayed");
                    }

                    @Override
                    public void onAdHidden(MaxAd ad) {
                    }

                    @Override
                    public void onAdClicked(MaxAd ad) {
                        // Rewarded ad clicked
                    }

                    @Override
                    public void onAdLoadFailed(String adUnitId, MaxError error) {
                        YandexMetrica.getReporter(context,
                                        "YOUR_YANDEX_METRICA_API_KEY")
                                .reportEvent(context.getClass().getSimpleName() +
                                        " -> Applovin_RewardAd_Fail -> " + error.getMessage());
                        // Rewarded ad failed to load

                        maxAd = null;
                        // Closes whichever dialog the shared field holds when this runs, since the
                        // field is shared with the Appodeal and AdMob paths.
                        progressDialog.dismiss();
                        mOnAdsListener.onAddErrorListener();
                    }

                    @Override
                    public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                        YandexMetrica.getReporter(context,
                                        "YOUR_YANDEX_METRICA_API_KEY")
                                .reportEvent(context.getClass().getSimpleName() +
                                        " -> Applovin_RewardAd_DisplayFailed -> " + error.getMessage());
                        // Rewarded ad failed to display
                        maxAd = null;
                        progressDialog.dismiss();
                        mOnAdsListener.onAddErrorListener();
                    }
                });

                // Load the first ad
                maxRewardedAd.loadAd();
            }
        });

    }

}
