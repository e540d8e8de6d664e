/*
 * Robolectric tests that the banner, medium rectangle and native ad placeholders stay hidden when
 * no ad can be shown. Each check builds BannerAds or MediumRectangleAds on a fresh ImageView and
 * RelativeLayout and reads the placeholder's visibility right after. Between checks the test
 * changes the slot lists in AllDataList, the network flags in the app_advertise_data preferences
 * and the active network. setUp and tearDown both reset the lists, the counters and the ad
 * classes' statics, so each test starts from the same state.
 */
package com.ralrirex.app_advertise;

import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.lorlelix.multiscreenwebbrowser.Acti.SettingActi;
import com.lorlelix.multiscreenwebbrowser.Acti.Start_Activity;
import com.lorlelix.multiscreenwebbrowser.R;
import com.ralrirex.app_advertise.AddUtils_1.AdvertiseConstant;
import com.ralrirex.app_advertise.AddUtils_1.AllDataList;
import com.ralrirex.app_advertise.AddUtils_1.AdsClasses.BannerAds;
import com.ralrirex.app_advertise.AddUtils_1.AdsClasses.MediumRectangleAds;
import com.ralrirex.app_advertise.AddUtils_1.Parcebles_ads.adv_data;
import com.ralrirex.app_advertise.AddUtils_1.Parcebles_ads.adver_p;
import com.ralrirex.app_advertise.AddUtils_1.Parcebles_ads.type_p;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AdPlacesTest {

    private AppCompatActivity activity;

    @Before
    public void setUp() throws Exception {
        resetStatics();
        // Start_Activity gives the ad constructors a real activity context.
        activity = Robolectric.buildActivity(Start_Activity.class).setup().get();
    }

    @After
    public void tearDown() throws Exception {
        resetStatics();
    }

    /**
     * Three cases in turn must each hide both placeholders: a slot with the flags off, the flags
     * on with no slot, and no active network.
     */
    @Test
    public void bannerAndMediumRectangleHidePlaceholderWithNoAdsEmptyListAndOffline() {
        // A slot configured but no network flag on.
        AllDataList.list_Banner_ads.add(slot(AdvertiseConstant.Fb_Banner));
        AllDataList.list_medium_rectangle_ads.add(slot(AdvertiseConstant.Fb_Medium_Rectangle));
        assertEquals(View.GONE, bannerPlaceholder());
        assertEquals(View.GONE, mediumRectanglePlaceholder());

        // Flags on but no slots configured.
        AllDataList.list_Banner_ads.clear();
        AllDataList.list_medium_rectangle_ads.clear();
        // The flags are saved as the text "true", the form the ad classes read.
        activity.getSharedPreferences("app_advertise_data", Context.MODE_PRIVATE).edit()
                .putString("app_fb_banner_ads", "true")
                .putString("app_fb_medium_rectangle_ads", "true").commit();
        assertEquals(View.GONE, bannerPlaceholder());
        assertEquals(View.GONE, mediumRectanglePlaceholder());

        // A null active network makes the shadow ConnectivityManager report offline; the flags
        // written above stay set.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertEquals(View.GONE, bannerPlaceholder());
        assertEquals(View.GONE, mediumRectanglePlaceholder());
    }

    @Test
    public void nativeAdPlacesHiddenOnStartAndSettingsScreens() {
        // Both the native image and its ad container are expected to be hidden on each of the two
        // screens.
        assertEquals(View.GONE, activity.findViewById(R.id.img_native).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.rl_native_ad).getVisibility());

        SettingActi settings = Robolectric.buildActivity(SettingActi.class).setup().get();
        assertEquals(View.GONE, settings.findViewById(R.id.img_native_banner).getVisibility());
        assertEquals(View.GONE, settings.findViewById(R.id.rl_native_banner_ad).getVisibility());
    }

    /**
     * Builds one slot with a single entry that names the network, with key "k". The two nulls are
     * fields that only house entries fill in IntertialAdsTest.
     */
    private static adver_p slot(String network) {
        return new adver_p(Collections.singletonList(new type_p(new adv_data(network, "k"), null, null)));
    }

    /**
     * Visibility is read right after construction, so only what the constructor decides at once is
     * seen.
     */
    private int bannerPlaceholder() {
        ImageView placeholder = new ImageView(activity);
        new BannerAds(activity, placeholder, new RelativeLayout(activity));
        return placeholder.getVisibility();
    }

    private int mediumRectanglePlaceholder() {
        ImageView placeholder = new ImageView(activity);
        new MediumRectangleAds(activity, placeholder, new RelativeLayout(activity));
        return placeholder.getVisibility();
    }

    /**
     * The static lists and counters outlive a test. AdStatics then zeroes every other non-final
     * static of the two ad classes.
     */
    private static void resetStatics() throws Exception {
        AllDataList.list_Banner_ads.clear();
        AllDataList.list_medium_rectangle_ads.clear();
        AllDataList.banner_ad_counter = 0;
        AllDataList.medium_rectangle_ad_counter = 0;
        AdStatics.reset(BannerAds.class, MediumRectangleAds.class);
    }
}
