/*
 * Makes the same charge-types request as PayWayGroup, but exposes which payment channels to show
 * as LiveData instead of changing views directly. Both flags start false. A reply can only turn a
 * flag on: WX when a bean enables it and the user is logged out, ZFB when a bean enables it. Null
 * or empty isDisplay lists change nothing.
 */
package com.welvidor.natives.ivp.common.pay

import androidx.lifecycle.LiveData
import com.welvidor.natives.ivp.common.bean.response.ChargeTypeResponseBean
import dagger.hilt.android.lifecycle.HiltViewModel
import api.ApiRequests
import app.core.Logger2
import app.error.BaseErrorObserver
import app.http.RtHttp
import app.ivp.LoginStateManager
import app.ivp.UserSession
import javax.inject.Inject
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

@HiltViewModel
class PayWayViewModel @Inject constructor(
    private val authController: LoginStateManager,
) : ViewModel() {

    private val mutableWxVisible = MutableLiveData(false)
    val wxVisible: LiveData<Boolean> = mutableWxVisible

    private val mutableZfbVisible = MutableLiveData(false)
    val zfbVisible: LiveData<Boolean> = mutableZfbVisible

    fun loadChargeTypes() {
        RtHttp.getInstance()
            .setObservable(ApiRequests.chargeTypes(UserSession.getUserId(), 2313))
            .subscribe(object : BaseErrorObserver<ChargeTypeResponseBean>() {
                override fun onNext(responseBean: ChargeTypeResponseBean) {
                    responseBean.isDisplay?.let {
                        if (it.isNotEmpty()) {
                            // No value is ever set back to false, so repeated loads can add
                            // channels but never hide one already shown.
                            it.forEach { bean ->
                                Logger2.info(bean.toString())
                                if (bean.wxPay.isFlagSet() && authController.isLoggedOut()) {
                                    // LiveData.setValue must run on the main thread, so these
                                    // writes depend on the observer being called there.
                                    mutableWxVisible.setValue(true)
                                }
                                if (bean.zfbPay.isFlagSet()) {
                                    mutableZfbVisible.setValue(true)
                                }
                            }
                        }
                    }
                }
            })
    }

    /** A pay channel is enabled when its flag is "1". */
    private fun String?.isFlagSet(): Boolean {
        // True only for the exact string "1". Null, empty and any other text give false.
        return this?.takeIf { it.isNotEmpty() && it == "1" } != null
    }
}
