// Stand-in for EasyFloat (com.lzf.easyfloat, not served): float windows shown over the app
// through the WindowManager as application overlays, found by tag, draggable, settling at a side,
// shown only while the app is in the foreground (FOREGROUND).
package com.lzf.easyfloat;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.lzf.easyfloat.enums.ShowPattern;
import com.lzf.easyfloat.enums.SidePattern;
import com.lzf.easyfloat.interfaces.FloatCallbacks;
import com.lzf.easyfloat.interfaces.OnInvokeView;

import java.util.HashMap;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class EasyFloat {
    /** EasyFloat's companion: its static calls. */
    public static final Companion Companion = new Companion();

    static final Map<String, FloatWindow> WINDOWS = new HashMap<>();

    private EasyFloat() {
    }

    public static final class Companion {
        /** isShow(tag): whether the window of the tag is showing. */
        public boolean isShow(String tag) {
            FloatWindow w = WINDOWS.get(tag);
            return w != null && w.root.getVisibility() == View.VISIBLE;
        }

        /** dismiss(tag, force): removes the window of the tag and runs its dismiss callbacks. */
        public void dismiss(String tag, boolean force) {
            FloatWindow w = WINDOWS.remove(tag);
            if (w != null) {
                w.remove();
            }
        }

        /** with(context): a new float window. */
        public Builder with(Context context) {
            return new Builder(context);
        }
    }

    public static final class Builder {
        private final Context context;
        private ShowPattern showPattern = ShowPattern.CURRENT_ACTIVITY;
        private SidePattern sidePattern = SidePattern.DEFAULT;
        private int x;
        private int y;
        private int layoutId;
        private OnInvokeView invokeView;
        private boolean dragEnable = true;
        private String tag = "default";
        private final FloatCallbacks callbacks = new FloatCallbacks();

        Builder(Context context) {
            this.context = context;
        }

        /** setShowPattern */
        public Builder setShowPattern(ShowPattern pattern) {
            showPattern = pattern;
            return this;
        }

        /** setSidePattern */
        public Builder setSidePattern(SidePattern pattern) {
            sidePattern = pattern;
            return this;
        }

        /** setLocation */
        public Builder setLocation(int x, int y) {
            this.x = x;
            this.y = y;
            return this;
        }

        /** setLayout */
        public Builder setLayout(int layoutId, OnInvokeView invokeView) {
            this.layoutId = layoutId;
            this.invokeView = invokeView;
            return this;
        }

        /** setDragEnable */
        public Builder setDragEnable(boolean enable) {
            dragEnable = enable;
            return this;
        }

        /** setTag */
        public Builder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        /** registerCallback { dismiss { } } */
        public Builder registerCallback(Function1<FloatCallbacks.Builder, Unit> register) {
            register.invoke(callbacks.new Builder());
            return this;
        }

        /** show(): a window of the same tag is not shown twice. */
        public void show() {
            if (WINDOWS.containsKey(tag)) {
                return;
            }
            FloatWindow w = new FloatWindow(this);
            WINDOWS.put(tag, w);
            w.add();
        }
    }

    /** One shown window: its overlay view, its place, and the app's foreground state. */
    static final class FloatWindow implements Application.ActivityLifecycleCallbacks {
        final Builder b;
        final Application app;
        final WindowManager wm;
        final WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        final DragLayout root;
        int started;

        FloatWindow(Builder b) {
            this.b = b;
            app = (Application) b.context.getApplicationContext();
            wm = (WindowManager) app.getSystemService(Context.WINDOW_SERVICE);
            root = new DragLayout(app, this);
            View content = LayoutInflater.from(b.context).inflate(b.layoutId, root, false);
            root.addView(content);
            // Every pattern uses an app overlay window, whereas EasyFloat puts CURRENT_ACTIVITY
            // windows into the activity itself, without the overlay permission.
            params.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
            params.format = PixelFormat.RGBA_8888;
            params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;
            params.gravity = Gravity.START | Gravity.TOP;
            params.width = WindowManager.LayoutParams.WRAP_CONTENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            params.x = b.x;
            params.y = b.y;
            if (b.invokeView != null) {
                b.invokeView.invoke(content);
            }
        }

        void add() {
            wm.addView(root, params);
            // Only FOREGROUND follows the app's state here; BACKGROUND stays visible in the
            // foreground too, where EasyFloat shows it only while the app is in the background.
            if (b.showPattern == ShowPattern.FOREGROUND) {
                // Shown while an activity of the app is started; the window is shown from one.
                started = 1;
                app.registerActivityLifecycleCallbacks(this);
            }
        }

        void remove() {
            app.unregisterActivityLifecycleCallbacks(this);
            if (root.isAttachedToWindow()) {
                wm.removeView(root);
            }
            for (Function0<Unit> action : b.callbacks.dismissActions) {
                action.invoke();
            }
        }

        /** Moves the window by the drag. */
        void moveBy(int dx, int dy) {
            params.x += dx;
            params.y += dy;
            wm.updateViewLayout(root, params);
        }

        /** At the end of a drag: RESULT_HORIZONTAL settles at the nearer side of the screen. */
        void settle() {
            // Only RESULT_HORIZONTAL is handled, and the window jumps to the side; EasyFloat also
            // honours its other side patterns and animates the move.
            if (b.sidePattern == SidePattern.RESULT_HORIZONTAL) {
                int screen = app.getResources().getDisplayMetrics().widthPixels;
                params.x = params.x + root.getWidth() / 2 < screen / 2 ? 0 : screen - root.getWidth();
                wm.updateViewLayout(root, params);
            }
        }

        @Override
        public void onActivityStarted(Activity activity) {
            started++;
            root.setVisibility(View.VISIBLE);
        }

        @Override
        public void onActivityStopped(Activity activity) {
            started--;
            if (started <= 0) {
                started = 0;
                root.setVisibility(View.GONE);
            }
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }

    /** The window's root: takes over a touch that moves past the slop as a drag, leaving taps to the views. */
    static final class DragLayout extends FrameLayout {
        private final FloatWindow window;
        private final int slop;
        private float downX;
        private float downY;
        private float lastX;
        private float lastY;
        private boolean dragging;

        DragLayout(Context context, FloatWindow window) {
            super(context);
            this.window = window;
            slop = ViewConfiguration.get(context).getScaledTouchSlop();
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev) {
            if (!window.b.dragEnable) {
                return false;
            }
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downX = lastX = ev.getRawX();
                    downY = lastY = ev.getRawY();
                    dragging = false;
                    break;
                case MotionEvent.ACTION_MOVE:
                    dragging = Math.abs(ev.getRawX() - downX) > slop || Math.abs(ev.getRawY() - downY) > slop;
                    break;
                default:
                    break;
            }
            return dragging;
        }

        @Override
        public boolean onTouchEvent(MotionEvent ev) {
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    // A touch none of the views took: the window itself may be dragged.
                    downX = lastX = ev.getRawX();
                    downY = lastY = ev.getRawY();
                    dragging = false;
                    return window.b.dragEnable;
                case MotionEvent.ACTION_MOVE:
                    if (!dragging) {
                        dragging = Math.abs(ev.getRawX() - downX) > slop || Math.abs(ev.getRawY() - downY) > slop;
                    }
                    if (dragging) {
                        window.moveBy((int) (ev.getRawX() - lastX), (int) (ev.getRawY() - lastY));
                        lastX = ev.getRawX();
                        lastY = ev.getRawY();
                    }
                    return true;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (dragging) {
                        window.settle();
                    }
                    dragging = false;
                    return true;
                default:
                    return dragging;
            }
        }
    }
}
