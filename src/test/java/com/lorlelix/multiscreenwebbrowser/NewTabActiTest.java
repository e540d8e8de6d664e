/*
 * Robolectric tests that drive the NewTabActi browser screen through its views. Each test builds
 * the activity with a tab_type extra through open(), then clicks views, types into the search box
 * or calls the WebView's clients directly. It then checks visibility, the shadow WebView's loaded
 * URL and reload count, started intents or stored history rows. The helpers tap, search and
 * lastLoaded wrap the view lookups so a test reads as user steps. Statics on NewTabActi,
 * IntertialAds and AllDataList outlive one test, so tearDown puts them back after each test.
 */
package com.lorlelix.multiscreenwebbrowser;

import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;

import com.droidnet.DroidNet;
import com.lorlelix.multiscreenwebbrowser.Acti.HistoryActi;
import com.lorlelix.multiscreenwebbrowser.Acti.NewTabActi;
import com.lorlelix.multiscreenwebbrowser.database.DBAdapter;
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

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NewTabActiTest {

    /**
     * Robolectric's application for the running test, set in setUp; it serves as the intent
     * context and for reading string resources.
     */
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // As FragmentDual.onResume does before any new tab opens; the listener sets is_connect.
        DroidNet.init(app);
    }

    @After
    public void tearDown() {
        // Statics live as long as the test JVM, so clearing is_connect and the interstitial
        // counters keeps one test's connectivity or ad state from changing the next test's
        // results.
        NewTabActi.is_connect = null;
        IntertialAds.newContext = null;
        IntertialAds.inter_count = 0;
        AllDataList.inter_ad_counter = 0;
    }

    /**
     * Runs NewTabActi through create, start and resume with setup(). The tab_type extra carries
     * the resource's string text, for example the text of R.string.normal_tab, not the resource
     * id.
     */
    private NewTabActi open(int tabType) {
        Intent intent = new Intent(app, NewTabActi.class).putExtra("tab_type", app.getString(tabType));
        return Robolectric.buildActivity(NewTabActi.class, intent).setup().get();
    }

    private static void tap(NewTabActi tab, int id) {
        tab.findViewById(id).performClick();
    }

    private static String lastLoaded(NewTabActi tab) {
        // Reads the URL that the shadow WebView recorded for the most recent load call.
        return shadowOf((WebView) tab.findViewById(R.id.webview)).getLastLoadedUrl();
    }

    /**
     * Follows the same path a user takes: typing into edit_search, then clicking ll_search;
     * callers see the outcome through lastLoaded.
     */
    private static void search(NewTabActi tab, String text) {
        ((EditText) tab.findViewById(R.id.edit_search)).setText(text);
        tap(tab, R.id.ll_search);
    }

    /**
     * The tab_type extra picks the layout: a normal tab shows the option button and hides the
     * incognito panel, and an incognito tab does the reverse.
     */
    @Test
    public void normalTabShowsOptionsAndIncognitoTabShowsIncognitoLayout() {
        NewTabActi normal = open(R.string.normal_tab);
        assertEquals(View.VISIBLE, normal.findViewById(R.id.ll_option).getVisibility());
        assertEquals(View.GONE, normal.findViewById(R.id.layout_incongito).getVisibility());

        NewTabActi incognito = open(R.string.incongito_tab);
        assertEquals(View.GONE, incognito.findViewById(R.id.ll_option).getVisibility());
        assertEquals(View.VISIBLE, incognito.findViewById(R.id.layout_incongito).getVisibility());
    }

    /**
     * Text that is already a URL loads as typed. Other text becomes a Google search with the query
     * percent-encoded, so "fish & chips" becomes fish%20%26%20chips: each space turns into %20 and
     * the ampersand into %26.
     */
    @Test
    public void searchLoadsTypedUrlAndSearchesWords() {
        NewTabActi tab = open(R.string.normal_tab);
        search(tab, "https://example.com/page");
        assertEquals("https://example.com/page", lastLoaded(tab));

        search(tab, "fish & chips");
        assertEquals("http://www.google.com/search?q=fish%20%26%20chips", lastLoaded(tab));
    }

    @Test
    public void notFoundMessageGivesWayToTheNextPage() {
        NewTabActi tab = open(R.string.normal_tab);
        WebView webView = tab.findViewById(R.id.webview);
        WebViewClient client = shadowOf(webView).getWebViewClient();
        // The error callback is called on the client directly, because no real host lookup happens
        // under Robolectric.
        client.onReceivedError(webView, WebViewClient.ERROR_HOST_LOOKUP, "not found", "https://a.example/");
        assertEquals(View.VISIBLE, tab.findViewById(R.id.ll_search_box_one).getVisibility());

        // A new page starting is expected to hide the not-found box and bring the WebView back.
        client.onPageStarted(webView, "https://b.example/", null);
        assertEquals(View.GONE, tab.findViewById(R.id.ll_search_box_one).getVisibility());
        assertEquals(View.VISIBLE, webView.getVisibility());
    }

    /**
     * In a fresh tab, ll_backword works as the home button and is expected to load the Google
     * front page.
     */
    @Test
    public void homeLoadsGoogle() {
        NewTabActi tab = open(R.string.normal_tab);
        tap(tab, R.id.ll_backword);
        assertEquals("https://www.google.com/", lastLoaded(tab));
    }

    @Test
    public void backStepsBackInHistoryThenLoadsGoogle() {
        NewTabActi tab = open(R.string.normal_tab);
        WebView webView = tab.findViewById(R.id.webview);
        // Two pushed entries make b the current page, so the first back tap should land on a. The
        // test reads that through getUrl, which follows the history position.
        shadowOf(webView).pushEntryToHistory("https://a.example/");
        shadowOf(webView).pushEntryToHistory("https://b.example/");

        tap(tab, R.id.ll_back_first);
        assertEquals("https://a.example/", webView.getUrl());

        // No history left: back goes to the Google home page.
        tap(tab, R.id.ll_back_first);
        assertEquals("https://www.google.com/", lastLoaded(tab));
    }

    @Test
    public void refreshReloadsThePage() {
        NewTabActi tab = open(R.string.normal_tab);
        tap(tab, R.id.ll_refresh);
        // One tap is expected to give exactly one reload, as counted by the shadow.
        assertEquals(1, shadowOf((WebView) tab.findViewById(R.id.webview)).getReloadInvocations());
    }

    @Test
    public void clearEmptiesTheSearchBox() {
        NewTabActi tab = open(R.string.normal_tab);
        EditText box = tab.findViewById(R.id.edit_search);
        box.setText("some words");
        // Setting text without any click is expected to reveal the clear button.
        assertEquals(View.VISIBLE, tab.findViewById(R.id.ll_close).getVisibility());

        tap(tab, R.id.ll_close);
        assertEquals("", box.getText().toString());
        assertEquals(View.GONE, tab.findViewById(R.id.ll_close).getVisibility());
    }

    /**
     * The desktop checkbox sits in the options dialog, which the test finds through
     * ShadowDialog.getLatestDialog. Each toggle should swap the user agent and reload once, so the
     * reload count goes from 1 to 2.
     */
    @Test
    public void desktopModeSwapsUserAgentAndReloads() {
        NewTabActi tab = open(R.string.normal_tab);
        WebView webView = tab.findViewById(R.id.webview);

        tap(tab, R.id.ll_option);
        ShadowDialog.getLatestDialog().findViewById(R.id.checkBox_desktop).performClick();
        // Only a marker in the agent string is checked, not the whole string: "Windows NT" for
        // desktop and "Mobile" for phone.
        assertTrue(webView.getSettings().getUserAgentString().contains("Windows NT"));
        assertEquals(1, shadowOf(webView).getReloadInvocations());

        // The dialog opens again with the box checked; unchecking returns to the mobile agent.
        tap(tab, R.id.ll_option);
        ShadowDialog.getLatestDialog().findViewById(R.id.checkBox_desktop).performClick();
        assertTrue(webView.getSettings().getUserAgentString().contains("Mobile"));
        assertEquals(2, shadowOf(webView).getReloadInvocations());
    }

    @Test
    public void historyOptionOpensNormalTabHistory() {
        NewTabActi tab = open(R.string.normal_tab);
        tap(tab, R.id.ll_option);
        // The history item should start HistoryActi, and its "from" extra should equal the tab's
        // own tab_type text.
        ShadowDialog.getLatestDialog().findViewById(R.id.item_history).performClick();

        Intent started = shadowOf(tab).getNextStartedActivity();
        assertEquals(HistoryActi.class.getName(), started.getComponent().getClassName());
        assertEquals(app.getString(R.string.normal_tab), started.getStringExtra("from"));
    }

    @Test
    public void receivedIconStoresOneHistoryRowForNormalTabOnly() {
        // Today's date in dd-MM-yyyy form with the default locale; the test expects the stored row
        // to hold this in column 4.
        String today = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault()).format(new Date());
        // An incognito tab would store under normal_tab too, so one row means it stored none.
        for (int type : new int[]{R.string.normal_tab, R.string.incongito_tab}) {
            NewTabActi tab = open(type);
            WebView webView = tab.findViewById(R.id.webview);
            search(tab, "https://example.com/");
            // The icon may arrive more than once for one page.
            for (int i = 0; i < 2; i++) {
                // The test treats the icon callback as the moment a visit is written to history.
                shadowOf(webView).getWebChromeClient()
                        .onReceivedIcon(webView, Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
            }
        }

        // Column 1 holds the URL and column 4 the date. A count of 1 covers both the repeated icon
        // and the incognito pass.
        DBAdapter db = new DBAdapter(app).openDB();
        Cursor normal = db.getAllHistory(app.getString(R.string.normal_tab));
        assertEquals(1, normal.getCount());
        normal.moveToFirst();
        assertEquals("https://example.com/", normal.getString(1));
        assertEquals(today, normal.getString(4));
        // Closes the cursor and the database before Robolectric tears down the application.
        normal.close();
        db.close();
    }
}
