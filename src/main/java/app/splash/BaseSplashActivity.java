/*
 * Runs the splash flow that decides which screen opens after launch. onCreate first lets
 * handleIntent forward deep links and web-page launches; only when it returns false does setup
 * continue with the privacy LiveData observer. The consent chain is privacy dialog, then
 * permission dialog, then proceedAfterPrivacy. That step settles a device identifier: an OAID
 * raced against a 2-second timeout, or else a stored or random GUID. It then routes by user uid to
 * one-key pre-fetch or straight to navigateToMain. The imeiResolved flag and the main-looper
 * handler are shared by the OAID callbacks, the timeout and both settle paths, so only the first
 * result routes. onStop clears the handler.
 */
package app.splash;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.lifecycle.LiveData;

import api.ApiRequest;

import app.base.BaseRechargeActivity;
import app.config.AppConfig;
import app.core.AppLogger;
import app.core.Logger2;
import app.core.SharedPrefs;
import app.core2.AppNavigator;
import app.core2.AppStatus;
import app.core2.DeviceInfo;
import app.core2.OaidHelper;
import app.core2.SystemUtils;
import app.device.DeviceIds;
import app.dialog.PermissionDialog;
import app.dialog.PrivacyConfirmDialog;
import app.dialog.PrivacyDialog;
import app.error.BaseErrorObserver;
import app.http.RtHttp;
import app.im.RongIMGlobalManager;
import app.im.RongPushKeys;
import app.listener.DialogCallback;
import app.params.RequestParams;
import app.ui.StatusBarHelper;
import app.update.UpdateDialog;
import app.ivp.UserSession;

import kotlin.jvm.functions.Function1;

import com.chuanglan.shanyan_sdk.OneKeyLoginManager;
import com.welvidor.ivp.core.data.User;
import com.welvidor.natives.ivp.IvpSplashActivity;
import com.welvidor.natives.ivp.common.activity.IvpWebViewActivity;
import com.welvidor.natives.ivp.common.http.ApiException;
import com.welvidor.natives.ivp.push.ReportPushIdEvent;

import com.tbruyelle.rxpermissions2.RxPermissions;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

import com.trello.rxlifecycle3.android.ActivityEvent;

import java.net.SocketTimeoutException;
import java.util.HashMap;

import javax.inject.Inject;

import kotlin.jvm.JvmField;
import kotlin.jvm.JvmStatic;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONException;
import org.json.JSONObject;

import io.reactivex.disposables.CompositeDisposable;

import kotlin.text.StringsKt;

import androidx.lifecycle.MutableLiveData;

import org.greenrobot.eventbus.EventBus;

/**
 * 处理大多数逻辑的启动页，子类只需要继承，并覆写{@link BaseSplashActivity#navigateToMain()}、{@link BaseSplashActivity#navigateToLogin()}和{@link BaseSplashActivity#navigateToPushTarget()}
 *
 */

@StabilityInferred(
        parameters = 0
)
public abstract class BaseSplashActivity extends BaseRechargeActivity {
    @NotNull
    public static final String TAG = "BaseSplashActivity";
    @NotNull
    public static final Companion companion = new Companion(null);
    public static final int DEFAULT_COUNT = 8;
    /**
     * Read once from UserSession when the activity is built; its uid picks the route (uid <= 0
     * goes through one-key pre-fetch) and is sent with both remote requests.
     */
    @NotNull
    public final User user = UserSession.getUser();
    @NotNull
    public final CompositeDisposable subscriptions = new CompositeDisposable();
    /**
     * Web page to open, from the deep link's url parameter or the actUrl extra; startWebActivity
     * sends it on under the same key.
     */
    @JvmField
    @Nullable
    public String actUrl;
    /**
     * The is_update value from the version check; 1 makes the update dialog forced, and on close 0
     * leads to navigateToLogin while any other value finishes the activity.
     */
    public int updateType;
    /**
     * True between onPause and onResume; showPrivacyDialogOnResume checks it so no dialog fragment
     * is shown while paused.
     */
    public boolean paused;
    /**
     * Filled by BaseSplashActivity_MembersInjector; read through getRongIMGlobalManager, which
     * throws if injection has not happened.
     */
    @Inject
    public RongIMGlobalManager rongIMGlobalManager;
    @JvmField
    @Nullable
    public String title;
    /**
     * Identifier sent with the version check; empty until an OAID lookup succeeds or
     * fallbackToGuid generates a GUID, so checkAppVersion reads whatever has been settled at call
     * time.
     */
    @NotNull
    public String oaid = "";

