/*
 * Navigation rail item built on the Material library's navigation bar item base. It supplies the
 * rail item layout and icon margin resources. When the parent leaves height unspecified, it lets
 * its measured height grow to the spec size.
 */
package app.widget;

import android.content.Context;
import android.view.View;

import androidx.annotation.DimenRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

import com.google.android.material.R;
import com.google.android.material.navigation.NavigationBarItemView;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public final class RailItemView extends NavigationBarItemView {

    public RailItemView(@NonNull Context context) {
        super(context);
    }

    @Override
    @LayoutRes
    public int getItemLayoutResId() {
        return R.layout.mtrl_navigation_rail_item;
    }

    @Override
    @DimenRes
    public int getItemDefaultMarginResId() {
        return R.dimen.mtrl_navigation_rail_icon_margin;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The base measure must run first so getMeasuredWidthAndState and getMeasuredHeight hold
        // its result.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int heightMode = View.MeasureSpec.getMode(heightMeasureSpec);
        // With an unspecified height, take at least the size the spec carries.
        if (heightMode == View.MeasureSpec.UNSPECIFIED) {
            int height = View.MeasureSpec.getSize(heightMeasureSpec);
            // For example, a measured 56 with spec size 80 gives max 80, and with UNSPECIFIED mode
            // resolveSizeAndState returns 80 unchanged.
            setMeasuredDimension(
                    getMeasuredWidthAndState(),
                    View.resolveSizeAndState(Math.max(getMeasuredHeight(), height), heightMeasureSpec, 0)
            );
        }
    }
}
