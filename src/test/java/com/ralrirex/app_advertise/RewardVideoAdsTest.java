/*
 * Robolectric tests for the rewarded-video request paths of RewardVideoAds and RewardVideoAds_bk,
 * run on a started Start_Activity. Each test enables one network with a flag in the
 * app_advertise_data preferences and adds one entry to AllDataList.list_reward_video_ads. It then
 * calls the static AdShowQue, often by reflection so the same steps run on both classes. Static
 * fields such as rewardedAd, maxAd and progressDialog are read or replaced by reflection, and SDK
 * callbacks are fired by hand to reach a given state. Listeners set in setUp count rewards, closes
 * and errors into fields that the assertions check.
 */
package com.ralrirex.app_advertise;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.appodeal.ads.Appodeal;
import com.appodeal.ads.RewardedVideoCallbacks;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.lorlelix.multiscreenwebbrowser.Acti.Start_Activity;
import com.ralrirex.app_advertise.AddUtils_1.AdvertiseConstant;
import com.ralrirex.app_advertise.AddUtils_1.AllDataList;
import com.ralrirex.app_advertise.AddUtils_1.AdsClasses.RewardVideoAds;
import com.ralrirex.app_advertise.AddUtils_1.AdsClasses.RewardVideoAds_bk;
import com.ralrirex.app_advertise.AddUtils_1.Parcebles_ads.adv_data;
import com.ralrirex.app_advertise.AddUtils_1.Parcebles_ads.adver_p;
import com.ralrirex.app_advertise.AddUtils_1.Parcebles_ads.type_p;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

@RunWith(RobolectricTestRunner.class)
public class RewardVideoAdsTest {

    private AppCompatActivity activity;
    /**
     * Both classes feed the same rewarded and closed counters, so a loop over both classes expects
     * totals, e.g. 2 closes in the AdMob test; failed is fed only by the error listener of
     * RewardVideoAds_bk.
     */
    private int rewarded, closed, failed;

    @Before
    public void setUp() throws Exception {
        // Runs before the activity is built, so the activity starts with an empty reward list and
        // a zero counter.
        resetStatics();
        activity = Robolectric.buildActivity(Start_Activity.class).setup().get();
        RewardVideoAds.setOnCloseListener(new RewardVideoAds.OnCloseListener() {
            @Override
            public void onAdsEarnedRewardClick() {
                rewarded++;
            }

            @Override
            public void onAdsCloseClick() {
                closed++;
            }
        });
        RewardVideoAds_bk.setOnCloseListener(new RewardVideoAds_bk.OnCloseListener() {
            @Override
            public void onAdsCloseClick() {
                closed++;
            }

            @Override
            public void onAdsEarnedRewardClick() {
                rewarded++;
            }
        });
        // Only RewardVideoAds_bk gets an error listener, which is why tests that walk both classes
        // still expect failed to be 1.
        RewardVideoAds_bk.setOnFailListener(new RewardVideoAds_bk.OnAdsListener() {
            @Override
            public void onAddLoadedListener() {
            }

            @Override
            public void onAddErrorListener() {
                failed++;
            }
        });
    }

    @After
    public void tearDown() throws Exception {
        resetStatics();
    }

    @Test
    public void rewardVideoShowsUnableToLoadWithNoAdsAfterFailureAndOffline() {
        // No network flag on.
        RewardVideoAds.AdShowQue(activity);
        // With no flag set and nothing in the list, the request must still answer with the
        // fail_reward dialog.
        Dialog first = assertUnableToLoadShown();

        // The only entry, Appodeal, fails to load through its callback.
        activity.getSharedPreferences("app_advertise_data", Context.MODE_PRIVATE).edit()
                .putString("app_startup_reward_video_ads", "true").commit();
        AllDataList.list_reward_video_ads.add(new adver_p(Collections.singletonList(
                new type_p(new adv_data(AdvertiseConstant.Appodeal_Reward_Video, "k"), null, null))));
        RewardVideoAds.AdShowQue(activity);
        idleMainLooper();
        // The Appodeal failure is delivered only when the main looper runs; assertNotSame proves
        // this is a newly opened dialog and not the first one still showing.
        Dialog second = assertUnableToLoadShown();
        assertNotSame(first, second);

        // Clearing the active network puts the device offline; the third request must open yet
        // another dialog.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        RewardVideoAds.AdShowQue(activity);
        assertNotSame(second, assertUnableToLoadShown());
        assertEquals(0, rewarded);
    }

