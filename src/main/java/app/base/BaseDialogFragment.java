/*
 * Base for dialog fragments. onCreateView inflates getLayoutId into contentView and applies the
 * outside-touch flag, onViewCreated then runs beforeInitView, initView and initEvent, and onStart
 * sizes and places the window according to getWindowGravity. The loading overlay is added lazily
 * into contentView and dropped in onDestroyView, which also unregisters from EventBus.
 * dismissListener is called after each dismissal.
 */
package app.base;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ScrollView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.welvidor.natives.ivp.sdk.R;

import app.ivp.UserSession;

import app.core.AppLogger;
import app.core.DensityUtils;

import com.trello.rxlifecycle3.components.support.RxDialogFragment;

import org.jetbrains.annotations.NotNull;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseDialogFragment extends RxDialogFragment {

    public Context context;
    public View contentView;
    public View loadingLayout;
    public View loadingProgress;
    /**
     * Read in onCreateView, so setCancelableOnTouchOutside must be called before the view is
     * created to take effect.
     */
    public boolean cancelableOnTouchOutside = true;

    public DismissListener dismissListener;

    /**
     * Only a ViewGroup content view gets the overlay. For a ScrollView it goes into the single
     * child, and if that child is missing the overlay is inflated but never attached.
     */
    public final void addLoadingLayout() {
        if (contentView instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) contentView;
            if (contentView instanceof ScrollView) {
                ScrollView scrollView = (ScrollView) contentView;
                parent = (ViewGroup) scrollView.getChildAt(0);
            }
            loadingLayout = LayoutInflater.from(context).inflate(R.layout.layout_loading, parent, false);
            if (parent != null) {
                parent.addView(loadingLayout);
            }
            loadingProgress = loadingLayout.findViewById(R.id.loading_progress);
        }
    }

    public void beforeInitView() {

    }

    public void beforeCreateView() {

    }

    public boolean useEventBus() {
        return false;
    }

    @Override
    public void onAttach(@NotNull Context context) {
        // Stored before super.onAttach so later hooks can use it for inflation and the screen
        // width.
        this.context = context;
        super.onAttach(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The default getThemeResId of 0 leaves the theme choice to DialogFragment for
        // STYLE_NO_TITLE.
        setStyle(DialogFragment.STYLE_NO_TITLE, getThemeResId());
    }

    public int getThemeResId() {
        return 0;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getDialog is called here, so this fragment must be shown as a dialog rather than
        // embedded as a plain fragment.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        AppLogger.debug("onCreateView: " + cancelableOnTouchOutside);
        getDialog().setCanceledOnTouchOutside(cancelableOnTouchOutside);
        beforeCreateView();
        // With layout id 0 contentView is not set here and its current value, normally null, is
        // returned; a null view means onViewCreated does not run.
        if (getLayoutId() != 0) {
            contentView = inflater.inflate(getLayoutId(), container, false);
        }

        // onDestroyView unregisters whenever the instance is registered, whatever useEventBus
        // returns.
        if (useEventBus() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        return contentView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropped with the view hierarchy, so the next showLoading builds a fresh overlay inside
        // the new contentView.
        loadingLayout = null;
        loadingProgress = null;
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        if (window != null) {
            window.getDecorView().setPadding(0, 0, 0, 0);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // The default 0 matches neither case, so the window keeps its themed size and
            // position. Example: returning Gravity.BOTTOM gives a screen-wide window pinned to the
            // bottom with the imi_MobUserDialog_anim animations.
            int gravity = getWindowGravity();
            switch (gravity) {
                case Gravity.CENTER:
                    // Screen width by full height, with the decor view laid out behind the status
                    // bar.
                    window.setLayout(DensityUtils.getScreenWidth(context), ViewGroup.LayoutParams.MATCH_PARENT);
                    window.getDecorView()
                            .setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                    break;
                case Gravity.BOTTOM:
                    WindowManager.LayoutParams wl = window.getAttributes();
                    wl.width = DensityUtils.getScreenWidth(context);
                    wl.gravity = Gravity.BOTTOM;
                    window.setAttributes(wl);
                    window.setWindowAnimations(R.style.imi_MobUserDialog_anim);
                    break;
                default:
                    break;
            }
        }
    }

    public void initEvent() {

    }

    public void initView(View view) {

    }

    @LayoutRes
    public int getLayoutId() {
        return 0;
    }

    public int getUid() {
        return UserSession.getUid();
    }

    public int getWindowGravity() {
        return 0;
    }

    public void setCancelableOnTouchOutside(boolean cancelableOnTouchOutside) {
        this.cancelableOnTouchOutside = cancelableOnTouchOutside;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void setDismissListener(DismissListener listener) {
        this.dismissListener = listener;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        beforeInitView();
        initView(view);
        initEvent();
    }

    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        // Removing this instance first keeps a repeated show on the same manager from adding it a
        // second time.
        manager.beginTransaction().remove(this).commit();
        super.show(manager, tag);
    }

    public void showLoading() {
        // The overlay is created on the first call and reused on later calls.
        if (loadingLayout == null) {
            addLoadingLayout();
        }
        if (loadingProgress != null) {
            loadingLayout.setVisibility(View.VISIBLE);
            loadingProgress.setVisibility(View.VISIBLE);
        }
    }

    public void hideLoading() {
        if (loadingLayout != null) {
            loadingLayout.setVisibility(View.GONE);
            loadingProgress.setVisibility(View.GONE);
        }
    }

    /**
     * Set through setDismissListener; onDismiss calls it after super, once per dismissal.
     */
    public interface DismissListener {
        void onDismiss();
    }
}
