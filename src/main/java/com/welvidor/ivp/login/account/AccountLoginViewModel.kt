package com.welvidor.ivp.login.account

import android.text.TextUtils
import androidx.lifecycle.LiveData
import app.ivp.LoginStateManager
import com.welvidor.ivp.core.data.UserInMemoryDatasource
import com.welvidor.ivp.login.login.ThirdPartyViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import params.OpenIdParams
import javax.inject.Inject

@HiltViewModel
class AccountLoginViewModel @Inject constructor(
    userInMemoryDatasource: UserInMemoryDatasource,
    flavorChannelAuthController: LoginStateManager
) : ThirdPartyViewModel(userInMemoryDatasource,flavorChannelAuthController) {

    /**
     * Raised when a saved account changed here: a stale saved login token was cleared, so the
     * saved-account list is read again.
     */
    val accountsUpdated: LiveData<Boolean> get() = weiMaiAuthState

    /**
     * A null or empty openId means account login, with countryCode (the saved login token) sent as
     * the login token, a null one as "". Otherwise
     * account and pwd are ignored and only openId is used.
     */
    fun loginWithAccount(account: String, pwd: String, openId: String, countryCode: String? = "") {
        if (TextUtils.isEmpty(openId)) {
            reqLoginByAccount(account, pwd, loginToken = countryCode ?: "")
        } else {
            // 走其他第三方登录方式
            val openIdParams = OpenIdParams.build(openId)
            loginWithOpenId(openId, openIdParams)
        }
    }
}