    @Test
    public void admobAdClosedBeforeTheRewardIsNotShownAgain() throws Exception {
        configure("app_admb_reward_video_ads", AdvertiseConstant.Admb_Reward_Video, "k");
        for (Class<?> c : new Class<?>[]{RewardVideoAds.class, RewardVideoAds_bk.class}) {
            // A fresh CachedAd goes into each class's static rewardedAd field, so the class finds
            // an ad already loaded.
            CachedAd ad = new CachedAd();
            set(c, "rewardedAd", ad);
            request(c);
            // The callback exists only if the class set one before showing; dismissing through it
            // closes the ad before any reward is earned.
            if (ad.callback != null) {
                ad.callback.onAdDismissedFullScreenContent();
            }
            // The dismissed ad must not be shown again, so shows stays at 1 for each class, and
            // each class reports one close, 2 in total.
            request(c);
            idleMainLooper();
            assertEquals(1, ad.shows);
        }
        assertEquals(2, closed);
        assertEquals(0, rewarded);
    }

    @Test
    public void appodealLoadFailureDismissesTheProgressDialog() throws Exception {
        configure("app_startup_reward_video_ads", AdvertiseConstant.Appodeal_Reward_Video, "k");
        for (Class<?> c : new Class<?>[]{RewardVideoAds.class, RewardVideoAds_bk.class}) {
            request(c);
            idleMainLooper();
            // progressDialog is static, so it is read with a null target; after the load failure
            // runs on the looper, it must be closed.
            assertFalse(((Dialog) get(c, null, "progressDialog")).isShowing());
        }
    }

    @Test
    public void appodealEntryWithoutKeyEndsInTheErrorListener() {
        configure("app_startup_reward_video_ads", AdvertiseConstant.Appodeal_Reward_Video, "NO KEY");
        RewardVideoAds_bk.AdShowQue(activity);
        // No looper run comes first, so the failure for the NO KEY entry must be reported during
        // the AdShowQue call itself.
        assertEquals(1, failed);
    }

