/*
 * Backs the personal page by loading the signed-in user's basic info and currency balance,
 * exposing several on/off switches and an invitation-code result as LiveData, and claiming task
 * rewards. Basic info goes from the audio service into LiveData, then into incomeDataSource and
 * myInfoDatasource, and then into two SharedPreferences flags. Every switch toggle uses the same
 * pattern. A refresh method remembers a LiveData value, and its paired update method builds the
 * request from that value. The LiveData is inverted only on success and is posted unchanged on
 * failure. Until refreshDisturbStatus succeeds, the toggles work from the initial false values.
 */
package com.welvidor.natives.ivp.mainpage.mine

import android.content.SharedPreferences
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.base2.InsufficientBalanceViewModel
import app.core.ToastUtil
import app.core2.DeviceInfo
import app.error.BaseErrorObserver
import app.pelrotor.PelroTorStore
import app.pelrotor.TaskRepository
import app.http.ServiceHub
import app.http.handleResultError
import app.http.handleSuccessIfPresent
import app.http.requestDataDefault
import app.shared.OneShotEvent
import mapper.ApiResultMapper
import com.welvidor.ivp.core.api.model.HostDisturbResponse
import com.welvidor.ivp.core.api.model.MyBasicInfoResponse
import com.welvidor.ivp.core.data.UserInMemoryDatasource
import com.welvidor.natives.ivp.common.bean.HttpResult
import com.welvidor.natives.ivp.data.pelrotor.NewPelroTorItemModel
import com.welvidor.natives.ivp.data.income.IncomeModel
import currency.data.CurrencyRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.income.data.IncomeDataSource
import app.ivp.UserSession

