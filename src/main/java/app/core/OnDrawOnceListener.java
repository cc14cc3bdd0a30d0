/*
 * Runs a callback once, on the first frame a view draws. doOnceDrawn adds the draw listener right
 * away when the view is attached and has a live tree observer. Otherwise it adds an
 * OnAttachListener, which adds the draw listener on attachment. On draw, the listener marks itself
 * drawn, invokes the callback and posts its own removal to the main looper.
 */
package app.core;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.compose.runtime.internal.StabilityInferred;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 0)
public final class OnDrawOnceListener implements ViewTreeObserver.OnDrawListener {

    @NotNull
    public static final Companion Companion = new Companion(null);
    public static final int stabilityBits = 8;
    /**
     * Set on the first onDraw and never cleared, so the callback runs at most once even if more
     * frames draw before the posted removal runs.
     */
    public boolean drawn;

    @NotNull
    public final Handler handler;

    @NotNull
    public final Function0<Unit> onDrawCallback;

    @NotNull
    public final View view;

    public OnDrawOnceListener(@NotNull View view, @NotNull Function0<Unit> function0) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(function0, "onDrawCallback");
        this.view = view;
        this.onDrawCallback = function0;
        // Bound to the main looper so the posted removal runs on the UI thread after the current
        // draw pass has finished.
        this.handler = new Handler(Looper.getMainLooper());
    }

    /**
     * The view's observer may have died between posting and running; in that case removal is
     * skipped, because a dead observer cannot be changed.
     */
    public static final void detachListener(OnDrawOnceListener this$0) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        if (this$0.view.getViewTreeObserver().isAlive()) {
            this$0.view.getViewTreeObserver().removeOnDrawListener(this$0);
        }
    }

    @NotNull
    public final Handler getHandler() {
        return this.handler;
    }

    @NotNull
    public final Function0<Unit> getOnDrawCallback() {
        return this.onDrawCallback;
    }

    @NotNull
    public final View getView() {
        return this.view;
    }

    @Override // android.view.ViewTreeObserver.OnDrawListener
    public void onDraw() {
        if (this.drawn) {
            return;
        }
        this.drawn = true;
        this.onDrawCallback.invoke();
        // The listener cannot be removed while drawing, so it is detached on the next loop pass.
        final OnDrawOnceListener onDrawOnceListener = this;
        this.handler.post(new Runnable() {
            @Override // java.lang.Runnable
            public final void run() {
                OnDrawOnceListener.detachListener(onDrawOnceListener);
            }
        });
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(kotlin.jvm.internal.DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * There is no duplicate check: calling doOnceDrawn twice on one view adds two listeners,
         * and both callbacks run.
         */
        public final void addDrawListener(View view, Function0<Unit> function0) {
            view.getViewTreeObserver().addOnDrawListener(new OnDrawOnceListener(view, function0));
        }

        public final void doOnceDrawn(@NotNull View view, @NotNull Function0<Unit> function0) {
            Intrinsics.checkNotNullParameter(view, "<this>");
            Intrinsics.checkNotNullParameter(function0, "onDrawCallback");
            // If either condition fails, registration waits for attachment through
            // OnAttachListener instead of adding the listener now.
            if (view.getViewTreeObserver().isAlive() && view.isAttachedToWindow()) {
                addDrawListener(view, function0);
                return;
            }
            view.addOnAttachStateChangeListener(new OnAttachListener(view, function0));
        }
    }
}
