/*
 * A single process-wide record of the last accepted tap, its time and id, decides whether a new
 * tap is a repeat; the class lock guards that record.
 */
package app.core;

import android.os.SystemClock;

/**
 * Tells whether a tap follows the previous one on the same target too quickly to count. The
 * no-argument form guards every caller as one target.
 */
public final class DoubleClickGuard {
    public static final long MIN_INTERVAL_MS = 500L;

    private static long lastClickTime;
    /**
     * Starts at MIN_VALUE so that the first tap is accepted.
     */
    private static int lastClickId = Integer.MIN_VALUE;

    private DoubleClickGuard() {
    }

    public static boolean isFastDoubleClick() {
        // The shared record uses id -1, so an explicit id of -1 shares it as well.
        return isFastDoubleClick(-1);
    }

    /**
     * True when the last accepted tap had the same id and came less than MIN_INTERVAL_MS ago;
     * such a tap is not recorded. Otherwise the tap is recorded and false is returned.
     */
    public static synchronized boolean isFastDoubleClick(int id) {
        long now = SystemClock.elapsedRealtime();
        // A different id is accepted at once and replaces the record. Tapping A and then B 100 ms
        // apart accepts both, and a second A 100 ms later is also accepted because B replaced A.
        if (id == lastClickId && now - lastClickTime < MIN_INTERVAL_MS) {
            return true;
        }
        lastClickTime = now;
        lastClickId = id;
        return false;
    }
}
