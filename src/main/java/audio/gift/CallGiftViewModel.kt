/*
 * Drives gift sending to the other party of an audio call, building on SocialGiftViewModel for
 * balance, selection and gift lists. The call data is read from the SavedStateHandle under
 * "CALL_INFO" when the object is constructed. There are two send paths: ordinary gifts go through
 * an RxJava audio-service request, and gifts from the store go through the suspend sendStoreGift
 * in viewModelScope. sendSelectedGift picks the path from isStoreGift. Either path posts the
 * gift's sn to playGiftEvent on success and flags insufficientBalance on error code 100401.
 * Instances come from provideFactory, where Dagger assisted injection supplies the
 * SavedStateHandle.
 */
package audio.gift

import android.content.SharedPreferences
import android.os.Bundle
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.savedstate.SavedStateRegistryOwner
import app.core.Logger2 as Logger
import app.error.BaseErrorObserver
import app.http.ServiceHub
import app.http.handleResultError
import mapper.ApiResultMapper
import com.welvidor.ivp.core.api.model.AudioSendGiftResponse
import com.welvidor.ivp.core.data.AudioCallInfo
import com.welvidor.ivp.core.data.UserInMemoryDatasource
import com.welvidor.natives.ivp.common.bean.HttpResult
import com.welvidor.natives.ivp.common.http.ApiException
import com.welvidor.rongim.gift.SocialGift
import currency.data.CurrencyRepository
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import gift.store.InviteViewModel
import gift.store.SocialGiftEvent
import gift.store.SocialGiftRepository
import gift.store.SocialGiftViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

/**
 * Only savedStateHandle is kept as a property here. The other dependencies are handed straight to
 * SocialGiftViewModel.
 */
class CallGiftViewModel @AssistedInject constructor(
    appScope: CoroutineScope,
    myDatasource: UserInMemoryDatasource,
    sp: SharedPreferences,
    giftRepo: SocialGiftRepository,
    @Assisted private val savedStateHandle: SavedStateHandle,
    queryCurrencyUseCase: CurrencyRepository,
) : SocialGiftViewModel(appScope, myDatasource, sp, giftRepo, queryCurrencyUseCase) {

    @AssistedFactory
    interface CallGiftViewModelFactory {
        fun create(
            savedStateHandle: SavedStateHandle,
        ): CallGiftViewModel
    }

    companion object {
        /**
         * Adapts the Dagger assisted factory to the Android ViewModel factory API. The handle
         * passed to create is restored from the owner's saved state, and defaultArgs seeds it when
         * there is no saved state.
         */
        fun provideFactory(
            assistedFactory: CallGiftViewModelFactory,
            owner: SavedStateRegistryOwner,
            defaultArgs: Bundle? = null,
        ): AbstractSavedStateViewModelFactory {
            return object : AbstractSavedStateViewModelFactory(owner, defaultArgs) {
                /**
                 * The cast is unchecked because of type erasure. This factory only ever builds a
                 * CallGiftViewModel, whatever modelClass asks for.
                 */
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(
                    key: String,
                    modelClass: Class<T>,
                    handle: SavedStateHandle,
                ): T {
                    return assistedFactory.create(handle) as T
                }
            }
        }
    }

    /**
     * The !! throws during construction if "CALL_INFO" is missing. Property initializers run in
     * declaration order, so this line must stay above peerUserId, which reads callInfo.peer and
     * also throws if peer is null.
     */
    private val callInfo = savedStateHandle.get<AudioCallInfo>("CALL_INFO")!!

    /**
     * Backed by the "light_mode" key, so the value survives process recreation. It is null until
     * set, and applyLightMode treats null as false.
     */
    val lightMode = savedStateHandle.getLiveData<Boolean>("light_mode")

    private val peerUserId = callInfo.peer!!.userId

    private val insufficientBalance = MutableLiveData<Boolean>()

    /**
     * Only the read-only view playGiftEvent is exposed. A value is posted only after a send
     * succeeds, and it carries the sn of the gift just sent.
     */
    private val selectedGiftSn = MutableLiveData<Int>()
    val playGiftEvent: LiveData<Int> = selectedGiftSn

    /**
     * Sends one unit of the gift (giftNum 1) to the call peer, tied to the call's inviteId as
     * JSON. The request goes out only because of the subscribe call below.
     */
    fun sendGift(giftSn: Int) {
        val map = hashMapOf<String, Any>(
            "recvUserId" to peerUserId,
            "giftSn" to giftSn,
            "giftNum" to 1,
            "inviteId" to callInfo.inviteId
        )
        ServiceHub.getAudioService().sendGift(
            ServiceHub.buildJsonBody(map)
        ).compose(ApiResultMapper())
            .subscribe(object : BaseErrorObserver<AudioSendGiftResponse>() {
                override fun onResultError(e: ApiException?) {
                    // The base error handling runs first. Code 100401 then also raises
                    // insufficientBalance, while every other code gets only the base handling.
                    super.onResultError(e)
                    if (e?.code == 100401) {
                        insufficientBalance.postValue(true)
                        Logger.e("Send Gift Insufficient")
                    }
                }

                // The balance and its display text come from the amount in the server reply, not
                // from a local subtraction. postValue works from whatever thread delivers the
                // callback.
                override fun onNext(response: AudioSendGiftResponse) {
                    setBalance(response.amount)
                    balanceTextMutable.postValue(response.amount.toString())
                    selectedGiftSn.postValue(giftSn)
                }
            })
    }

    fun sendSelectedGift() {
        // Does nothing when no gift is selected.
        selectedGift?.let {
            when {
                it.isStoreGift -> {
                    sendGiftFromStore(it)
                }

                else -> {
                    sendGift(it.giftSn)
                }
            }
        }
    }

    fun showGiftPanel() {
        hideEnabledMutable.postValue(true)
    }

    /**
     * 仓库里的礼物
     */
    fun sendGiftFromStore(
        gift: SocialGift
    ) {
        viewModelScope.launch {
            when (val result = sendStoreGift(peerUserId.toString(), gift.giftSn, callInfo.inviteId)) {
                is HttpResult.Success -> {
                    // stuffNum is the count of this store gift left after sending. At 0 or below
                    // the gift is parked in pendingGiftMutable and SocialGiftEvent is broadcast.
                    // Otherwise a copy keeps the new count: a gift holding 3 that comes back with
                    // stuffNum 2 is reselected with 2, and InviteViewModel carries it on the
                    // EventBus.
                    if (result.data.stuffNum <= 0) {
                        pendingGiftMutable.postValue(gift)
                        EventBus.getDefault().post(SocialGiftEvent(gift))
                    } else {
                        val updated = gift.copy(stuffNum = result.data.stuffNum)
                        selectedGiftMutable.postValue(updated)
                        EventBus.getDefault().post(InviteViewModel(updated))
                    }
                    selectedGiftSn.postValue(gift.giftSn)
                }

                is HttpResult.Failure -> {
                    // On 100401 only insufficientBalance is posted and handleResultError is
                    // skipped. Any other failure code goes to handleResultError.
                    if (result.code == 100401) {
                        insufficientBalance.postValue(true)
                    } else {
                        handleResultError(result)
                    }
                }

                else -> {
                    handleResultError(result)
                }
            }
        }
    }

    fun applyLightMode() {
        // Reloads the gift list for the call peer, passing the current light-mode flag.
        loadGifts(peerUserId, lightMode.value ?: false)
    }
}
