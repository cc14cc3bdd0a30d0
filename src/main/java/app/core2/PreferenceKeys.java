/*
 * Every call opens the same private SharedPreferences file by name, so reads and writes from
 * anywhere in the app share one store.
 */
package app.core2;

import android.content.Context;
import android.content.SharedPreferences;

import app.core.AppUtils;

/**
 * String values kept across launches (start-up ad, last login day, last nickname edit), in the
 * app's "preference_keys" preferences.
 */
public final class PreferenceKeys {
    public static final String PREFS_NAME = "preference_keys";

    private PreferenceKeys() {
    }

    public static SharedPreferences getPreferences() {
        // Depends on AppUtils.getApplication() already holding the application; there is no null
        // check here.
        return AppUtils.getApplication().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /** The stored value, or "" when there is none. */
    public static String getString(String key) {
        return getString(key, "");
    }

    public static String getString(String key, String defaultValue) {
        return getPreferences().getString(key, defaultValue);
    }

    public static void putString(String key, String value) {
        // apply() updates memory at once and writes to disk in the background, so a getString
        // right after sees the new value.
        getPreferences().edit().putString(key, value).apply();
    }
}