@HiltViewModel
class MineViewModel @Inject constructor(
    private val myInfoDatasource: UserInMemoryDatasource,
    private val appScope: CoroutineScope,
    private val sp: SharedPreferences,

    private val incomeDataSource: IncomeDataSource,
    private val newPelroTorDataSource: PelroTorStore,
    private val newPelroTorUseCase: TaskRepository,
    private val queryCurrencyUseCase: CurrencyRepository,
) : InsufficientBalanceViewModel() {

    /**
     * Holds the latest response posted by loadMyInfo; it stays empty until the first successful
     * load.
     */
    private val _basicInfoLiveData = MutableLiveData<MyBasicInfoResponse>()
    val basicInfoLiveData: LiveData<MyBasicInfoResponse> = _basicInfoLiveData

    private val _diamondNumAsyncLiveData = MutableLiveData<Boolean>()
    var diamondNumAsyncLiveData: LiveData<Boolean> = _diamondNumAsyncLiveData

    /**
     * Receives data.amount from loadCurrency.
     */
    private val _diamondNumLiveData = MutableLiveData<Long>()
    var diamondNumLiveData: LiveData<Long> = _diamondNumLiveData

    /**
     * Receives the sum of data.diamondNum and giftDiaNum, not the gift amount alone; for example,
     * 100 and null give 100.
     */
    private val _giftDiamondNumLiveData = MutableLiveData<Long>()
    var giftDiamondNumLiveData: LiveData<Long> = _giftDiamondNumLiveData

    /**
     * The switch flags start as false, not null, so each "== false" check in the update methods
     * has a defined value before refreshDisturbStatus runs.
     */
    private val _audioDisturbLiveData = MutableLiveData(false)
    val audioDisturbLiveData: LiveData<Boolean> = _audioDisturbLiveData

    private val _videoDisturbLiveData = MutableLiveData(false)
    val videoDisturbLiveData: LiveData<Boolean> = _videoDisturbLiveData


    private val _harassSwitchLiveData = MutableLiveData(false)
    val harassSwitchLiveData: LiveData<Boolean> = _harassSwitchLiveData

    private val _openStateLiveData = MutableLiveData(false)
    val openStateLiveData: LiveData<Boolean> = _openStateLiveData


    /**
     * Set to true after a successful bind and to false by resetBindInvitationCodeSuccess.
     */
    private val _bindInvitationCodeSuccessLiveData = MutableLiveData<OneShotEvent<Boolean>>()
    val bindInvitationCodeSuccessEvent: LiveData<OneShotEvent<Boolean>> =
        _bindInvitationCodeSuccessLiveData


    // Posted when the info is asked for while nobody is signed in.
    private val _needLogin = MutableLiveData<Boolean>()
    val needLogin: LiveData<Boolean> = _needLogin

    private val _cashEntranceLiveData = MutableLiveData<Boolean>()
    val cashEntranceLiveData: LiveData<Boolean> = _cashEntranceLiveData


    /**
     * Claims the task on the server. Only inside handleSuccessIfPresent is the item marked claimed
     * locally and its reward added to the income, so a failed claim leaves both stores unchanged.
     */
    fun addPelroTor(item: NewPelroTorItemModel) {
        viewModelScope.launch {
            newPelroTorUseCase
                .fetchTask(item.id)
                .handleSuccessIfPresent {
                    newPelroTorDataSource.markItemClaimed(item.id)
                    incomeDataSource.addIncome(item.reward)
                }
        }
    }
    /**
     * Read once when the ViewModel is built. This property does not call getItems() again after
     * addPelroTor.
     */
    val pelroTorList: List<NewPelroTorItemModel> = newPelroTorDataSource.getItems()
    /**
     * Loads basic info from the audio service with an empty JSON body. The response is spread to
     * the UI, the income store, the in-memory user store and preferences, in that order.
     */
    fun loadMyInfo() {
        // A uid of zero or below counts as signed out, so no request is sent and needLogin is
        // posted instead.
        if (UserSession.uid <= 0) {
            _needLogin.value = true
            return
        }
        ServiceHub.getAudioService()
            .getMyBasicInfo(
                ServiceHub.buildJsonBody(
                    HashMap<String, Any?>()
                )
            )
            .compose(ApiResultMapper())
            .subscribe(object : BaseErrorObserver<MyBasicInfoResponse>() {

                override fun onNext(response: MyBasicInfoResponse) {
                    _basicInfoLiveData.value = response
                    // 提现入口开关打开，且为测试设备或女性用户时才显示提现入口
                    val showCashEntrance = when {
                        response.showCashEntrance != 1 -> false
                        DeviceInfo.isTestDevice() -> true
                        response.gender != "女" -> false      // 非女身份不显示提现入口
                        else -> true     // 女身份显示提现入口
                    }

                    // A null giftDiaNum is stored as 0 so that IncomeModel always gets a number.
                    incomeDataSource.updateIncome(
                        IncomeModel(
                            dia = response.diamondNum,
                            giftDia = response.giftDiaNum ?: 0L,
                            price = response.cashRatio,
                            showIncome = showCashEntrance,
                        )
                    )
                    myInfoDatasource.addBasicInfo(response)
                    // Saving runs in the injected appScope rather than viewModelScope, so it is
                    // not cancelled along with viewModelScope.
                    appScope.launch {
                        saveBasicInfo(response)
                    }
                }
            })
    }

    /**
     * Sends the code as the single "inviteCode" JSON field and returns the raw HttpResult without
     * touching any LiveData.
     */
    suspend fun bindInvitationCode(inviteCode: String): HttpResult<Any> {
        val map = hashMapOf<String, Any>(
            "inviteCode" to inviteCode,
        )
        return requestDataDefault {
            ServiceHub.getAudioService().bindInviteCode(ServiceHub.buildJsonBody(map))
        }
    }

    /**
     * Uses buildRequestBody with an empty map, unlike the other calls here, which use
     * buildJsonBody.
     */
    suspend fun requestHostDisturb(): HttpResult<HostDisturbResponse> {
        return requestDataDefault { ServiceHub.getAudioService().getHostDisturbSetting(ServiceHub.buildRequestBody(hashMapOf())) }
    }


    /**
     * Sends isOpen as 1 when the video-disturb LiveData is false and as 0 when it is true. Because
     * the request runs on Dispatchers.IO, the LiveData is read on the caller's thread before the
     * switch.
     */
    suspend fun updateOpenState(): HttpResult<Any> {
        val map = hashMapOf<String, Any>(
            "isOpen" to if (_videoDisturbLiveData.value == false) 1 else 0,
        )
        return withContext(Dispatchers.IO) {
            requestDataDefault {
                ServiceHub.getAudioService().setAudioDisturb(ServiceHub.buildJsonBody(map))
            }
        }
    }

    /**
     * Sends disturb as 1 when the audio-disturb LiveData is false and as 0 otherwise, so the
     * request always carries the inverse of the value currently shown.
     */
    suspend fun updateVideoDisturb(): HttpResult<Any> {
        val map = hashMapOf<String, Any>(
            "disturb" to if (_audioDisturbLiveData.value == false) 1 else 0,
        )
        return withContext(Dispatchers.IO) {
            requestDataDefault {
                ServiceHub.getAudioService().setAliasDisturb(ServiceHub.buildJsonBody(map))
            }
        }
    }

    /**
     * Sends isOpen as 1 when the harass-switch LiveData is false and as 0 otherwise, without
     * moving to Dispatchers.IO.
     */
    suspend fun updateAudioDisturb(): HttpResult<Any> {
        val map = hashMapOf<String, Any>(
            "isOpen" to if (_harassSwitchLiveData.value == false) 1 else 0,
        )
        return requestDataDefault {
            ServiceHub.getAudioService().setVideoDisturb(ServiceHub.buildJsonBody(map))
        }
    }

    /**
     * Encodes the inverse with 2 and 1 instead of 1 and 0. An open state of false sends 2, and
     * true sends 1.
     */
    suspend fun updateHarassSwitch(): HttpResult<Any> {
        val map = hashMapOf<String, Any>(
            "harassSwitch" to if (_openStateLiveData.value == false) 2 else 1,
        )
        return requestDataDefault {
            ServiceHub.getAudioService().setupHarassFilter(ServiceHub.buildJsonBody(map))
        }
    }


    fun setAudioDisturbValue(value: Boolean) {
        // updateHarassSwitch reads this value to build its request, and the harass switch shows it.
        _openStateLiveData.value = value
        _harassSwitchLiveData.value = value
    }


    /**
     * Loads the balance and posts the two diamond figures, then passes diamondNum and the
     * null-safe gift amount to incomeDataSource.
     */
    fun loadCurrency() {
        viewModelScope.launch {
            queryCurrencyUseCase
                .queryCurrency()
                .handleSuccessIfPresent { response ->
                    val data = response.data
                    _diamondNumLiveData.value = data.amount
                    val giftDiamondNum = data.giftDiaNum ?: 0L
                    _giftDiamondNumLiveData.value = data.diamondNum + giftDiamondNum
                    incomeDataSource.updateBalance(data.diamondNum, giftDiamondNum)
                }
        }
    }

    /**
     * Writes two boolean flags on Dispatchers.Default. Each flag is true only when its state field
     * equals exactly 1, and apply() commits the edit in memory and writes it to disk later.
     */
    suspend fun saveBasicInfo(response: MyBasicInfoResponse) {
        withContext(Dispatchers.Default) {
            val editor = sp.edit()
            editor.putBoolean("wall_gift", response.giftState == 1)
            editor.putBoolean("wall_recharge", response.rechargeState == 1)
            editor.apply()
        }
    }


    /**
     * Only a Success updates the flags, and each is set true when its server field equals 1. On
     * failure the previous values remain and nothing is reported.
     */
    fun refreshDisturbStatus() {
        viewModelScope.launch {
            val result = requestHostDisturb()
            when (result) {
                is HttpResult.Success -> {
                    _audioDisturbLiveData.value = result.data.disturb == 1
                    _videoDisturbLiveData.value = result.data.audioDisturb == 1
                    _harassSwitchLiveData.value = result.data.videoDisturb == 1
                }

                else -> {}
            }
        }
    }

    /**
     * Keeps the value from before the request so that both outcomes are computed from one snapshot
     * even if the LiveData changes meanwhile.
     */
    fun refreshAudioDisturb() {
        viewModelScope.launch {
            val oldValue = _videoDisturbLiveData.value
            when (val result = updateOpenState()) {
                is HttpResult.Success -> {
                    // On success the stored value is inverted; for example, false becomes true.
                    _videoDisturbLiveData.value = oldValue == false
                }

                else -> {
                    handleResultError(result)
                    // Posting the unchanged value on failure notifies observers again, which moves
                    // a switch the user already flipped back to the stored state.
                    _videoDisturbLiveData.value = oldValue
                }
            }
        }
    }

    /**
     * Same snapshot, invert-on-success and repost-on-failure pattern, applied to the audio-disturb
     * LiveData and updateVideoDisturb.
     */
    fun refreshVideoDisturb() {
        viewModelScope.launch {
            val oldValue = _audioDisturbLiveData.value
            when (val result = updateVideoDisturb()) {
                is HttpResult.Success -> {
                    _audioDisturbLiveData.value = oldValue == false
                }

                else -> {
                    handleResultError(result)
                    _audioDisturbLiveData.value = oldValue
                }
            }
        }
    }

    fun refreshHarassSwitch() {
        viewModelScope.launch {
            // Same pattern: updateHarassSwitch reads this value, and it changes only on success. The
            // harass switch shows the same value.
            val oldValue = _openStateLiveData.value
            when (val result = updateHarassSwitch()) {
                is HttpResult.Success -> {
                    _openStateLiveData.value = oldValue == false
                    _harassSwitchLiveData.value = oldValue == false
                }

                else -> {
                    handleResultError(result)
                    _openStateLiveData.value = oldValue
                    _harassSwitchLiveData.value = oldValue
                }
            }
        }
    }

    /**
     * Same pattern, applied to the harass-switch LiveData and updateAudioDisturb.
     */
    fun refreshOpenState() {
        viewModelScope.launch {
            val oldValue = _harassSwitchLiveData.value
            when (val result = updateAudioDisturb()) {
                is HttpResult.Success -> {
                    _harassSwitchLiveData.value = oldValue == false
                }

                else -> {
                    handleResultError(result)
                    _harassSwitchLiveData.value = oldValue
                }
            }
        }
    }

    fun cancelDisturb() {
        // The switch moved before the dialog; posting the unchanged value moves it back.
        _harassSwitchLiveData.value = _harassSwitchLiveData.value
    }

    /**
     * Posts a false event so that observers see a cleared result before the next bind.
     */
    fun resetBindInvitationCodeSuccess() {
        _bindInvitationCodeSuccessLiveData.value = OneShotEvent(false)
    }

    fun bindInvitationCodeWithCheck(inviteCode: String) {
        // Only an empty string is rejected here, so a code made of spaces is still sent to the
        // server.
        if (inviteCode.isEmpty()) {
            ToastUtil.showShortToast("邀请码不能为空")
            return
        }
        viewModelScope.launch {
            bindInvitationCode(inviteCode).handleSuccessIfPresent {
                _bindInvitationCodeSuccessLiveData.value = OneShotEvent(true)
            }
        }
    }
}
