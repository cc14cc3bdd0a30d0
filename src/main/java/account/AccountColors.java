/*
 * Parses one hex divider color once, when the class loads, and returns it through a static getter.
 */
package account;

import android.graphics.Color;

public final class AccountColors {
    public static final int DIVIDER_COLOR = Color.parseColor("#bcbcbc");

    public static final int getDividerColor() {
        return DIVIDER_COLOR;
    }
}
