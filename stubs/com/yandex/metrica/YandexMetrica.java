// Stand-in for the AppMetrica SDK: nothing is sent; what is reported is written to the log.
package com.yandex.metrica;

import android.app.Application;
import android.content.Context;
import android.util.Log;

public final class YandexMetrica {

    private static final String TAG = "AppMetrica";

    private YandexMetrica() {
    }

    /**
     * Unlike the AppMetrica SDK, nothing is sent and the config's options are ignored. Activation
     * and every report only write a line to logcat.
     */
    public static void activate(Context context, YandexMetricaConfig config) {
        Log.i(TAG, "activated for " + config.getApiKey());
    }

    public static void enableActivityAutoTracking(Application application) {
    }

    public static void activateReporter(Context context, ReporterConfig config) {
        Log.i(TAG, "reporter activated for " + config.getApiKey());
    }

    public static IReporter getReporter(Context context, final String apiKey) {
        return eventName -> Log.i(TAG, "[" + apiKey + "] event: " + eventName);
    }

    public static void reportEvent(String eventName) {
        Log.i(TAG, "event: " + eventName);
    }

    public static void reportError(String identifier, String message) {
        Log.e(TAG, "error " + identifier + ": " + message);
    }
}
