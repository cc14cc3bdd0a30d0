/*
 * Exposes the recharge repository's LiveData to the screen, formatting the currency amount as text
 * and wrapping the raw items as selectable list entries. Each private field holds the repository's
 * own LiveData object rather than a copy. Whatever the repository posts after reloadData,
 * loadOrders or loadPaymentInfo therefore reaches observers through these read-only views.
 */
package com.welvidor.natives.ivp.common.pay

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import app.recharge.RechargeListItem
import app.recharge.RechargeViewModel as RechargeRepository
import com.welvidor.ivp.core.api.model.SocialRechargeItem
import dagger.hilt.android.lifecycle.HiltViewModel
import java.text.NumberFormat
import javax.inject.Inject

@HiltViewModel
class SocialRechargeViewModel @Inject constructor(
    private val rechargeRepository: RechargeRepository,
) : ViewModel() {

    private var amountInput: MutableLiveData<Long> = rechargeRepository.currencyAmount

    var amountText: LiveData<String> = amountInput.map { amount ->
        try {
            // Formats with the default locale's grouping, so 12345 becomes "12,345" under a US
            // locale. Any exception, such as one raised for a null value, gives an empty string.
            NumberFormat.getNumberInstance().format(amount) ?: ""
        } catch (e: Exception) {
            ""
        }
    }

    private val mutableBannerVisible: MutableLiveData<Boolean> = rechargeRepository.additionalGiveEntry
    val bannerVisible: LiveData<Boolean> = mutableBannerVisible

    private val mutableItems: MutableLiveData<List<SocialRechargeItem>> = rechargeRepository.rechargeItems
    val items: LiveData<List<RechargeListItem>> = mutableItems.map { list ->
        list.map { item -> RechargeListItem(item, item.defaultOpt == 1) }
    }

    private val mutableBalance: MutableLiveData<Int> = rechargeRepository.minShowPrice
    val balance: LiveData<Int> = mutableBalance

    /**
     * The activity uses this flag to show or hide its WeChat button.
     */
    private val mutableFirstRechargeOpen: MutableLiveData<Boolean> = rechargeRepository.wxPayEnabled
    val firstRechargeOpen: LiveData<Boolean> = mutableFirstRechargeOpen

    /**
     * The activity uses this flag to show or hide its Alipay button.
     */
    private val mutableOpenState: MutableLiveData<Boolean> = rechargeRepository.zfbPayEnabled
    val openState: LiveData<Boolean> = mutableOpenState

    fun reloadData() {
        rechargeRepository.loadCurrencyAmount()
    }

    fun loadPaymentInfo() {
        rechargeRepository.ensureChargeTypes()
    }

    fun loadOrders() {
        rechargeRepository.loadRechargeInfo()
    }
}
