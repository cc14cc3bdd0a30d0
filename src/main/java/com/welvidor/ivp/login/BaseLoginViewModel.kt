/*
 * Runs several login flows against the backend (account and password, phone code, one-key,
 * phone-password registration and a saved encrypted account), stores the resulting session and
 * account, then checks whether the user's basic profile is filled in. Each successful flow follows
 * the same path: update the auth flag from the response, compare the response uid with the current
 * session id, save the session and account, clear user data, then run requestCheckInfoCompleted or
 * emit a new-user event. Results reach the UI through the LiveData fields below and through
 * EventBus events. The uid comparison must run before saveUserSession, which replaces the stored
 * id.
 */
package com.welvidor.ivp.login

import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import api.ApiRequests
import app.ivp.LoginStateManager
import app.ivp.UserSession as UserDataCleaner
import com.welvidor.ivp.core.api.model.PreviousUserInfo
import com.welvidor.ivp.core.data.AccountInfo
import com.welvidor.ivp.core.data.UserInMemoryDatasource
import com.welvidor.natives.ivp.common.bean.event.LoginSuccessEvent
import com.welvidor.natives.ivp.common.http.ApiException
import dagger.hilt.android.lifecycle.HiltViewModel
import app.shared.OneShotEvent
import app.http.RtHttp
import app.http.ServiceHub
import api.onHasData as onSuccess
import app.http.requestDataAlt
import app.http.requestJson
import java.net.SocketTimeoutException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.launch
import mapper.ApiResultMapper
import app.error.BaseErrorObserver
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject
import params.LoginRequestMaps
import app.login.route.ProfileGate
import app.core.ToastUtil
import app.user.ImAccountType
import app.user.OnGetIdentityEvent
import app.ivp.UserSession
import app.core2.AccountStore
import util.AccountTypeUtil
import app.core2.AppNavigator
import app.core2.NicknameGenerator
import app.core2.PreferenceKeys
import app.core2.RsaCrypto
import app.base2.InsufficientBalanceViewModel

/**
 * 登录 ViewModel 基类
 */
