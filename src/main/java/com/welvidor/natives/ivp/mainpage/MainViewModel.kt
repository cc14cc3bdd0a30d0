/*
 * Holds the main page's state: on creation it preloads gifts, posts a one-shot push prompt when
 * the user has push notifications off, and registers with EventBus. Recharge and incoming-message
 * events then flow into StateFlows until onCleared unregisters it. The other methods start network
 * or repository work from UI calls. The teenager-mode flag is read from SharedPreferences and
 * copied into TeenagerMode.
 */
package com.welvidor.natives.ivp.mainpage

import android.content.SharedPreferences
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.welvidor.natives.ivp.common.bean.HttpResult
import com.welvidor.natives.ivp.common.bean.event.RechargeEvent
import com.welvidor.natives.ivp.push.Push
import com.welvidor.rongim.message.IMFateMessage
import com.welvidor.rongim.message.event.ReceiveMessageEvent
import dagger.hilt.android.lifecycle.HiltViewModel
import app.shared.OneShotEvent
import fate.FateRepository
import gift.store.SocialGiftRepository
import app.http.ServiceHub
import app.http.ResultHandler.handleSuccessIfPresent
import app.http.requestDataDefault
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.ivp.UserSession
import teenager.TeenagerMode

@HiltViewModel
class MainViewModel @Inject constructor(
    private val appScope: CoroutineScope,
    private val giftRepo: SocialGiftRepository,
    private val sp: SharedPreferences,
    private val fateInfoRepository: FateRepository,
) : ViewModel() {

    private var _teenagerModeState = MutableLiveData<Boolean>()
    val teenagerMode: LiveData<Boolean> = _teenagerModeState

    private var _pushPromptState = MutableLiveData<OneShotEvent<Boolean>>()
    val pushPrompt: LiveData<OneShotEvent<Boolean>> = _pushPromptState

    private var _refreshSignalState = MutableLiveData<Boolean>()
    val refreshSignal: LiveData<Boolean> = _refreshSignalState

    // The last recharge that succeeded while the main page is open; null before one.
    private val _recharge = MutableStateFlow<RechargeEvent?>(null)
    val recharge: StateFlow<RechargeEvent?> = _recharge

    // The new private messages received while the main page is open.
    private val _imMessage = MutableStateFlow(ImMessageState())
    val imMessage: StateFlow<ImMessageState> = _imMessage

    init {
        loadGifts()
        notifyPushDisabled()
        // Registration is paired with unregister in onCleared; without that, EventBus would keep
        // delivering to a cleared ViewModel.
        EventBus.getDefault().register(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRechargeEvent(event: RechargeEvent) {
        _recharge.value = event
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveMessageEvent(event: ReceiveMessageEvent) {
        // Builds a new list with + instead of mutating, so messages accumulate: after two events
        // the state holds both, and nothing here clears them.
        _imMessage.value = ImMessageState(_imMessage.value.imMessages + event.message)
    }

    override fun onCleared() {
        EventBus.getDefault().unregister(this)
        super.onCleared()
    }

    /**
     * onCapable is handed to handleSuccessIfPresent as the handler for the checkInviter result,
     * and runs in viewModelScope, so it is dropped if the ViewModel is cleared before the
     * response.
     */
    fun whenCapable(onCapable: () -> Unit) {
        viewModelScope.launch {
            handleSuccessIfPresent(requestDataDefault {
                ServiceHub.getAudioService().checkInviter(ServiceHub.buildRequestBody(hashMapOf()))
            }) {
                onCapable.invoke()
            }
        }
    }

    private fun notifyPushDisabled() {
        if (!UserSession.getUser().isPushNotification) {
            // Only the disabled case posts a value; with push enabled, pushPrompt never gets one.
            _pushPromptState.value = OneShotEvent(true)
        }
    }

    /**
     * Besides setting the signal, this schedules the register-id upload one second later.
     */
    fun resetRefreshSignal() {
        _refreshSignalState.value = true
        uploadRegisterIdDelayed()
    }

    fun handleFateMessage(fateMessage: IMFateMessage) {
        viewModelScope.launch {
            fateInfoRepository.handleFateMessage(fateMessage)
        }
    }

    fun isTeenagerOpen(): Boolean {
        // Keep the stored flag available globally
        TeenagerMode.isOpen = sp.getBoolean("teenager_open", false)
        return TeenagerMode.isOpen
    }

    fun setTeenagerOpen(teenagerOpen: Boolean) {
        // The user update runs on IO while the LiveData is set at once on the caller's thread, so
        // observers see the change before the stored user does.
        viewModelScope.launch(Dispatchers.IO) {
            UserSession.getUser().apply {
                alias = teenagerOpen
                UserSession.updateUser(this)
            }
        }
        _teenagerModeState.value = teenagerOpen
    }

    private fun loadGifts() {
        // appScope, not viewModelScope, so the preload keeps running after this ViewModel is
        // cleared.
        appScope.launch {
            giftRepo.preloadGifts()
        }
    }

    fun loadInfo() {
        viewModelScope.launch {
            fetchResponseInfo()
        }
    }

    private suspend fun fetchResponseInfo(): HttpResult<Any> {
        return requestDataDefault {
            ServiceHub.getAudioService().recordBarrier(ServiceHub.buildRequestBody(hashMapOf()))
        }
    }

    private fun uploadRegisterIdDelayed() {
        appScope.launch {
            // Waits 1000 ms; because this uses appScope, the upload still happens if the page
            // closes within that second.
            delay(1000)
            Push.getInstance().uploadRegisterId()
        }
    }
}