    /**
     * Set by both settle paths; the OAID callbacks and the timeout skip their work once it is
     * true, so a late result cannot route a second time.
     */
    public boolean imeiResolved;
    /**
     * Main-looper handler whose only posted task is the OAID timeout; both settle paths and onStop
     * clear it.
     */
    @NotNull
    public final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Created in onCreate only when handleIntent did not forward the launch.
     */
    public RxPermissions loader;
    /**
     * The room_id query parameter of a deep link; set to null when the launch comes with an actUrl
     * extra.
     */
    @JvmField
    @Nullable
    public String roomId;
    /**
     * Carries a deferred request to show the privacy dialog, posted while paused; because it is
     * observed with this activity as owner, the value is delivered once the activity is active
     * again and re-enters showPrivacyDialogOnResume.
     */
    @NotNull
    public final MutableLiveData<Boolean> privacyLiveData = new MutableLiveData<>();

    /**
     * Hook run after the user agrees in PrivacyDialog and the permission dialog has been shown;
     * empty by default and not run for the confirm dialog.
     */
    public void onPrivacyAccepted() {
    }

    /**
     * Reached when the version check yields no update or an error result, or when a non-forced
     * update dialog is closed.
     */
    public abstract void navigateToLogin();

    public abstract void navigateToMain();

    /**
     * Called from handleIntent when a deep link arrives while the app is already running; the
     * activity is finished right after.
     */
    public abstract void navigateToPushTarget();

    @Override
    public void initStatusBar() {
        this.unLightStatusBar();
        StatusBarHelper.setTranslucent(this, true);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!this.handleIntent()) {
            this.loader = new RxPermissions(this);
            this.observePrivacyLiveData();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        this.paused = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        this.paused = false;
    }

    @Override
    public void onStop() {
        super.onStop();
        this.subscriptions.dispose();
        this.handler.removeCallbacksAndMessages(null);
    }

    /**
     * Called only from handlePrivacyConfig, after the server's Rong app id has been written to
     * AppConfig.
     */
    public final void initRongIM() {
        Logger2.info("==> initRongIM");
        this.getRongIMGlobalManager().init(this.getApplicationContext());
    }

    /**
     * Returns true only when it has started another screen and finished this one. With a scheme, a
     * pushId posts a ReportPushIdEvent and, if the app is running, goes to the push target; a url
     * parameter opens that web page; otherwise a running app also goes to the push target. Without
     * a scheme, an actUrl extra is stored and opened at once only if the app is running. Otherwise
     * false lets the splash flow continue with actUrl kept.
     */
    public final boolean handleIntent() {
        if (this.getIntent().getScheme() != null) {
            AppLogger.debug("BaseSplashActivity", "scheme:" + this.getIntent().getScheme());
            Uri uri = this.getIntent().getData();
            // A scheme with no data falls back to the normal splash flow.
            if (uri == null) {
                return false;
            }

            AppLogger.debug("BaseSplashActivity", "uri:" + uri);
            this.roomId = uri.getQueryParameter("room_id");
            String url = uri.getQueryParameter("url");
            String pushId = uri.getQueryParameter("pushId");
            // The push id is reported even when the app is not running; control then falls through
            // to the url check.
            if (!TextUtils.isEmpty(pushId)) {
                ReportPushIdEvent eventReportPush = new ReportPushIdEvent(pushId);
                EventBus.getDefault().post(eventReportPush);
                if (AppStatus.isRunning()) {
                    this.navigateToPushTarget();
                    this.finish();
                    return true;
                }
            }

            if (!TextUtils.isEmpty(url)) {
                this.actUrl = url;
                this.title = uri.getQueryParameter("title");
                // The flag passed is true exactly when the app was not already running.
                boolean hasLogin = !AppStatus.isRunning();
                AppNavigator.openWebPage(this.getContext(), this.actUrl, this.title, hasLogin);
                this.finish();
                return true;
            }

            if (AppStatus.isRunning()) {
                this.navigateToPushTarget();
                this.finish();
                return true;
            }
        } else {
            Bundle paramsBundle = this.getIntent().getExtras();
            // Extras written by Companion.launch use these keys.
            if (paramsBundle != null && paramsBundle.containsKey("actUrl")) {
                this.roomId = null;
                this.actUrl = paramsBundle.getString("actUrl");
                this.title = paramsBundle.getString("web_title");
                if (AppStatus.isRunning()) {
                    this.startWebActivity();
                    this.finish();
                    return true;
                }
            }
        }

        return false;
    }


