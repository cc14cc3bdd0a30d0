package app.recharge

import api.RequestFactory
import app.core.Logger2
import app.error.BaseErrorObserver
import app.http.RtHttp
import app.http.ServiceHub
import app.http.ResultHandler.handleSuccessIfPresent
import app.http.requestDataAlt
import app.ivp.LoginStateManager
import app.params.CommonParams
import com.welvidor.ivp.core.api.model.SocialRechargeInfoResponse
import com.welvidor.ivp.core.api.model.SocialRechargeItem
import com.welvidor.natives.ivp.common.bean.HttpResult
import com.welvidor.natives.ivp.common.bean.response.ChargeTypeResponseBean
import currency.data.CurrencyRepository
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import u6.e0_2

@Singleton
class RechargeViewModel @Inject constructor(
    private val appScope: CoroutineScope,
    private val authController: LoginStateManager,
    private val queryCurrencyUseCase: CurrencyRepository,
) {
    val additionalGiveEntry = e0_2<Boolean>()
    val rechargeItems = e0_2<List<SocialRechargeItem>>()
    val minShowPrice = e0_2<Int>()

    val currencyAmount = e0_2<Long>()

    /**
     * Both start false until a charge-type response enables them.
     */
    val wxPayEnabled = e0_2<Boolean>(false)
    val zfbPayEnabled = e0_2<Boolean>(false)
    private var chargesLoaded = false

    fun loadRechargeInfo() {
        appScope.launch {
            val rechargeResult = fetchRechargeInfo()
            // A failed result leaves the previous values untouched.
            if (rechargeResult is HttpResult.Success) {
                // The entry counts as shown only when the field is exactly 1.
                additionalGiveEntry.r(rechargeResult.data.additionalGiveEntry == 1)
                rechargeItems.r(rechargeResult.data.list)
                minShowPrice.r(rechargeResult.data.minShowPrice)
            }
        }
    }

    /**
     * 获取充值信息
     */
    private suspend fun fetchRechargeInfo(): HttpResult<SocialRechargeInfoResponse> {
        return withContext(Dispatchers.IO) {
            requestDataAlt { ServiceHub.getApiService().getSocialRechargeInfo() }
        }
    }

    fun loadCurrencyAmount() {
        appScope.launch {
            queryCurrencyUseCase.queryCurrency().handleSuccessIfPresent { body ->
                currencyAmount.r(body.data.amount)
            }
        }
    }

    fun ensureChargeTypes() {
        if (chargesLoaded) return
        fetchChargeTypes()
    }

    /**
     * 获取充值方式
     *
     */
    private fun fetchChargeTypes() {
        RtHttp.getInstance()
            .setObservable(RequestFactory.create(CommonParams.params(), 2313))
            .subscribe(object : BaseErrorObserver<ChargeTypeResponseBean>() {
                override fun onNext(bean: ChargeTypeResponseBean) {
                    bean.isDisplay?.takeIf { it.isNotEmpty() }?.let { types ->
                        types.forEach { item ->
                            Logger2.i(item.toString())
                            // The wxPay flag counts only while isLoggedOut returns true.
                            if (isPayEnabled(item.wxPay) && authController.isLoggedOut()) {
                                // Both pay flags are only ever set to true here and never reset,
                                // so one enabling item is enough.
                                wxPayEnabled.r(true)
                            }
                            if (isPayEnabled(item.zfbPay)) {
                                zfbPayEnabled.r(true)
                            }
                        }
                        // Set only after a non-empty isDisplay list, so a null or empty list or a
                        // failed request leaves the flag false, and the next ensureChargeTypes
                        // call requests again.
                        chargesLoaded = true
                    }
                }
            })
    }

    private fun isPayEnabled(value: String?): Boolean {
        // Only the exact string "1" counts; null, "", "0" and any other value give false.
        return !value.isNullOrEmpty() && value == "1"
    }
}
