/*
 * Caches one wrapper per preference-file name in a static map, each opened with MODE_PRIVATE
 * through AppUtils.getApplication(), so AppUtils must already hold the Application. Getters
 * without a default return "", 0, 0L or false for a missing key. putValue and remove use apply(),
 * which updates memory at once and writes to disk later, while commitValue uses commit(), which
 * blocks until the write finishes and reports success.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

/**
 * A named SharedPreferences file with typed getters. putValue applies in the background,
 * commitValue writes at once.
 */
public final class SharedPrefs {
    /**
     * Guarded by getInstance's class lock. Entries are never removed, so each name keeps one
     * wrapper for the life of the process.
     */
    private static final Map<String, SharedPrefs> instances = new HashMap<>();

    private final SharedPreferences prefs;

    private SharedPrefs(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    /** The app's default preferences file (the one PreferenceManager uses). */
    public static SharedPrefs getDefault() {
        Context context = AppUtils.getApplication();
        // A package named "com.example.app" gives "com.example.app_preferences", the same file
        // PreferenceManager uses.
        return getInstance(context.getPackageName() + "_preferences");
    }

    public static SharedPrefs getInstance() {
        return getDefault();
    }

    public static synchronized SharedPrefs getInstance(String name) {
        SharedPrefs sp = instances.get(name);
        if (sp == null) {
            Context context = AppUtils.getApplication();
            sp = new SharedPrefs(context.getSharedPreferences(name, Context.MODE_PRIVATE));
            instances.put(name, sp);
        }
        return sp;
    }

    public SharedPreferences getPreferences() {
        return prefs;
    }

    public String getString(String key) {
        // A key stored with a different type makes SharedPreferences throw ClassCastException
        // instead of returning the default.
        return prefs.getString(key, "");
    }

    public String getString(String key, String defValue) {
        return prefs.getString(key, defValue);
    }

    public int getInt(String key) {
        return prefs.getInt(key, 0);
    }

    public int getInt(String key, int defValue) {
        return prefs.getInt(key, defValue);
    }

    public long getLong(String key) {
        return prefs.getLong(key, 0L);
    }

    public long getLong(String key, long defValue) {
        return prefs.getLong(key, defValue);
    }

    public boolean getBoolean(String key) {
        return prefs.getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }

    public void putValue(String key, String value) {
        // Each call opens its own editor, so several puts become separate writes;
        // getPreferences().edit() can batch them.
        prefs.edit().putString(key, value).apply();
    }

    public void putValue(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    public void putValue(String key, long value) {
        prefs.edit().putLong(key, value).apply();
    }

    public void putValue(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    public void putBoolean(String key, boolean value) {
        putValue(key, value);
    }

    public boolean commitValue(String key, String value) {
        // Blocks the calling thread until the write is done and returns false if it failed.
        return prefs.edit().putString(key, value).commit();
    }

    public boolean commitValue(String key, int value) {
        return prefs.edit().putInt(key, value).commit();
    }

    public boolean commitValue(String key, long value) {
        return prefs.edit().putLong(key, value).commit();
    }

    public boolean commitValue(String key, boolean value) {
        return prefs.edit().putBoolean(key, value).commit();
    }

    public void remove(String key) {
        // Applied in the background, like putValue.
        prefs.edit().remove(key).apply();
    }
}
