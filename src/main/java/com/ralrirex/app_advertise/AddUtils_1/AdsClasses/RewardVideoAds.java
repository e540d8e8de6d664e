/*
 * Picks and shows one rewarded video per request by walking a two-level index:
 * AllDataList.reward_ad_counter selects an ad group and request_count selects an entry inside it.
 * AdShowQue advances the group index and checks connectivity, load_next_intertial decides whether
 * a pass may start, wrap or stop, and load_next_data recurses through entries until one can be
 * shown or an Appodeal request is handed to its callbacks. For the other three networks, an entry
 * without a ready ad starts a background load into a static cache and the pass moves on, so that
 * ad serves a later request. Each request ends in mOnCloseListener or in onAddErrorListener.
 */
package com.ralrirex.app_advertise.AddUtils_1.AdsClasses;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;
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
import com.facebook.ads.RewardedInterstitialAd;
import com.facebook.ads.RewardedInterstitialAdListener;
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
 * Shows rewarded video ads through a waterfall over the groups in
 * AllDataList.list_reward_video_ads. Each group lists entries for AdMob, AppLovin MAX, Audience
 * Network or Appodeal. All state is static and shared across the app. mContext must be a live
 * activity, because the failure dialogs are built on it. setOnCloseListener must be called before
 * AdShowQue, since rewards and repeated failures call mOnCloseListener without a null check.
 */
public class RewardVideoAds {

    /**
     * Activity used for dialogs, reporting and showing ads; AdShowQue, the constructor and
     * loadApplovinRewardAd all overwrite it, so the most recent caller wins.
     */
    static AppCompatActivity mContext;

    /**
     * Audience Network ad created by load_fb; non-null means a load was started, and
     * load_next_data shows it only once isAdLoaded reports true. Its onError listener sets it back
     * to null.
     */
    private static RewardedInterstitialAd rewardedInterstitialAd;
    /**
     * AdMob ad stored by a successful load; load_next_data shows it when non-null, and each
     * dismissal or load failure sets it back to null so a spent ad is not shown twice.
     */
    private static RewardedAd rewardedAd;
    /**
     * Connectivity checker rebuilt on each AdShowQue call; only its isConnectingToInternet result
     * is used.
     */
    public static CheckNetworkConnection cd;
    /**
     * Source of the per-network switches, assigned only in AdShowQue, so load_next_intertial and
     * load_next_data need an earlier AdShowQue call. load_next_intertial proceeds when any switch
     * differs from "false", ignoring case, while a branch of load_next_data runs only when its own
     * switch equals "true".
     */
    static PrefManager_data prefManager_data;
    /**
     * Blocking dialog shown while an Appodeal video loads; static so the Appodeal and AppLovin
     * callbacks can dismiss it.
     */
    static ProgressDialog progressDialog;
    /**
     * Raised by load_next_data on a wrap of the group index once fallbackCycleCount is 1;
     * load_next_intertial reads it at group 0 to choose between one more pass and failing.
     */
    public static boolean is_from_fun;
    public static Activity newContext;
    /**
     * Counts wraps of the group index and is never reset by AdShowQue. It goes from 0 to 1 on the
     * first wrap in the process, and each later wrap finds 1, raises is_from_fun, resets it and
     * increments it back to 1.
     */
    static int fallbackCycleCount = 0;
    /**
     * Alternation counter for load_next_intertial's case where the group index is exactly one past
     * reward_video_count: the first such visit raises it to 1 and loads, the next resets it to 0
     * and returns without loading or calling any listener.
     */
    static int skipCycleCount = 0;
    /**
     * Set by a MAX onAdLoaded and cleared on completion, reward or failure; load_next_data treats
     * non-null as a loaded ad and then still checks maxRewardedAd.isReady.
     */
    private static MaxAd maxAd;
    /**
     * Assigned only inside the SDK initialization callbacks. load_next_data uses it only when
     * maxAd is non-null, and maxAd is set only by a listener attached to an already assigned
     * instance.
     */
    public static MaxRewardedAd maxRewardedAd;

    /**
     * Receives the result of a request; called without a null check from every reward path, from
     * the AdMob close path and from the fourth failure.
     */
    public static OnCloseListener mOnCloseListener;

    /**
     * Optional failure observer; onAddErrorListener checks it for null before use.
     */
    public static OnAdsListener mOnAdsListener;


    /**
     * Group index captured at the start of a request. load_next_intertial compares the group index
     * with it, and zeroes it when it allows the extra group-0 pass or wraps past the end, so a
     * second such arrival at group 0 fails.
     */
    public static int reward_video_count = 0;
    /**
     * Index of the next entry within the current group; every network branch increments it before
     * deciding anything, so a disabled, keyless or not-ready entry is not retried in the same
     * pass.
     */
    public static int request_count = 0;
    /**
     * Refers to the same list object as AllDataList.list_reward_video_ads, taken at request time.
     */
    public static List<adver_p> reward_list;
    /**
     * Failures counted across requests; only onAddErrorListener touches it and a success never
     * resets it, so with three failures already counted the next failure grants the reward instead
     * of showing a dialog.
     */
    public static int fail_request_count = 0;

