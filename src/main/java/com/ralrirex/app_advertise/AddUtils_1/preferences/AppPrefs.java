/*
 * Saves and reads the chosen language code in its own private preferences file, separate from the
 * ad settings.
 */
package com.ralrirex.app_advertise.AddUtils_1.preferences;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The user's app settings: the chosen language code, "" until one is set.
 */
public class AppPrefs {

    private static final String PREF_NAME = "app_prefs";
    private static final String KEY_LANGUAGE = "language";

    private final SharedPreferences pref;

    public AppPrefs(Context context) {
        pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public String getLanguage() {
        return pref.getString(KEY_LANGUAGE, "");
    }

    public void setLanguage(String language) {
        // apply() writes to disk in the background, but a following getLanguage already returns
        // the new code.
        pref.edit().putString(KEY_LANGUAGE, language).apply();
    }
}
