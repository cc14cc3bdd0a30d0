/*
 * Pixel sizes taken from a Context's resources. dp conversion and screen size use its
 * DisplayMetrics, the status bar height comes from the platform's dimension resource, and view
 * height comes from an unconstrained measure pass. The second name of each method (dp2px,
 * screenWidth and the rest) forwards to the first.
 */
package app.core;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.View;

/**
 * Sizes in pixels: dp conversion, screen and status bar size, and a view's height.
 */
public final class DensityUtils {

    private DensityUtils() {
    }

    /**
     * dp to px with the context's display density, rounded to the nearest pixel.
     */
    public static int dpToPx(Context context, float dp) {
        // applyDimension multiplies by the density, so 10 dp at density 2.75 gives 27.5, which
        // Math.round turns into 28.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics()));
    }

    public static int dp2px(Context context, float dp) {
        return dpToPx(context, dp);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int screenWidth(Context context) {
        return getScreenWidth(context);
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int screenHeight(Context context) {
        return getScreenHeight(context);
    }

    /**
     * The system's status_bar_height dimension; 0 when the system does not define it.
     */
    public static int getStatusBarHeight(Context context) {
        Resources resources = context.getResources();
        // getIdentifier looks the dimension up by name at run time and returns 0 when nothing
        // matches, which is why the code tests id > 0.
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }

    public static int statusBarHeight(Context context) {
        return getStatusBarHeight(context);
    }

    /**
     * Measures the view with no size limit and returns its measured height, so it also works
     * for a view that is not laid out yet (a popup's content, say).
     */
    public static int getViewHeight(View view) {
        // UNSPECIFIED lets the view take whatever height it asks for, so wrap_content content
        // reports its full height. The call overwrites the view's measured size until the next
        // real layout pass.
        int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(spec, spec);
        return view.getMeasuredHeight();
    }

    public static int viewHeight(View view) {
        return getViewHeight(view);
    }
}
