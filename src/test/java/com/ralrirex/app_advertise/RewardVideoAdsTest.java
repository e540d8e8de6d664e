package com.ralrirex.app_advertise;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.lorlelix.multiscreenwebbrowser.Acti.Start_Activity;
import com.ralrirex.app_advertise.AddUtils_1.AdvertiseConstant;
import com.ralrirex.app_advertise.AddUtils_1.AllDataList;
import com.ralrirex.app_advertise.AddUtils_1.AdsClasses.RewardVideoAds;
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

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

@RunWith(RobolectricTestRunner.class)
public class RewardVideoAdsTest {

    private AppCompatActivity activity;
    private int rewarded;

    @Before
    public void setUp() throws Exception {
        resetStatics();
        activity = Robolectric.buildActivity(Start_Activity.class).setup().get();
        RewardVideoAds.setOnCloseListener(new RewardVideoAds.OnCloseListener() {
            @Override
            public void onAdsEarnedRewardClick() {
                rewarded++;
            }

            @Override
            public void onAdsCloseClick() {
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
        Dialog first = assertUnableToLoadShown();

        // The only entry, Appodeal, fails to load through its callback.
        activity.getSharedPreferences("app_advertise_data", Context.MODE_PRIVATE).edit()
                .putString("app_startup_reward_video_ads", "true").commit();
        AllDataList.list_reward_video_ads.add(new adver_p(Collections.singletonList(
                new type_p(new adv_data(AdvertiseConstant.Appodeal_Reward_Video, "k"), null, null))));
        RewardVideoAds.AdShowQue(activity);
        idleMainLooper();
        Dialog second = assertUnableToLoadShown();
        assertNotSame(first, second);

        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        RewardVideoAds.AdShowQue(activity);
        assertNotSame(second, assertUnableToLoadShown());
        assertEquals(0, rewarded);
    }

    private Dialog assertUnableToLoadShown() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        TextView message = dialog.findViewById(android.R.id.message);
        assertEquals(activity.getString(R.string.fail_reward), message.getText().toString());
        return dialog;
    }

    private static void resetStatics() throws Exception {
        AllDataList.list_reward_video_ads.clear();
        AllDataList.reward_ad_counter = 0;
        for (Field f : RewardVideoAds.class.getDeclaredFields()) {
            if (Modifier.isStatic(f.getModifiers()) && !Modifier.isFinal(f.getModifiers()) && !f.isSynthetic()) {
                f.setAccessible(true);
                Class<?> t = f.getType();
                f.set(null, t == int.class ? (Object) 0 : t == boolean.class ? (Object) false : null);
            }
        }
    }
}
