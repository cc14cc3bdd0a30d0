/*
 * Holds the user's current charge price for message, audio and video chats, plus the selectable
 * price options for each, and exposes them as LiveData for a screen. loadSettings fills the
 * current prices. showPicker either emits a picker event from cached options or calls fetchPrices,
 * which loads options, caches them through applyPriceResponse and then emits the same event.
 * purchase sends a chosen option id and, on success, replaces the matching current price. A picker
 * event reads the current price with !!, so that type's price must already be set by loadSettings
 * or purchase.
 */
package com.welvidor.natives.ivp.mainpage.charge

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import charm.ChargeOption as AuthController
import app.charm.ChatType
import charm.ChargePickerModel as PickerData
import app.http.ServiceHub
import app.http.ResultHandler.handleSuccessIfPresent
import app.http.requestDataDefault
import app.shared.LoadState
import app.shared.OneShotEvent
import com.welvidor.ivp.core.api.model.ChargePriceResponse
import com.welvidor.ivp.core.api.model.ChargeSettingResponse
import com.welvidor.natives.ivp.common.bean.HttpResult
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.launch
import javax.inject.Inject

@HiltViewModel
class ChargeViewModel @Inject constructor() : ViewModel() {

    /**
     * Current prices per chat type; unset until loadSettings delivers or a purchase for that type
     * succeeds.
     */
    private val _messagePrice = MutableLiveData<Int>()
    val messagePrice: LiveData<Int> = _messagePrice

    private val _audioPrice = MutableLiveData<Int>()
    val audioPrice: LiveData<Int> = _audioPrice

    private val _videoPrice = MutableLiveData<Int>()
    val videoPrice: LiveData<Int> = _videoPrice

    /**
     * Only fetchPrices and purchase drive this state; each sets LOADING before launching its
     * request.
     */
    private val _chatState = MutableLiveData<LoadState>()
    val chatState: LiveData<LoadState> = _chatState

    /**
     * Wrapped in OneShotEvent so the picker is opened for one emission rather than on every
     * re-observation.
     */
    private val _showPickerViewEvent = MutableLiveData<OneShotEvent<PickerData>>()
    val showPickerViewEvent: LiveData<OneShotEvent<PickerData>> = _showPickerViewEvent

    /**
     * Option caches, null until the first successful fetchPrices for that type and never cleared
     * afterwards, so later showPicker calls reuse them without a request.
     */
    private var messagePrices: ArrayList<AuthController>? = null
    private var audioPrices: ArrayList<AuthController>? = null
    private var videoPrices: ArrayList<AuthController>? = null

    /**
     * The type code is sent as priceType in a JSON body.
     */
    private suspend fun requestPrices(type: Int): HttpResult<ChargePriceResponse> =
        requestDataDefault {
            val params: HashMap<String, Any> = hashMapOf()
            params["priceType"] = type
            ServiceHub.getAudioService().getCharmPriceList(ServiceHub.buildJsonBody(params))
        }

    /**
     * On success, FINISHED is posted before applyPriceResponse emits the picker event. On any
     * other result the cache stays null, so the next showPicker for that type requests again.
     */
    fun fetchPrices(type: ChatType) {
        _chatState.value = LoadState.LOADING
        viewModelScope.launch {
            val result = requestPrices(type.code)
            if (result is HttpResult.Success) {
                _chatState.value = LoadState.FINISHED
                applyPriceResponse(type, result.data)
            } else {
                _chatState.value = LoadState.ERROR
            }
        }
    }

    private suspend fun requestPurchase(type: Int, id: Int): HttpResult<Any> =
        requestDataDefault {
            val params: HashMap<String, Any> = hashMapOf()
            params["priceType"] = type
            params["id"] = id
            ServiceHub.getAudioService().updateCharmPrice(ServiceHub.buildJsonBody(params))
        }

    /**
     * The server receives only the type code and option id; price is the value the UI shows as the
     * new current price once the request succeeds.
     */
    fun purchase(type: ChatType, id: Int, price: Int) {
        _chatState.value = LoadState.LOADING
        viewModelScope.launch {
            val result = requestPurchase(type.code, id)
            if (result is HttpResult.Success) {
                when (type) {
                    ChatType.MESSAGE -> _messagePrice.value = price
                    ChatType.AUDIO -> _audioPrice.value = price
                    ChatType.VIDEO -> _videoPrice.value = price
                    else -> {}
                }
                _chatState.value = LoadState.FINISHED
            } else {
                _chatState.value = LoadState.ERROR
            }
        }
    }

    /**
     * A type with no cached options only triggers a fetch here; the picker event then comes from
     * applyPriceResponse after the response arrives.
     */
    fun showPicker(type: ChatType) {
        when (type) {
            ChatType.MESSAGE -> {
                if (messagePrices == null) {
                    fetchPrices(type)
                } else {
                    _showPickerViewEvent.value = OneShotEvent(
                        PickerData(type, messagePrice.value!!, messagePrices!!),
                    )
                }
            }
            ChatType.AUDIO -> {
                if (audioPrices == null) {
                    fetchPrices(type)
                } else {
                    _showPickerViewEvent.value = OneShotEvent(
                        PickerData(type, audioPrice.value!!, audioPrices!!),
                    )
                }
            }
            ChatType.VIDEO -> {
                if (videoPrices == null) {
                    fetchPrices(type)
                } else {
                    _showPickerViewEvent.value = OneShotEvent(
                        PickerData(type, videoPrice.value!!, videoPrices!!),
                    )
                }
            }
            else -> {}
        }
    }

    private fun applyPriceResponse(type: ChatType, response: ChargePriceResponse) {
        // Each option is marked available when userCharmLevel >= its level. For example, with a
        // user level of 3, an option at level 3 is available and one at level 5 is not.
        val userCharmLevel = response.charmLevel
        // A price option is only available once the user's charm level reaches it
        val prices = response.list.mapTo(arrayListOf()) { item ->
            AuthController(
                item.id,
                type,
                item.price,
                item.charmLevel,
                userCharmLevel >= item.charmLevel,
            )
        }
        // The list is cached before the event is built, so the picker and later showPicker calls
        // see the same options.
        when (type) {
            ChatType.MESSAGE -> {
                messagePrices = prices
                _showPickerViewEvent.value = OneShotEvent(
                    PickerData(type, messagePrice.value!!, messagePrices!!),
                )
            }
            ChatType.AUDIO -> {
                audioPrices = prices
                _showPickerViewEvent.value = OneShotEvent(
                    PickerData(type, audioPrice.value!!, audioPrices!!),
                )
            }
            ChatType.VIDEO -> {
                videoPrices = prices
                _showPickerViewEvent.value = OneShotEvent(
                    PickerData(type, videoPrice.value!!, videoPrices!!),
                )
            }
            else -> {}
        }
    }

    /**
     * No parameters are sent; the body is built from an empty map.
     */
    private suspend fun requestSettings(): HttpResult<ChargeSettingResponse> = requestDataDefault {
        val params: HashMap<String, Any> = hashMapOf()
        ServiceHub.getAudioService().getCharmPrice(ServiceHub.buildJsonBody(params))
    }

    /**
     * The three current prices are set together from a single settings response inside
     * handleSuccessIfPresent. This method never changes chatState.
     */
    fun loadSettings() {
        viewModelScope.launch {
            val result = requestSettings()
            handleSuccessIfPresent(result) {
                val data = it.data
                _messagePrice.value = data.imChatPrice
                _audioPrice.value = data.voiceChatPrice
                _videoPrice.value = data.videoChatPrice
            }
        }
    }
}
