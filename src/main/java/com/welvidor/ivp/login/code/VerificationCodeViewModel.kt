/*
 * Sends a password reset request and, if it succeeds, logs the user in again with the new
 * password. While the request runs, the inherited loading LiveData is true. The screen learns the
 * outcome through one-shot events on successResult or errorState. Any other API error goes to the
 * default handling in BaseErrorObserver.
 */
package com.welvidor.ivp.login.code

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import api.ApiRequest
import app.core.ToastUtil
import app.error.BaseErrorObserver
import app.http.RtHttp
import app.ivp.LoginStateManager
import params.LoginRequestMaps
import app.shared.OneShotEvent
import app.ivp.UserSession
import com.welvidor.ivp.core.data.UserInMemoryDatasource
import com.welvidor.ivp.login.BaseLoginViewModel
import com.welvidor.ivp.login.R
import com.welvidor.natives.ivp.common.http.ApiException
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class VerificationCodeViewModel @Inject constructor(
    userInMemoryDatasource: UserInMemoryDatasource,
    flavorChannelAuthController: LoginStateManager,
) : BaseLoginViewModel(userInMemoryDatasource, flavorChannelAuthController) {

    /**
     * This is the private writable source behind successResult. It gets an event wrapping true
     * only in onNext of a reset request.
     */
    private val successSignal = MutableLiveData<OneShotEvent<Boolean>>()

    val successResult: LiveData<OneShotEvent<Boolean>> get() = successSignal

    /**
     * Gets a one-shot true only when the reset fails with the error code checked in onResultError.
     */
    var errorState = MutableLiveData<OneShotEvent<Boolean>>()

    fun resetPassword(phoneNumber: String, password: String, code: String) {
        val jsonObject = LoginRequestMaps.loginParams(phoneNumber, password, code)
        // doOnSubscribe and doOnTerminate make loading true from subscription until the request
        // completes or errors.
        RtHttp.getInstance()
            .setObservable(
                ApiRequest.post<Any>(jsonObject, 2402)
                    .doOnSubscribe { loading.setValue(true) }
                    .doOnTerminate { loading.setValue(false) }
            )
            .subscribe(object : BaseErrorObserver<Any>() {
                // The success event, the toast and the stored password come first. Then
                // reqLoginByAccount logs in with the same phone number and password passed to this
                // method.
                override fun onNext(value: Any) {
                    successSignal.setValue(OneShotEvent(true))
                    ToastUtil.showResToast(R.string.imi_toast_modify_psw_success)
                    UserSession.savePassword(password)
                    reqLoginByAccount(phoneNumber, password)
                }

                override fun onResultError(e: ApiException) {
                    // error 10021 is reported through errorState instead of the default handling
                    if (e.code == 10021) {
                        errorState.setValue(OneShotEvent(true))
                    } else {
                        super.onResultError(e)
                    }
                }
            })
    }
}