    /**
     * Uses the same actUrl and web_title keys that handleIntent reads, with NEW_TASK set on the
     * intent.
     */
    public final void startWebActivity() {
        AppLogger.debug("BaseSplashActivity", "==> startWeb: " + this.actUrl);
        Intent intent = new Intent(this, IvpWebViewActivity.class);
        Bundle bun = new Bundle();
        bun.putString("actUrl", this.actUrl);
        bun.putString("web_title", this.title);
        intent.putExtras(bun);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        this.startActivity(intent);
    }

    /**
     * Sends request 1091 with the user's uid, bound to end on DESTROY. A success passes the JSON
     * text to handlePrivacyConfig; a socket timeout finishes the activity, and other errors are
     * left to BaseErrorObserver.
     */
    public final void checkActiveInfo() {
        HashMap map = RequestParams.activeInfo(this.user.getUid());
        RtHttp.getInstance().setObservable(ApiRequest.create(map, 1091)
                        .compose(this.bindUntilEvent(ActivityEvent.DESTROY)))
                .subscribe(new BaseErrorObserver<JSONObject>() {
                    @Override
                    public void onNext(@NotNull JSONObject jsonObject) {
                        Intrinsics.checkNotNullParameter(jsonObject, "jsonObject");
                        Logger2.info("==> checkActiveInfo success...");
                        BaseSplashActivity self = BaseSplashActivity.this;
                        String jsonObjectStr = jsonObject.toString();
                        Intrinsics.checkNotNullExpressionValue(jsonObjectStr, "jsonObject.toString()");
                        handlePrivacyConfigFor(self, jsonObjectStr);
                    }

                    @Override
                    public void onError(@NotNull Throwable e) {
                        Intrinsics.checkNotNullParameter(e, "e");
                        super.onError(e);
                        if (e instanceof SocketTimeoutException) {
                            BaseSplashActivity.this.finish();
                        }
                    }
                });
    }

    /**
     * Applies settings only when code is "200". Example:
     * {"code":"200","privacyStatus":0,"showInviteCodeEntry":1} sets privacy status false, keeps
     * the fallback Rong key, stores reg_invite true and main_nearby false (field absent reads as
     * 0), then initialises Rong IM. Malformed text or a missing code throws JSONException, which
     * is only logged, so Rong IM is not initialised.
     */
    public final void handlePrivacyConfig(String data) {

        try {
            JSONObject json = new JSONObject(data);
            if (Intrinsics.areEqual(json.getString("code"), "200")) {
                // Defaults to 1, so a response without privacyStatus sets the status true.
                int privacyStatus = json.optInt("privacyStatus", 1);
                AppConfig.setPrivacyStatus(privacyStatus == 1);

                // Without rongAppId in the response, the stored privacy_msg_key is used, and
                // without that the value of RongPushKeys.defaultAppKey().
                String rongKey = SharedPrefs.getDefault().getString("privacy_msg_key", RongPushKeys.defaultAppKey());
                String rongAppId = json.optString("rongAppId", rongKey);
                Intrinsics.checkNotNullExpressionValue(rongAppId, "json.optString(\"rongAppId\", privacyMsgKey)");
                AppConfig.setRongAppId(rongAppId);

                int showInviteCode = json.optInt("showInviteCodeEntry");
                SharedPrefs.getDefault().putValue("reg_invite", showInviteCode == 1);
                int nearbyStatus = json.optInt("showNearbyColumn");
                SharedPrefs.getDefault().putValue("main_nearby", nearbyStatus == 1);
                this.initRongIM();
            }
        } catch (JSONException e) {
            AppLogger.debug("BaseSplashActivity", "[notifyUserActivity] json exception!");
            e.printStackTrace();
        }

    }

