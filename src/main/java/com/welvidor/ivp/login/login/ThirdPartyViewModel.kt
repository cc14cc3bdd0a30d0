/*
 * Logs in through a two-step flow. loginWithWxCode sends the code as request 2172, reads openId
 * and nickname from the reply, builds new params and passes them to loginWithOpenId.
 * loginWithOpenId sends request 1040. On code 200 it saves the session and account, clears old
 * user data when the uid changed, and navigates to main once the profile check reports the info as
 * complete. Both requests set loading to true on subscribe and back to false when they finish.
 */
package com.welvidor.ivp.login.login

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import api.RequestHelper
import app.ivp.LoginStateManager
import app.ivp.UserSession as UserDataHelper
import com.welvidor.ivp.core.data.UserInMemoryDatasource
import com.welvidor.ivp.login.BaseLoginViewModel
import app.core2.AccountStore
import app.core2.AppNavigator
import dagger.hilt.android.lifecycle.HiltViewModel
import app.http.RtHttp
import javax.inject.Inject
import app.error.BaseErrorObserver
import org.json.JSONObject
import param.WxUserInfoParams
import app.ivp.UserSession
import app.core.Logger2

@HiltViewModel
open class ThirdPartyViewModel @Inject constructor(
    userInMemoryDatasource: UserInMemoryDatasource,
    flavorChannelAuthController: LoginStateManager
) :
    BaseLoginViewModel(userInMemoryDatasource, flavorChannelAuthController) {

    fun loginWithOpenId(openId: String, map: HashMap<String, Any>) {
        RtHttp.getInstance()
            .setObservable(
                RequestHelper.request(map, 1040)
                    .doOnSubscribe { loading.value = true }
                    .doFinally { loading.value = false })
            .subscribe(object : BaseErrorObserver<JSONObject>() {
                public override fun onNext(json: JSONObject) {
                    val data = json.toString()
                    // Runs for every reply, before the code 200 check.
                    updateWeiMaiAuth(json)
                    if (!TextUtils.isEmpty(data) && 200 == json.optInt("code")) {
                        // Must run before saveUserInfo stores the new uid. For example, with a
                        // stored uid of 5 and a reply uid of 7, this gives true and
                        // clearUserData(true).
                        val otherUser: Boolean = UserSession.getUid() != json.optInt("uid")
                        UserSession.saveUserInfo(json, "", "", openId, 1)
                        AccountStore.saveAccount(json, "", "", false, openId)
                        UserDataHelper.clearUserData(otherUser)
                        // Navigation and the success event happen only through the onInfoCompleted
                        // callback.
                        requestCheckInfoCompleted(onInfoCompleted = {
                            AppNavigator.navigateToMain()
                            postLoginSuccessEvent()
                        })
                    }
                }
            })
    }

    /**
     * Set to true once a code reply has been handed to loginWithOpenId. Nothing in this class
     * resets it.
     */
    val loadingState2 = MutableLiveData<Boolean>()

    fun loginWithWxCode(code: String?) {
        val map = WxUserInfoParams.getParamForWXUserInfoMap(code)

        RtHttp.getInstance()
            .setObservable(
                RequestHelper.requestWx(map, 2172)
                    .doOnSubscribe { loading.value = true }
                    .doFinally { loading.value = false })
            .subscribe(object : BaseErrorObserver<JSONObject>() {
                public override fun onNext(data: JSONObject) {
                    Logger2.i("$data")
                    // optString returns an empty string when openId is absent, and that empty
                    // value is still passed to loginWithOpenId.
                    val openId = data.optString("openId")

                    // This local map shadows the outer request map.
                    val map = WxUserInfoParams.buildParams(
                        "", openId, "",
                        data.optString("nickname"), ""
                    )
                    loginWithOpenId(openId, map)
                    loadingState2.value = true
                }
            })
    }
}
