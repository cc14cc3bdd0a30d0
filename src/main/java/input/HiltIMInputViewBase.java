/*
 * Injects the input view from inside its own constructor. The component manager is made on first
 * use and reaches the activity's component through the view's context, and the injected flag makes
 * later inject calls do nothing.
 */
package input;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.welvidor.rongim.widget.input.IMInputView;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import kt.ViewInjector;

/**
 * Hilt base of IMInputView: a view component under its activity's component, through which the
 * view is injected once, when it is constructed.
 */
public abstract class HiltIMInputViewBase extends FrameLayout implements GeneratedComponentManagerHolder {
    public ViewComponentManager componentManager;

    public boolean injected;

    public HiltIMInputViewBase(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Runs before any subclass field initializers, so a subclass field given an initial value
        // would be reset after injection.
        inject();
    }

    @Override
    public final ViewComponentManager componentManager() {
        if (componentManager == null) {
            // The view needs no fragment bindings: its component hangs from the activity's.
            componentManager = new ViewComponentManager(this, false);
        }
        return componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    public void inject() {
        if (!injected) {
            // Set before injecting, so a re-entrant call cannot inject twice.
            injected = true;
            ((ViewInjector) generatedComponent()).injectIMInputView((IMInputView) UnsafeCasts.unsafeCast(this));
        }
    }
}