@HiltViewModel
open class BaseLoginViewModel @Inject constructor(
    protected val userInMemoryDatasource: UserInMemoryDatasource,
    protected val flavorChannelAuthController: LoginStateManager,
) : InsufficientBalanceViewModel() {

    /**
     * Receives an empty PreviousUserInfo for new users, or the server's info when the basic
     * profile is not filled in; OneShotEvent wrapping lets observers consume each emission once.
     */
    val previousUserInfo = MutableLiveData<OneShotEvent<PreviousUserInfo>>()
    /**
     * Set only by the phone-password flow, when the server error code is 500.
     */
    val errorMessage = MutableLiveData<String>()
    /**
     * Set to true only when checkAccountStatus succeeds.
     */
    var loginResult = MutableLiveData<OneShotEvent<Boolean>>()
    /**
     * Set only by loginWithSavedAccount: true once the profile is complete, false on any failure;
     * the per-request spinner uses the inherited loading value instead.
     */
    private var loadingFlag = MutableLiveData<Boolean>()
    var loadingState: LiveData<Boolean> = loadingFlag
    /**
     * Set to true after error 10032, once the stored login token for the account has been cleared.
     */
    private var weiMaiAuthFlag = MutableLiveData<Boolean>()
    var weiMaiAuthState: LiveData<Boolean> = weiMaiAuthFlag
    /**
     * Set to true when the profile check or the saved-account login times out.
     */
    private var socketTimeoutFlag = MutableLiveData<Boolean>()
    var socketTimeoutState: LiveData<Boolean> = socketTimeoutFlag

    /**
     * 通过账号密码登录
     */
    @JvmOverloads
    fun reqLoginByAccount(account: String, pwd: String, openId: String = "", loginToken: String = "") {
        // openId is not sent in the request; it is only stored after a successful login.
        val map = LoginRequestMaps.getLoginMap(account, pwd, loginToken)

        // doFinally resets loading on success, error and disposal alike, so the indicator cannot
        // stay on.
        RtHttp.getInstance()
            .setObservable(
                ApiRequests.observe(map, 1002)
                    .doOnSubscribe { loading.value = true }
                    .doFinally { loading.value = false },
            )
            .subscribe(object : BaseErrorObserver<JSONObject>() {
                override fun onNext(result: JSONObject) {
                    // Only code 200 counts as success; any other code is turned into an
                    // ApiException below.
                    val code = result.optInt("code")
                    updateWeiMaiAuth(result)
                    if (200 == code) {
                        // Example: session id 5 and response uid 7 gives true, so clearUserData
                        // wipes the previous user's data; the same uid keeps it.
                        val userChanged = UserSession.userId() != result.optInt("uid")
                        UserSession.saveUserSession(result, account, pwd, openId, 1)
                        saveLoginInfo(result, account, pwd, openId)

                        UserDataCleaner.clearUserData(userChanged)

                        // Navigation and LoginSuccessEvent happen only when the profile is
                        // complete; otherwise requestCheckInfoCompleted emits previousUserInfo.
                        requestCheckInfoCompleted(
                            onInfoCompleted = {
                                AppNavigator.navigateToMain()
                                postLoginSuccessEvent()
                            },
                        )
                    } else {
                        val message = result.optString("message")
                        // Calling super.onError puts server-rejected logins on the base observer's
                        // error path, the same one that handles transport failures.
                        super.onError(ApiException(code, message))
                    }
                }

                override fun onResultError(e: ApiException?) {
                    super.onResultError(e)
                    // Error 10032 removes the saved login token, so the next attempt does not
                    // resend it.
                    if (e?.code == 10032) {
                        AccountStore.clearLoginToken(account)
                        weiMaiAuthFlag.value = true
                    }
                }
            })
    }

    /**
     * 通过验证码登录
     */
    fun loginByPhoneCode(phoneNumber: String, code: String) {
        // The coroutine path has no Rx hooks, so loading is set by hand here and reset as soon as
        // the response arrives.
        loading.value = true

        val map = LoginRequestMaps.phoneCodeMap(phoneNumber, code)
        viewModelScope.launch {
            val result = requestJson {
                ServiceHub.getMobileService().codeLogin(body = ServiceHub.buildRequestBody(map))
            }
            loading.value = false
            // Unlike account login, the auth flag is updated only on success here.
            if (result.optInt("code") == 200) {
                updateWeiMaiAuth(result)
                val userChanged = UserSession.userId() != result.optInt("uid")
                UserSession.saveUserSession(result, phoneNumber, "", "", 3)
                saveLoginInfo(result, phoneNumber, "", "")

                UserDataCleaner.clearUserData(userChanged)

                // New users skip the profile check and are marked WEIMAI_USER, so observers get an
                // event with no server profile data.
                if (result.optInt("isNewer") == 1) { // 新用户
                    val info = PreviousUserInfo()
                    previousUserInfo.value = OneShotEvent(info)
                    onIdentityChanged(ImAccountType.WEIMAI_USER.code)
                } else {
                    requestCheckInfoCompleted(
                        onInfoCompleted = {
                            AppNavigator.navigateToMain()
                            postLoginSuccessEvent()
                        },
                    )
                }
            } else {
                // A failure only shows a toast when the message is non-empty; no LiveData changes.
                val message = result.optString("message")
                if (message.isNotEmpty()) {
                    ToastUtil.showShortToast(message)
                }
            }
        }
    }

    /**
     * 通过一键登录登录
     */
    fun loginByOneKey(token: String) {
        loading.value = true
        val map = LoginRequestMaps.oneKeyMap(token, "YOUR_ONE_KEY_LOGIN_APP_ID")
        viewModelScope.launch {
            val result = requestDataAlt {
                ServiceHub.getMobileService().oneKeyLogin(body = ServiceHub.buildRequestBody(map))
            }
            loading.value = false
            // The server returns a mobile number and checkCode, which feed one of the two flows as
            // the verification code.
            result.onSuccess {
                val response = it.data
                if (response.hasReg == 1) { // 验证码登录
                    loginByPhoneCode(response.mobile, response.checkCode)
                } else { // 一键注册
                    loginByPhonePassword(response.mobile, "", response.checkCode)
                }
            }
        }
    }

    /**
     * 通过手机号密码登录/注册
     */
    fun loginByPhonePassword(phoneNumber: String, password: String, code: String) {
        // A nickname is generated on the client for every call and sent with the registration
        // request.
        val map = LoginRequestMaps.phonePasswordMap(
            phoneNumber,
            password,
            NicknameGenerator.generateNickname(),
            code,
        )

        RtHttp.getInstance()
            .setObservable(
                ApiRequests.observe(map, 2173)
                    .doOnSubscribe { loading.value = true }
                    .doFinally { loading.value = false },
            )
            .subscribe(object : BaseErrorObserver<JSONObject>() {
                override fun onNext(result: JSONObject) {
                    updateWeiMaiAuth(result)
                    val code = result.optInt("code")
                    // A non-200 code stops here, before any session or account is saved.
                    if (200 != code) {
                        super.onError(ApiException(code, result.optString("message")))
                        return
                    }
                    val userChanged = UserSession.userId() != result.optInt("uid")
                    UserSession.saveUserSession(result, phoneNumber, password, "", 3)
                    // The phone flag is passed as true directly because the account here is always
                    // a phone number.
                    AccountStore.saveAccount(result, phoneNumber, password, true, "")

                    UserDataCleaner.clearUserData(userChanged)

                    // Every success in this flow counts as a new user: no profile check, and the
                    // identity is set to WEIMAI_USER.
                    val info = PreviousUserInfo()
                    previousUserInfo.value = OneShotEvent(info)
                    onIdentityChanged(ImAccountType.WEIMAI_USER.code)
                }

                override fun onResultError(e: ApiException?) {
                    // Code 500 goes to errorMessage for the UI instead of the base handling.
                    if (e!!.code == 500) {
                        errorMessage.value = e.message
                    } else {
                        super.onResultError(e)
                    }
                }
            })
    }

    /**
     * 检查账号状态
     */
    fun checkAccountStatus(type: Int, account: String) {
        // observeCode delivers any value on success, and onNext ignores it; failures are left to
        // the base observer.
        val map = LoginRequestMaps.accountCheckMap(type, account, "", "")

        RtHttp.getInstance()
            .setObservable(
                ApiRequests.observeCode(map, 2307)
                    .doOnSubscribe { loading.value = true }
                    .doFinally { loading.value = false },
            )
            .subscribe(object : BaseErrorObserver<Any>() {
                override fun onNext(o: Any) {
                    loginResult.value = OneShotEvent(true)
                }
            })
    }

    /**
     * 请求个人信息完成状态
     */
    protected fun requestCheckInfoCompleted(onInfoCompleted: (() -> Unit), onFailed: (() -> Unit)? = null) {
        // The body is an empty JSON object; ApiResultMapper unwraps the response into
        // PreviousUserInfo.
        val map = hashMapOf<String, Any?>()
        ServiceHub.getAudioService().checkInfoCompleted(ServiceHub.buildJsonBody(map))
            .compose(ApiResultMapper())
            .subscribe(object : BaseErrorObserver<PreviousUserInfo>() {
                override fun onNext(userInfo: PreviousUserInfo) {
                    // Activity info and identity are updated before the completeness check, so
                    // both outcomes carry them.
                    ProfileGate.setNetworkActivity(userInfo.activityInfo)
                    onIdentityChanged(userInfo.userType)
                    // When the profile is filled in, the avatar is written to the session and to
                    // the stored account under the current user id.
                    if (ProfileGate.isBasicInfoFilled(userInfo)) {
                        UserSession.setAvatar(userInfo.avatar)
                        AccountStore.updateAvatar(UserSession.userId(), userInfo.avatar)
                        onInfoCompleted()
                    } else {
                        previousUserInfo.value = OneShotEvent(userInfo)
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    // A timeout raises socketTimeoutState and skips onFailed; other errors run
                    // onFailed if one was given.
                    if (e is SocketTimeoutException) {
                        socketTimeoutFlag.value = true
                    } else {
                        onFailed?.invoke()
                    }
                }
            })
    }

    /**
     * 保存登录信息
     */
    private fun saveLoginInfo(result: JSONObject, account: String, pwd: String, openId: String) {
        // Whether the account is a phone number is worked out from the account string itself.
        AccountStore.saveAccount(result, account, pwd, AccountTypeUtil.isPhoneAccount(account), openId)
    }

    protected fun updateWeiMaiAuth(result: JSONObject?) {
        // Only authWeiMaiMJ == 1 means logged in; a missing key gives 0 and a null result gives
        // false.
        flavorChannelAuthController.setLoggedIn(result?.optInt("authWeiMaiMJ") == 1)
    }

    /**
     * 通过保存的 AccountInfo 登录
     * @param accountInfo 保存的账号信息
     */
    fun loginWithSavedAccount(accountInfo: AccountInfo) {
        // The saved password is RSA-encrypted bytes and is decrypted before it goes into the
        // request map.
        val decryptedPassword = decryptPassword(accountInfo.password)
        val map = LoginRequestMaps.getLoginMap(accountInfo.account, decryptedPassword, accountInfo.loginToken)

        RtHttp.getInstance()
            .setObservable(
                ApiRequests.observe(map, 1002)
                    .doOnSubscribe { loading.value = true }
                    .doFinally { loading.value = false },
            )
            .subscribe(object : BaseErrorObserver<JSONObject>() {
                override fun onNext(json: JSONObject) {
                    val code = json.optInt("code")
                    updateWeiMaiAuth(json)
                    if (200 == code) {
                        UserSession.saveUserSession(json, accountInfo.account, decryptedPassword, accountInfo.openId, 1)

                        // No uid comparison happens here; false is always passed.
                        UserDataCleaner.clearUserData(false)

                        // Success only sets loadingState to true; navigation is left to whoever
                        // observes it.
                        requestCheckInfoCompleted(
                            onInfoCompleted = { loadingFlag.value = true },
                        )
                    } else {
                        val message = json.optString("message")
                        // super.onError calls the base implementation directly and skips the
                        // onError override below, so this branch resets loadingFlag itself.
                        super.onError(ApiException(code, message))
                        // After a rejected saved login, the session is cleared and the saved
                        // account is deleted by its user id.
                        UserSession.clear()
                        AccountStore.INSTANCE.deleteByUserId(accountInfo.userId)
                        loadingFlag.value = false
                    }
                }

                // Handles failures that reach this observer's onError, including timeouts, which
                // also raise socketTimeoutState.
                override fun onError(e: Throwable) {
                    super.onError(e)
                    loadingFlag.value = false
                    if (e is SocketTimeoutException) {
                        socketTimeoutFlag.value = true
                    }
                }

                override fun onResultError(e: ApiException?) {
                    super.onResultError(e)
                    if (e?.code == 10032) {
                        AccountStore.clearLoginToken(accountInfo.account)
                        weiMaiAuthFlag.value = true
                    }
                }
            })
    }

    /**
     * 解密密码
     * @param pwd 加密的密码字节数组
     * @return 解密后的密码字符串
     */
    fun decryptPassword(pwd: ByteArray): String {
        val decryptedBytes = RsaCrypto.decrypt(pwd)
        // The bytes are decoded with the platform default charset, which is UTF-8 on Android.
        return String(decryptedBytes)
    }

    fun postLoginSuccessEvent() {
        // A normal post, not a sticky one, so only current subscribers receive it.
        EventBus.getDefault().post(LoginSuccessEvent())
    }

    /**
     * 判断今天是否是用户首次登录，保存最后一次登录时间，判断保存的时间是否是今天
     */
    protected fun isFirstLoginToday(): Boolean {
        val calendar = Calendar.getInstance()
        // Today becomes a yyyyMMdd string, compared by plain equality with the stored value.
        val todayYearMonthDay = SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(calendar.time)

        val userId = UserSession.userId()
        // The preference key is per user, e.g. "42_LastLogin" for user id 42.
        val lastLoginTime = PreferenceKeys.getString("${userId}_LastLogin")
        // True only for a positive user id, an empty login token and a stored date other than
        // today. Today's date is then written, so a second call the same day returns false.
        return if (userId > 0 && TextUtils.isEmpty(UserSession.loginToken()) && todayYearMonthDay != lastLoginTime) {
            PreferenceKeys.putString("${userId}_LastLogin", todayYearMonthDay)
            true
        } else {
            false
        }
    }

    protected open fun onIdentityChanged(type: Int) {
        // Only the WEIMAI_HOST and IVP_HOST codes count as host; every other type, including
        // WEIMAI_USER, clears the host flag.
        val isHost = type == ImAccountType.WEIMAI_HOST.code || type == ImAccountType.IVP_HOST.code
        userInMemoryDatasource.updateIdentity(isHost)
        // The session user's alias flag (ChatIdentityHelper.isAlias2) is the host identity.
        UserSession.updateUser(UserSession.getUser().apply { alias = isHost })
        // A sticky post lets subscribers that register later still receive the latest identity
        // type.
        EventBus.getDefault().postSticky(OnGetIdentityEvent(type))
    }
}
