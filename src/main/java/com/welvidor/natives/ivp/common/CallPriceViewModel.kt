/*
 * Holds call-pricing state for the UI as LiveData, filled from two network requests: per-user
 * voice and video prices, and the video free-minute status. refreshPrices starts both requests at
 * once and substitutes fixed fallbacks when a result is not a Success. It writes the price fields,
 * then calls updateCallTips, which reads the video price back out of videoChatPrice, so prices
 * must be stored first. getCallPrice is a separate path that runs the same two requests one after
 * another and writes only freeMinute and priceTip.
 */
package com.welvidor.natives.ivp.common

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.welvidor.ivp.core.api.model.CallPriceResponse
import com.welvidor.ivp.core.api.model.VideoFreeMinuteResponse
import com.welvidor.natives.ivp.common.bean.HttpResult
import dagger.hilt.android.lifecycle.HiltViewModel
import app.core2.DeviceInfo
import app.http.ServiceHub
import app.http.requestDataDefault
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 通话价格数据 ViewModel。
 */
@HiltViewModel
class CallPriceViewModel @Inject constructor() : ViewModel() {

    private val voiceChatPriceMutable = MutableLiveData<Int>()
    val voiceChatPrice: LiveData<Int> = voiceChatPriceMutable

    private val videoChatPriceMutable = MutableLiveData<Int>()
    val videoChatPrice: LiveData<Int> = videoChatPriceMutable

    private val videoFreeStatusMutable = MutableLiveData<Boolean>()
    val videoFreeStatus: LiveData<Boolean> = videoFreeStatusMutable

    private val freeMinuteTextMutable = MutableLiveData<String>()
    val freeMinuteText: LiveData<String> = freeMinuteTextMutable

    private val audioCallTipMutable = MutableLiveData<String>()
    val audioCallTip: LiveData<String> = audioCallTipMutable

    private val videoCallTipMutable = MutableLiveData<String>()
    val videoCallTip: LiveData<String> = videoCallTipMutable

    private val coinPriceTextMutable = MutableLiveData<String>()
    val coinPriceText: LiveData<String> = coinPriceTextMutable

    private val freeCallTextMutable = MutableLiveData<String>()
    val freeCallText: LiveData<String> = freeCallTextMutable

    private val freeMinuteMutable = MutableLiveData<Boolean>()
    /** The video call runs on free minutes. */
    val freeMinute: LiveData<Boolean> = freeMinuteMutable

    private val priceTipMutable = MutableLiveData<String>()
    /** What the video call costs this side. */
    val priceTip: LiveData<String> = priceTipMutable

    /**
     * Runs the request on the IO dispatcher so a caller in viewModelScope suspends instead of
     * blocking; userId is the only body field.
     */
    private suspend fun fetchCallPrice(userId: Int): HttpResult<CallPriceResponse> {
        val params = hashMapOf<String, Any>("userId" to userId)
        return withContext(Dispatchers.IO) {
            requestDataDefault {
                ServiceHub.getAudioService().getChatPrice(ServiceHub.buildJsonBody(params))
            }
        }
    }

    /**
     * Same pattern with an empty body, so the free-minute status is fetched without a user id.
     */
    private suspend fun fetchVideoFreeMinute(): HttpResult<VideoFreeMinuteResponse> {
        val params = hashMapOf<String, Any>()
        return withContext(Dispatchers.IO) {
            requestDataDefault {
                ServiceHub.getAudioService().getInviteCallFreeMinute(ServiceHub.buildJsonBody(params))
            }
        }
    }

