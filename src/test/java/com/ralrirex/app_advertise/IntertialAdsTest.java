/*
 * Robolectric tests of the interstitial waterfall in IntertialAds. Each test writes network flags
 * as "true" into app_advertise_data, fills AllDataList.list_intertial_ads with slots of type_p
 * entries, and calls AdShowQue or BackAdShowQue. It then checks how often the listener released,
 * which ad objects were created, and which house ad activity started, read from that activity's
 * EXTRA_TEXT. Requests move the shared inter_ad_counter, which wraps at the list size, so statics
 * are reset before and after every test.
 */
package com.ralrirex.app_advertise;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;

import androidx.appcompat.app.AppCompatActivity;

import com.lorlelix.multiscreenwebbrowser.Acti.Start_Activity;
import com.ralrirex.app_advertise.AddUtils_1.AdvertiseConstant;
import com.ralrirex.app_advertise.AddUtils_1.AllDataList;
import com.ralrirex.app_advertise.AddUtils_1.AdsClasses.IntertialAds;
import com.ralrirex.app_advertise.AddUtils_1.Parcebles_ads.adv_data;
import com.ralrirex.app_advertise.AddUtils_1.Parcebles_ads.adver_p;
import com.ralrirex.app_advertise.AddUtils_1.Parcebles_ads.type_p;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

@RunWith(RobolectricTestRunner.class)
public class IntertialAdsTest {

    private AppCompatActivity activity;
    /**
     * Counts the listener's calls; each request that ends, whether an ad showed or not, is
     * expected to add one.
     */
    private int released;
    private final IntertialAds.OnAdsListener listener = () -> released++;

    @Before
    public void setUp() throws Exception {
        resetStatics();
        activity = Robolectric.buildActivity(Start_Activity.class).setup().get();
    }

    @After
    public void tearDown() throws Exception {
        resetStatics();
    }

    /**
     * The counts add up through the stages: each stage makes two calls, so released goes 2, 4, 6.
     */
    @Test
    public void adShowQueAndBackAdShowQueReleaseWithNoAdsOfflineAndAfterAllEntriesFail() {
        // Nothing configured: every network flag reads "false".
        IntertialAds.AdShowQue(0, activity, "", listener);
        IntertialAds.BackAdShowQue(0, activity, "", listener);
        assertEquals(2, released);

        // Every network on, one slot naming each of them; the stand-ins never fill.
        flags("app_admb_inter_ads", "app_applovin_inter_ads", "app_fb_inter_ads", "app_startup_inter_ads");
        // With back_counter at 1, BackAdShowQue runs the waterfall instead of releasing before it,
        // as the last test shows.
        prefs().edit().putInt("back_counter", 1).commit();
        AllDataList.list_intertial_ads.add(slot(entry(AdvertiseConstant.Admb_Inter, "k"),
                entry(AdvertiseConstant.Applovin_Inter, "k"), entry(AdvertiseConstant.Fb_Inter, "k"),
                entry(AdvertiseConstant.Startup_Inter, "k")));
        IntertialAds.AdShowQue(0, activity, "", listener);
        // Runs work that the ad calls posted to the main thread, before the checks read it.
        idleMainLooper();
        // The ad objects being non-null shows the waterfall got as far as creating those requests.
        assertNotNull(IntertialAds.maxInterstitialAd);
        assertNotNull(IntertialAds.FbInterstitialAd);
        IntertialAds.BackAdShowQue(0, activity, "", listener);
        idleMainLooper();
        assertEquals(4, released);

        // Offline, the same configuration releases at once too.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        IntertialAds.AdShowQue(0, activity, "", listener);
        IntertialAds.BackAdShowQue(0, activity, "", listener);
        assertEquals(6, released);
    }

    /**
     * The order of entries in a slot is the order they are tried. The first entry does not fill,
     * the second shows, and the third is never reached.
     */
    @Test
    public void waterfallTriesSlotEntriesInOrderUntilOneShows() {
        flags("app_fb_inter_ads", "app_applovin_inter_ads", "app_cust_inter_ads");
        AllDataList.list_intertial_ads.add(slot(entry(AdvertiseConstant.Fb_Inter, "k"),
                house("first"), entry(AdvertiseConstant.Applovin_Inter, "k")));

        IntertialAds.AdShowQue(0, activity, "", listener);

        // Fb (unfilled) was tried, the house ad after it shown, AppLovin after that never tried.
        assertNotNull(IntertialAds.FbInterstitialAd);
        assertEquals("first", shownHouseAd());
        // A null maxInterstitialAd shows the entry after the house ad was never requested.
        assertNull(IntertialAds.maxInterstitialAd);
        assertEquals(1, released);
    }

