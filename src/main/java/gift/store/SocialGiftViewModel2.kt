/*
 * Sends gifts from the current user to one target user whose IMUser is read from saved state, and
 * reports the outcome to the UI through LiveData. A regular gift goes through the mobile service
 * and is observed on the main thread. A store gift goes through a suspend call in viewModelScope.
 * On success, both paths send a text message with a gift expansion to the target's private
 * conversation and post a gift message built by GiftMessageParser to `message`. Click, recharge
 * and insufficient-balance signals are one-way flags. The assisted factory supplies the
 * SavedStateHandle from the owner.
 */
package gift.store

import android.content.SharedPreferences
import android.os.Bundle
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner
import app.core.ToastUtil
import app.error.BaseErrorObserver
import app.http.ResultHandler.handleSuccessIfPresent
import app.http.ServiceHub
import com.welvidor.ivp.core.api.model.IMSendGiftResponse
import com.welvidor.ivp.core.data.IMUser
import com.welvidor.ivp.core.data.UserInMemoryDatasource
import com.welvidor.rongim.R
import com.welvidor.rongim.gift.SocialGift
import com.welvidor.rongim.message.initialGiftExpansion
import currency.data.CurrencyRepository
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import io.rong.imlib.IRongCallback
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Message
import io.rong.imlib.model.MessagePushConfig
import io.rong.message.TextMessage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import androidx.lifecycle.viewModelScope
import gift.GiftMessageParser
import io.reactivex.android.schedulers.AndroidSchedulers

