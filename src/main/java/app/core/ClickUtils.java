/*
 * Debounces taps per view with elapsedRealtime, which ignores changes to the wall clock. For
 * example, taps at 1000, 1300 and 1600 ms run the action at 1000 and 1600, because the 1300 tap is
 * dropped and not recorded.
 */
package app.core;

import android.os.SystemClock;
import android.view.View;

import java.util.Map;
import java.util.WeakHashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Drops repeated taps on one view: the action runs only when the view's previous accepted tap is
 * at least MIN_INTERVAL_MS old.
 */
public final class ClickUtils {
    public static final long MIN_INTERVAL_MS = 500L;

    // Time of the last accepted tap, per view; views are not kept alive by it.
    private static final Map<View, Long> lastClickTimes = new WeakHashMap<>();

    private ClickUtils() {
    }

    public static void noFastClick(View view, Function0<Unit> action) {
        long now = SystemClock.elapsedRealtime();
        Long last = lastClickTimes.get(view);
        if (last != null && now - last < MIN_INTERVAL_MS) {
            return;
        }
        // The tap is recorded before the action runs, so a tap made from inside the action is
        // already filtered.
        lastClickTimes.put(view, now);
        action.invoke();
    }
}