    /**
     * Only records the activity in the static mContext; every other member is static, so the
     * static methods work without an instance.
     */
    public RewardVideoAds(AppCompatActivity activity ) {

        RewardVideoAds.mContext = activity;
    }


    //Reward Ad
    public static void AdShowQue(AppCompatActivity activity) {


        // Each request moves to the next group before anything else: with reward_ad_counter at 0
        // and two groups, this call works on group 1, and only a wrap returns to group 0. With a
        // single group the counter becomes 1, equal to the size, so load_next_intertial resets it
        // and starts at group 0.
        mContext = activity;
        request_count = 0;
        AllDataList.reward_ad_counter = AllDataList.reward_ad_counter + 1;
        reward_video_count = AllDataList.reward_ad_counter;

        prefManager_data = new PrefManager_data(mContext);
        reward_list = AllDataList.list_reward_video_ads;
        is_from_fun = false;

        cd = new CheckNetworkConnection(activity);

        // Offline, no ad is requested and no listener is told; the user only sees a dialog, and
        // the group index stays advanced for the next request.
        if (cd.isConnectingToInternet()) {
            prefManager_data = new PrefManager_data(activity);
            reward_list = AllDataList.list_reward_video_ads;
            // The pass runs synchronously through recursion until an ad is shown, Appodeal is
            // asked or a failure is reported; loads started along the way complete later.
            load_next_intertial();
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
            builder.setTitle(mContext.getResources().getString(R.string.unable_to_load));
            builder.setMessage(mContext.getResources().getString(R.string.fail_reward));
            builder.setPositiveButton(mContext.getResources().getString(R.string.ok),
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
            AlertDialog alert11 = builder.create();
            alert11.show();
        }
    }

    /**
     * Ends a failed request. Failures one to three each notify mOnAdsListener and show a dialog on
     * mContext; the fourth resets the count and grants the reward through mOnCloseListener without
     * a dialog. For example, with the count at 2 a failure raises it to 3 and shows the dialog,
     * and the next failure finds 3 and grants the reward.
     */
    private static void onAddErrorListener() {

        if (fail_request_count == 3) {
            fail_request_count = 0;
            mOnCloseListener.onAdsEarnedRewardClick();
        } else {
            fail_request_count = fail_request_count + 1;
            if (mOnAdsListener != null) {
                mOnAdsListener.onAddErrorListener();
            }

            AlertDialog.Builder builder = new AlertDialog.Builder(mContext, R.style.DeleteAlarmDialogTheme);
            builder.setTitle(mContext.getResources().getString(R.string.unable_to_load));
            builder.setMessage(mContext.getResources().getString(R.string.fail_reward));
            builder.setPositiveButton(mContext.getResources().getString(R.string.ok),
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            YandexMetrica.getReporter(mContext, "YOUR_APPMETRICA_API_KEY").reportEvent(getClass().getSimpleName() + " -> OK click");
                            dialog.dismiss();
                        }
                    });
            AlertDialog alert11 = builder.create();
            alert11.show();
        }

    }

    /**
     * Decides whether a pass over the groups may start: it fails at once when every switch reads
     * "false" or no groups exist, wraps the group index to 0 when it is past the end, and
     * otherwise hands over to load_next_data, with two special cases at group 0 and one past
     * reward_video_count.
     */
    public static void load_next_intertial() {

        // A switch counts as on here for any value other than "false", ignoring case;
        // load_next_data instead needs exactly "true", ignoring case, before using a network.
        if ((!prefManager_data.getApp_Admb_Reward_Video_ads().equalsIgnoreCase("false")) ||
                (!prefManager_data.getApp_Applovin_Reward_Video_ads().equalsIgnoreCase("false")) ||
                (!prefManager_data.getApp_Fb_Reward_Video_ads().equalsIgnoreCase("false")) ||
                !(prefManager_data.getApp_Startup_Reward_Video_ads().equalsIgnoreCase("false")))

        {
            if (reward_list.size() != 0) {
                // A group index at or past the end, as after AdShowQue increments past the last
                // group, sends the pass back to group 0.
                if (AllDataList.reward_ad_counter < reward_list.size()) {
                    // Group 0 is reached here after a wrap. When is_from_fun is set, one more pass
                    // is allowed only if reward_video_count is not yet 0, and it is zeroed on the
                    // way, so the next such arrival fails instead.
                    if (AllDataList.reward_ad_counter == 0) {
                        if (is_from_fun) {
                            if (reward_video_count != 0) {
                                reward_video_count = 0;
                                load_next_data();
                            } else {
                                onAddErrorListener();
                            }
                            // Cleared only after the nested pass returns, whether that pass showed
                            // an ad, handed off to Appodeal or failed.
                            is_from_fun = false;
                        } else {
                            load_next_data();
                        }
                    } else {
                        // When the group index sits exactly one past the group this request began
                        // with, every second arrival returns quietly: is_from_fun is cleared and
                        // no ad, dialog or listener call follows.
                        if (AllDataList.reward_ad_counter == reward_video_count + 1) {
                            if (skipCycleCount == 1) {
                                is_from_fun = false;
                                skipCycleCount = 0;
                            } else {

                                skipCycleCount = skipCycleCount + 1;
                                load_next_data();
                            }
                        } else {
                            load_next_data();
                        }
                    }

                } else {
                    // Restart from the first ad group
                    AllDataList.reward_ad_counter = 0;
                    // Zeroing reward_video_count too means a later arrival at group 0 with
                    // is_from_fun set is treated as already retried and fails.
                    reward_video_count = 0;
                    request_count = 0;
                    is_from_fun = false;

                    // The recursive call meets group 0 with is_from_fun cleared, so it goes
                    // straight to load_next_data.
                    load_next_intertial();
                }
            } else {
                // An empty group list fails each request through onAddErrorListener, so every
                // fourth such request grants the reward.
                onAddErrorListener();
            }
        } else {
            // With every switch off the request fails without looking at the groups.
            onAddErrorListener();
        }
    }


    /**
     * Walks entries of the current group by recursion: each branch increments request_count, then
     * shows a ready ad and returns, hands off to Appodeal and returns, or calls itself for the
     * next entry. Past the last entry it moves to the next group, and past the last group it wraps
     * to group 0 and goes back through load_next_intertial, which decides whether to stop.
     */
    public static void load_next_data() {
        if (AllDataList.reward_ad_counter < reward_list.size()) {
            if (request_count < reward_list.get(AllDataList.reward_ad_counter).getType_pList().size()) {
                // The entry's adv_data carries the network name and key; the name, compared
                // ignoring case with the AdvertiseConstant values, picks one of four branches
                // below.
                adv_data add = reward_list.get(AllDataList.reward_ad_counter).getType_pList().get(request_count).getAdvertise_ob();
                if (add.getAdv_name().equalsIgnoreCase(AdvertiseConstant.Admb_Reward_Video)) {
                    request_count = request_count + 1;
                    // With the switch not "true" the entry is skipped but still counted in
                    // request_count.
                    if (prefManager_data.getApp_Admb_Reward_Video_ads().equalsIgnoreCase("true")) {
                        // The key "NO KEY" is matched exactly, case included, and makes the branch
                        // skip to the next entry.
                        if (!add.getAd_key().equals("NO KEY")) {
                            if (rewardedAd != null) {
                                // Until the reward is earned, dismissal drops the spent ad and
                                // reports a close. onUserEarnedReward then replaces this callback,
                                // so the reward is granted on dismissal only when it was earned.
                                rewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                    @Override
                                    public void onAdDismissedFullScreenContent() {
                                        mOnCloseListener.onAdsCloseClick();
                                        rewardedAd = null;
                                    }
                                });
                                SpecialsBridge.rewardedAdShow(rewardedAd, mContext, new OnUserEarnedRewardListener() {
                                    @Override
                                    public void onUserEarnedReward(RewardItem rewardItem) {
                                        YandexMetrica.getReporter(mContext, "YOUR_APPMETRICA_API_KEY").reportEvent(mContext.getClass().getSimpleName() + " -> Admob_RewardAd_UserEarnedReward");
                                        FullScreenContentCallback fullScreenContentCallback =
                                                new FullScreenContentCallback() {
                                                    @Override
                                                    public void onAdShowedFullScreenContent() {
                                                        YandexMetrica.getReporter(mContext, "YOUR_APPMETRICA_API_KEY").reportEvent(mContext.getClass().getSimpleName() + " -> Admob_RewardAd_ShowedFullScreenContent");
                                                        rewardedAd = null;
                                                    }

                                                    @Override
                                                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                                                        YandexMetrica.getReporter(mContext, "YOUR_APPMETRICA_API_KEY").reportEvent(mContext.getClass().getSimpleName() + " -> Admob_RewardAd_FailedToShowFullScreenContent -");
                                                    }

                                                    @Override
                                                    public void onAdDismissedFullScreenContent() {
                                                        YandexMetrica.getReporter(mContext, "YOUR_APPMETRICA_API_KEY").reportEvent(mContext.getClass().getSimpleName() + " -> Admob_RewardAd_DismissedFullScreenContent");
                                                        // The only place where AdMob grants the reward, and
                                                        // it waits for the user to close the ad.
                                                        mOnCloseListener.onAdsEarnedRewardClick();
                                                        rewardedAd = null;
                                                    }
                                                };
                                        rewardedAd.setFullScreenContentCallback(fullScreenContentCallback);
                                    }
                                });
                            } else {
                                // The recursion runs before the load starts, so the ad requested
                                // next can only serve a later request while this pass goes on with
                                // the next entry.
                                load_next_data();
                                loadAdmobRewardAd(mContext, add.getAd_key());
                            }
                        } else {
                            load_next_data();
                        }
                    } else {
                        load_next_data();
                    }
                } else if (add.getAdv_name().equalsIgnoreCase(AdvertiseConstant.Applovin_Reward_Video)) {
                    request_count = request_count + 1;
                    if (prefManager_data.getApp_Applovin_Reward_Video_ads().equalsIgnoreCase("true")) {
                        if (!add.getAd_key().equals("NO KEY")) {
                            // A non-null maxAd means a MAX listener saw onAdLoaded; without it a
                            // load is started and the pass moves on.
                            if (maxAd != null) {
                                // If an ad was loaded but is not ready, the next entry is tried.
                                if (maxRewardedAd.isReady()) {
                                    maxRewardedAd.showAd();
                                    // Right after showAd the listener is replaced; this
                                    // replacement reloads when the ad is hidden and sends display
                                    // failures through onAddErrorListener.
                                    maxRewardedAd.setListener(new MaxRewardedAdListener() {
                                        @Override
                                        public void onRewardedVideoStarted(MaxAd maxAd) {
                                            YandexMetrica.getReporter(mContext, "YOUR_APPMETRICA_API_KEY").reportEvent(mContext.getClass().getSimpleName() + " -> Applovin_RewardAd_RewardedVideoStarted");
                                        }

                                        @Override
                                        public void onRewardedVideoCompleted(MaxAd maxAd) {
                                            YandexMetrica.getReporter(mContext, "YOUR_APPMETRICA_API_KEY").reportEvent(mContext.getClass().getSimpleName() + " -> Applovin_RewardAd_RewardedVideoCompleted");
                                            RewardVideoAds.maxAd = null;
                                        }

                                        @Override
                                        public void onUserRewarded(MaxAd maxAd, MaxReward maxReward) {
                                            YandexMetrica.getReporter(mContext, "YOUR_APPMETRICA_API_KEY").reportEvent(mContext.getClass().getSimpleName() + " -> Applovin_RewardAd_UserRewarded");
                                            // The reward is granted as soon as MAX reports it,
                                            // without waiting for the ad to be hidden.
                                            mOnCloseListener.onAdsEarnedRewardClick();
                                            RewardVideoAds.maxAd = null;
                                        }

                                        @Override
                                        public void onAdLoaded(MaxAd maxAd) {
                                            YandexMetrica.getReporter(mContext, "YOUR_APPMETRICA_API_KEY").reportEvent(mContext.getClass().getSimpleName() + " -> Applovin_RewardAd_AdLoaded");
                                            RewardVideoAds.maxAd = maxAd;
                                        }

                                        @Override
                                        public void onAdDisplayed(MaxAd maxAd) {
                                            YandexMetrica.getReporter(mContext, "YOUR_APPMETRICA_API_KEY").reportEvent(mContext.getClass().getSimpleName() + " -> Applovin_RewardAd_AdDisplayed");
                                        }

                                        @Override
                                        public void onAdHidden(MaxAd maxAd) {
                                            // Preloads the next MAX ad with the same key once this
                                            // one is closed; that call also re-initializes the SDK
                                            // and replaces this listener when initialization
                                            // completes.
                                            loadApplovinRewardAd(mContext, add.getAd_key());
                                        }

                                        @Override
                                        public void onAdClicked(MaxAd maxAd) {

                                        }

                                        @Override
                                        public void onAdLoadFailed(String s, MaxError maxError) {
                                            YandexMetrica.getReporter(mContext, "YOUR_APPMETRICA_API_KEY").reportEvent(mContext.getClass().getSimpleName() + " -> Applovin_RewardAd_Fail -> " + maxError.getMessage());
                                            RewardVideoAds.maxAd = null;
                                            onAddErrorListener();
                                        }

                                        @Override
                                        public void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {
                                            YandexMetrica.getReporter(mContext, "YOUR_APPMETRICA_API_KEY").reportEvent(mContext.getClass().getSimpleName() + " -> Applovin_RewardAd_DisplayFailed -> " + maxError.getMessage());
                                            RewardVideoAds.maxAd = null;
                                            // The dialog only exists once an Appodeal ad was requested
                                            if (progressDialog != null) {
                                                progressDialog.dismiss();
                                            }
                                            onAddErrorListener();
                                        }
                                    });
                                } else {
                                    load_next_data();
                                }
                            } else {
                                // The ad only becomes usable once a listener's onAdLoaded sets
                                // maxAd, which this pass does not wait for.
                                loadApplovinRewardAd(mContext, add.getAd_key());
                                load_next_data();
                            }
                        } else {
                            load_next_data();
                        }
                    } else {
                        load_next_data();
                    }
                } else if (add.getAdv_name().equalsIgnoreCase(AdvertiseConstant.Fb_Reward_Video)) {
                    request_count = request_count + 1;
                    if (prefManager_data.getApp_Fb_Reward_Video_ads().equalsIgnoreCase("true")) {
                        if (!add.getAd_key().equals("NO KEY")) {


                            // Audience Network is initialized on every visit to this branch,
                            // whether or not an ad is then shown.
                            AudienceNetworkAds.initialize(mContext);
                            if (rewardedInterstitialAd != null) {

                                if (rewardedInterstitialAd.isAdLoaded()) {
                                    // For this network the reward is granted from
                                    // onRewardedInterstitialCompleted, in the listener set up by
                                    // load_fb.
                                    rewardedInterstitialAd.show(rewardedInterstitialAd.buildShowAdConfig().withAppOrientation(-1).build());
                                } else {
                                    // An ad object that has not finished loading is discarded and
                                    // a new load starts; the pass then goes on to the next entry.
                                    rewardedInterstitialAd = null;
                                    load_fb(mContext, add.getAd_key());
                                    load_next_data();
                                }
                            } else {
                                rewardedInterstitialAd = null;
                                load_fb(mContext, add.getAd_key());
                                load_next_data();
                            }
                        } else {
                            load_next_data();
                        }
                    } else {
                        load_next_data();
                    }
                } else if (add.getAdv_name().equalsIgnoreCase(AdvertiseConstant.Appodeal_Reward_Video)) {
                    request_count = request_count + 1;
                    // Appodeal entries are governed by the Startup switch, the fourth switch
                    // tested in load_next_intertial.
                    if (prefManager_data.getApp_Startup_Reward_Video_ads().equalsIgnoreCase("true")) {

                        if (!add.getAd_key().equals("NO KEY")) {

                            // Unlike the other branches, this one does not recurse. The request
                            // ends here, and the outcome depends on the Appodeal callbacks. The
                            // user cannot cancel the dialog; onRewardedVideoLoaded dismisses it
                            // before showing the ad, and a failed load dismisses it too. A video
                            // loaded after that (a later cache) is not shown.
                            progressDialog = new ProgressDialog(mContext);
                            progressDialog.setMessage("Showing Ad2...");
                            progressDialog.setCancelable(false);
                            progressDialog.show();
                            // The entry's key goes to Appodeal.initialize for rewarded video, and
                            // the callbacks set next replace any left by earlier requests.
                            Appodeal.initialize(mContext, add.getAd_key(), Appodeal.REWARDED_VIDEO, true);
                            Appodeal.setRewardedVideoCallbacks(new RewardedVideoCallbacks() {
                                @Override
                                public void onRewardedVideoLoaded(boolean precache) {
                                    YandexMetrica.getReporter(mContext, "YOUR_APPMETRICA_API_KEY").reportEvent(mContext.getClass().getSimpleName() + " -> Appodeal_RewardAd_RewardedVideoLoaded");
                                    if (progressDialog.isShowing()) {
                                        progressDialog.dismiss();
                                        Appodeal.show(mContext, Appodeal.REWARDED_VIDEO);
                                    }
                                }

                                @Override
                                public void onRewardedVideoFailedToLoad() {
                                    YandexMetrica.getReporter(mContext, "YOUR_APPMETRICA_API_KEY").reportEvent(mContext.getClass().getSimpleName() + " -> Appodeal_RewardAd_RewardedVideoFailedToLoad");
                                    // This failure does not fall back to later entries; the
                                    // request ends with the failure dialog or, on the fourth
                                    // failure, the reward.
                                    progressDialog.dismiss();
                                    onAddErrorListener();
                                }

                                @Override
                                public void onRewardedVideoShown() {
                                    YandexMetrica.getReporter(mContext, "YOUR_APPMETRICA_API_KEY").reportEvent(mContext.getClass().getSimpleName() + " -> Appodeal_RewardAd_RewardedVideoShown");
                                }

                                @Override
                                public void onRewardedVideoShowFailed() {
                                    YandexMetrica.getReporter(mContext, "YOUR_APPMETRICA_API_KEY").reportEvent(mContext.getClass().getSimpleName() + " -> Appodeal_RewardAd_RewardedVideoShowFailed");
                                }

                                @Override
                                public void onRewardedVideoFinished(double amount, String name) {
                                    YandexMetrica.getReporter(mContext, "YOUR_APPMETRICA_API_KEY").reportEvent(mContext.getClass().getSimpleName() + " -> Appodeal_RewardAd_RewardedVideoFinished");
                                    // Appodeal grants the reward when the video finishes; closing
                                    // without finishing only reports an event and calls no
                                    // listener.
                                    mOnCloseListener.onAdsEarnedRewardClick();
                                }

                                @Override
                                public void onRewardedVideoClosed(boolean finished) {
                                    YandexMetrica.getReporter(mContext, "YOUR_APPMETRICA_API_KEY").reportEvent(mContext.getClass().getSimpleName() + " -> Appodeal_RewardAd_RewardedVideoClosed");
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
                    // An entry with an unrecognised network name is skipped the same way as a
                    // disabled one.
                    request_count = request_count + 1;
                    load_next_data();
                }
            } else {
                // Leaving a group restarts the entry index and moves to the next group within the
                // same pass, without going back through load_next_intertial.
                request_count = 0;
                AllDataList.reward_ad_counter = AllDataList.reward_ad_counter + 1;
                load_next_data();
            }
        } else {
            // Restart from the first ad group
            AllDataList.reward_ad_counter = 0;
            request_count = 0;

            // From the first wrap in the process on, fallbackCycleCount ends every wrap at 1, so
            // every later wrap raises is_from_fun; only the very first wrap lets group 0 load
            // without that check.
            if (fallbackCycleCount == 1) {

                is_from_fun = true;
                fallbackCycleCount = 0;
            }

            fallbackCycleCount = fallbackCycleCount + 1;
            // Re-entering load_next_intertial lets its switch and group-0 checks decide whether
            // this pass continues or fails.
            load_next_intertial();
        }
    }


    /**
     * Starts an Audience Network load into rewardedInterstitialAd and returns; load_next_data
     * shows the ad on a later visit once isAdLoaded is true. Reporting uses the activity passed
     * in, not mContext.
     */
    public static void load_fb(AppCompatActivity activity, String key) {

        // Initialize the Audience Network SDK
        AudienceNetworkAds.initialize(activity);
        // Create a rewarded interstitial ad request
        rewardedInterstitialAd = new RewardedInterstitialAd(activity, key);
        // Set a listener to get notified on changes or when the user interact with the ad
        RewardedInterstitialAdListener rewardedInterstitialAdListener =
                new RewardedInterstitialAdListener() {
                    @Override
                    public void onError(Ad ad, com.facebook.ads.AdError adError) {
                        // Clearing the field makes the next visit to this entry start a new load
                        // instead of waiting on a failed one; no dialog or listener is called
                        // here.
                        rewardedInterstitialAd = null;
                        YandexMetrica.getReporter(activity, "YOUR_APPMETRICA_API_KEY").reportEvent(activity.getClass().getSimpleName() + " ->Fb reward onError : " + adError.getErrorMessage());
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {

                        YandexMetrica.getReporter(activity, "YOUR_APPMETRICA_API_KEY").reportEvent(activity.getClass().getSimpleName() + " ->Fb reward onAdLoaded");
                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                        YandexMetrica.getReporter(activity, "YOUR_APPMETRICA_API_KEY").reportEvent(activity.getClass().getSimpleName() + " ->Fb reward onAdClicked");
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {
                        YandexMetrica.getReporter(activity, "YOUR_APPMETRICA_API_KEY").reportEvent(activity.getClass().getSimpleName() + " ->Fb reward onLoggingImpression");
                    }

                    @Override
                    public void onRewardedInterstitialCompleted() {
                        YandexMetrica.getReporter(activity, "YOUR_APPMETRICA_API_KEY").reportEvent(activity.getClass().getSimpleName() + " ->Fb reward onRewardedInterstitialCompleted");
                        // The only reward path for this network; closing the ad only reports an
                        // event.
                        mOnCloseListener.onAdsEarnedRewardClick();
                    }

                    @Override
                    public void onRewardedInterstitialClosed() {
                        YandexMetrica.getReporter(activity, "YOUR_APPMETRICA_API_KEY").reportEvent(activity.getClass().getSimpleName() + " ->Fb reward onRewardedInterstitialClosed");
                    }
                };

        rewardedInterstitialAd.loadAd(
                rewardedInterstitialAd.buildLoadAdConfig().withAdListener(rewardedInterstitialAdListener).build());
    }

    /**
     * Implemented by the caller to react to the end of a request: every network and the fourth
     * failure call onAdsEarnedRewardClick, while onAdsCloseClick is called only when an AdMob ad
     * is dismissed before its reward.
     */
    public interface OnCloseListener {
        void onAdsEarnedRewardClick();

        void onAdsCloseClick();
    }

    /**
     * Must run before a request can end, since the callbacks use mOnCloseListener without a null
     * check; a later call also replaces the listener for ads already on screen.
     */
    public static void setOnCloseListener(OnCloseListener onCloseListener) {
        mOnCloseListener = onCloseListener;
    }


    /**
     * Failure observer; its onAddErrorListener is called for each of the first three failures in a
     * cycle but not for the fourth, which grants the reward instead.
     */
    public interface OnAdsListener {
        void onAddLoadedListener();

        void onAddErrorListener();
    }

    /**
     * Optional; the only call site checks mOnAdsListener for null.
     */
    public static void setOnFailListener(OnAdsListener onAdsListener) {
        mOnAdsListener = onAdsListener;
    }






    // Reward Video Ad
    public static void loadAdmobRewardAd(AppCompatActivity activity, String displayAdsId) {

        // Fills rewardedAd for a later visit to an AdMob entry; a failure only clears the field
        // and reports it, leaving the pass that started the load unaffected.
        AdRequest adRequest = new AdRequest.Builder().build();
        RewardedAd.load(activity, displayAdsId, adRequest, new RewardedAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                super.onAdFailedToLoad(adError);
                YandexMetrica.getReporter(activity, "YOUR_APPMETRICA_API_KEY").reportEvent(activity.getClass().getSimpleName() + " -> Admob_RewardAd_Fail -> " + adError.getMessage());
                rewardedAd = null;
            }

            @Override
            public void onAdLoaded(RewardedAd rewardedAds) {
                // Overwrites any ad already stored, so only the most recent successful load is
                // kept.
                rewardedAd = rewardedAds;
            }
        });
    }


    public static void displayAdmobInter(AppCompatActivity activity, String id) {

        // Loads like loadAdmobRewardAd, but a load failure also counts toward onAddErrorListener;
        // the loaded ad is stored and shown only when load_next_data later finds it.
        AdRequest adRequest = new AdRequest.Builder().build();
        RewardedAd.load(activity, id, adRequest, new RewardedAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                super.onAdFailedToLoad(adError);
                YandexMetrica.getReporter(activity, "YOUR_APPMETRICA_API_KEY").reportEvent(activity.getClass().getSimpleName() + " -> Admob_RewardAd_Fail -> " + adError.getMessage());
                rewardedAd = null;
                onAddErrorListener();
            }

            @Override
            public void onAdLoaded(RewardedAd rewardedAdd) {
                rewardedAd = rewardedAdd;
            }
        });
    }

    /**
     * The SDK is initialized on every call, and the listener and maxRewardedAd are set only once
     * initialization completes. The request has already moved on to the next entry, so a load
     * failure here only clears maxAd. This also overwrites the shared mContext.
     */
    public static void loadApplovinRewardAd(AppCompatActivity activity, String key) {

        mContext = activity;


        AppLovinSdk.getInstance(activity).setMediationProvider("max");
        AppLovinSdk.initializeSdk(activity, new AppLovinSdk.SdkInitializationListener() {
            @Override
            public void onSdkInitialized(AppLovinSdkConfiguration appLovinSdkConfiguration) {

                maxRewardedAd = MaxRewardedAd.getInstance(key, activity);
                maxRewardedAd.setListener(new MaxRewardedAdListener() {
                    @Override
                    public void onRewardedVideoStarted(MaxAd maxAd) {
                        YandexMetrica.getReporter(activity, "YOUR_APPMETRICA_API_KEY").reportEvent(activity.getClass().getSimpleName() + " -> Applovin_RewardAd_RewardedVideoStarted");
                    }

                    @Override
                    public void onRewardedVideoCompleted(MaxAd maxAd) {
                        YandexMetrica.getReporter(activity, "YOUR_APPMETRICA_API_KEY").reportEvent(activity.getClass().getSimpleName() + " -> Applovin_RewardAd_RewardedVideoCompleted");
                        RewardVideoAds.maxAd = null;
                    }

                    @Override
                    public void onUserRewarded(MaxAd maxAd, MaxReward maxReward) {
                        YandexMetrica.getReporter(activity, "YOUR_APPMETRICA_API_KEY").reportEvent(activity.getClass().getSimpleName() + " -> Applovin_RewardAd_UserRewarded");
                        mOnCloseListener.onAdsEarnedRewardClick();
                        RewardVideoAds.maxAd = null;
                    }

                    @Override
                    public void onAdLoaded(MaxAd maxAd) {
                        YandexMetrica.getReporter(activity, "YOUR_APPMETRICA_API_KEY").reportEvent(activity.getClass().getSimpleName() + " -> Applovin_RewardAd_AdLoaded");
                        RewardVideoAds.maxAd = maxAd;
                    }

                    @Override
                    public void onAdDisplayed(MaxAd maxAd) {
                        YandexMetrica.getReporter(activity, "YOUR_APPMETRICA_API_KEY").reportEvent(activity.getClass().getSimpleName() + " -> Applovin_RewardAd_AdDisplayed");
                    }

                    @Override
                    public void onAdHidden(MaxAd maxAd) {

                    }

                    @Override
                    public void onAdClicked(MaxAd maxAd) {

                    }

                    @Override
                    public void onAdLoadFailed(String s, MaxError maxError) {
                        YandexMetrica.getReporter(activity, "YOUR_APPMETRICA_API_KEY").reportEvent(activity.getClass().getSimpleName() + " -> Applovin_RewardAd_Fail -> " + maxError.getMessage());
                        RewardVideoAds.maxAd = null;
                    }

                    @Override
                    public void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {
                        YandexMetrica.getReporter(activity, "YOUR_APPMETRICA_API_KEY").reportEvent(activity.getClass().getSimpleName() + " -> Applovin_RewardAd_DisplayFailed -> " + maxError.getMessage());
                        RewardVideoAds.maxAd = null;
                        // A display failure fails the request, since no ad reached the user.
                        onAddErrorListener();
                    }
                });

                // The result arrives through the listener above, which sets or clears maxAd for
                // load_next_data.
                maxRewardedAd.loadAd();


            }
        });

    }


    /**
     * Same setup as loadApplovinRewardAd, except that mContext is left as it is and a load failure
     * also goes to onAddErrorListener, whose dialog is built on mContext rather than on this
     * activity.
     */
    public static void displayApplovinInter(AppCompatActivity activity, String key) {
        AppLovinSdk.getInstance(activity).setMediationProvider("max");
        AppLovinSdk.initializeSdk(activity, new AppLovinSdk.SdkInitializationListener() {
            @Override
            public void onSdkInitialized(AppLovinSdkConfiguration appLovinSdkConfiguration) {

                maxRewardedAd = MaxRewardedAd.getInstance(key, activity);
                maxRewardedAd.setListener(new MaxRewardedAdListener() {
                    @Override
                    public void onRewardedVideoStarted(MaxAd maxAd) {
                        YandexMetrica.getReporter(activity, "YOUR_APPMETRICA_API_KEY").reportEvent(activity.getClass().getSimpleName() + " -> Applovin_RewardAd_RewardedVideoStarted");
                    }

                    @Override
                    public void onRewardedVideoCompleted(MaxAd maxAd) {
                        YandexMetrica.getReporter(activity, "YOUR_APPMETRICA_API_KEY").reportEvent(activity.getClass().getSimpleName() + " -> Applovin_RewardAd_RewardedVideoCompleted");
                        RewardVideoAds.maxAd = null;
                    }

                    @Override
                    public void onUserRewarded(MaxAd maxAd, MaxReward maxReward) {
                        YandexMetrica.getReporter(activity, "YOUR_APPMETRICA_API_KEY").reportEvent(activity.getClass().getSimpleName() + " -> Applovin_RewardAd_UserRewarded");
                        mOnCloseListener.onAdsEarnedRewardClick();
                        RewardVideoAds.maxAd = null;
                    }

                    @Override
                    public void onAdLoaded(MaxAd maxAd) {
                        YandexMetrica.getReporter(activity, "YOUR_APPMETRICA_API_KEY").reportEvent(activity.getClass().getSimpleName() + " -> Applovin_RewardAd_AdLoaded");
                        RewardVideoAds.maxAd = maxAd;
                    }

                    @Override
                    public void onAdDisplayed(MaxAd maxAd) {
                        YandexMetrica.getReporter(activity, "YOUR_APPMETRICA_API_KEY").reportEvent(activity.getClass().getSimpleName() + " -> Applovin_RewardAd_AdDisplayed");
                    }

                    @Override
                    public void onAdHidden(MaxAd maxAd) {

                    }

                    @Override
                    public void onAdClicked(MaxAd maxAd) {

                    }

                    @Override
                    public void onAdLoadFailed(String s, MaxError maxError) {
                        YandexMetrica.getReporter(activity, "YOUR_APPMETRICA_API_KEY").reportEvent(activity.getClass().getSimpleName() + " -> Applovin_RewardAd_Fail -> " + maxError.getMessage());
                        RewardVideoAds.maxAd = null;
                        onAddErrorListener();
                    }

                    @Override
                    public void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {
                        YandexMetrica.getReporter(activity, "YOUR_APPMETRICA_API_KEY").reportEvent(activity.getClass().getSimpleName() + " -> Applovin_RewardAd_DisplayFailed -> " + maxError.getMessage());
                        RewardVideoAds.maxAd = null;
                        onAddErrorListener();
                    }
                });

                maxRewardedAd.loadAd();


            }
        });
    }

    private static void changeActivity(AppCompatActivity activity) {

    }

}
