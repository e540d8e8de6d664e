/*
 * Checks two app-wide behaviours under Robolectric. Opening a notification with a launch URL must
 * start a VIEW intent for that URL, and opening one without a URL must start SplashActi; both need
 * FLAG_ACTIVITY_NEW_TASK. Each of seven screens must install a default uncaught-exception handler.
 * That handler must log an info event and an error under the "AppMetrica" tag and pass the same
 * throwable to MyApp.defaultUncaughtExceptionHandler. Globals the screens change are restored
 * after every test.
 */
package com.lorlelix.multiscreenwebbrowser;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.util.Log;

import com.lorlelix.multiscreenwebbrowser.Acti.BookMarkActi;
import com.lorlelix.multiscreenwebbrowser.Acti.HistoryActi;
import com.lorlelix.multiscreenwebbrowser.Acti.HomeActi;
import com.lorlelix.multiscreenwebbrowser.Acti.NewTabActi;
import com.lorlelix.multiscreenwebbrowser.Acti.SettingActi;
import com.lorlelix.multiscreenwebbrowser.Acti.SplashActi;
import com.lorlelix.multiscreenwebbrowser.Acti.Start_Activity;
import com.lorlelix.multiscreenwebbrowser.Frag.FragmentDual;
import com.onesignal.OneSignal;
import com.ralrirex.app_advertise.AddUtils_1.AdsClasses.IntertialAds;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppServicesTest {

    /**
     * JUnit builds a new instance for each test, so these capture the values in force before that
     * test.
     */
    private final Thread.UncaughtExceptionHandler originalHandler = Thread.getDefaultUncaughtExceptionHandler();
    private final Locale locale = Locale.getDefault();

    @After
    public void restoreGlobals() {
        Thread.setDefaultUncaughtExceptionHandler(originalHandler);
        Locale.setDefault(locale);
        // Static fields the screens may set; resetting them keeps later tests independent of this
        // one.
        IntertialAds.newContext = null;
        FragmentDual.is_connection = true;
    }

    @Test
    public void openedNotificationViewsLaunchUrlOrStartsSplash() {
        // MyApp registered the handler when the test's Application was created.
        OneSignal.openNotification("https://example.com/news");
        // getNextStartedActivity removes the intent it returns, so the next call sees the Splash
        // start.
        Intent view = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.parse("https://example.com/news"), view.getData());
        // Starting an activity from the application context needs FLAG_ACTIVITY_NEW_TASK, since
        // there is no activity task to join.
        assertTrue((view.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        OneSignal.openNotification(null);
        Intent splash = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SplashActi.class.getName(), splash.getComponent().getClassName());
        assertTrue((splash.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void screensReportUncaughtExceptionAsEventAndErrorThenHandItToTheSystemHandler() {
        Context app = RuntimeEnvironment.getApplication();
        // With no active network reported, every screen is set up offline.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        List<Throwable> handedOn = new ArrayList<>();
        // Replaces the handler the screens pass crashes on to with one that only records them, so
        // the test can check what was handed on.
        MyApp.defaultUncaughtExceptionHandler = (thread, e) -> handedOn.add(e);
        // Each screen installs its own copy of the handler.
        for (Class<? extends Activity> screen : Arrays.asList(SplashActi.class, Start_Activity.class, HomeActi.class,
                NewTabActi.class, SettingActi.class, BookMarkActi.class, HistoryActi.class)) {
            // Cleared before each screen, so a non-null handler after setup proves that screen
            // installed it.
            Thread.setDefaultUncaughtExceptionHandler(null);
            Robolectric.buildActivity(screen, new Intent(app, screen).putExtra("from", "firstdual")
                    .putExtra("tab_type", "normal_tab")).setup();
            Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
            assertNotNull(screen.getSimpleName(), handler);
            // Drops the setup logs so the assertions see only what the handler wrote.
            ShadowLog.clear();

            IllegalStateException crash = new IllegalStateException("boom in " + screen.getSimpleName());
            // Called directly instead of throwing, so the crash doesn't end the test thread.
            handler.uncaughtException(Thread.currentThread(), crash);

            assertLogged(Log.INFO, "event: boom in " + screen.getSimpleName());
            assertLogged(Log.ERROR, "error crash: boom in " + screen.getSimpleName());
            // assertSame requires the very throwable, not a wrapper.
            assertSame(crash, handedOn.get(handedOn.size() - 1));
        }
    }

    private static void assertLogged(int level, String message) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("AppMetrica")) {
            // Both the level and the exact message must match a single item; the failure text
            // lists everything logged under the tag.
            if (item.type == level && item.msg.equals(message)) {
                return;
            }
        }
        throw new AssertionError("not logged: " + message + " in " + ShadowLog.getLogsForTag("AppMetrica"));
    }
}