    /**
     * The first request shows s1, not s0, because the counter moves before the slot is picked.
     * Counter 0 to 1 shows s1, 1 to 2 shows s2, and 2 to 3 reaches the size of 3, so it wraps to 0
     * and shows s0.
     */
    @Test
    public void eachRequestTakesTheNextSlotAndWrapsToTheFirst() {
        flags("app_fb_inter_ads", "app_cust_inter_ads");
        threeHouseSlots();

        IntertialAds.AdShowQue(0, activity, "", listener);
        assertEquals("s1", shownHouseAd());
        IntertialAds.AdShowQue(0, activity, "", listener);
        assertEquals("s2", shownHouseAd());
        // The counter reaches the list size: back to slot 0.
        IntertialAds.AdShowQue(0, activity, "", listener);
        assertEquals("s0", shownHouseAd());
        assertEquals(0, AllDataList.inter_ad_counter);
        assertEquals(3, released);
    }

    @Test
    public void counterOnePastSnapshotAlternatesLoadAndSkip() {
        flags("app_fb_inter_ads", "app_cust_inter_ads");
        threeHouseSlots();
        IntertialAds.AdShowQue(0, activity, "", listener);
        assertEquals("s1", shownHouseAd());

        // Move the counter one past the request's snapshot (inter_count 1) and run again.
        AllDataList.inter_ad_counter = IntertialAds.inter_count + 1;
        // request_count is zeroed before each of the three direct calls, so each call begins from
        // the same request_count.
        IntertialAds.request_count = 0;
        IntertialAds.load_next_intertial();
        assertEquals("s2", shownHouseAd());

        IntertialAds.request_count = 0;
        IntertialAds.load_next_intertial();
        // No activity started on this pass, and the listener count rising to 2 shows the call
        // released instead. With the counter one past the snapshot, the calls are expected to
        // alternate between showing s2 and releasing.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(2, released);

        IntertialAds.request_count = 0;
        IntertialAds.load_next_intertial();
        assertEquals("s2", shownHouseAd());
    }

    @Test
    public void releasesAtOnceWhenNetworksOffListEmptyOrBackCounterZero() {
        // Only the custom flag on: the four-network check still releases, no house ad opens.
        flags("app_cust_inter_ads");
        // A house entry alone does not get past the check on the four networks.
        AllDataList.list_intertial_ads.add(slot(house("h")));
        IntertialAds.AdShowQue(0, activity, "", listener);
        assertEquals(1, released);
        assertNull(shadowOf(activity).getNextStartedActivity());

        // A network on but an empty list.
        flags("app_fb_inter_ads");
        AllDataList.list_intertial_ads.clear();
        IntertialAds.AdShowQue(0, activity, "", listener);
        assertEquals(2, released);

        // Back counter 0 (default) releases BackAdShowQue before the waterfall; 1 runs it.
        AllDataList.list_intertial_ads.add(slot(house("h")));
        IntertialAds.BackAdShowQue(0, activity, "", listener);
        assertEquals(3, released);
        assertNull(shadowOf(activity).getNextStartedActivity());
        prefs().edit().putInt("back_counter", 1).commit();
        IntertialAds.BackAdShowQue(0, activity, "", listener);
        assertEquals("h", shownHouseAd());
    }

    private void threeHouseSlots() {
        for (int i = 0; i < 3; i++) {
            AllDataList.list_intertial_ads.add(slot(house("s" + i)));
        }
    }

    // The view id of the house interstitial just started: its extra is "appId,viewId".
    private String shownHouseAd() {
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertNotNull(started);
        // The package part is expected to be this app's package, even though the entry names
        // other.app.
        String text = started.getStringExtra(Intent.EXTRA_TEXT);
        assertEquals(activity.getPackageName(), text.split(",")[0]);
        return text.split(",")[1];
    }

    private SharedPreferences prefs() {
        return activity.getSharedPreferences("app_advertise_data", Context.MODE_PRIVATE);
    }

    /**
     * Writes every key as "true" in one commit. Later calls within a test only add keys, so the
     * flags pile up.
     */
    private void flags(String... keys) {
        SharedPreferences.Editor editor = prefs().edit();
        for (String key : keys) {
            editor.putString(key, "true");
        }
        editor.commit();
    }

    private static type_p entry(String network, String key) {
        return new type_p(new adv_data(network, key), null, null);
    }

    /**
     * A house entry: network Cust_Inter, key "NO KEY", the given view id, and "other.app" as its
     * third field.
     */
    private static type_p house(String viewId) {
        return new type_p(new adv_data(AdvertiseConstant.Cust_Inter, "NO KEY"), viewId, "other.app");
    }

    /**
     * Copies the entries into a list, keeping their order, which is the waterfall order.
     */
    private static adver_p slot(type_p... entries) {
        List<type_p> list = new ArrayList<>();
        for (type_p e : entries) {
            list.add(e);
        }
        return new adver_p(list);
    }

    /**
     * Clears the slot list and counter, then zeroes every other non-final static of IntertialAds,
     * including maxInterstitialAd, FbInterstitialAd and request_count.
     */
    private static void resetStatics() throws Exception {
        AllDataList.list_intertial_ads.clear();
        AllDataList.inter_ad_counter = 0;
        AdStatics.reset(IntertialAds.class);
    }
}
