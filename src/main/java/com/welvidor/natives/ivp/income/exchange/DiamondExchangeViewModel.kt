/*
 * Backs a screen for withdrawing diamonds or red diamonds to a bound Alipay account and for
 * exchanging either currency through server calls made via ServiceHub. Balances come from
 * IncomeDataSource and are written back to it after each successful operation, while
 * loadExchangeInfo fills the withdraw lists, the exchange list, the bound account, the e-sign URL
 * and the activity info that the other methods read. A withdrawal runs in two steps:
 * submitWithdraw checks the preconditions and records the chosen option, and performWithdraw later
 * sends the request for that recorded option. Results reach the UI through Compose state, snapshot
 * lists and LiveData one-shot events.
 */
package com.welvidor.natives.ivp.income.exchange

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import wallet.CurrencyType
import withdraw.WithdrawModel as AuthController
import withdraw.AlipayAccount
import withdraw.WithdrawHint
import withdraw.toExchangeModels
import withdraw.toWithdrawModels
import app.core.ToastUtil
import app.notify2.ExchangeSuccessEvent
import app.crypto.RealCertStatusManager
import app.pelrotor.PelroTorStore
import app.http.ServiceHub
import api.onHasData as doIfSuccess
import app.http.handleResultError
import app.http.requestDataDefault
import app.shared.OneShotEvent
import app.income.data.IncomeDataSource
import com.welvidor.ivp.core.api.model.IncomeExchangeAndWithdrawInfoResponse
import com.welvidor.ivp.core.api.model.NetworkActivity
import com.welvidor.ivp.core.api.model.NetworkWithdrawResult
import com.welvidor.ivp.core.api.model.PiggySign
import com.welvidor.ivp.core.api.model.SimpleResult
import com.welvidor.ivp.core.api.model.dialogAvailable
import com.welvidor.ivp.core.data.UserInMemoryDatasource
import com.welvidor.natives.ivp.common.bean.HttpResult
import com.welvidor.natives.ivp.data.income.IncomeModel
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus

/**
 * Withdraw, bind and exchange requests run on the injected appScope, while toasts and balance
 * writes are launched on viewModelScope.
 */
