/*
 * Holds recharge-screen state as LiveData in an app-wide singleton and fills it from network
 * calls. Recharge info and currency balance are fetched in coroutines on appScope, while payment
 * methods come through an RtHttp observer. Each load writes only on success, so a failed call
 * leaves earlier values in place. LiveData.setValue expects the main thread, so appScope and the
 * observer callback must deliver there.
 */
package app.recharge

import api.ApiRequests
import app.core.Logger2
import app.error.BaseErrorObserver
import app.http.RtHttp
import app.http.ServiceHub
import app.http.handleSuccessIfPresent
import app.http.requestDataAlt
import app.ivp.LoginStateManager
import app.user.SessionStore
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
import androidx.lifecycle.MutableLiveData

@Singleton
class RechargeViewModel @Inject constructor(
    private val appScope: CoroutineScope,
    private val authController: LoginStateManager,
    private val queryCurrencyUseCase: CurrencyRepository,
) {
    val additionalGiveEntry = MutableLiveData<Boolean>()
    val rechargeItems = MutableLiveData<List<SocialRechargeItem>>()
    val minShowPrice = MutableLiveData<Int>()

    val currencyAmount = MutableLiveData<Long>()

    /**
     * Both pay flags start false and are only ever set to true, so once enabled they stay enabled
     * for the singleton's lifetime.
     */
    val wxPayEnabled = MutableLiveData<Boolean>(false)
    val zfbPayEnabled = MutableLiveData<Boolean>(false)
    /**
     * Set only after a non-empty payment-type list arrives, so an empty or failed response lets
     * the next ensureChargeTypes call fetch again.
     */
    private var chargesLoaded = false

    fun loadRechargeInfo() {
        appScope.launch {
            val rechargeResult = fetchRechargeInfo()
            if (rechargeResult is HttpResult.Success) {
                // The server flag is numeric: 1 gives true, and 0 or any other value gives false.
                additionalGiveEntry.setValue(rechargeResult.data.additionalGiveEntry == 1)
                rechargeItems.setValue(rechargeResult.data.list)
                minShowPrice.setValue(rechargeResult.data.minShowPrice)
            }
        }
    }

    /**
     * 获取充值信息
     */
    private suspend fun fetchRechargeInfo(): HttpResult<SocialRechargeInfoResponse> {
        return withContext(Dispatchers.IO) {
            // The request runs on the IO dispatcher, and the caller resumes on appScope's
            // dispatcher before setting LiveData.
            requestDataAlt { ServiceHub.getMobileService().socialRechargeInfo() }
        }
    }

    fun loadCurrencyAmount() {
        appScope.launch {
            queryCurrencyUseCase.queryCurrency().handleSuccessIfPresent { body ->
                currencyAmount.setValue(body.data.amount)
            }
        }
    }

    fun ensureChargeTypes() {
        // Calls made before the first response lands are not blocked, so each of them starts its
        // own fetch.
        if (chargesLoaded) return
        fetchChargeTypes()
    }

    /**
     * 获取充值方式
     *
     */
    private fun fetchChargeTypes() {
        RtHttp.getInstance()
            .setObservable(ApiRequests.chargeTypes(SessionStore.getUserId(), 2313))
            .subscribe(object : BaseErrorObserver<ChargeTypeResponseBean>() {
                override fun onNext(bean: ChargeTypeResponseBean) {
                    bean.isDisplay?.takeIf { it.isNotEmpty() }?.let { types ->
                        types.forEach { item ->
                            Logger2.i(item.toString())
                            // WeChat pay is enabled only when the item's flag is "1" and the user
                            // is logged out.
                            if (isPayEnabled(item.wxPay) && authController.isLoggedOut()) {
                                wxPayEnabled.setValue(true)
                            }
                            if (isPayEnabled(item.zfbPay)) {
                                zfbPayEnabled.setValue(true)
                            }
                        }
                        chargesLoaded = true
                    }
                }
            })
    }

    private fun isPayEnabled(value: String?): Boolean {
        // "1" gives true, while null, "" and "0" give false.
        return !value.isNullOrEmpty() && value == "1"
    }
}
