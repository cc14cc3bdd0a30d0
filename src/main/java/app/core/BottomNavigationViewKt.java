/*
 * Turns off long-press behaviour on the items of a bottom navigation bar. It gives each item view
 * a listener that reports the long click as handled and disables haptic feedback on that view. The
 * items are found as the children of the bar's first child, so any item views not yet created at
 * call time are left unchanged.
 */
package app.core;

import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class BottomNavigationViewKt {
    // Swallows long presses on the menu items so no tooltip or haptic feedback appears.
    public static final void disableLongPressFeedback(@NotNull BottomNavigationView bottomNavigationView) {
        Intrinsics.checkNotNullParameter(bottomNavigationView, "<this>");
        View childAt = bottomNavigationView.getChildAt(0);
        Intrinsics.checkNotNullExpressionValue(childAt, "getChildAt(0)");
        // When the first child is not a view group, the method returns without touching anything.
        if (childAt instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) childAt;
            int childCount = viewGroup.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View childAt2 = viewGroup.getChildAt(i);
                Intrinsics.checkNotNullExpressionValue(childAt2, "getChildAt(index)");
                childAt2.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override // android.view.View.OnLongClickListener
                    public final boolean onLongClick(View view) {
                        boolean consumeLongClick;
                        // Returning true tells the framework the long click was handled, so the
                        // default long-press handling does not run.
                        consumeLongClick = BottomNavigationViewKt.consumeLongClick(view);
                        return consumeLongClick;
                    }
                });
                childAt2.setHapticFeedbackEnabled(false);
            }
        }
    }

    /**
     * Returns true for any view, including null.
     */
    public static final boolean consumeLongClick(View view) {
        return true;
    }
}
