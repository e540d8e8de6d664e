/*
 * Drives the browser pane of the home screen under Robolectric. Each test first calls start, which
 * sets the history-saving preference and builds HomeActi into the shared `home` field, so every
 * helper depends on start having run. The tests type into a pane's search box, tap toolbar or menu
 * views, and then check the shadow WebView, the database rows, the pane layout or the intents that
 * were started. The first pane stores its rows under "firstdual", the second under "dual", and
 * incognito mode under "incognito". Static state is reset around every test because it outlives
 * the activity.
 */
package com.lorlelix.multiscreenwebbrowser;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;

import com.lorlelix.multiscreenwebbrowser.Acti.BookMarkActi;
import com.lorlelix.multiscreenwebbrowser.Acti.HistoryActi;
import com.lorlelix.multiscreenwebbrowser.Acti.HomeActi;
import com.lorlelix.multiscreenwebbrowser.Acti.NewTabActi;
import com.lorlelix.multiscreenwebbrowser.Acti.SettingActi;
import com.lorlelix.multiscreenwebbrowser.Frag.FragmentDual;
import com.lorlelix.multiscreenwebbrowser.database.DBAdapter;
import com.lorlelix.multiscreenwebbrowser.util.Utility;
import com.ralrirex.app_advertise.AddUtils_1.AdsClasses.IntertialAds;
import com.ralrirex.app_advertise.AddUtils_1.AllDataList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BrowserPaneTest {

    /**
     * The URL the pane's home and back actions are expected to load.
     */
    private static final String GOOGLE = "https://www.google.com/";
    private HomeActi home;

    /**
     * This runs both before and after each test because the static fields outlive any one
     * activity. Without the reset, a test that went offline would leave FragmentDual.is_connection
     * false for the tests that follow.
     */
    @Before
    @After
    public void resetStatics() {
        FragmentDual.is_connection = true;
        AllDataList.inter_ad_counter = 0;
        IntertialAds.mOnAdsListener = null;
        IntertialAds.newContext = null;
    }

    /**
     * The pane reads ischeck_history when it is created, so the value must be written before the
     * activity is built. commit is synchronous, so the write is in place before setup runs.
     */
    private void start(String saveHistory) {
        RuntimeEnvironment.getApplication().getSharedPreferences(Utility.Pref_history, 0)
                .edit().putString("ischeck_history", saveHistory).commit();
        home = Robolectric.buildActivity(HomeActi.class).setup().get();
    }

    /**
     * The result is cast to T when the caller assigns it, so asking for the wrong view type throws
     * ClassCastException at the caller.
     */
    private <T extends View> T view(int id) {
        return home.findViewById(id);
    }

    private void tap(int id) {
        view(id).performClick();
        // Idling the main looper runs whatever the click posted, such as fragment transactions,
        // before the test checks the outcome.
        ShadowLooper.idleMainLooper();
    }

    /**
     * The WebView is chosen by box id: edit_search belongs to the first pane, and any other box is
     * treated as belonging to the second pane.
     */
    private WebView search(int box, int button, String text) {
        ((EditText) view(box)).setText(text);
        tap(button);
        return view(box == R.id.edit_search ? R.id.webview : R.id.webview_sec);
    }

    private Dialog openOptions(int id) {
        tap(id);
        // This returns the most recently shown dialog. If the tap shows none, it can return a
        // dialog left over from an earlier tap.
        return ShadowDialog.getLatestDialog();
    }

    private Intent menuItem(int option, int item) {
        openOptions(option).findViewById(item).performClick();
        // getNextStartedActivity removes the intent from the shadow's queue, so each call sees
        // only what its own tap started, or null if nothing was started.
        return shadowOf(home).getNextStartedActivity();
    }

    private int drawableRes(int imageId) {
        // The resource id the background drawable was created from lets tests tell the bookmarked
        // icon from the unbookmarked one.
        return shadowOf(view(imageId).getBackground()).getCreatedFromResId();
    }

    private int rows(boolean bookmarks, String type) {
        // Each call opens its own adapter. try-with-resources closes the cursor first, and the
        // finally block then closes the database even if the query throws.
        DBAdapter db = new DBAdapter(home).openDB();
        try (Cursor c = bookmarks ? db.getAllBookMark(type) : db.getAllHistory(type)) {
            return c.getCount();
        } finally {
            db.close();
        }
    }

    private void receiveIcon(WebView web) {
        // Calling the chrome client directly with a 4x4 bitmap stands in for a page finishing. The
        // tests use this as the event that makes the pane write a history row.
        shadowOf(web).getWebChromeClient().onReceivedIcon(web, Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
    }

    private void waitFor(int imageId, int res) throws InterruptedException {
        // Polls up to 250 times at 20 ms each, about 5 seconds, idling the main looper every round
        // so a result posted from a background thread reaches the view. On timeout it returns
        // quietly and leaves the caller's assertion to fail.
        for (int i = 0; i < 250 && drawableRes(imageId) != res; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void typedAddressOrWordsLoadInThePane() {
        start("true");
        WebView web = search(R.id.edit_search, R.id.ll_search, "https://example.com/page");
        assertEquals("https://example.com/page", shadowOf(web).getLastLoadedUrl());

        search(R.id.edit_search, R.id.ll_search, "cats & dogs");
        // Text that is not a URL becomes a search query, with each space encoded as %20 and & as
        // %26: "cats & dogs" becomes cats%20%26%20dogs.
        assertEquals("http://www.google.com/search?q=cats%20%26%20dogs", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void emptyBoxShowsErrorAndOfflineShowsToast() {
        start("true");
        WebView web = search(R.id.edit_search, R.id.ll_search, "");
        // Empty text sets an error on the box instead of loading anything.
        assertEquals("Must enter the URL", ((EditText) view(R.id.edit_search)).getError().toString());

        // DroidNet hears the connectivity broadcast and tells the fragment it is offline.
        Context app = RuntimeEnvironment.getApplication();
        // With a null active network, the shadow connectivity manager reports the device as
        // offline.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        ShadowLooper.idleMainLooper();
        search(R.id.edit_search, R.id.ll_search, "https://example.com/");
        assertEquals("Please check your internet connection", ShadowToast.getTextOfLatestToast());
        // Neither search loaded anything: the empty one stopped at the error and the offline one
        // stopped at the toast.
        assertNull(shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void homeRefreshBackAndForwardActOnThePane() {
        start("true");
        WebView web = search(R.id.edit_search, R.id.ll_search, "https://a.com/");
        ShadowWebView shadow = shadowOf(web);
        // ll_backword loads the home URL instead of stepping back through history.
        tap(R.id.ll_backword);
        assertEquals(GOOGLE, shadow.getLastLoadedUrl());
        tap(R.id.ll_refresh);
        assertEquals(1, shadow.getReloadInvocations());

        // Two pushed entries leave b.com as the current page with a.com behind it. Back therefore
        // calls goBack once, and the options dialog's next item calls goForward once.
        shadow.pushEntryToHistory("https://a.com/");
        shadow.pushEntryToHistory("https://b.com/");
        tap(R.id.ll_back_first);
        assertEquals(1, shadow.getGoBackInvocations());
        assertEquals("https://a.com/", web.getUrl());
        openOptions(R.id.ll_option).findViewById(R.id.ll_next_dialog).performClick();
        assertEquals(1, shadow.getGoForwardInvocations());
        assertEquals("https://b.com/", web.getUrl());
    }

    @Test
    public void backWithoutHistoryGoesHomeOnceAfterATypedAddress() {
        start("true");
        WebView web = search(R.id.edit_search, R.id.ll_search, "https://a.com/");
        // With no history entries, back after a typed address loads the home page.
        tap(R.id.ll_back_first);
        assertEquals(GOOGLE, shadowOf(web).getLastLoadedUrl());

        // Once there is history to return to, back steps back through it.
        shadowOf(web).pushEntryToHistory("https://c.com/");
        tap(R.id.ll_back_first);
        assertEquals("https://c.com/", web.getUrl());
    }

    @Test
    public void notFoundBoxGivesWayToTheNextPage() {
        start("true");
        WebView web = search(R.id.edit_search, R.id.ll_search, "https://a.com/");
        WebViewClient client = shadowOf(web).getWebViewClient();
        // A host-lookup error hides the page behind the first pane's not-found box.
        client.onReceivedError(web, WebViewClient.ERROR_HOST_LOOKUP, "not found", "https://a.com/");
        assertEquals(View.VISIBLE, view(R.id.ll_search_box_one).getVisibility());

        // The next page start hides the not-found box and shows the WebView again.
        client.onPageStarted(web, "https://b.com/", null);
        assertEquals(View.GONE, view(R.id.ll_search_box_one).getVisibility());
        assertEquals(View.VISIBLE, web.getVisibility());
    }

    @Test
    public void secondPaneBackLoadsHomeWithoutUrlAndSearchClearsItsHistory() {
        start("true");
        // With nothing loaded, the second pane's back button loads the home URL.
        tap(R.id.ll_back_dual);
        WebView second = view(R.id.webview_sec);
        assertEquals(GOOGLE, shadowOf(second).getLastLoadedUrl());

        shadowOf(second).pushEntryToHistory(GOOGLE);
        shadowOf(second).pushEntryToHistory("https://a.com/");
        // A search in the second pane leaves no back history and does not touch the first pane's
        // WebView.
        search(R.id.edit_search_sec, R.id.ll_search_sec, "https://b.com/");
        assertEquals("https://b.com/", shadowOf(second).getLastLoadedUrl());
        assertFalse(second.canGoBack());
        assertNull(shadowOf((WebView) view(R.id.webview)).getLastLoadedUrl());
    }

    @Test
    public void draggingTheHandleResizesThePrimaryPane() {
        start("true");
        View primary = view(R.id.primary);
        int before = primary.getHeight();
        // The pane must start taller than 100 px so that it has room to shrink by 50.
        assertTrue(before > 100);
        drag(view(R.id.handle), 300, 250);
        // Dragging from y=300 to y=250 shrinks the pane by 50 px. The layout param changes at
        // once, and the measured height follows only after the looper runs a layout pass.
        assertEquals(before - 50, primary.getLayoutParams().height);
        ShadowLooper.idleMainLooper();
        assertEquals(before - 50, primary.getHeight());
    }

    /**
     * Sends down, move and up at x=10 with rising event times. Each event is recycled after
     * dispatch because obtain takes it from a shared pool.
     */
    private void drag(View handle, float fromY, float toY) {
        long t = SystemClock.uptimeMillis();
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        float[] ys = {fromY, toY, toY};
        for (int i = 0; i < 3; i++) {
            MotionEvent e = MotionEvent.obtain(t, t + i, actions[i], 10, ys[i], 0);
            handle.dispatchTouchEvent(e);
            e.recycle();
        }
    }

    @Test
    public void fullScreenTogglesEnlargeTheirPaneAndRestore() {
        start("true");
        View primary = view(R.id.primary);
        int split = primary.getHeight();
        // The first tap makes the primary pane MATCH_PARENT, and the second tap restores the split
        // height it had before.
        tap(R.id.ll_fullscreen);
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, primary.getLayoutParams().height);
        tap(R.id.ll_fullscreen);
        assertEquals(split, primary.getLayoutParams().height);

        // The second pane's full-screen toggle collapses the primary pane to 0 and hides the
        // handle, and its second tap brings both back.
        tap(R.id.ll_fullscreen_sec);
        assertEquals(0, primary.getLayoutParams().height);
        assertEquals(View.GONE, view(R.id.handle).getVisibility());
        tap(R.id.ll_fullscreen_sec);
        assertEquals(split, primary.getLayoutParams().height);
        assertEquals(View.VISIBLE, view(R.id.handle).getVisibility());
    }

    @Test
    public void bookmarkTapsStoreThenRemoveUnderThePaneType() {
        start("true");
        search(R.id.edit_search, R.id.ll_search, "https://a.com/");
        // The first tap stores a row under "firstdual" and shows ic_bookmark. The second tap
        // deletes the row and shows ic_bookmark_remove.
        tap(R.id.ll_bookmark);
        assertEquals(1, rows(true, "firstdual"));
        assertEquals(R.drawable.ic_bookmark, drawableRes(R.id.img_first_bookmark));
        tap(R.id.ll_bookmark);
        assertEquals(0, rows(true, "firstdual"));
        assertEquals(R.drawable.ic_bookmark_remove, drawableRes(R.id.img_first_bookmark));

        search(R.id.edit_search_sec, R.id.ll_search_sec, "https://b.com/");
        tap(R.id.ll_bookmark_sec);
        assertEquals(1, rows(true, "dual"));
        assertEquals(R.drawable.ic_bookmark, drawableRes(R.id.img_dual_bookmark));
        tap(R.id.ll_bookmark_sec);
        assertEquals(0, rows(true, "dual"));
        assertEquals(R.drawable.ic_bookmark_remove, drawableRes(R.id.img_dual_bookmark));
    }

    @Test
    public void storedBookmarkIsFoundForAnEncodedPageSoTheTapRemovesIt() throws Exception {
        start("true");
        DBAdapter db = new DBAdapter(home).openDB();
        db.add_bookmark("https://a.com/x y", "A", "firstdual");
        db.close();
        WebView web = search(R.id.edit_search, R.id.ll_search, "https://a.com/x%20y");
        // The page start runs the background check that matches the decoded, space-free URL.
        shadowOf(web).getWebViewClient().onPageStarted(web, web.getUrl(), null);
        // The match runs in the background, so the test waits for the icon to change before
        // asserting.
        waitFor(R.id.img_first_bookmark, R.drawable.ic_bookmark);
        assertEquals(R.drawable.ic_bookmark, drawableRes(R.id.img_first_bookmark));
        tap(R.id.ll_bookmark);
        assertEquals(0, rows(true, "firstdual"));
    }

    @Test
    public void pageWithALonePercentIsBookmarkedRecordedAndUnbookmarked() throws Exception {
        start("true");
        // A lone % is not a valid escape. The test checks that bookmarking, history recording and
        // unbookmarking all still work with it.
        WebView web = search(R.id.edit_search, R.id.ll_search, "https://a.com/100%");
        tap(R.id.ll_bookmark);
        receiveIcon(web);
        assertEquals(1, rows(true, "firstdual"));
        assertEquals(1, rows(false, "firstdual"));
        tap(R.id.ll_bookmark);
        assertEquals(0, rows(true, "firstdual"));

        // The page start's background check finds a stored one again.
        DBAdapter db = new DBAdapter(home).openDB();
        // The row is stored again directly so the page-start check has something to find.
        db.add_bookmark(web.getUrl(), "A", "firstdual");
        db.close();
        shadowOf(web).getWebViewClient().onPageStarted(web, web.getUrl(), null);
        waitFor(R.id.img_first_bookmark, R.drawable.ic_bookmark);
        assertEquals(R.drawable.ic_bookmark, drawableRes(R.id.img_first_bookmark));
    }

    @Test
    public void receivedIconStoresOneHistoryRowWhenSavingIsOn() {
        start("true");
        WebView web = search(R.id.edit_search, R.id.ll_search, "https://a.com/page");
        receiveIcon(web);
        // A second icon for the same page must not add a second history row.
        receiveIcon(web);
        DBAdapter db = new DBAdapter(home).openDB();
        try (Cursor c = db.getAllHistory("firstdual")) {
            assertEquals(1, c.getCount());
            c.moveToFirst();
            assertEquals("https://a.com/page", c.getString(c.getColumnIndex("url")));
        }
        db.close();
    }

    @Test
    public void noHistoryWhenSavingIsOffOrIncognito() {
        // With saving set to "false", a received icon stores no history row.
        start("false");
        receiveIcon(search(R.id.edit_search, R.id.ll_search, "https://a.com/"));
        assertEquals(0, rows(false, "firstdual"));

        // Saving is turned back on, so in the next step incognito mode alone accounts for the
        // missing row.
        home.getSharedPreferences(Utility.Pref_history, 0).edit().putString("ischeck_history", "true").commit();
        tap(R.id.incongito);
        receiveIcon(search(R.id.edit_search, R.id.ll_search, "https://a.com/"));
        assertEquals(0, rows(false, "incognito"));
    }

    @Test
    public void desktopModeSwapsUserAgentAndReloads() {
        start("true");
        WebView web = search(R.id.edit_search, R.id.ll_search, "https://a.com/");
        // Checking desktop mode removes "Mobile" from the user agent and reloads. Unchecking it
        // restores the user agent and reloads again, so the reload count reaches 2.
        openOptions(R.id.ll_option).findViewById(R.id.checkBox_desktop).performClick();
        assertFalse(web.getSettings().getUserAgentString().contains("Mobile"));
        assertEquals(1, shadowOf(web).getReloadInvocations());

        openOptions(R.id.ll_option).findViewById(R.id.checkBox_desktop).performClick();
        assertTrue(web.getSettings().getUserAgentString().contains("Mobile"));
        assertEquals(2, shadowOf(web).getReloadInvocations());
    }

    @Test
    public void optionsMenuOpensScreensWithTheirExtras() {
        start("true");
        // Each menu item starts its screen with extras: tab_type for the tab items, and from
        // carrying the pane type for bookmarks and history.
        Intent tab = menuItem(R.id.ll_option, R.id.text_new_tab);
        assertEquals(NewTabActi.class.getName(), tab.getComponent().getClassName());
        assertEquals("normal_tab", tab.getStringExtra("tab_type"));
        assertEquals("incognito_tab", menuItem(R.id.ll_option, R.id.text_new_incongito).getStringExtra("tab_type"));
        Intent marks = menuItem(R.id.ll_option, R.id.text_bookmarks);
        assertEquals(BookMarkActi.class.getName(), marks.getComponent().getClassName());
        assertEquals("firstdual", marks.getStringExtra("from"));
        Intent history = menuItem(R.id.ll_option, R.id.text_history);
        assertEquals(HistoryActi.class.getName(), history.getComponent().getClassName());
        assertEquals("firstdual", history.getStringExtra("from"));
        assertEquals(SettingActi.class.getName(),
                menuItem(R.id.ll_option, R.id.text_setting).getComponent().getClassName());
        // The second pane's menu sends its own type.
        assertEquals("dual", menuItem(R.id.ll_option_sec, R.id.text_history).getStringExtra("from"));
    }

    @Test
    public void incognitoOptionsMenuHasNoHistory() {
        start("true");
        // In incognito mode the menu hides the history item but keeps bookmarks.
        tap(R.id.incongito);
        Dialog menu = openOptions(R.id.ll_option);
        assertEquals(View.GONE, menu.findViewById(R.id.text_history).getVisibility());
        assertEquals(View.VISIBLE, menu.findViewById(R.id.text_bookmarks).getVisibility());
    }
}
