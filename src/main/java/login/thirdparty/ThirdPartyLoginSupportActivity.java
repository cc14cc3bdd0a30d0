/*
 * Base activity that signs users in with QQ or WeChat and passes the resulting credentials to
 * ThirdPartyViewModel. For QQ, loginQq shows loading and starts the Tencent login; the result
 * returns through onActivityResult to qqListener, which stores the token, open ID and expiry in
 * loginInfo, sets up qqTencent and calls fetchQqUserInfo, whose QqUserInfoListener calls
 * loginWithOpenId. For WeChat, loginWx sends an auth request and sets waitingForWxResult, and the
 * next onResume passes UserSession.accountName to loginWithWxCode or hides loading. The ViewModel
 * is created lazily, and its loading state, observed from onCreate, sets loginType to
 * STATE_REQUESTING while a request runs.
 */
package login.thirdparty;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.lifecycle.ViewModelLazy;

import app.core.AppLogger;
import app.core.Logger2;
import app.core.ToastUtil;
import app.ivp.AppConstants;
import app.ivp.UserSession;

import com.welvidor.ivp.login.login.ThirdPartyViewModel;
import com.tencent.connect.UserInfo;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import dagger.hilt.android.AndroidEntryPoint;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONObject;

@AndroidEntryPoint
@StabilityInferred(parameters = 0)
public abstract class ThirdPartyLoginSupportActivity extends GeneratedComponentBaseActivity {

    @NotNull
    public static final String TAG = "ThirdPartLoginSupportActivity";

    /**
     * Slot 0 holds the access token, 1 the open ID and 2 the expiry from the QQ login response,
     * and 3 the nickname from the user-info response; this class writes no other slot.
     */
    @NotNull
    public final String[] loginInfo = new String[7];

    @Nullable
    public IWXAPI wxApi;

    @Nullable
    public Tencent qqTencent;

    /**
     * Set by startWxLogin and cleared by the next onResume, so each WeChat request is checked
     * exactly once.
     */
    public boolean waitingForWxResult;

    /**
     * Created in the constructor; startQqLogin hands it to the SDK, and onActivityResult routes QQ
     * results back to it.
     */
    @NotNull
    public IUiListener qqListener;

    /**
     * ViewModelLazy creates or fetches the ThirdPartyViewModel on the first getValue, using the
     * store, factory and extras providers built in the constructor.
     */
    @NotNull
    public final Lazy viewModelLazy;

    /**
     * Starts at STATE_DEFAULT; the loading observer sets it to STATE_REQUESTING, and
     * QqUserInfoListener sets it back to "1" after a QQ login request.
     */
    @NotNull
    public String loginType = "1";