    /**
     * If SystemUtils.isFeatureOffAlt is true the lookup is skipped. Otherwise OaidHelper starts
     * and a 2-second timeout is posted. Success, failure and timeout each act only while
     * imeiResolved is false, and both settle paths clear the handler, so whichever comes first
     * wins.
     */
    public final void fetchOaid() {
        if (SystemUtils.isFeatureOffAlt()) {
            this.fallbackToGuid();
        } else {
            new OaidHelper(new OaidHelper.Callback() {
                @Override
                public void onFailure() {
                    Logger2.warn("MSA fail");
                    if (!isImeiResolved(BaseSplashActivity.this)) {
                        BaseSplashActivity.this.fallbackToGuid();
                    }

                }

                @Override
                public void onSuccess(@NotNull String aaid, @NotNull String oaid) {
                    Intrinsics.checkNotNullParameter(aaid, "aaid");
                    Intrinsics.checkNotNullParameter(oaid, "oaid");
                    Logger2.info("MSA success");
                    if (!isImeiResolved(BaseSplashActivity.this)) {
                        BaseSplashActivity.this.setOaid(oaid);
                        boolean isEmpty;
                        if (oaid.length() == 0) {
                            isEmpty = true;
                        } else {
                            isEmpty = false;
                        }

                        // An empty OAID, or one that is all zeros apart from dashes, is treated as
                        // unusable and falls back to a GUID.
                        if (isEmpty || isEmptyUuidFor(BaseSplashActivity.this, oaid)) {
                            BaseSplashActivity.this.fallbackToGuid();
                        } else {
                            // A usable OAID is persisted under imei and then routing runs.
                            BaseSplashActivity.this.onImeiAvailable(oaid);
                        }

                    }
                }
            }).start(this.getContext().getApplicationContext());
            this.handler.postDelayed(() -> {
                onOaidTimeout(this);
            }, 2000L);
        }
    }

    /**
     * Sends request 1009 with uid, app version, Android id, the current oaid and the MAC address.
     * A "success" message shows the update dialog, which then picks the next step; any other
     * message or an ApiException leads to navigateToLogin; other errors finish the activity.
     */
    public final void checkAppVersion() {
        HashMap<String, Object> map = RequestParams.versionCheck(this.user.getUid(), DeviceInfo.getAppVersion());
        Intrinsics.checkNotNullExpressionValue(map, "map");
        map.put("androidId", DeviceIds.getAndroidId(this.getContext()));
        map.put("oaid", this.oaid);
        map.put("mac", DeviceIds.getMacAddress(this.getContext()));
        RtHttp.getInstance().setObservable(ApiRequest.create(map, 1009)
                        .compose(this.bindUntilEvent(ActivityEvent.DESTROY)))
                .subscribe(new BaseErrorObserver<JSONObject>() {
                    @Override
                    public void onNext(@NotNull JSONObject json) {
                        Intrinsics.checkNotNullParameter(json, "json");

                        try {
                            if (Intrinsics.areEqual(json.getString("message"), "success")) {
                                // getString and getInt throw when a field is missing, which lands
                                // in the catch below.
                                String newVer = json.getString("show_version");
                                String infoVer = json.getString("version_message");
                                String apkUrl = json.getString("file_path");
                                int isUpdate = json.getInt("is_update");
                                BaseSplashActivity.this.setUpdateType(isUpdate);
                                BaseSplashActivity self = BaseSplashActivity.this;
                                Intrinsics.checkNotNullExpressionValue(newVer, "newVer");
                                Intrinsics.checkNotNullExpressionValue(infoVer, "infoVer");
                                Intrinsics.checkNotNullExpressionValue(apkUrl, "apkUrl");
                                showUpdateDialogFor(self, newVer, infoVer, apkUrl);
                                return;
                            }
                        } catch (JSONException e) {
                            BaseSplashActivity.this.finish();
                            e.printStackTrace();
                        }
                        BaseSplashActivity.this.navigateToLogin();
                    }

                    @Override
                    public void onError(@NotNull Throwable e) {
                        Intrinsics.checkNotNullParameter(e, "e");
                        // ApiException goes to onResultError and so to the login screen rather
                        // than finishing.
                        if (e instanceof ApiException) {
                            this.onResultError((ApiException) e);
                        } else {
                            super.onError(e);
                            BaseSplashActivity.this.finish();
                        }

                    }

                    @Override
                    public void onResultError(@NotNull ApiException ex) {
                        Intrinsics.checkNotNullParameter(ex, "ex");
                        BaseSplashActivity.this.navigateToLogin();
                    }
                });
    }

