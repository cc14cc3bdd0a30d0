/*
 * Plain android.util.Log wrappers with no switch, unlike AppLogger, so every call writes in every
 * build. One-argument calls use TAG, and the longer names (info, debug, log, error) forward to the
 * short i, d and e forms.
 */
package app.core;

import android.util.Log;

/**
 * The app's log, under one tag; a second argument, where given, is the message and the first its tag.
 */
public final class Logger2 {
    private static final String TAG = "ivp";

    private Logger2() {
    }

    public static void i(String msg) {
        // String.valueOf writes a null message as "null" instead of passing null to Log.
        Log.i(TAG, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void info(String msg) {
        i(msg);
    }

    public static void info(String tag, String msg) {
        i(tag, msg);
    }

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void debug(String msg) {
        d(msg);
    }

    public static void debug(String tag, String msg) {
        d(tag, msg);
    }

    public static void log(String msg) {
        d(msg);
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void error(String msg) {
        e(msg);
    }

    public static void error(String tag, String msg) {
        e(tag, msg);
    }

    public static void warn(String msg) {
        Log.w(TAG, String.valueOf(msg));
    }
}
