/*
 * Converts dp with Resources.getSystem(), whose metrics describe the default display and ignore
 * any density override on a particular context. For example, dpToPx(16) at density 3.0 gives 48.
 */
package app.core;

import android.content.res.Resources;

/**
 * dp conversion with the system display density, for code that has no Context at hand.
 */
public final class DisplayUtils {

    private DisplayUtils() {
    }

    public static float getDensity() {
        return Resources.getSystem().getDisplayMetrics().density;
    }

    /**
     * dp to px, rounded to the nearest pixel.
     */
    public static int dpToPx(int dp) {
        return Math.round(dp * getDensity());
    }

    public static int dp2px(int dp) {
        return dpToPx(dp);
    }

    public static int dp(int dp) {
        return dpToPx(dp);
    }
}