class SocialGiftViewModel2 @AssistedInject constructor(
    appScope: CoroutineScope,
    myDatasource: UserInMemoryDatasource,
    sp: SharedPreferences,
    private val giftRepo: SocialGiftRepository,
    @Assisted private val savedStateHandle: SavedStateHandle,
    queryCurrencyUseCase: CurrencyRepository,
) : SocialGiftViewModel(appScope, myDatasource, sp, giftRepo, queryCurrencyUseCase) {

    /**
     * The `!!` makes construction throw if "target_user" is missing. The numeric id, as a string,
     * goes to the gift APIs, and imUserId addresses the IM conversation.
     */
    private val targetUser = savedStateHandle.get<IMUser>("target_user")!!

    /**
     * This is backed by the saved state handle, so the value survives recreation. When it is
     * unset, sendGiftForUser reads it as false.
     */
    val lightMode = savedStateHandle.getLiveData<Boolean>("light_mode")

    private val mutableInsufficient = MutableLiveData<Boolean>()
    val insufficient: LiveData<Boolean> = mutableInsufficient

    private val mutableMessage = MutableLiveData<String>()
    val message: LiveData<String> = mutableMessage

    private val mutableCount = MutableLiveData<Int>()
    val count: LiveData<Int> = mutableCount

    private val mutableClickSendGiftEvent = MutableLiveData<Boolean>()
    val clickSendGiftEvent: LiveData<Boolean> = mutableClickSendGiftEvent


    @AssistedFactory
    interface SocialGiftViewModelFactory {
        fun create(handle: SavedStateHandle): SocialGiftViewModel2
    }


    companion object {

        /**
         * Hilt cannot create the handle-taking constructor itself, so this factory passes the
         * owner's SavedStateHandle into the assisted factory.
         */
        fun provideFactory(
            assistedFactory: SocialGiftViewModelFactory,
            owner: SavedStateRegistryOwner,
            defaultArgs: Bundle? = null,
        ): AbstractSavedStateViewModelFactory {
            return object : AbstractSavedStateViewModelFactory(owner, defaultArgs) {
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
     * giftName only feeds the push text and the posted gift message, so an empty name still sends
     * the gift.
     */
    private fun sendGift(giftId: Int, giftName: String = "", onSuccess: (() -> Unit)? = null) {
        ServiceHub.getMobileService().sendGift(targetUser.id.toString(), giftId.toString(), 1, 1).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseErrorObserver<IMSendGiftResponse>() {
                override fun onNext(response: IMSendGiftResponse) {
                    // A server message is toasted for every result code, before the branch below.
                    if (!response.message.isNullOrEmpty()) {
                        ToastUtil.showShortToast(response.message)
                    }
                    // Result 0 is success, 1 means the balance is insufficient, and 3 posts a
                    // string resource id to `count`. Any other code changes no LiveData.
                    when (response.result) {
                        0 -> {
                            // With null content, no IM message is sent, but the balance and the
                            // gift message are still updated.
                            response.content?.let {
                                sendGiftMessage(
                                    it,
                                    targetId = targetUser.imUserId,
                                    giftName = giftName
                                )
                            }
                            // The cached balance and its display text are kept in step from the
                            // same response value.
                            balance = response.currency
                            balanceTextMutable.value = response.currency.toString()//余额通知
                            mutableMessage.value = GiftMessageParser.createGiftMessage(
                                giftId,
                                giftName,
                                response.usn
                            )
                            // onSuccess runs only for result 0, after all LiveData updates.
                            onSuccess?.invoke()
                        }

                        // This stays true until onInsufficientComplete resets it.
                        1 -> mutableInsufficient.value = true
                        3 -> mutableCount.value = R.string.im_chat_can_not_reach_shield_by_other_gift
                    }
                }
            })
    }

    fun sendGiftMessage(
        text: String,
        type: Conversation.ConversationType = Conversation.ConversationType.PRIVATE,
        targetId: String,
        giftName: String
    ) {
        // The message body is the content returned by the server, not text built on the client.
        val msg = Message.obtain(targetId, type, TextMessage.obtain(text))
        // This must be set before sending so that the expansion below is sent with the message.
        msg.canIncludeExpansion = true
        msg.expansion = initialGiftExpansion()
        val msgPushConfig = MessagePushConfig()
        msgPushConfig.pushContent = "礼物消息[$giftName]"
        msg.messagePushConfig = msgPushConfig
        // Send errors are swallowed by the callback, so a failed IM message leaves the gift and
        // balance updates in place.
        RongIMClient.getInstance().sendMessage(msg, "", null, SendMessageCallback())

    }

    fun onSendGiftClicked() {
        // The click event fires even when no gift is selected.
        mutableClickSendGiftEvent.value = true
        // A local copy lets the null check smart-cast the inherited property.
        val selectedGift = selectedGift
        if (selectedGift != null) {
            if (selectedGift.isStoreGift) {//如果是商店包裹礼物
                sendStoreGift(selectedGift)
            } else {
                sendGift(selectedGift.giftId, selectedGift.giftName)
            }
        }
    }


    /**
     * A nested class, not an inner one, so it holds no reference to the view model.
     */
    class SendMessageCallback : IRongCallback.ISendMessageCallback {
        override fun onAttached(message: Message?) {
        }

        override fun onSuccess(message: Message?) {
            // The expansion is set again on the local object after the send succeeds; nothing is
            // set on error.
            message?.expansion = initialGiftExpansion()
        }

        override fun onError(message: Message?, code: RongIMClient.ErrorCode?) {

        }

    }


    /**
     * 充值点击
     */
    private val mutableClickRechargeEvent = MutableLiveData<Boolean>()
    val clickRechargeEvent: LiveData<Boolean> = mutableClickRechargeEvent

    fun onRechargeClick() {
        mutableClickRechargeEvent.value = true
    }

    /**
     * Looks up the gift name off the main thread. An unknown id gives an empty name, and the gift
     * is still sent.
     */
    fun sendGiftWithName(giftId: Int, onSuccess: (() -> Unit)? = null) {
        viewModelScope.launch {
            val name = withContext(Dispatchers.IO) {
                val gift = giftRepo.findGift(giftId)
                gift?.giftName ?: ""
            }
            // viewModelScope resumes on the main dispatcher, so sendGift and its LiveData writes
            // run on the main thread.
            sendGift(giftId, name, onSuccess)
        }
    }

    fun sendStoreGift(gift: SocialGift) {
        viewModelScope.launch {
            handleSuccessIfPresent(sendStoreGift(
                targetUser.id.toString(),
                gift.giftId
            )) {
                //发送消息
                sendGiftMessage(
                    it.data.content,
                    targetId = targetUser.imUserId,
                    giftName = gift.giftName
                )
                //更新数量
                if (it.data.stuffNum <= 0) {
                    // When the server reports zero or fewer items left, the gift goes to the
                    // pending LiveData instead of staying selected.
                    pendingGiftMutable.value = gift
                } else {
                    // For example, if the reply gives stuffNum 3, the selection becomes a copy of
                    // the gift with stuffNum 3.
                    selectedGiftMutable.value = gift.copy(stuffNum = it.data.stuffNum)
                }
                // The store path passes seqId where the regular path passes usn.
                mutableMessage.value =
                    GiftMessageParser.createGiftMessage(
                        gift.giftId, gift.giftName, it.data.seqId
                    )
            }
        }
    }

    fun sendGiftForUser() {
        // Narrows the target's id to Int for loadGifts.
        loadGifts(targetUser.id.toInt(), lightMode.value ?: false)
    }

    /**
     * Call this after the insufficient prompt is handled so a later observer does not see it
     * again.
     */
    fun onInsufficientComplete() {
        mutableInsufficient.value = false
    }
}
