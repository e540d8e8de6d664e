/*
 * Robolectric tests for the settings screen, for how the history switch affects the home pane, and
 * for the speed test screen. The history test flips a switch in SettingActi, then drives
 * HomeActi's first pane and counts rows in the firstdual history. The speed tests write a server
 * address into the speed_test preferences and start a local SpeedTestServer on a free port. They
 * then press start and pump the main looper until the start button is enabled again. resetStatics
 * puts the ad counters, the connection flag and the rating flag back after each test, because
 * statics outlive a test.
 */
package com.lorlelix.multiscreenwebbrowser;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.lorlelix.multiscreenwebbrowser.Acti.HomeActi;
import com.lorlelix.multiscreenwebbrowser.Acti.SettingActi;
import com.lorlelix.multiscreenwebbrowser.Acti.SpeedTestActi;
import com.lorlelix.multiscreenwebbrowser.Frag.FragmentDual;
import com.lorlelix.multiscreenwebbrowser.database.DBAdapter;
import com.lorlelix.multiscreenwebbrowser.util.Utility;
import com.ralrirex.app_advertise.AddUtils_1.AdsClasses.IntertialAds;
import com.ralrirex.app_advertise.AddUtils_1.AllDataList;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.net.ServerSocket;
import java.util.concurrent.ExecutorService;

