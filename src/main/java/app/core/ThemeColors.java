/*
 * Exposes the app's primary colour as an ARGB int, parsed once when the class loads.
 */
package app.core;

import android.graphics.Color;

public final class ThemeColors {
    public static final int PRIMARY_COLOR = Color.parseColor("#FA6400");

    public static final int getPRIMARY_COLOR() {
        return PRIMARY_COLOR;
    }
}
