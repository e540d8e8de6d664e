// Stand-in for the OneSignal push SDK: a received notification.
package com.onesignal;

public class OSNotification {

    private final String launchURL;

    OSNotification(String launchURL) {
        this.launchURL = launchURL;
    }

    public String getLaunchURL() {
        return launchURL;
    }
}