    @Test
    public void appodealVideoCachedAfterCloseIsNotShownUnrequested() throws Exception {
        configure("app_startup_reward_video_ads", AdvertiseConstant.Appodeal_Reward_Video, "k");
        for (Class<?> c : new Class<?>[]{RewardVideoAds.class, RewardVideoAds_bk.class}) {
            request(c);
            // The callbacks the class gave Appodeal are fired by hand: a load, a close, then a
            // second load that no request asked for.
            RewardedVideoCallbacks callbacks = (RewardedVideoCallbacks) get(Appodeal.class, null, "rewardedVideoCallbacks");
            callbacks.onRewardedVideoLoaded(false);
            callbacks.onRewardedVideoClosed(true);
            callbacks.onRewardedVideoLoaded(false);
        }
        idleMainLooper();
        // Each Appodeal.show answers through onRewardedVideoShowFailed, which is reported.
        int shows = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("AppMetrica")) {
            shows += item.msg.endsWith("RewardedVideoShowFailed") ? 1 : 0;
        }
        // Two show failures, one per class, mean each class showed only after the first load; the
        // load after the close must not lead to a show.
        assertEquals(2, shows);
    }

    @Test
    public void applovinAdLoadedThroughTheWaterfallIsShownAndRewarded() throws Exception {
        configure("app_applovin_reward_video_ads", AdvertiseConstant.Applovin_Reward_Video, "k");
        RewardVideoAds_bk.AdShowQue(activity);
        idleMainLooper();
        // getInstance returns one object per ad unit, so this is the instance the class
        // configured, and its listener field holds the class's listener.
        MaxRewardedAdListener listener = (MaxRewardedAdListener) get(MaxRewardedAd.class,
                MaxRewardedAd.getInstance("k", activity), "listener");
        MaxAd ad = new MaxAd() {
        };
        // After a load is reported, the second request finds the ad; onUserRewarded must then
        // reach the reward callback once.
        listener.onAdLoaded(ad);
        RewardVideoAds_bk.AdShowQue(activity);
        listener.onUserRewarded(ad, null);
        assertEquals(1, rewarded);
    }

    @Test
    public void applovinBackgroundLoadFailuresDoNotCountTowardTheReward() {
        configure("app_applovin_reward_video_ads", AdvertiseConstant.Applovin_Reward_Video, "k");
        RewardVideoAds.AdShowQue(activity);
        idleMainLooper();
        RewardVideoAds.AdShowQue(activity);
        idleMainLooper();
        // Both requests end in load failures on the looper, and a failure must never count as a
        // reward.
        assertEquals(0, rewarded);
    }

    @Test
    public void applovinAdLoadedButNotReadyMovesOnToTheFailure() throws Exception {
        configure("app_applovin_reward_video_ads", AdvertiseConstant.Applovin_Reward_Video, "k");
        for (Class<?> c : new Class<?>[]{RewardVideoAds.class, RewardVideoAds_bk.class}) {
            set(c, "maxAd", new MaxAd() {
            });
            set(c, "maxRewardedAd", MaxRewardedAd.getInstance("k", activity));
            request(c);
        }
        // Both requests must fall through to the fail_reward dialog, and failed counts only the
        // RewardVideoAds_bk request.
        assertUnableToLoadShown();
        assertEquals(1, failed);
    }

    @Test
    public void admobLoadsFailingDuringTheWalkReportOneFailure() {
        configure("app_admb_reward_video_ads", AdvertiseConstant.Admb_Reward_Video, "k");
        RewardVideoAds_bk.AdShowQue(activity);
        idleMainLooper();
        // The walk over the one-entry list and its failed AdMob load must report exactly one
        // failure together.
        assertEquals(1, failed);
    }

    @Test
    public void admobPreloadWithNoDialogOpenReportsItsFailure() {
        // A direct preload, without AdShowQue and so without a progress dialog, must still reach
        // the error listener.
        RewardVideoAds_bk.loadAdmobRewardAd(activity, "k");
        idleMainLooper();
        assertEquals(1, failed);
    }

    /**
     * Adds one adver_p holding a single type_p with the network name and key; the other two type_p
     * arguments are null in every test.
     */
    private void configure(String flag, String network, String key) {
        activity.getSharedPreferences("app_advertise_data", Context.MODE_PRIVATE).edit()
                .putString(flag, "true").commit();
        AllDataList.list_reward_video_ads.add(new adver_p(Collections.singletonList(
                new type_p(new adv_data(network, key), null, null))));
    }

    private void request(Class<?> c) throws Exception {
        // getMethod finds only public methods, and an exception thrown inside AdShowQue arrives
        // wrapped in InvocationTargetException.
        c.getMethod("AdShowQue", AppCompatActivity.class).invoke(null, activity);
    }

    private static Object get(Class<?> c, Object target, String name) throws Exception {
        // getDeclaredField does not search superclasses, so the field must be declared on c
        // itself.
        Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(target);
    }

    private static void set(Class<?> c, String name, Object value) throws Exception {
        Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        // The target is null, so only static fields can be written.
        f.set(null, value);
    }

    // A cached AdMob ad: counts its shows and keeps the full-screen callback it was given.
    private static class CachedAd extends RewardedAd {
        FullScreenContentCallback callback;
        int shows;

        @Override
        public void setFullScreenContentCallback(FullScreenContentCallback callback) {
            this.callback = callback;
        }

        @Override
        public void show(Activity activity, OnUserEarnedRewardListener listener) {
            // Counts the call and shows nothing, so the reward listener is never called.
            shows++;
        }
    }

    private Dialog assertUnableToLoadShown() {
        // Takes the dialog most recently opened, so call this right after the step that should
        // have opened it.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        TextView message = dialog.findViewById(android.R.id.message);
        assertEquals(activity.getString(R.string.fail_reward), message.getText().toString());
        return dialog;
    }

    private static void resetStatics() throws Exception {
        AllDataList.list_reward_video_ads.clear();
        AllDataList.reward_ad_counter = 0;
        AdStatics.reset(RewardVideoAds.class, RewardVideoAds_bk.class);
    }
}
