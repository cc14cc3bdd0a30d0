/*
 * Provides the common base for activities. onCreate runs a fixed template of overridable hooks:
 * beforeOnCreate, the content view (by layout id or by binding), the status bar, then initIntent,
 * initView and initEvent. onDestroy undoes the registry and EventBus registrations. Flags set
 * through setLandscape and unLightStatusBar are read later in onCreate. A loading overlay is
 * inflated lazily into the content root. The nested NetworkReceiver maps connectivity broadcasts
 * to onNetworkConnected and onNetworkDisconnected until onPause removes it, and helpers wrap
 * toasts, image loading, a keyboard watcher and a reusable charge dialog.
 */
package app.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentManager;

import com.welvidor.ivp.core.data.User;
import com.welvidor.natives.ivp.sdk.R;

import app.ivp.UserSession;

import app.core.ActivityRegistry;
import app.core.Logger2;
import app.core.ToastUtil;

import app.core2.AppNavigator;
import app.core2.BalanceHelper;
import app.core2.DialogUtil;
import app.core2.KeyboardHeightWatcher;

import app.statusbar.StatusBarUtil;

import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

import org.greenrobot.eventbus.EventBus;

import app.image.ImageLoader;

public abstract class BaseActivity extends RxAppCompatActivity {

    /**
     * Set by the listener from addKeyboardListener before onKeyboardShowing runs, so overrides can
     * read the new state; it stays false if that listener is never added.
     */
    protected boolean keyboardShowing;

    /**
     * Created on the first showBalanceDialog call and reused afterwards instead of building a new
     * dialog.
     */
    protected Dialog chargeDialog;
    /**
     * Assigned in onCreate; the image loaders check it, so they do nothing before onCreate has
     * run.
     */
    protected Activity mContext;

    /**
     * Both loading fields stay null until addLoadingLayout finds a root to attach to; showLoading
     * and hideLoading skip their work while they are null.
     */
    private View mLoadingLayout;
    private View mLoadingProgress;
    private boolean landscape;
    /**
     * The default true gives a light status bar on white; unLightStatusBar must run before
     * onCreate reads this, for example from beforeOnCreate.
     */
    private boolean statusBarLightMode = true;

    /**
     * Non-null only between startNetworkStateReceiver and removeNetworkReceiver.
     */
    private NetworkReceiver mConnReceiver;

    private int mReqCode;

    /**
     * Inflates the loading view and adds it to the first child of the content view. A ScrollView
     * or NestedScrollView holds a single child, so the search goes one level deeper. If there is
     * no root child, both loading fields stay null.
     */
    public final void addLoadingLayout() {
        Window window = getWindow();
        ViewGroup parent = (ViewGroup) window.getDecorView().findViewById(android.R.id.content);
        // The cast assumes the first content child is a ViewGroup; getChildAt returns null when
        // nothing has been set as content yet.
        ViewGroup root = (ViewGroup) parent.getChildAt(0);
        if (root instanceof ScrollView || root instanceof NestedScrollView) {
            root = (ViewGroup) root.getChildAt(0);
        }
        if (root != null) {
            // Inflating against root without attaching lets the root's LayoutParams apply; addView
            // then appends it as the last child, so it is drawn after the existing children.
            mLoadingLayout = LayoutInflater.from(this)
                    .inflate(R.layout.layout_loading, root, false);
            root.addView(mLoadingLayout);
            mLoadingProgress = mLoadingLayout.findViewById(R.id.loading_progress);
        }
    }

    public int getUid() {
        return UserSession.getUid();
    }

    /**
     * do login jump
     */
    public void doLogin() {
        AppNavigator.navigateToLogin();
    }

