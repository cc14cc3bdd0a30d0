/*
 * Base for fragments. onCreateView inflates getLayoutId into contentView, registers with EventBus
 * when asked and calls afterCreateView. onViewCreated then runs beforeInitView, beforeInitEvent,
 * initView and initEvent in that order. The loading overlay is added lazily into contentView, or
 * into the root given to setBindingRoot, and is dropped in onDestroyView along with the EventBus
 * registration. Helpers read the login state from UserSession and wrap keyboard and activity
 * calls.
 */
package app.base;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welvidor.ivp.core.data.User;
import com.welvidor.natives.ivp.sdk.R;

import app.ivp.UserSession;

import app.core.Logger2;

import cn.dreamtobe.kpswitch.util.KeyboardUtil;

import com.trello.rxlifecycle3.components.support.RxFragment;

import org.greenrobot.eventbus.EventBus;

/**
 * When showLoading() is called, BaseFragment adds a loading View to the root View (or to the first
 * child of a root ScrollView). So the root View should be a FrameLayout or ConstraintLayout.
 */
public abstract class BaseFragment extends RxFragment {

    /**
     * Static, so it holds the simple class name of whichever fragment attached last and is shared
     * by all instances.
     */
    public static String tag;

    /**
     * Set to true in onViewCreated and never reset here, so it stays true after onDestroyView.
     */
    public boolean viewCreated;

    public Context context;
    public View contentView;
    public View loadingLayout;
    public View loadingProgress;

    private void addLoadingLayoutToRoot() {
        if (contentView instanceof ViewGroup) {
            inflateLoadingLayout(contentView);
        } else {
            Logger2.error("root null");
        }
    }

    /**
     * A root ScrollView must already hold its child, because that child becomes the overlay's
     * parent.
     */
    private void inflateLoadingLayout(View mRoot) {
        ViewGroup parent = (ViewGroup) mRoot;
        if (mRoot instanceof ScrollView) {
            ScrollView scrollView = (ScrollView) mRoot;
            parent = (ViewGroup) scrollView.getChildAt(0);
        }
        loadingLayout = LayoutInflater.from(context).inflate(R.layout.layout_loading, parent, false);
        parent.addView(loadingLayout);
        loadingProgress = loadingLayout.findViewById(R.id.loading_progress);
    }

    public void beforeInitEvent() {

    }

    /**
     * Called before initView(root).
     */
    public void beforeInitView() {

    }

    public void afterCreateView() {

    }

    /**
     * when using inflate(), set binding root View
     */
    public void setBindingRoot(View bindingRoot) {
        // Needed by binding-based fragments whose getLayoutId returns 0, since only contentView is
        // searched for the overlay root.
        contentView = bindingRoot;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        this.context = context;
        tag = getClass().getSimpleName();
        super.onAttach(context);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        int layout = getLayoutId();
        // EventBus registration and afterCreateView run only on this branch; with layout 0 the
        // super view is returned and contentView is left to setBindingRoot.
        if (layout != 0) {
            contentView = inflater.inflate(layout, container, false);
            if (useEventBus() && !EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }

            afterCreateView();

            return contentView;
        } else {
            return super.onCreateView(inflater, container, savedInstanceState);
        }
    }

    /**
     * the fragment is still in the FragmentManager,but root view is destroyed. {@link #onViewCreated(View,
     * Bundle)}
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        loadingLayout = null;
        loadingProgress = null;
        // Unregisters whenever registered, including fragments that registered themselves outside
        // onCreateView.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Marked before the hooks run, so they already see viewCreated as true.
        viewCreated = true;
        beforeInitView();
        beforeInitEvent();
        initView(view);
        initEvent();
    }

    public boolean useEventBus() {
        return false;
    }

    public int getUid() {
        return UserSession.getUid();
    }

    public User getUser() {
        return UserSession.getUser();
    }

    public void initView(View root) {

    }

    public void initEvent() {

    }

    @LayoutRes
    public int getLayoutId() {
        return 0;
    }

    public void showKeyboard(View view) {
        KeyboardUtil.showKeyboard(view);
    }

    public void hideKeyboard(View view) {
        KeyboardUtil.hideKeyboard(view);
    }

    public boolean isLoggedIn() {
        // A UserSession uid of 0 or less counts as logged out.
        return getUid() > 0;
    }

    public boolean isNotEmpty(String str) {
        return !TextUtils.isEmpty(str);
    }

    public void finishActivity() {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    public void showLoading() {
        // When contentView is not a ViewGroup nothing is added and only an error is logged, so the
        // null checks below skip both views.
        if (loadingLayout == null) {
            addLoadingLayoutToRoot();
        }
        if (loadingLayout != null) {
            loadingLayout.setVisibility(View.VISIBLE);
        }
        if (loadingProgress != null) {
            loadingProgress.setVisibility(View.VISIBLE);
        }
    }

    public void hideLoading() {
        if (loadingLayout != null) {
            loadingLayout.setVisibility(View.GONE);
            loadingProgress.setVisibility(View.GONE);
        }
    }

    public void toggleLoading(boolean show) {
        if (show) {
            showLoading();
        } else {
            hideLoading();
        }
    }
}