@HiltViewModel
class DiamondExchangeViewModel @Inject constructor(
    private val appScope: CoroutineScope,
    private val realCertStatusManager: RealCertStatusManager,
    private val userInMemoryDatasource: UserInMemoryDatasource,
    private val incomeDataSource: IncomeDataSource,
    private val newPelroTorDataSource: PelroTorStore,
) : ViewModel() {

    /**
     * Shared income snapshot, read for the withdraw-tab decision, for balance checks and as the
     * base for balance deductions.
     */
    val incomeState: State<IncomeModel> = incomeDataSource.incomeState

    private val _loading = mutableStateOf(false)
    val loadingState: MutableState<Boolean> = _loading

    /**
     * Starts with a default AlipayAccount until loadExchangeInfo or a successful bind replaces it.
     * submitWithdraw rejects any withdrawal while its account string is empty.
     */
    private val _bindAccount = mutableStateOf(AlipayAccount())
    val bindAccountState: State<AlipayAccount> = _bindAccount

    /**
     * The shown code only ever sets this to false, after a bind succeeds. A failed bind leaves it
     * unchanged.
     */
    private val _bindingInProgress = mutableStateOf(false)
    val bindingInProgressState: MutableState<Boolean> = _bindingInProgress

    private val _tabTitles = MutableLiveData<List<String>>()
    val tabTitles: LiveData<List<String>> = _tabTitles
    /**
     * The two withdraw tabs are added only when incomeState allows withdrawal at that moment. The
     * exchange tab is always added last, so it is the only tab when withdrawal is not allowed.
     */
    private fun buildTabTitles() {
        val list = mutableListOf<String>()
        if (incomeState.value.canWithdraw) {
            list.add("钻石提现")
            list.add("红钻提现")
        }
        list.add("兑换金豆")
        _tabTitles.value = list
    }

    /**
     * This block must stay below the _tabTitles and incomeState declarations. Property
     * initializers run in source order, so moving it above them would call buildTabTitles before
     * those fields are set. The titles are built only once here and are not rebuilt when the
     * income later changes.
     */
    init {
        buildTabTitles()
    }

    /**
     * Only its signUrl is read. That value is non-empty exactly when buildWithdrawTip decided an
     * e-sign step is needed.
     */
    private val _withdrawHint = mutableStateOf(WithdrawHint())

    /**
     * These snapshot lists are cleared and refilled on each load, and they are exposed only
     * through getWithdrawList.
     */
    private val _diamondWithdrawList = mutableStateListOf<AuthController>()
    private val diamondWithdrawItems: List<AuthController> = _diamondWithdrawList

    private val _redDiamondWithdrawList = mutableStateListOf<AuthController>()
    private val redDiamondWithdrawItems: List<AuthController> = _redDiamondWithdrawList

    /**
     * Set by submitWithdraw and read by performWithdraw, so submitWithdraw has to run first or
     * performWithdraw does nothing.
     */
    private var selectedModel: AuthController? = null

    private val _navESignEvent = MutableLiveData<OneShotEvent<String>>()
    val navESignEvent: LiveData<OneShotEvent<String>> = _navESignEvent

    private val _showWithdrawTaxDialogEvent = MutableLiveData<OneShotEvent<WithdrawTaxModel>>()
    val showWithdrawTaxDialogEvent: LiveData<OneShotEvent<WithdrawTaxModel>> =
        _showWithdrawTaxDialogEvent

    /**
     * Holds the last withdraw amount submitted, in money units, not in diamonds.
     */
    private var exchangeAmount = 0

    private val _exchangeItems = mutableStateListOf<DiamondExchangeModel>()
    val exchangeItems: List<DiamondExchangeModel> = _exchangeItems

    private val _toastMessage = MutableLiveData<String?>()
    val toastMessage: LiveData<String?> = _toastMessage

    /**
     * Set on load and after a result of -20. withdrawWithActivityDialog reads it to choose the
     * checkAct flag.
     */
    private val _networkActivity = MutableLiveData<NetworkActivity?>()
    val networkActivity: LiveData<NetworkActivity?> = _networkActivity

    private val _withdrawActivity = MutableLiveData<WithdrawActivityInfo?>()
    val withdrawActivity: LiveData<WithdrawActivityInfo?> = _withdrawActivity

    /**
     * Sends checkAct 1 when the stored activity info allows its dialog and 0 otherwise. A plain
     * performWithdraw() sends 0, so a retry after a -20 response can go through this method.
     */
    fun withdrawWithActivityDialog() {
        performWithdraw(if (_networkActivity.value.dialogAvailable()) 1 else 0)
    }

    /**
     * Checks run in this order and the first failure ends the call: real-person certification,
     * real-name authentication, a pending e-sign URL (which navigates instead of toasting), a
     * bound account, and finally the balance. The chosen model is recorded before any check runs.
     */
    fun submitWithdraw(model: AuthController) {
        selectedModel = model
        if (!realCertStatusManager.hasRealCert()) {
            emitToast("你还未完成真人认证")
            return
        }

        if (!userInMemoryDatasource.realNameAuth()) {
            emitToast("你还未完成实名认证")
            return
        }

        val tip = _withdrawHint.value.signUrl
        if (tip.isNotEmpty()) {
            _navESignEvent.value = OneShotEvent(tip)
            return
        }

        val account = _bindAccount.value.account
        if (account.isEmpty()) {
            emitToast("你未添加支付宝收款账号")
            return
        }
        // The required balance is the money amount times the exchange rate. For example, 10 at a
        // rate of 100 needs 1000 of the selected currency. The check uses the red-diamond balance
        // only for RED_DIAMOND and the diamond balance for any other currency.
        exchangeAmount = model.money.toInt()
        val rate = incomeState.value.exchangeRate
        val requiredAmount = exchangeAmount * rate
        if (model.currency == CurrencyType.RED_DIAMOND) {
            if (incomeState.value.redDiamond < requiredAmount) {
                emitToast("提现红钻不足，无法发起该金额提现。")
                return
            }
        } else {
            if (incomeState.value.diamond < requiredAmount) {
                emitToast("提现钻石不足，无法发起该金额提现。")
                return
            }
        }
        // Passing every check only emits the tax-dialog event. The withdrawal itself is sent later
        // by performWithdraw.
        _showWithdrawTaxDialogEvent.value = OneShotEvent(
            WithdrawTaxModel(
                amount = exchangeAmount,
                currency = model.currency,
            ),
        )
    }

    /**
     * RED_DIAMOND goes to the red-diamond exchange endpoint, and every other currency goes to the
     * diamond endpoint.
     */
    fun exchange(model: DiamondExchangeModel) {
        if (model.currency == CurrencyType.RED_DIAMOND) {
            exchangeRedDiamond(model)
        } else {
            exchangeDiamond(model)
        }
    }

    /**
     * On success, the balances, the bound account, the e-sign hint, all three lists and the
     * activity info are replaced together. On a failed request, all of them keep their previous
     * values.
     */
    fun loadExchangeInfo() {
        viewModelScope.launch {
            requestExchangeInfo().doIfSuccess { result ->
                val data = result.data
                updateDiamondBalance(data.currency)
                updateRedDiamondBalance(data.giftDiaNum)
                // A null name or account is stored as an empty string, which submitWithdraw treats
                // as having no bound account.
                updateAccount(data.realName, data.zfbAccount)
                _withdrawHint.value = WithdrawHint(
                    buildWithdrawTip(
                        withdrawType = data.withdrawType,
                        piggySign = data.piggySign,
                    ),
                )
                // Each list is cleared before it is refilled, so reloading never duplicates
                // entries. withdrawList is tagged DIAMOND and withdrawGiftList is tagged
                // RED_DIAMOND.
                _exchangeItems.clear()
                _exchangeItems.addAll(data.exchangeList.toExchangeModels())
                _diamondWithdrawList.clear()
                _diamondWithdrawList.addAll(
                    data.withdrawList.toWithdrawModels(CurrencyType.DIAMOND),
                )
                _redDiamondWithdrawList.clear()
                _redDiamondWithdrawList.addAll(
                    data.withdrawGiftList.toWithdrawModels(CurrencyType.RED_DIAMOND),
                )
                _networkActivity.value = data.activityInfo
            }
        }
    }

    /**
     * Posts an empty JSON body. The server works out everything from the session.
     */
    private suspend fun requestExchangeInfo(): HttpResult<IncomeExchangeAndWithdrawInfoResponse> =
        requestDataDefault(
            block = {
                ServiceHub.getAudioService()
                    .getWithdrawInfo(ServiceHub.buildJsonBody(hashMapOf()))
            },
        )

    private fun updateAccount(realName: String?, zfbAccount: String?) {
        _bindAccount.value = AlipayAccount(
            realName ?: "",
            zfbAccount ?: "",
        )
    }

    /**
     * Setting the LiveData inside a viewModelScope coroutine keeps the write on that scope's
     * dispatcher, because callers may run on appScope.
     */
    private fun emitToast(message: String?) {
        viewModelScope.launch {
            _toastMessage.value = message
        }
    }

    private fun updateDiamondBalance(balance: Long) {
        viewModelScope.launch {
            incomeDataSource.updateDiamond(balance)
        }
    }

    private fun updateRedDiamondBalance(balance: Long) {
        viewModelScope.launch {
            incomeDataSource.updateRedDiamond(balance)
        }
    }

    /**
     * The name is validated first, then the account, and each missing field shows its own hint
     * without any request being made.
     */
    fun bindAlipayAccount(account: AlipayAccount) {
        when {
            account.name.isEmpty() -> {
                ToastUtil.showResToast(com.welvidor.natives.ivp.R.string.zfb_name_hint)
            }

            account.account.isEmpty() -> {
                ToastUtil.showResToast(com.welvidor.natives.ivp.R.string.zfb_account_hint)
            }

            else -> {
                appScope.launch {
                    val result = requestBindAlipay(account)
                    result.doIfSuccess {
                        // A result of 1 counts as a successful bind and becomes the new bound
                        // account. Any other result shows the server message only if there is one.
                        when (it.data.result) {
                            1 -> {
                                _bindingInProgress.value = false
                                _bindAccount.value = account
                            }

                            else -> {
                                val msg = it.data.msg
                                if (!msg.isNullOrEmpty()) {
                                    ToastUtil.showShortToast(msg)
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Sends the name under zfbName and the account under zfbAccount.
     */
    private suspend fun requestBindAlipay(account: AlipayAccount): HttpResult<SimpleResult> = requestDataDefault(
        block = {
            ServiceHub.getAudioService()
                .saveAlipayAccount(ServiceHub.buildJsonBody(
                    hashMapOf<String, Any>(
                        "zfbName" to account.name,
                        "zfbAccount" to account.account,
                    )
                ))
        },
    )

    /**
     * Returns immediately if submitWithdraw never recorded a model. The request runs on appScope,
     * so it is not cancelled when this ViewModel is cleared.
     */
    fun performWithdraw(withdrawType: Int = 0) {
        val model = selectedModel ?: return
        appScope.launch {
            val response = requestWithdraw(
                id = model.id,
                currency = model.currency,
                activityStatus = withdrawType,
            )
            response.doIfSuccess {
                // A result of 0 is success, -20 carries activity info, and anything else shows the
                // server message if one is present.
                when (val result = it.data.result) {
                    0 -> {
                        ToastUtil.showShortToast("提现成功")
                        when (model.currency) {
                            CurrencyType.RED_DIAMOND -> {
                                // The balance is deducted locally by the option's diamondCost
                                // instead of waiting for a reload. For example, a redDiamond of
                                // 1200 minus a cost of 1000 leaves 200.
                                updateRedDiamondBalance(incomeState.value.redDiamond - model.diamondCost)
                            }

                            else -> {
                                updateDiamondBalance(incomeState.value.diamond - model.diamondCost)
                            }
                        }
                        // Clears the PelroTorStore cache. The full info is reloaded only when the
                        // option's needRefresh is set.
                        refresh()
                        if (model.needRefresh) {
                            loadExchangeInfo()
                        }
                    }

                    -20 -> {
                        // The info is stored even when no dialog is shown, so a later
                        // withdrawWithActivityDialog sees it. The dialog event fires only when
                        // dialogAvailable() holds, and its popUrl and routeUrl are then asserted
                        // non-null.
                        it.data.activityInfo.also { info ->
                            _networkActivity.value = info
                            if (info.dialogAvailable()) {
                                _withdrawActivity.value = WithdrawActivityInfo(
                                    imageUrl = info!!.popUrl!!,
                                    activityUrl = info.routeUrl!!,
                                )
                            }
                        }
                    }

                    else -> {
                        val msg = it.data.msg
                        if (!msg.isNullOrEmpty()) {
                            ToastUtil.showShortToast(msg)
                        }
                    }
                }
            }
        }
    }

    private suspend fun requestWithdraw(
        id: Int,
        currency: CurrencyType,
        activityStatus: Int,
    ): HttpResult<NetworkWithdrawResult> {
        // The option id is sent as confId and the activity flag as checkAct, and the same body
        // goes to whichever endpoint matches the currency.
        val builder: HashMap<String, Any> = hashMapOf<String, Any>(
            "confId" to id,
            "checkAct" to activityStatus,
        )
        return requestDataDefault(
            block = {
                when (currency) {
                    CurrencyType.RED_DIAMOND -> {
                        ServiceHub.getAudioService()
                            .saveGiftWithdraw(ServiceHub.buildJsonBody(builder))
                    }

                    else -> {
                        ServiceHub.getAudioService()
                            .saveWithdraw(ServiceHub.buildJsonBody(builder))
                    }
                }
            },
        )
    }

    fun setLoading(isLoading: Boolean) {
        _loading.value = isLoading
    }

    /**
     * RED_DIAMOND maps to the red-diamond list, and every other currency, DIAMOND included, maps
     * to the diamond list.
     */
    fun getWithdrawList(currency: CurrencyType): List<AuthController> = when (currency) {
        CurrencyType.RED_DIAMOND -> redDiamondWithdrawItems
        else -> diamondWithdrawItems
    }

    private fun refresh() {
        newPelroTorDataSource.clearAll()
    }

    /**
     * Returns signUrl only when withdrawType is 1 and showSignPop is 1. For example, a
     * withdrawType of 1 with a showSignPop of 0 returns an empty string, so no e-sign navigation
     * happens.
     */
    private fun buildWithdrawTip(
        withdrawType: Int,
        piggySign: PiggySign,
    ): String {
        val isReceivable = withdrawType == 1 && piggySign.showSignPop == 1
        return if (isReceivable) {
            piggySign.signUrl
        } else {
            ""
        }
    }

    /**
     * On success, posts ExchangeSuccessEvent on the default EventBus and subtracts the item's cost
     * locally. For example, a diamond balance of 500 minus a cost of 100 leaves 400.
     */
    private fun exchangeDiamond(model: DiamondExchangeModel) {
        appScope.launch {
            val response = requestExchange(
                id = model.id,
                isRed = false,
            )
            if (response is HttpResult.Success) {
                ToastUtil.showShortToast("兑换成功")
                EventBus.getDefault().post(ExchangeSuccessEvent())
                val newAmount = incomeState.value.diamond - model.cost
                updateDiamondBalance(newAmount)
            } else if (response is HttpResult.Failure) {
                // A failure with code 100019 toasts the server message directly, while other
                // failure codes and any result that is neither Success nor Failure go to
                // handleResultError.
                when (response.code) {
                    100019 -> emitToast(response.message)
                    else -> handleResultError(response)
                }
            } else {
                handleResultError(response)
            }
        }
    }

    /**
     * Mirrors exchangeDiamond but uses the red-diamond endpoint and balance. Failures are handled
     * the same way, with code 100019 toasted and the rest passed to handleResultError.
     */
    private fun exchangeRedDiamond(model: DiamondExchangeModel) {
        appScope.launch {
            val response = requestExchange(
                id = model.id,
                isRed = true,
            )
            if (response is HttpResult.Success) {
                ToastUtil.showShortToast("兑换成功")
                EventBus.getDefault().post(ExchangeSuccessEvent())
                updateRedDiamondBalance(incomeState.value.redDiamond - model.cost)
            } else if (response is HttpResult.Failure) {
                when(response.code){
                    100019-> emitToast(response.message)
                    else-> handleResultError(response)
                }
            } else {
                handleResultError(response)
            }
        }
    }

    /**
     * Both branches send the same confId body, and only the endpoint differs. The result is typed
     * HttpResult<*> because callers only test Success and Failure and never read the data.
     */
    private suspend fun requestExchange(id: Int, isRed: Boolean): HttpResult<*> = requestDataDefault(
        block = {
            if (isRed){
                ServiceHub.getAudioService()
                    .exchangeGiftForGold(ServiceHub.buildJsonBody(
                        hashMapOf<String, Any>(
                            "confId" to id,
                        )
                    ))
            }else{
                ServiceHub.getAudioService()
                    .exchangeGold(ServiceHub.buildJsonBody(
                        hashMapOf<String, Any>(
                            "confId" to id,
                        )
                    ))
            }
        }
    )
}
