package app.statusbar;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Status bar colour and icon mode of an activity's window.
 */
public final class StatusBarUtil {

    private StatusBarUtil() {
    }

    /** Paints the status bar with the colour; the content stays below it. */
    public static void setStatusBarColor(Activity activity, int color) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
    }

    public static void setColor(Activity activity, int color) {
        setStatusBarColor(activity, color);
    }

    /** Dark icons and text in the status bar, for a light background. */
    public static void setStatusBarLightMode(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    /** A transparent status bar with the content drawn under it. */
    public static void setTransparent(Activity activity) {
        Window window = activity.getWindow();
        View decor = window.getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        setStatusBarColor(activity, Color.TRANSPARENT);
    }
}
