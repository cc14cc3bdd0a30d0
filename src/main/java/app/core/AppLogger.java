/*
 * Wraps android.util.Log behind one static switch. Debug, info and warn messages are written only
 * while debugEnabled is true, and error messages are written in every case. The many entry points
 * (log, d, debug, i, info, logError and the rest) all go through log, info, warn or error, and
 * calls without a tag use TAG.
 */
package app.core;

import android.util.Log;

/**
 * Debug log that writes only while enabled (debug builds, or the debug menu's switch).
 */
public final class AppLogger {
    private static final String TAG = "ivp";
    /**
     * A static field with no synchronization; it starts false, so only errors are logged until
     * setDebugEnabled(true) runs.
     */
    private static boolean debugEnabled = false;

    private AppLogger() {
    }

    public static boolean isEnabled() {
        return debugEnabled;
    }

    public static boolean isDebugEnabled() {
        return debugEnabled;
    }

    public static boolean isVerbose() {
        return debugEnabled;
    }

    public static void setDebugEnabled(boolean enabled) {
        debugEnabled = enabled;
    }

    public static void log(String msg) {
        log(TAG, msg);
    }

    public static void log(String tag, String msg) {
        if (debugEnabled) {
            // String.valueOf writes a null message as the text "null".
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void d(String msg) {
        log(msg);
    }

    public static void d(String tag, String msg) {
        log(tag, msg);
    }

    public static void debug(String msg) {
        log(msg);
    }

    public static void debug(String tag, String msg) {
        log(tag, msg);
    }

    public static void debugWithTag(String tag, String msg) {
        log(tag, msg);
    }

    public static void i(String msg) {
        info(msg);
    }

    public static void info(String msg) {
        info(TAG, msg);
    }

    public static void info(String tag, String msg) {
        if (debugEnabled) {
            Log.i(tag, String.valueOf(msg));
        }
    }

    public static void warn(String tag, String msg) {
        if (debugEnabled) {
            Log.w(tag, String.valueOf(msg));
        }
    }

    public static void e(String msg) {
        error(TAG, msg);
    }

    public static void error(String msg) {
        error(TAG, msg);
    }

    public static void error(String tag, String msg) {
        // No debugEnabled check here, so errors reach logcat in every build.
        Log.e(tag, String.valueOf(msg));
    }

    public static void logError(String msg) {
        error(TAG, msg);
    }

    public static void logError(String tag, String msg) {
        error(tag, msg);
    }
}