    /**
     * 拉取通话价格并更新所有状态。
     *
     * @param userId 请求通话价格的 userId
     * @param hideAudioTip true 时不更新 audioCallTip 及非免费时的 videoCallTip
     */
    fun refreshPrices(userId: Int, forceRefresh: Boolean, hideAudioTip: Boolean = false) {
        // Both requests are started with async before either is awaited, so they run concurrently;
        // the await order only sets which result is read first.
        viewModelScope.launch {
            val videoFreeMinuteDeferred = async { fetchVideoFreeMinute() }
            val callPriceDeferred = async { fetchCallPrice(userId) }

            val videoFreeMinuteResult = videoFreeMinuteDeferred.await()
            val callPriceResult = callPriceDeferred.await()

            DeviceInfo.update()

            // Any non-Success result falls back to 3000 voice and 5000 video, so the price fields
            // always receive numbers.
            val (voicePrice, videoPrice) = when (callPriceResult) {
                is HttpResult.Success -> Pair(callPriceResult.data.voiceChatPrice, callPriceResult.data.videoChatPrice)
                else -> Pair(3000, 5000)
            }
            // Only status exactly 1 counts as free; a failed request means not free with 0
            // minutes.
            val (videoFreeStatus, freeMinutes) = when (videoFreeMinuteResult) {
                is HttpResult.Success -> Pair(videoFreeMinuteResult.data.status == 1, videoFreeMinuteResult.data.minutes)
                else -> Pair(false, 0)
            }

            // Prices are stored before updateCallTips runs, because it reads videoChatPrice.value;
            // in the other order the tips would use the previous price or the 5000 default.
            voiceChatPriceMutable.value = voicePrice
            videoChatPriceMutable.value = videoPrice
            videoFreeStatusMutable.value = videoFreeStatus
            coinPriceTextMutable.value = "（${voicePrice}金豆/分钟）"
            if (!hideAudioTip) {
                audioCallTipMutable.value = "音频通话由男方支付${voicePrice}金豆/分钟"
            }

            updateCallTips(videoFreeStatus, freeMinutes, hideAudioTip)
        }
    }

    /**
     * Rebuilds the video tip texts from the current videoChatPrice, falling back to 5000 if none
     * is stored yet. For example, isFree true with 3 free minutes gives a free-call text of 180
     * seconds. The free branch sets videoCallTip even when hideAudioTip is true, and the paid
     * branch leaves freeMinuteText unchanged.
     */
    fun updateCallTips(isFree: Boolean, freeMinutes: Int, hideAudioTip: Boolean = false) {
        val videoPrice = videoChatPrice.value ?: 5000
        if (isFree) {
            freeMinuteTextMutable.value = "本次视频前${freeMinutes}分钟免费\n下一分钟${videoPrice}金豆/分钟"
            videoCallTipMutable.value = "本次视频前${freeMinutes}分钟免费"
            freeCallTextMutable.value = " （免费通话${freeMinutes * 60}秒）"
        } else {
            if (!hideAudioTip) {
                videoCallTipMutable.value = "视频通话由男方支付${videoPrice}金豆/分钟"
            }
            freeCallTextMutable.value = "（${videoPrice}金豆/分钟）"
        }
    }

    /**
     * The video call's price with userId: whether free minutes apply, and the price tip, which is
     * left out when the peer (a man) pays.
     */
    fun getCallPrice(userId: Int, peerPays: Boolean) {
        // The requests run one after another here, and none of the other price LiveData are
        // touched.
        viewModelScope.launch {
            val freeResult = fetchVideoFreeMinute()
            val priceResult = fetchCallPrice(userId)
            val videoPrice = if (priceResult is HttpResult.Success) priceResult.data.videoChatPrice else 5000
            // free is true only when freeResult is a Success, so the cast in the free branch below
            // holds.
            val free = freeResult is HttpResult.Success && freeResult.data.status == 1
            freeMinuteMutable.value = free
            // When peerPays is true, priceTip keeps whatever value it had before.
            if (!peerPays) {
                priceTipMutable.value = if (free) {
                    "本次视频前${(freeResult as HttpResult.Success).data.minutes}分钟免费"
                } else {
                    "视频通话由男方支付${videoPrice}金豆/分钟"
                }
            }
        }
    }
}