    // Not getUser(): ContextWrapper has a hidden getUser() returning the UserHandle.
    public User getCurrentUser() {
        return UserSession.getUser();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate and before landscape and statusBarLightMode are read, which
        // is why subclasses call setLandscape or unLightStatusBar here.
        beforeOnCreate();
        super.onCreate(savedInstanceState);
        // Paired with the unregister call in onDestroy.
        ActivityRegistry.getInstance().register(this);
        if (landscape) {
            setRequestedOrientation(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            setRequestedOrientation(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // The isRegistered check avoids registering the same instance twice; onDestroy performs
        // the matching unregister.
        if (useEventBus() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mContext = this;
        // A positive layout id wins. With the default 0 the subclass must set its own view in
        // setContentViewByBinding, and showLoading will then not add the overlay by itself.
        if (getLayoutId() > 0) {
            setContentView(getLayoutId());
        } else {
            setContentViewByBinding();
        }
        // initStatusBar runs first; the light mode and white color are applied on top only while
        // statusBarLightMode is still true.
        initStatusBar();
        if (statusBarLightMode) {
            StatusBarUtil.setStatusBarLightMode(this);
            StatusBarUtil.setStatusBarColor(this, Color.WHITE);
        }
        // Hooks run in this order, so initView can use values read in initIntent and initEvent can
        // use views found in initView.
        initIntent();
        initView();
        initEvent();
    }

    /**
     * Called before super.onCreate, so no view exists yet; this is the place to call setLandscape
     * or unLightStatusBar.
     */
    public void beforeOnCreate() {

    }

    /**
     * Used only when getLayoutId returns 0 or less, and must call setContentView itself.
     */
    public void setContentViewByBinding() {

    }

    public int getLayoutId() {
        return 0;
    }

    public void initStatusBar() {

    }

    public void initIntent() {
    }

    /**
     * init view without data
     */
    public void initView() {
    }

    /**
     * add listener or other
     */
    public void initEvent() {

    }

    public boolean useEventBus() {
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ActivityRegistry.getInstance().unregister(this);
        if (useEventBus() && EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        ToastUtil.resetToast();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action bar home button finishes the activity; the item is still passed to super and
        // its result returned.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    public void setLandscape() {
        landscape = true;
    }

    public void unLightStatusBar() {
        statusBarLightMode = false;
    }

    public void showToast(String message) {
        ToastUtil.showShortToast(message);
    }

    public void showToast(int resId) {
        ToastUtil.showResToast(resId);
    }

    public void toggleLoading(boolean show) {
        if (show) {
            showLoading();
        } else {
            hideLoading();
        }
    }

    public void showLoading() {
        // Only activities with a layout id get the overlay added on demand. Binding-based ones
        // must call addLoadingLayout first, or nothing shows.
        if (getLayoutId() > 0 && mLoadingLayout == null) {
            addLoadingLayout();
        }
        // mLoadingProgress is set only together with mLoadingLayout, so this check covers both
        // views.
        if (mLoadingProgress != null) {
            mLoadingLayout.setVisibility(View.VISIBLE);
            mLoadingProgress.setVisibility(View.VISIBLE);
        }
    }

    public void hideLoading() {
        if (mLoadingLayout != null && mLoadingProgress != null) {
            mLoadingLayout.setVisibility(View.GONE);
            mLoadingProgress.setVisibility(View.GONE);
        }
    }

    public void clearBackStack() {
        FragmentManager fm = getSupportFragmentManager();

        // One popBackStack call is made per pass while the loop condition, reread each time, still
        // holds.
        for (int i = 0; i < fm.getBackStackEntryCount(); i++) {
            fm.popBackStack();
        }
    }

    @Override
    public void setTitle(CharSequence title) {
        // Without a support action bar the title is dropped; super is never called, so the
        // framework title is not set either.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(title);
        }
    }

    @Override
    public void setTitle(int titleId) {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(titleId);
        }
    }

    public class NetworkReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Broadcasts with any other action are ignored.
            if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
                ConnectivityManager conn = (ConnectivityManager) context.getApplicationContext()
                        .getSystemService(Context.CONNECTIVITY_SERVICE);
                if (conn != null) {
                    // On Q and later the active network's capabilities decide; a null result
                    // counts as disconnected.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        Network activeNetwork = conn.getActiveNetwork();
                        NetworkCapabilities nc = conn.getNetworkCapabilities(activeNetwork);
                        if (nc == null) {
                            onNetworkDisconnected();
                        } else {
                            boolean cellular = nc.hasTransport(0);
                            boolean wifi = nc.hasTransport(1);
                            boolean vpn = nc.hasTransport(3);
                            Logger2.info(cellular + ", " + wifi + ", " + vpn);
                            // Any one of transport types 0, 1 or 3 counts as connected; a network
                            // with only other transports is reported as disconnected.
                            if (cellular || wifi || vpn) {
                                onNetworkConnected();
                            } else {
                                onNetworkDisconnected();
                            }
                        }
                    } else {
                        NetworkInfo mobileInfo = conn.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                        NetworkInfo wifiInfo = conn.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                        // Disconnected only when both infos exist and neither is connected.
                        // Example: a null mobile info with Wi-Fi disconnected still calls
                        // onNetworkConnected.
                        if (mobileInfo != null && !mobileInfo.isConnected() && wifiInfo != null
                                && !wifiInfo.isConnected()) {
                            onNetworkDisconnected();
                        } else {
                            onNetworkConnected();
                        }
                    }
                }
            }
        }
    }

    /**
     * Empty by default; called from NetworkReceiver each time a connectivity broadcast arrives.
     */
    public void onNetworkConnected() {
    }

    public void onNetworkDisconnected() {
    }

    public void startActivityFromIvp(String sampleName) {
        Intent intent = new Intent();
        // sampleName must be the full class name of a component in this app's own package; the
        // intent is explicit, so no intent filter is consulted.
        intent.setClassName(getPackageName(), sampleName);
        startActivity(intent);
    }

    /**
     * the keyboard is shown or hidden
     *
     * @param shown true: keyboard is shown; false: keyboard is hidden
     */
    public void onKeyboardShowing(boolean shown) {
    }

    public void addKeyboardListener() {
        KeyboardHeightWatcher watcher = new KeyboardHeightWatcher(this);
        // The reported keyboard height is not passed on; onKeyboardShowing receives only shown or
        // hidden.
        watcher.observeKeyboard(new KeyboardHeightWatcher.KeyboardListener() {
            @Override
            public void onKeyboardHidden() {
                Logger2.info("Keyboard hide");
                keyboardShowing = false;
                onKeyboardShowing(false);
            }

            @Override
            public void onKeyboardShown(int keyboardHeight) {
                Logger2.info("Keyboard shown");
                keyboardShowing = true;
                onKeyboardShowing(true);
            }
        });
    }

    public void showBalancePromtDlg(final String targetUid) {
        showBalanceDialog(targetUid);
    }

    public void showBalanceDialog(final String toUid) {
        // The dialog and its listener are built once, so the toUid from the first call stays
        // bound; later calls with another uid re-show that same dialog, and do nothing while it is
        // showing.
        if (chargeDialog == null) {
            chargeDialog = DialogUtil.showConfirmDialog(this, R.string.imi_const_tip_charge, R.string.imi_const_tip_yes,
                    (dialogInterface, i) -> onChargeConfirmed(toUid, dialogInterface, i));
        } else if (!chargeDialog.isShowing()) {
            chargeDialog.show();
        }
    }

    /**
     * The dialog interface and button index are ignored; only toUid is forwarded to
     * onBalanceClick, which subclasses may override.
     */
    private void onChargeConfirmed(String toUid, DialogInterface dialogInterface, int i) {
        onBalanceClick(toUid);
    }

    public void onBalanceClick(String targetUid) {
        BalanceHelper.recharge(targetUid, 7);
    }

    public void startNetworkStateReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // Pair each call with removeNetworkReceiver. onPause does this, so a receiver started in
        // onResume is registered only while the activity is resumed.
        mConnReceiver = new NetworkReceiver();
        registerReceiver(mConnReceiver, intentFilter);
    }

    public void loadImageFromUrl(ImageView imgView, String url) {
        loadImageFromUrl(imgView, url, false);
    }

    public void loadImageFromUrl(ImageView imgView, String url, boolean needRounded) {
        // Skips loading when onCreate has not run yet or the activity is finishing.
        if (mContext != null && !mContext.isFinishing()) {
            if (needRounded) {
                ImageLoader.loadRoundedImage(mContext, imgView, url);
            } else {
                ImageLoader.loadImage(mContext, imgView, url);
            }
        }
    }

    /**
     * Same guards as the overload above; defualtDrawableId is handed to ImageLoader together with
     * the url.
     */
    public void loadImageFromUrl(ImageView imgView, String url, boolean needRounded, int defualtDrawableId) {
        if (mContext != null && !mContext.isFinishing()) {
            if (needRounded) {
                ImageLoader.loadRoundedImage(mContext, imgView, url, defualtDrawableId);
            } else {
                ImageLoader.loadImage(mContext, imgView, url, defualtDrawableId);
            }
        }
    }

    public final void removeNetworkReceiver() {
        // The null check and reset let this run in every onPause even when no receiver was
        // started; unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered.
        if (mConnReceiver != null) {
            unregisterReceiver(mConnReceiver);
            mConnReceiver = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Network callbacks stop whenever the activity pauses; startNetworkStateReceiver must be
        // called again, for example from onResume, to get them back.
        removeNetworkReceiver();
    }
}
