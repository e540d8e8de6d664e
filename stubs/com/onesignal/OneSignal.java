// Stand-in for the OneSignal push SDK: no push service here. It keeps the app id and the
// opened-notification handler, and openNotification delivers a tapped notification to it.
package com.onesignal;

import android.content.Context;

public final class OneSignal {

    private static String appId;
    private static OSNotificationOpenedHandler notificationOpenedHandler;

    private OneSignal() {
    }

    public static void setLogLevel(LOG_LEVEL logCatLevel, LOG_LEVEL visualLevel) {
    }

    public static void initWithContext(Context context) {
    }

    public static void setAppId(String newAppId) {
        appId = newAppId;
    }

    public static String getAppId() {
        return appId;
    }

    public static void setNotificationOpenedHandler(OSNotificationOpenedHandler handler) {
        notificationOpenedHandler = handler;
    }

    // What the service does when the user taps a notification; launchUrl may be null.
    public static void openNotification(String launchUrl) {
        if (notificationOpenedHandler != null) {
            notificationOpenedHandler.notificationOpened(
                    new OSNotificationOpenedResult(new OSNotification(launchUrl)));
        }
    }

    public enum LOG_LEVEL {
        NONE,
        VERBOSE
    }

    public interface OSNotificationOpenedHandler {

        void notificationOpened(OSNotificationOpenedResult result);
    }
}
