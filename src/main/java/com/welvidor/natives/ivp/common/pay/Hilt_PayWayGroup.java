/*
 * A LinearLayout base class that runs Hilt injection for its PayWayGroup subclass as soon as it is
 * constructed. Every constructor calls inject(), which gets the generated component from a lazily
 * created ViewComponentManager, casts it to PayWayGroupInjector and passes this view to
 * injectPayWayGroup. The injected flag limits this to once per instance. The cast assumes the
 * concrete object is a PayWayGroup.
 */
package com.welvidor.natives.ivp.common.pay;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import app.recharge.PayWayGroupInjector;

public abstract class Hilt_PayWayGroup extends LinearLayout implements GeneratedComponentManagerHolder {

    /**
     * Created on first use by componentManager() and reused after that.
     */
    public ViewComponentManager componentManager;

    public boolean injected = false;

    public Hilt_PayWayGroup(Context context) {
        super(context);
        inject();
    }

    public Hilt_PayWayGroup(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        inject();
    }

    public Hilt_PayWayGroup(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inject();
    }

    /**
     * The four-argument LinearLayout constructor exists only from API 21 on.
     */
    @TargetApi(21)
    public Hilt_PayWayGroup(
            Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes
    ) {
        super(context, attrs, defStyleAttr, defStyleRes);
        inject();
    }

    /**
     * @return The component managed by this.
     */
    @Override
    public final ViewComponentManager componentManager() {
        if (componentManager == null) {
            componentManager = createComponentManager();
        }

        return componentManager;
    }

    public ViewComponentManager createComponentManager() {
        return new ViewComponentManager(this, false);
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    public void inject() {
        // The flag is set before the injector runs, so a nested or repeated inject() call does
        // nothing.
        if (!injected) {
            injected = true;
            ((PayWayGroupInjector) generatedComponent()).injectPayWayGroup((PayWayGroup) UnsafeCasts.unsafeCast(this));
        }
    }
}