    /**
     * With one-key login enabled, navigateToMain waits for the phone-info pre-fetch callback;
     * otherwise it runs at once.
     */
    public final void prefetchOneKey() {
        if (AppConfig.isOneKeyLoginEnabled()) {
            OneKeyLoginManager.getInstance().getPhoneInfo((code, result) -> {
                onPreFetchResult(this, code, result);
            });
        } else {
            this.navigateToMain();
        }

    }

    /**
     * Routing is posted to the UI thread whichever thread settled the identifier.
     */
    public final void checkUserOnUi() {
        this.runOnUiThread(() -> {
            routeByUser(this);
        });
    }

    /**
     * Two feature checks lead to fallbackToGuid: isFeatureOff here and isFeatureOffAlt inside
     * fetchOaid; only when both are off is an OAID requested.
     */
    public final void proceedAfterPrivacy() {
        this.showLoading();
        if (!SystemUtils.isFeatureOff()) {
            this.fetchOaid();
        } else {
            this.fallbackToGuid();
        }
    }

    // 去掉横线后全为 0 的 OAID 视为无效
    public final boolean isEmptyUuid(String oaid) {
        // The comparison ignores case after every dash is removed.
        return StringsKt.equals(StringsKt.replace(oaid, "-", "", false), "00000000000000000000000000000000", true);
    }

    public final void setOaid(@NotNull String oaid) {
        this.oaid = oaid;
    }

    public final int getUpdateType() {
        return this.updateType;
    }

    public final void setUpdateType(int updateType) {
        this.updateType = updateType;
    }

    /**
     * Throws UninitializedPropertyAccessException when the field was never injected, so the null
     * assignment is never returned.
     */
    @NotNull
    public final RongIMGlobalManager getRongIMGlobalManager() {
        RongIMGlobalManager manager = this.rongIMGlobalManager;
        if (manager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mRongIMGlobalManager");
            manager = null;
        }

        return manager;
    }

    public final void setRongIMGlobalManager(@NotNull RongIMGlobalManager manager) {
        Intrinsics.checkNotNullParameter(manager, "<set-?>");
        this.rongIMGlobalManager = manager;
    }

    @NotNull
    public final String getOaid() {
        return this.oaid;
    }

    /**
     * Static entry point that forwards to Companion.launch.
     */
    @JvmStatic
    public static final void launchSplash(@NotNull Context context, @Nullable String actUrl, @Nullable String title, @Nullable Intent srcIntent) {
        companion.launch(context, actUrl, title, srcIntent);
    }

    /**
     * Reuses a stored imei when one exists; only when none is stored does it create a random UUID,
     * persist it under imei and set oaid to it. On a second launch with a stored imei, no GUID is
     * made and oaid keeps its value. Either way it marks the identifier resolved, cancels the
     * timeout and routes.
     */
    public final void fallbackToGuid() {
        String imei = SharedPrefs.getDefault().getString("imei");
        AppLogger.info("imei: " + imei);
        if (TextUtils.isEmpty(imei)) {
            String guid = SystemUtils.randomUuid();
            AppLogger.info("imei(guid): " + guid);
            Intrinsics.checkNotNullExpressionValue(guid, "guid");
            this.oaid = guid;
            SharedPrefs.getDefault().putValue("imei", guid);
        }

        this.imeiResolved = true;
        this.handler.removeCallbacksAndMessages(null);
        this.checkUserOnUi();
    }