    @NotNull
    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);

    @NotNull
    public static final String STATE_DEFAULT = "1";
    @NotNull
    public static final String STATE_REQUESTING = "3";

    public static final int LOGIN_INFO_CAPACITY;

    static {
        LOGIN_INFO_CAPACITY = 8;
    }


    @NotNull
    public final ThirdPartyViewModel getViewModel() {
        // The first call resolves the ViewModel from the activity's store; later calls return the
        // same instance.
        return (ThirdPartyViewModel) this.viewModelLazy.getValue();
    }

    @NotNull
    public final String getLoginType() {
        return this.loginType;
    }

    public final void setLoginType(@NotNull String value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        this.loginType = value;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Receives loading-state changes. Only a true value changes loginType, so a false value
        // does not reset it to STATE_DEFAULT.
        final class LoadingStateCallback extends Lambda implements Function1 {
            LoadingStateCallback() {
                super(1);
            }

            public final void handleResult(boolean requesting) {
                if (requesting) {
                    setLoginType(STATE_REQUESTING);
                }
            }

            @Override
            public Object invoke(Object value) {
                // The cast and unboxing require a non-null Boolean from the LiveData.
                handleResult((Boolean) value);
                return Unit.INSTANCE;
            }
        }
        // With this activity as owner, LiveData delivers values only while the activity is at
        // least started and removes the observer when it is destroyed.
        getViewModel().getLoadingState2().observe(this, new LiveDataObserverWrapper(new LoadingStateCallback()));
    }

    // -----------------------------------------------------QQ------------------------------------------------------------------------
    public ThirdPartyLoginSupportActivity() {
        super();
        // ViewModel实例化
        Function0 factoryProducer = new ActivityViewModelFactoryProvider(this);
        Function0 storeProducer = new ActivityViewModelStoreProvider(this);
        Function0 extrasProducer = new ActivityCreationExtrasProvider(null, this);

        // Only function objects are handed over here, so nothing is read from the activity until
        // getViewModel first runs, after the activity has been attached.
        this.viewModelLazy = new ViewModelLazy(
                Reflection.getOrCreateKotlinClass(ThirdPartyViewModel.class),
                storeProducer,
                factoryProducer,
                extrasProducer
        );

        // Handles the QQ login result: it stores the credentials, sets up the Tencent session and
        // then requests the user's profile.
        this.qqListener = new BaseUiListener() {
            @Override
            public void onJsonComplete(@NotNull JSONObject response) {
                Intrinsics.checkNotNullParameter(response, "response");
                // The response carries the access token, so it is not written to the log.
                Logger2.error("doComplete");

                try {
                    // getString throws JSONException when a key is missing; the catch below then
                    // skips fetchQqUserInfo.
                    loginInfo[0] = response.getString("access_token");
                    loginInfo[1] = response.getString("openid");
                    loginInfo[2] = response.getString("expires_in");
                    // The session is set up only when all three values are non-empty; otherwise
                    // fetchQqUserInfo still runs and finds no valid session.
                    if (!TextUtils.isEmpty(loginInfo[0]) && !TextUtils.isEmpty(loginInfo[1]) && !TextUtils.isEmpty(loginInfo[2])) {
                        Tencent existing = qqTencent;
                        if (existing == null) {
                            // qqTencent is normally set by startQqLogin; an instance is created
                            // here only when it is still null.
                            qqTencent = Tencent.createInstance(AppConstants.getQqAppId(), getApplicationContext());
                        }

                        Tencent tencent = qqTencent;
                        if (tencent != null) {
                            // qqTencent是ThirdPartyLoginSupportActivity的一个成员变量，qqTencent，loginInfo的赋值都是在ThirdPartyLoginSupportActivity类中
                            // 所以 loginInfo[0]等都是 ThirdPartyLoginSupportActivity的变量
                            tencent.setAccessToken(loginInfo[0], loginInfo[2]);
                        }

                        Tencent openIdTarget = qqTencent;
                        if (openIdTarget != null) {
                            openIdTarget.setOpenId(loginInfo[1]);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Returning here means a failed parse never requests user info; loading was
                    // already hidden in onActivityResult.
                    return;
                }

                fetchQqUserInfo();
            }
        };
    }

    public final void startQqLogin() {
        AppLogger.debug("ThirdPartLoginSupportActivity", "qqLogin");
        // Creates a new instance for each attempt, and logs out any session that is still valid so
        // that login starts afresh with scope "all".
        Tencent favorite = Tencent.createInstance(AppConstants.getQqAppId(), this.getApplicationContext());
        if (favorite.isSessionValid()) {
            favorite.logout(this);
        }
        favorite.login(this, "all", this.qqListener);
        // Stored so that qqListener and fetchQqUserInfo work with the same instance that started
        // the login.
        qqTencent = favorite;
    }

    public final void fetchQqUserInfo() {
        Logger2.info("start get qq user info...");

        IUiListener listener = new QqUserInfoListener(this);
        Tencent instance = this.qqTencent;
        // Used only for the log line; null means there was no instance at all.
        Boolean sessionValid = instance != null ? Boolean.valueOf(instance.isSessionValid()) : null;
        Logger2.info("Tencent instance: " + instance + ", sessionValid: " + sessionValid);
        // Without a valid session no request is made, so QqUserInfoListener never runs and no
        // login follows.
        if (instance != null && instance.isSessionValid()) {
            UserInfo info = new UserInfo(this, instance.getQQToken());
            info.getUserInfo(listener);
        }
    }


    @Override
    public void onDestroy() {
        // Releases the IWXAPI kept by startWxLogin before the activity is torn down.
        if (wxApi != null) {
            wxApi.detach();
        }
        super.onDestroy();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        String str = "-->onActivityResult " + requestCode + " resultCode=" + resultCode;
        AppLogger.debug("ThirdPartLoginSupportActivity", str);
        // Loading is hidden for every result before it is dispatched, so the QQ success paths do
        // not hide it themselves.
        hideLoading();

        // Only these two request codes are forwarded to the Tencent SDK and qqListener; every
        // result still reaches super.
        if (requestCode == 10102 || requestCode == 11101) {
            Tencent.onActivityResultData(requestCode, resultCode, data, qqListener);
        }

        super.onActivityResult(requestCode, resultCode, data);
    }


    // -------------------------------------------------------------微信--------------------------------------------------------------------------------
    public final void startWxLogin() {
        String appId = AppConstants.getWechatAppId();
        AppLogger.debug("weixin", "appid: " + appId);
        // Set before the request so that the onResume after returning from WeChat checks for a
        // result; accountName is cleared so a value left from an earlier attempt is not reused.
        waitingForWxResult = true;
        UserSession.accountName = null;
        IWXAPI api = WXAPIFactory.createWXAPI(this, appId, true);
        if (!api.registerApp(appId)) {
            // Shown when registerApp returns false; the message says WeChat is missing or too old.
            ToastUtil.showShortToast("您没有安装微信或微信版本过低");
            hideLoading();
        }

        SendAuth.Req req = new SendAuth.Req();
        // snsapi_userinfo asks for user-info authorization; WeChat returns the state value in its
        // response.
        req.scope = "snsapi_userinfo";
        req.state = "carjob_wx_login";
        AppLogger.debug("weixin", "req:" + req);
        api.sendReq(req);
        wxApi = api;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is false on an ordinary resume, so only the first resume after startWxLogin
        // checks for a result.
        if (waitingForWxResult) {
            if (UserSession.accountName != null) {
                // A non-null value, after startWxLogin cleared it, means one arrived since the
                // request; it goes to loginWithWxCode, and if none arrived loading is hidden
                // instead.
                getViewModel().loginWithWxCode(UserSession.accountName);
            } else {
                hideLoading();
            }
            waitingForWxResult = false;
        }
    }


    public final void loginWx() {
        showLoading();
        startWxLogin();
    }

    public final void loginQq() {
        showLoading();
        startQqLogin();
    }

    /**
     * Inner class, so its callbacks can call this activity's hideLoading. onComplete passes the
     * response to onJsonComplete, which does nothing unless overridden; errors and cancellation
     * hide loading, and warnings are ignored. QqUserInfoListener overrides onComplete itself, so
     * onJsonComplete is never reached there.
     */
    public class BaseUiListener implements IUiListener {
        @Override
        public void onComplete(@NotNull Object response) {
            // The cast requires the SDK response to be a JSONObject.
            onJsonComplete((JSONObject) response);
        }

        @Override
        public void onError(@NotNull UiError error) {
            Logger2.error("code: " + error.errorCode + " , msg: " + error.errorMessage + ", detail: " + error.errorDetail);
            ThirdPartyLoginSupportActivity.this.hideLoading();
        }

        public void onJsonComplete(@NotNull JSONObject response) {
        }

        @Override
        public void onCancel() {
            ThirdPartyLoginSupportActivity.this.hideLoading();
        }

        @Override
        public void onWarning(int code) {
        }
    }

    /**
     * Holds no state; the constructor that takes the marker simply delegates to the no-argument
     * one.
     */
    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public Companion() {
        }
    }

}
