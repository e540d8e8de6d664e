/*
 * Builds a fresh HomeActi for each test and checks the fragment in the placeholder for each mode
 * tab, which label is highlighted, the option bar toggle, the settings tab and back. resetStatics
 * is called explicitly in setUp and also runs as @After, so the ad statics are clear before the
 * activity is built and again after the test.
 */
package com.lorlelix.multiscreenwebbrowser;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.lorlelix.multiscreenwebbrowser.Acti.HomeActi;
import com.lorlelix.multiscreenwebbrowser.Acti.SettingActi;
import com.lorlelix.multiscreenwebbrowser.Frag.FragmentDual;
import com.ralrirex.app_advertise.AddUtils_1.AdsClasses.IntertialAds;
import com.ralrirex.app_advertise.AddUtils_1.AllDataList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeActiTest {

    private HomeActi home;

    @Before
    public void setUp() {
        resetStatics();
        home = Robolectric.buildActivity(HomeActi.class).setup().get();
    }

    @After
    public void resetStatics() {
        AllDataList.inter_ad_counter = 0;
        IntertialAds.mOnAdsListener = null;
        IntertialAds.newContext = null;
    }

    private Fragment pane() {
        // The fragment currently filling your_placeholder.
        return home.getSupportFragmentManager().findFragmentById(R.id.your_placeholder);
    }

    private void tap(int id) {
        home.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    private int shown(int id) {
        return home.findViewById(id).getVisibility();
    }

    @Test
    public void opensOnDualBrowser() {
        assertTrue(pane() instanceof FragmentDual);
        // The Title argument and browser_type both carry the mode string.
        assertEquals("firstdual", pane().getArguments().getString("Title"));
        assertEquals("firstdual", ((FragmentDual) pane()).browser_type);
        assertEquals(View.VISIBLE, shown(R.id.dual_text));
        assertEquals(View.GONE, shown(R.id.single_text));
        assertEquals(View.GONE, shown(R.id.private_text));
    }

    @Test
    public void modeTabsReplaceFragmentAndMoveHighlight() {
        Fragment first = pane();
        // The dual fragment is already showing, so its tab does not rebuild it.
        tap(R.id.dual_browser);
        assertSame(first, pane());

        // Each mode tab swaps in a new FragmentDual with its own browser_type and moves the
        // visible label to that tab.
        tap(R.id.single_browser);
        assertEquals("single", ((FragmentDual) pane()).browser_type);
        assertEquals(View.VISIBLE, shown(R.id.single_text));
        assertEquals(View.GONE, shown(R.id.dual_text));

        tap(R.id.incongito);
        assertEquals("incognito", ((FragmentDual) pane()).browser_type);
        assertEquals(View.VISIBLE, shown(R.id.private_text));
        assertEquals(View.GONE, shown(R.id.single_text));

        tap(R.id.dual_browser);
        // Coming back to dual from another mode builds a new instance rather than reusing the
        // first one.
        assertNotSame(first, pane());
        assertEquals("firstdual", ((FragmentDual) pane()).browser_type);
        assertEquals(View.VISIBLE, shown(R.id.dual_text));
        assertEquals(View.GONE, shown(R.id.private_text));
    }

    @Test
    public void optionBarClosesAndOpens() {
        // The first tap collapses the bar into option_browser_one, and tapping that view expands
        // it again.
        tap(R.id.option_browser);
        assertEquals(View.VISIBLE, shown(R.id.option_browser_one));
        assertEquals(View.GONE, shown(R.id.layout_option_main));

        tap(R.id.option_browser_one);
        assertEquals(View.GONE, shown(R.id.option_browser_one));
        assertEquals(View.VISIBLE, shown(R.id.layout_option_main));
    }

    @Test
    public void settingsTabOpensSettingsAndLetsTheSameModeRebuild() {
        Fragment dual = pane();
        tap(R.id.setting);
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(SettingActi.class.getName(), started.getComponent().getClassName());

        // Settings clears the mode flags, so tapping the showing mode builds a new fragment.
        tap(R.id.dual_browser);
        assertNotSame(dual, pane());
    }

    @Test
    public void backFinishesHome() {
        // Back on the home screen finishes the activity.
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }
}