    /**
     * Overwrites any stored imei with the OAID, then settles the same way as fallbackToGuid.
     */
    public final void onImeiAvailable(@Nullable String imei) {
        SharedPrefs.getDefault().putValue("imei", imei);
        this.imeiResolved = true;
        this.handler.removeCallbacksAndMessages(null);
        this.checkUserOnUi();
    }

    /**
     * Persists agree_permission so checkPrivacyAndPermission skips the permission dialog on later
     * launches.
     */
    public static final void agreePermission(BaseSplashActivity activity) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        SharedPrefs.getDefault().putValue("agree_permission", Boolean.TRUE);
        activity.proceedAfterPrivacy();
    }

    /**
     * Only code 1022 is recorded as a successful pre-fetch; navigateToMain runs whatever the code.
     */
    public static final void onPreFetchResult(BaseSplashActivity activity, int code, String result) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(result, "result");
        AppLogger.debug("shanyan", "预取号code=" + code + "result=" + result);
        AppConfig.setPreFetchSuccess(code == 1022);
        activity.navigateToMain();
    }

    /**
     * Each SharedPrefs flag skips its dialog once set. First launch: neither set, so the privacy
     * dialog appears; agreeing sets show_privacy and shows the permission dialog; agreeing there
     * sets agree_permission. On a later launch both are set, so proceedAfterPrivacy runs directly.
     */
    public final void checkPrivacyAndPermission() {
        if (!SharedPrefs.getDefault().getBoolean("show_privacy")) {
            this.showPrivacyDialogOnResume();
        } else if (!SharedPrefs.getDefault().getBoolean("agree_permission")) {
            this.showPermissionDialog();
        } else {
            this.proceedAfterPrivacy();
        }

    }

    /**
     * Confirm dialog shown when the user declines PrivacyDialog; declining again finishes the
     * activity, and agreeing continues as the first dialog does but without onPrivacyAccepted.
     */
    public final void showPrivacyDialog() {
        PrivacyConfirmDialog dialog = new PrivacyConfirmDialog();
        dialog.setListener(new PrivacyConfirmDialog.PrivacyConfirmListener() {
            @Override
            public void onAgree() {
                SharedPrefs.getDefault().putValue("show_privacy", Boolean.TRUE);
                showPermissionDialogFor(BaseSplashActivity.this);
            }

            @Override
            public void onDisagree() {
                BaseSplashActivity.this.finish();
            }
        });
        dialog.show(this.getSupportFragmentManager(), null);
    }

    public final void showPrivacyDialogOnResume() {

        // While paused, posting true lets the LiveData observer call this again once the activity
        // is active.
        if (this.paused) {
            Logger2.info("onPause, delay show privacy fragment");
            this.privacyLiveData.postValue(Boolean.TRUE);
        } else {
            PrivacyDialog dialog = new PrivacyDialog();
            dialog.setListener(new PrivacyDialog.PrivacyListener() {
                @Override
                public void onAgree() {
                    SharedPrefs.getDefault().putValue("show_privacy", Boolean.TRUE);
                    showPermissionDialogFor(BaseSplashActivity.this);
                    onPrivacyAccepted();
                }

                @Override
                public void onDisagree() {
                    showPrivacyDialogFor(BaseSplashActivity.this);
                }
            });
            dialog.show(this.getSupportFragmentManager(), null);
        }
    }

    public final void showPermissionDialog() {
        PermissionDialog dialog = PermissionDialog.newInstance();
        dialog.setListener(() -> {
            agreePermission(this);
        });
        dialog.show(this.getSupportFragmentManager(), null);
    }

    /**
     * The dialog is not cancelable, so leaving it always goes through onClose, which reads
     * updateType again.
     */
    public final void showUpdateDialog(String newVer, String infoVer, String apkUrl) {
        UpdateDialog updateDialog = UpdateDialog.companion.newInstance(newVer, infoVer, apkUrl, this.updateType == 1);
        updateDialog.setCancelable(false);
        updateDialog.setListener(new DialogCallback() {
            @Override
            public void onClose() {
                if (BaseSplashActivity.this.getUpdateType() == 0) {
                    BaseSplashActivity.this.navigateToLogin();
                } else {
                    BaseSplashActivity.this.finish();
                }

            }
        });
        updateDialog.show(this.getSupportFragmentManager(), null);
    }

    /**
     * Falls back to a GUID only if neither OAID callback has settled the identifier within the 2
     * seconds.
     */
    public static final void onOaidTimeout(BaseSplashActivity activity) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Logger2.warn("MSA timeout");
        if (!activity.imeiResolved) {
            activity.fallbackToGuid();
        }

    }

    public static final void routeByUser(BaseSplashActivity activity) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // A uid of zero or less counts as no signed-in user.
        if (activity.user.getUid() <= 0) {
            activity.prefetchOneKey();
        } else {
            activity.navigateToMain();
        }

    }

    /**
     * Wraps a function in FunctionObserver with this activity as lifecycle owner; false values are
     * ignored.
     */
    private void observePrivacyLiveData() {
        final Function1 observer = new Function1() {
            public final void onPrivacyChanged(boolean accepted) {
                if (accepted) {
                    showPrivacyDialogOnResumeFor(BaseSplashActivity.this);
                }

            }

            @Override
            public Object invoke(Object value) {
                this.onPrivacyChanged((Boolean) value);
                return Unit.INSTANCE;
            }
        };
        ((LiveData) this.privacyLiveData).observe(this, new FunctionObserver(observer));
    }

    /**
     * These static helpers forward to instance members; the anonymous callbacks call them with the
     * enclosing activity.
     */
    public static final boolean isImeiResolved(BaseSplashActivity baseSplashActivity) {
        return baseSplashActivity.imeiResolved;
    }

    public static final void handlePrivacyConfigFor(BaseSplashActivity baseSplashActivity, String data) {
        baseSplashActivity.handlePrivacyConfig(data);
    }

    public static final boolean isEmptyUuidFor(BaseSplashActivity baseSplashActivity, String oaid) {
        return baseSplashActivity.isEmptyUuid(oaid);
    }

    public static final void showPermissionDialogFor(BaseSplashActivity baseSplashActivity) {
        baseSplashActivity.showPermissionDialog();
    }

    public static final void showPrivacyDialogFor(BaseSplashActivity baseSplashActivity) {
        baseSplashActivity.showPrivacyDialog();
    }

    public static final void showPrivacyDialogOnResumeFor(BaseSplashActivity baseSplashActivity) {
        baseSplashActivity.showPrivacyDialogOnResume();
    }

    public static final void showUpdateDialogFor(BaseSplashActivity baseSplashActivity, String newVer, String infoVer, String apkUrl) {
        baseSplashActivity.showUpdateDialog(newVer, infoVer, apkUrl);
    }

    public static final class Companion {

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public Companion() {
        }

        /**
         * Reuses srcIntent when given, keeping its data and other extras but retargeting it to
         * IvpSplashActivity. Both branches add the actUrl and web_title extras that handleIntent
         * reads. setFlags replaces all existing flags with NEW_TASK.
         */
        @JvmStatic
        public final void launch(@NotNull Context context, @Nullable String actUrl, @Nullable String title, @Nullable Intent srcIntent) {
            Intrinsics.checkNotNullParameter(context, "context");
            if (srcIntent != null) {
                srcIntent.setClass(context, IvpSplashActivity.class);
                Bundle bun = new Bundle();
                bun.putString("actUrl", actUrl);
                bun.putString("web_title", title);
                srcIntent.putExtras(bun);
                srcIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(srcIntent);
            } else {
                Intent intent = new Intent();
                intent.setClass(context, IvpSplashActivity.class);
                Bundle bun = new Bundle();
                bun.putString("actUrl", actUrl);
                bun.putString("web_title", title);
                intent.putExtras(bun);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }

        }
    }
}
