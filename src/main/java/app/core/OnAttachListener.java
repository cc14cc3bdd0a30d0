package app.core;

import android.view.View;

import d10.l0_2;

import g00.r1_2;

import org.jetbrains.annotations.NotNull;

public final class OnAttachListener implements View.OnAttachStateChangeListener {

    @NotNull
    public final c10.a_2<r1_2> onDrawCallback;

    @NotNull
    public final View view;

    public OnAttachListener(@NotNull View view, @NotNull c10.a_2<r1_2> function0) {
        this.view = view;
        this.onDrawCallback = function0;
    }

    @Override // android.view.View.OnAttachStateChangeListener
    public void onViewAttachedToWindow(@NotNull View view) {
        l0_2.p(view, "v");
        // Registers on the first attach only, then removes itself so later re-attachments add no
        // further draw listeners.
        OnDrawOnceListener.Companion.addDrawListener(this.view, this.onDrawCallback);
        this.view.removeOnAttachStateChangeListener(this);
    }

    @Override // android.view.View.OnAttachStateChangeListener
    public void onViewDetachedFromWindow(@NotNull View view) {
        l0_2.p(view, "v");
    }
}
