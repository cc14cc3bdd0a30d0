/*
 * Joins the tag, event and detail into one line, so log("closed", "by server") becomes "ImEvent
 * closed: by server" passed to AppLogger.info.
 */
package app.core2;

import app.core.AppLogger;

/**
 * Records events of the IM connection (closing, closed, failed) with their detail.
 */
public final class ImEventLogger {
    public static final String TAG = "ImEvent";

    private ImEventLogger() {
    }

    public static void log(String event, String detail) {
        AppLogger.info(TAG + " " + event + ": " + detail);
    }
}
