/*
 * Delays a draw callback until a view is attached to a window. On attachment it hands the view and
 * callback to OnDrawOnceListener and then unregisters itself. Detachment is ignored.
 */
package app.core;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;

public final class OnAttachListener implements View.OnAttachStateChangeListener {

    @NotNull
    public final Function0<Unit> onDrawCallback;

    @NotNull
    public final View view;

    public OnAttachListener(@NotNull View view, @NotNull Function0<Unit> function0) {
        this.view = view;
        this.onDrawCallback = function0;
    }

    @Override // android.view.View.OnAttachStateChangeListener
    public void onViewAttachedToWindow(@NotNull View view) {
        Intrinsics.checkNotNullParameter(view, "v");
        OnDrawOnceListener.Companion.addDrawListener(this.view, this.onDrawCallback);
        // Unregistering here makes the listener one-shot; without it, each later re-attachment
        // would add another draw listener and run the callback again.
        this.view.removeOnAttachStateChangeListener(this);
    }

    @Override // android.view.View.OnAttachStateChangeListener
    public void onViewDetachedFromWindow(@NotNull View view) {
        Intrinsics.checkNotNullParameter(view, "v");
    }
}