import speedtest.SpeedTestServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingsAndSpeedTest {

    /**
     * JUnit 4 creates a new instance for each test, so each test reads the application once for
     * itself.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @After
    public void resetStatics() {
        AllDataList.inter_ad_counter = 0;
        IntertialAds.newContext = null;
        // Returns the connection and rating statics to connected and not rated, the state the next
        // test starts from.
        FragmentDual.is_connection = true;
        Utility.app_rate = false;
    }

    /**
     * The setting is saved as the text "true" or "false" under ischeck_history, not as a boolean.
     * A visit while the switch is on adds one row; a visit after it is off leaves the count at 1.
     */
    @Test
    public void historySwitchStoresSettingAndPaneRecordsOnlyWhenOn() {
        SettingActi settings = Robolectric.buildActivity(SettingActi.class).setup().get();
        TextView historySwitch = settings.findViewById(R.id.historySwitch);
        historySwitch.performClick();
        assertEquals("true", historyPref());

        // The controller is kept so the test can pause and resume HomeActi later.
        ActivityController<HomeActi> home = Robolectric.buildActivity(HomeActi.class).setup();
        visitAndReceiveIcon(home.get());
        assertEquals(1, historyRows());

        historySwitch.performClick();
        assertEquals("false", historyPref());
        // The pane re-reads the setting when it resumes.
        home.pause().resume();
        visitAndReceiveIcon(home.get());
        assertEquals(1, historyRows());
    }

    @Test
    public void settingsRateShareSpeedTestAndBackAct() {
        SettingActi settings = Robolectric.buildActivity(SettingActi.class).setup().get();

        settings.findViewById(R.id.rate_us).performClick();
        // Rating is expected to open a market: URI that carries the app's package id.
        assertEquals(Uri.parse("market://details?id=com.lorlelix.multiscreenwebbrowser"),
                shadowOf(settings).getNextStartedActivity().getData());

        // A second share tap before returning to the screen opens nothing more.
        settings.findViewById(R.id.share_app).performClick();
        settings.findViewById(R.id.share_app).performClick();
        Intent chooser = shadowOf(settings).getNextStartedActivity();
        // The started intent is a chooser, and the ACTION_SEND intent sits inside it as
        // EXTRA_INTENT.
        assertEquals(Intent.ACTION_SEND, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        // getNextStartedActivity takes intents from a queue, so null here means the second tap
        // started nothing.
        assertNull(shadowOf(settings).getNextStartedActivity());

        // Calls onResume directly, as returning to the screen would, before the speed test tap.
        settings.onResume();
        settings.findViewById(R.id.speed_test).performClick();
        assertEquals(SpeedTestActi.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());

        // Back is expected to finish the settings screen.
        settings.onBackPressed();
        assertTrue(settings.isFinishing());
    }

    @Test
    public void speedTestShowsPingDownloadAndUploadFromServer() throws Exception {
        int port = freePort();
        // The finally block stops the server even when an assertion fails, so its port and threads
        // are freed.
        HttpServer server = SpeedTestServer.start(port);
        try {
            SpeedTestActi screen = runSpeedTest("http://127.0.0.1:" + port);
            // The regexes check only the format, not the values, because timings differ on each
            // run: ping in whole milliseconds and rates in Mbps with two decimals.
            assertTrue(text(screen, R.id.pingTextView).matches("Ping: \\d+ ms"));
            assertTrue(text(screen, R.id.downloadTextView).matches("Download: \\d+\\.\\d\\d Mbps"));
            assertTrue(text(screen, R.id.uploadTextView).matches("Upload: \\d+\\.\\d\\d Mbps"));
        } finally {
            stop(server);
        }
    }

    @Test
    public void speedTestShowsFailureWithoutServerOrOnErrorStatus() throws Exception {
        // freePort closes its socket before returning, so nothing listens on this address and the
        // connection is refused.
        String closed = "http://127.0.0.1:" + freePort();
        SpeedTestActi screen = runSpeedTest(closed);
        // The failure text is expected to name the address that was tried; download and upload
        // show a dash.
        assertEquals("Ping: failed, cannot reach " + closed, text(screen, R.id.pingTextView));
        assertEquals("Download: -", text(screen, R.id.downloadTextView));
        assertEquals("Upload: -", text(screen, R.id.uploadTextView));

        // A server that answers 404 on every path counts as a failure too.
        int port = freePort();
        HttpServer server = SpeedTestServer.start(port);
        try {
            String wrongPath = "http://127.0.0.1:" + port + "/none";
            screen = runSpeedTest(wrongPath);
            assertEquals("Ping: failed, cannot reach " + wrongPath, text(screen, R.id.pingTextView));
        } finally {
            stop(server);
        }
    }

    /** Types an http address in the first pane, searches, and delivers the page's icon. */
    private void visitAndReceiveIcon(HomeActi home) {
        // The first pane is the fragment in R.id.your_placeholder, and its views are looked up in
        // that fragment's own view tree.
        Fragment pane = home.getSupportFragmentManager().findFragmentById(R.id.your_placeholder);
        ((EditText) pane.getView().findViewById(R.id.edit_search)).setText("http://example.com/page");
        pane.getView().findViewById(R.id.ll_search).performClick();
        WebView webView = pane.getView().findViewById(R.id.webview);
        shadowOf(webView).getWebChromeClient()
                .onReceivedIcon(webView, Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
    }

    private String historyPref() {
        // Gives null when the switch was never saved, so a test can tell "unset" apart from
        // "false".
        return app.getSharedPreferences(Utility.Pref_history, Context.MODE_PRIVATE).getString("ischeck_history", null);
    }

    private int historyRows() {
        // Rows of the first pane are kept under the firstdual label; try-with-resources closes the
        // cursor.
        try (Cursor rows = new DBAdapter(app).openDB().getAllHistory(app.getString(R.string.firstdual))) {
            return rows.getCount();
        }
    }

    private SpeedTestActi runSpeedTest(String server) throws InterruptedException {
        // commit, unlike apply, writes the address before returning, so the activity built next
        // can read it.
        app.getSharedPreferences("speed_test", Context.MODE_PRIVATE).edit().putString("speed_test_server", server).commit();
        SpeedTestActi screen = Robolectric.buildActivity(SpeedTestActi.class).setup().get();
        Button start = screen.findViewById(R.id.startButton);
        start.performClick();
        // Right after the click, the ping line is expected to show the waiting text, before any
        // result.
        assertEquals("Ping: ...", text(screen, R.id.pingTextView));
        // The measurement runs on a background thread; its result is posted to the main looper.
        for (int i = 0; i < 1000 && !start.isEnabled(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // If polling ran out, this fails rather than returning a screen that has not finished.
        assertTrue(start.isEnabled());
        return screen;
    }

    private static String text(SpeedTestActi screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static void stop(HttpServer server) {
        // stop(0) closes the server without a grace period. The cast shows that SpeedTestServer
        // sets an ExecutorService, and shutting it down ends its threads.
        server.stop(0);
        ((ExecutorService) server.getExecutor()).shutdownNow();
    }

    private static int freePort() throws Exception {
        // Port 0 asks the system for any free port. The socket closes before return so the caller
        // can bind that port.
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }
}
