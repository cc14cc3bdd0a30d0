/*
 * Runs one private or system chat screen. It reads the target user, conversation type, entry flags
 * and room id from the SavedStateHandle. It then works with the RongIM client for history, read
 * status and recall, and with HTTP services for sending, greetings, gifts, cards, tasks and
 * config, through Rx observers and coroutine HttpResult calls. Results reach the screen only
 * through LiveData fields, and locally built messages go out through submitMessage into the
 * inherited new-message stream. fetchPromptConfig must run before history is loaded, because it
 * stores the cut-off timestamp and real-auth text that loadHistoryMessages reads. onCleared posts
 * EventBus updates for the conversation list.
 */
package com.welvidor.rongim.conversation

import android.annotation.SuppressLint
import android.content.SharedPreferences
import android.content.res.Resources
import android.os.Bundle
import android.text.format.DateUtils
import android.view.View
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.savedstate.SavedStateRegistryOwner
import block.BlockManager
import app.chat.ChatViewModel
import com.welvidor.ivp.core.api.model.CardProfileResponse
import com.welvidor.ivp.core.api.model.FastMessageResponse
import com.welvidor.ivp.core.api.model.IMConversationConfig
import com.welvidor.ivp.core.api.model.IMConversationConfigResponse
import com.welvidor.ivp.core.api.model.LimitedTaskBean
import com.welvidor.ivp.core.api.model.LimitedTaskResponse
import com.welvidor.ivp.core.api.model.MessagePrefix
import com.welvidor.ivp.core.api.model.ReceiveStoreGiftResponse
import com.welvidor.ivp.core.api.model.ReceiveGiftResponse
import io.reactivex.android.schedulers.AndroidSchedulers
import com.welvidor.ivp.core.api.model.SendUserDisturbMsgResponse
import com.welvidor.ivp.core.data.IMUser
import com.welvidor.ivp.core.data.LocalUserInfo
import com.welvidor.ivp.core.data.UserCard
import com.welvidor.ivp.core.data.UserInMemoryDatasource
import com.welvidor.ivp.core.data.dao.LocalUserInfoDao
import com.welvidor.ivp.core.data.dao.RemoteUserDao
import com.welvidor.ivp.core.data.dao.UnreadConversationHintDao
import com.welvidor.natives.ivp.common.bean.HttpResult
import com.welvidor.natives.ivp.common.bean.event.RefreshConversationEvent
import com.welvidor.natives.ivp.common.bean.event.UnreadConversationChangeEvent
import com.welvidor.natives.ivp.common.bean.event.UpdateConversationEvent
import com.welvidor.natives.ivp.common.bean.event.UpdateGiftPackEvent
import com.welvidor.ivp.core.util.SpanUtils
import com.welvidor.rongim.R
import com.welvidor.rongim.message.LocalSystemMessage
import com.welvidor.rongim.message.convertToUserCard
import com.welvidor.rongim.message.initialGiftExpansion
import com.welvidor.rongim.message.parse.IMMessageParser
import app.config.AppConfig
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import app.shared.OneShotEvent
import gift.GiftMessageParser
import greeting.GreetingRepository
import app.http.ServiceHub
import app.http.handleResultError as handleHttpFailure
import http.handleResult
import app.http.requestDataDefault as safeApiCall
import app.ivp.RongConnectionManager
import income.incomeTypeOf
import io.rong.imlib.IRongCallback
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Message
import io.rong.imlib.model.MessageContent
import io.rong.message.RecallNotificationMessage
import io.rong.message.TextMessage
import java.util.ArrayList
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.error.BaseErrorObserver as ResponseObserver
import org.json.JSONObject
import remark.RemarkRepository
import app.rx.IoMainTransformer
import mapper.ApiResultMapper
import app.user.ChatIdentityHelper
import app.user.ReportService
import app.user.UserCardRepository as UserCardCache
import app.ivp.UserSession
import app.core.Logger2
import app.core.SharedPrefs
import app.core.ToastUtil
import org.greenrobot.eventbus.EventBus

/**
 * Built through the assisted Factory, so the caller supplies the SavedStateHandle and Resources
 * while the repositories, preferences and DAO are injected. Construction throws at the !! on
 * targetUser if the handle holds no "target_user".
 */
@Suppress("TooManyFunctions")
class ConversationViewModel @AssistedInject constructor(
    @Assisted private val savedStateHandle: SavedStateHandle,
    @Assisted private val resources: Resources,
    private val remarkRepository: RemarkRepository,
    private val reportUseCase: ReportService,
    private val aliasSendGreetUseCase: GreetingRepository,
    private val userInMemoryDatasource: UserInMemoryDatasource,
    private val sp: SharedPreferences,
    private val localUserInfoDao: LocalUserInfoDao,
) : ChatViewModel() {

    /**
     * Dagger implements this interface. provideFactory calls create with the handle that the
     * lifecycle library builds for each ViewModel.
     */
    @AssistedFactory
    interface Factory {
        fun create(
            savedStateHandle: SavedStateHandle,
            resources: Resources,
        ): ConversationViewModel
    }

    /**
     * This is field-injected, so it is only set after the constructor and init have run. None of
     * the three init calls read it, and a new init call must not read it either.
     */
    @Inject
    lateinit var systemMessage: LocalSystemMessage

    @Inject
    lateinit var imConnectManager: RongConnectionManager

    /**
     * Becomes true when a page returns fewer than 20 messages or reaches the cut-off timestamp. It
     * is never reset, so from then on loadMoreHistory does nothing for the life of this ViewModel.
     */
    private var noMoreHistory = false
    /**
     * Decides the "isNew" flag of sendGreetingMessage: the first greeting sends 1, and every
     * greeting after a successful one sends 0.
     */
    private var greetSent = false
    /**
     * Set by any successful greeting or message. onCleared posts RefreshConversationEvent only
     * when this is true and roomId is non-empty.
     */
    private var messageSent = false
    /**
     * Stays 0 until a card response for the target arrives through updateCoupleLevel.
     * checkContactWarning only warns while it is below 1.
     */
    private var coupleLevel = 0
    /**
     * The cut-off time taken from the conversation config. History messages with sentTime at or
     * before it are dropped, and so are all entries after them in the page. At 0, only messages
     * with sentTime 0 or less would be cut.
     */
    private var timestamp = 0L
    /**
     * Pre-incremented for every local message JSON, so the first local message gets 1. Each new
     * ViewModel starts again from 0.
     */
    private var localId = 0

    /**
     * A var because fetchTargetUser replaces it with the server copy. Every later call that reads
     * id, imUserId or nickname uses that refreshed object.
     */
    private var targetUser: IMUser = savedStateHandle.get<IMUser>("target_user")!!

    /**
     * Only a stored value equal to SYSTEM's value selects SYSTEM. A missing value or any other
     * value gives PRIVATE.
     */
    private val conversationType: Conversation.ConversationType =
        if (savedStateHandle.get<Int>("conversation_type") == Conversation.ConversationType.SYSTEM.value) {
            Conversation.ConversationType.SYSTEM
        } else {
            Conversation.ConversationType.PRIVATE
        }

    /**
     * Each flag is false when absent from the handle. fromNearby adds a nearby system message to
     * the first history page. greeting sends text and voice through the greeting API instead of
     * sendMessage.
     */
    private val fromNearby: Boolean = savedStateHandle.get<Boolean>("from_nearby") ?: false
    private val greeting: Boolean = savedStateHandle.get<Boolean>("greeting") ?: false
    /**
     * Empty when the chat was not opened with a room. It is passed with every sendMessage call
     * and, if non-empty, lets onCleared post a refresh.
     */
    private val roomId: String = savedStateHandle.get<String>("roomId") ?: ""

    /**
     * updateTipTextFromDelay sets this to an empty string to hide the tip; any other value is the
     * tip text.
     */
    private var _tipText = MutableLiveData<String>()
    var tipText: LiveData<String> = _tipText

    /**
     * resetPanel sets 0. sendGiftMessage calls it before showing the gift.
     */
    private var _panelEvent = MutableLiveData<Int>()
    var panelEvent: LiveData<Int> = _panelEvent

    private var _userCard = MutableLiveData<UserCard>()
    var userCard: LiveData<UserCard> = _userCard

    private var _cardErrorEvent = MutableLiveData<Boolean>()
    var cardErrorEvent: LiveData<Boolean> = _cardErrorEvent

    private var _cardVisibility = MutableLiveData<Boolean>()
    var cardVisibility: LiveData<Boolean> = _cardVisibility

    /**
     * Holds the gift id to animate, set after a gift is sent or taken. clearGiftCount posts 0.
     */
    private var _playGiftEvent = MutableLiveData<Int>()
    var playGiftEvent: LiveData<Int> = _playGiftEvent

    /** The gift to play, as a taken gift's subscriber sets it (the same event as [playGiftEvent]). */
    val playGiftSuccessEvent: MutableLiveData<Int> get() = _playGiftEvent

    /** A received gift that was taken: what it earned and whether that shows. */
    val feeVisible = MutableLiveData<ConversationList.GiftMessage>()

    /** A received gift that could not be taken any more (expired or taken before). */
    val giftSuccessEvent = MutableLiveData<ConversationList.GiftMessage>()

    /** The couple level with the target, once the card has given it. */
    val coupleLevelEvent = MutableLiveData<Int>()

    /**
     * Carries the received GiftUiModel, with amount and income type, after the IM or store path
     * takes a gift successfully.
     */
    private var _updateReceiveGiftSuccessMessageEvent = MutableLiveData<UiModel.GiftUiModel>()
    var updateReceiveGiftSuccessMessageEvent: LiveData<UiModel.GiftUiModel> = _updateReceiveGiftSuccessMessageEvent

    /**
     * Posted only by the store path on failure code 101002. The model has received = true and no
     * amount.
     */
    private var _updateReceiveGiftTimeoutMessageEvent = MutableLiveData<UiModel.GiftUiModel>()
    var updateReceiveGiftTimeoutMessageEvent: LiveData<UiModel.GiftUiModel> = _updateReceiveGiftTimeoutMessageEvent

    /**
     * Computed once at construction. Local messages either reuse it or copy it and add a msgId;
     * sendMediaMessage uses messageExtra instead when an increment is given.
     */
    private var defaultExtra: String = defaultMessageExtra()

    /**
     * Computed once from the target passed in; it is not recomputed when fetchTargetUser replaces
     * targetUser. The Long id is narrowed with toInt before the comparison.
     */
    private val isSelf: Boolean = ChatIdentityHelper.isSelf(targetUser.id.toInt())

    /**
     * Also fixed at construction from the original imUserId.
     */
    private val isSystemUser: Boolean = ChatIdentityHelper.isSystemUser(targetUser.imUserId)

    /**
     * Set to true on every sendText call, even when the text is empty and then rejected.
     */
    private var _clickSendMessageButtonEvent = MutableLiveData<Boolean>()
    var clickSendMessageButtonEvent: LiveData<Boolean> = _clickSendMessageButtonEvent

    private var _greetResultEvent = MutableLiveData<Boolean>()
    var greetResultEvent: LiveData<Boolean> = _greetResultEvent

    private var _sendResultEvent = MutableLiveData<Boolean>()
    var sendResultEvent: LiveData<Boolean> = _sendResultEvent

    private var _imConfig = MutableLiveData<IMConversationConfig>()
    var imConfig: LiveData<IMConversationConfig> = _imConfig

    private var _configErrorEvent = MutableLiveData<Boolean>()
    var configErrorEvent: LiveData<Boolean> = _configErrorEvent

    private var _giftReceiveEvent = MutableLiveData<Boolean>()
    var giftReceiveEvent: LiveData<Boolean> = _giftReceiveEvent

    private var _imFeeClosed = MutableLiveData<Boolean>()
    var imFeeClosed: LiveData<Boolean> = _imFeeClosed

    private var _imShareClosed = MutableLiveData<Boolean>()
    var imShareClosed: LiveData<Boolean> = _imShareClosed

    private var _earningTip = MutableLiveData<String>()
    var earningTip: LiveData<String> = _earningTip

    /**
     * Posted when the report service invokes its callback, wrapped in OneShotEvent like the other
     * *Event fields that use it.
     */
    private var _reportEvent = MutableLiveData<OneShotEvent<Boolean>>()
    var reportEvent: LiveData<OneShotEvent<Boolean>> = _reportEvent

    private var _hideAwardIconEvent = MutableLiveData<OneShotEvent<String>>()
    var hideAwardIconEvent: LiveData<OneShotEvent<String>> = _hideAwardIconEvent

    private var _blockEvent = MutableLiveData<Boolean>()
    var blockEvent: LiveData<Boolean> = _blockEvent

    private var _targetUser = MutableLiveData<IMUser>()
    var targetUserLiveData: LiveData<IMUser> = _targetUser

    private var _remarkEvent = MutableLiveData<String>()
    var remarkEvent: LiveData<String> = _remarkEvent

    /**
     * The current user's id and alias flag, read once. The card toggle and cardUserId use them to
     * build the user's own card request.
     */
    private val selfUserId: Int = UserSession.getId()
    private val selfIsAlias: Boolean = UserSession.getUser().isAlias

    /**
     * Filled by fetchPromptConfig, which sets it before calling loadHistoryMessages.
     * handleHistoryMessages posts it as a system message on the first page only when it is
     * non-empty.
     */
    private var realAuthInfo = ""
    /**
     * True shows the target's card. toggleDisturb flips it, and loadUserCard and cardUserId then
     * switch to the current user.
     */
    private var useImUserId = true
    /**
     * A fresh cache per ViewModel, filled by loadUserCard and read by getCardProfile through
     * cardUserId.
     */
    private var userCardCache = UserCardCache()

    /**
     * Posted by sendAliasGreet only on failure code 100809, and exposed as uploadGreetingEvent.
     */
    private val alreadyRegisteredEvent = MutableLiveData<OneShotEvent<Boolean>>()
    var uploadGreetingEvent: LiveData<OneShotEvent<Boolean>> = alreadyRegisteredEvent

    /**
     * Runs in declaration order, so the fields declared below this block (limited task and fast
     * messages) are still unset while it runs. The three calls only start async work or touch
     * preferences, so those fields are ready by the time callbacks use them.
     */
    init {
        fetchTargetUser(targetUser.imUserId)
        initKeyboardHeight()
        scheduleDisturbCheck()
    }

    /**
     * Null on any non-success result. It is left untouched when the target is the user themself.
     */
    private var _limitedTaskEvent = MutableLiveData<LimitedTaskBean?>()
    val limitedTaskEvent: LiveData<LimitedTaskBean?> = _limitedTaskEvent

    private var _refreshLimitedTaskEvent = MutableLiveData<OneShotEvent<Boolean>>()
    val refreshLimitedTaskEvent: LiveData<OneShotEvent<Boolean>> = _refreshLimitedTaskEvent

    /**
     * Filled by fetchFastMessage when shouldShowFastMessage allows it. markMessageSent sets it to
     * an empty list after the first successful send.
     */
    private var _fastMessages = MutableLiveData<List<String>>()
    val fastMessages: LiveData<List<String>> = _fastMessages

    /** The user whose card is shown: the target user, or the current user when toggled. */
    private val cardUserId: String
        get() = if (useImUserId) targetUser.imUserId else ChatIdentityHelper.toImUserId(selfUserId, selfIsAlias)

    /**
     * Both callbacks only log, so a failure leaves the unread state as it was. onCleared calls
     * this on leaving.
     */
    fun clearUnreadStatus() {
        val imUserId = targetUser.imUserId
        RongIMClient.getInstance().clearMessagesUnreadStatus(
            conversationType,
            imUserId,
            object : RongIMClient.ResultCallback<Boolean>() {
                override fun onSuccess(result: Boolean?) {
                    Logger2.i("RongIM clear unread status $imUserId: $result")
                }

                override fun onError(errorCode: RongIMClient.ErrorCode?) {
                    Logger2.i("RongIM clear unread status error: $errorCode")
                }
            },
        )
    }

    /**
     * Removes the local unread hint first, then posts the event, so listeners that re-read the
     * hints no longer see this conversation.
     */
    fun unreadCountChanged() {
        UnreadConversationHintDao().remove(targetUser.imUserId)
        EventBus.getDefault().post(UnreadConversationChangeEvent())
    }

    /**
     * Type 0 sends to the target's numeric id; any other type, such as voice type 1, sends "-1" as
     * toUserId. For example, a first "hi" sends isNew 1, and after it succeeds the next greeting
     * sends isNew 0. Only onNext is handled here, so a failure changes no flags.
     */
    fun sendGreetingMessage(text: String, type: Int = 0, duration: Int = 0) {
        val parameter = hashMapOf<String, Any>(
            "toUserId" to if (type == 0) targetUser.id.toString() else "-1",
            "msg" to text,
            "type" to type,
            "duration" to duration,
            "isNew" to if (!greetSent) 1 else 0,
        )
        ServiceHub.getMobileService().sendGreeting(ServiceHub.buildJsonBody(parameter))
            .compose(ApiResultMapper()).compose(IoMainTransformer())
            .subscribe(object : ResponseObserver<Any>() {
                override fun onNext(response: Any) {
                    greetSent = true
                    messageSent = true
                    markMessageSent()
                }
            })
    }

    /**
     * Matches the escaped literal case-sensitively, and "wx" or "vx" in any letter case anywhere
     * in the text. Any word that contains those letters therefore counts, so "Wxyz" returns true.
     */
    fun containsWechatKeyword(text: String): Boolean {
        return text.contains("\u5fae\u4fe1") || text.contains("wx", ignoreCase = true) ||
            text.contains("vx", ignoreCase = true)
    }

    /**
     * Requests the reward for the given task type. The call runs through safeApiCall, so it
     * returns an HttpResult instead of throwing.
     */
    private suspend fun receiveTaskReward(type: Int): HttpResult<Any> {
        val params = hashMapOf<String, Any>("type" to type)
        return safeApiCall { ServiceHub.getMobileService().receiveTaskReward(ServiceHub.buildJsonBody(params)) }
    }

    /**
     * Chooses the coroutine store path or the Rx IM path. Note that usn is the first argument of
     * both calls, and giftId the second.
     */
    fun receiveGift(giftId: Int, usn: String, fromStore: Boolean) {
        if (fromStore) {
            receiveStoreGift(usn, giftId)
        } else {
            receiveImGift(usn, giftId)
        }
    }

    /**
     * The gift is claimed with the target's user type. On success it plays the gift and then posts
     * a received model with the server's amount and income type; failures are left to the
     * observer's base handling.
     */
    fun receiveImGift(seqId: String, giftId: Int) {
        ServiceHub.getInstance().createImService().receiveGift(seqId, ChatIdentityHelper.getUserType(targetUser.imUserId)).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ResponseObserver<ReceiveGiftResponse>() {
                override fun onNext(response: ReceiveGiftResponse) {
                    _playGiftEvent.value = giftId
                    _updateReceiveGiftSuccessMessageEvent.value = UiModel.GiftUiModel(
                        giftId = giftId,
                        seqId = seqId,
                        amount = response.recvAmount,
                        received = true,
                        incomeType = incomeTypeOf(response.incomeType),
                    )
                }
            })
    }

    /**
     * If a cached card exists, it is shown at once. A fresh request with notify true is made in
     * both cases, so a shown cached card is then replaced by the server's card when that arrives.
     */
    fun getCardProfile() {
        Logger2.i("getCardProfile")
        val card = userCardCache.findCardByTargetId(cardUserId)
        Logger2.i("card: $card")
        if (card == null) {
            loadUserCard(true)
        } else {
            _userCard.value = card
            loadUserCard(true)
        }
    }

    private suspend fun requestReceiveStoreGift(seqId: String): HttpResult<ReceiveStoreGiftResponse> {
        val params = hashMapOf<String, Any>("seqId" to seqId)
        return safeApiCall { ServiceHub.getMobileService().receiveStoreGift(ServiceHub.buildJsonBody(params)) }
    }

    /**
     * otherUserId is sent as an Int and sparkValue as a string, so a spark value of 15 goes out as
     * "15".
     */
    private suspend fun requestSparkTip(tipKey: String, messageId: String, sparkValue: Int): HttpResult<Any> {
        val params = hashMapOf<String, Any>(
            "otherUserId" to targetUser.id.toInt(),
            "tipKey" to tipKey,
            "messageId" to messageId,
            "sparkValue" to sparkValue.toString(),
        )
        return safeApiCall { ServiceHub.getMobileService().sendSparkTip(ServiceHub.buildJsonBody(params)) }
    }

    /**
     * Sends through the IM HTTP service rather than RongIMClient, with roomId and the target's
     * user type. The callback runs only after success, after messageSent and markMessageSent.
     */
    fun sendMessage(
        message: String,
        type: Int = 0,
        duration: Int = 0,
        srcPath: String = "",
        callback: (() -> Unit)? = null,
    ) {
        // Uses the numeric id, not the imUserId that the RongIM calls in this class use.
        val targetId = targetUser.id.toString()
        Logger2.i("RongIM, send message: target: $targetId, content: $message")
        val userType = ChatIdentityHelper.getUserType(targetUser.imUserId)
        ServiceHub.getInstance().createImService().sendMessage(targetId, message, roomId, type, duration, userType).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ResponseObserver<Any>() {
                override fun onNext(response: Any) {
                    messageSent = true
                    markMessageSent()
                    callback?.invoke()
                }
            })
    }

    private suspend fun requestSendUserDisturbMessage(): HttpResult<SendUserDisturbMsgResponse> {
        // Sends the target's numeric id under the key "peiPeiId".
        val params = hashMapOf<String, Any>("peiPeiId" to targetUser.id)
        return safeApiCall { ServiceHub.getMobileService().sendUserDisturbMessage(ServiceHub.buildJsonBody(params)) }
    }

    /**
     * Sends the read receipt and syncs the read position to the same timestamp. Every callback is
     * empty, so neither result is seen.
     */
    fun sendReadReceipt(timestamp: Long) {
        val imUserId = targetUser.imUserId
        RongIMClient.getInstance().sendReadReceiptMessage(
            conversationType,
            imUserId,
            timestamp,
            object : IRongCallback.ISendMessageCallback {
                override fun onAttached(message: Message?) {
                }

                override fun onSuccess(message: Message?) {
                }

                override fun onError(message: Message?, errorCode: RongIMClient.ErrorCode?) {
                }
            },
        )
        RongIMClient.getInstance().syncConversationReadStatus(
            conversationType,
            imUserId,
            timestamp,
            object : RongIMClient.OperationCallback() {
                override fun onSuccess() {
                }

                override fun onError(errorCode: RongIMClient.ErrorCode?) {
                }
            },
        )
    }

    /**
     * The placeholder of a photo or video ([prefix]; [type] 2 image, 3 video, as the server takes
     * it) whose upload is going on: shown on this device only, its extra carrying [messageId]
     * until [updateMediaState] ends it.
     */
    fun sendPrefixMessage(messageId: String, prefix: MessagePrefix, type: Int) {
        // The placeholder body has an empty msg and loading true. It takes the next localId like
        // every other local message.
        val json = JSONObject().put("msg", "").put("localId", ++localId).put("type", type).put("loading", true)
        val content = TextMessage.obtain(prefix.value + json)
        // Copies defaultExtra and adds msgId, so the placeholder carries the id that
        // updateMediaState is given later.
        content.extra = JSONObject(defaultExtra).put("msgId", messageId).toString()
        val msg = Message.obtain(targetUser.id.toString(), conversationType, content)
        msg.setSentTime(System.currentTimeMillis())
        msg.setSenderUserId(UserSession.getId().toString())
        // false skips the block check, so the placeholder is shown even for a blocked target.
        submitMessage(msg, false)
    }

    /** An uploaded photo or video ([type] 2 or 3) sent to the target; once sent, its placeholder ends ([mediaState]). */
    fun sendAudioMessage(url: String, duration: Int, type: Int, messageId: String) {
        // The callback runs only when the send succeeds, so a failed send leaves the placeholder
        // in its loading state.
        sendMessage(url, type, duration) {
            updateMediaState(messageId, type)
        }
    }

    /** The remark the user gave [userId] (from the remark page) is this chat's title when it is its target; [position] is the caller's row. */
    fun updateRemark(userId: String, remark: String, position: Int) {
        Logger2.i("remark of $userId at $position: $remark")
        // Ignored unless the remark is for this chat's target. An empty remark falls back to the
        // nickname.
        if (userId == targetUser.imUserId) {
            _remarkEvent.value = remark.ifEmpty { targetUser.nickname }
        }
    }

    fun sendVoiceMessage(url: String, duration: Int) {
        // In greeting mode the voice goes out as greeting type 1 with its duration. Otherwise it
        // is sent as message type 1.
        if (greeting) {
            sendGreetingMessage(url, 1, duration)
        } else {
            sendMessage(url, 1, duration)
        }
    }

    /**
     * The order is: close the panel, show the gift locally, maybe add the one-time system message,
     * then play the gift id parsed from the message.
     */
    fun sendGiftMessage(message: String) {
        resetPanel()
        sendMediaMessage(message, MessagePrefix.GIFT)
        // The flag sits in the shared default preferences, so non-hosts see the send-back system
        // message once across all conversations, not once per chat.
        if (!SharedPrefs.getInstance().getBoolean("im_gift_msg") && !ChatIdentityHelper.isHost()) {
            SharedPrefs.getInstance().putValue("im_gift_msg", true)
            sendMediaMessage(systemMessage.giftSendBackSystemMessage(), MessagePrefix.SYSTEM)
        }
        _playGiftEvent.value = GiftMessageParser.getGiftId(message)
    }

    /** Builds a local message and shows it in the conversation without sending it to the server. */
    fun sendMediaMessage(
        message: String,
        prefix: MessagePrefix = MessagePrefix.CHAT,
        duration: Int = 0,
        templateId: Int = 0,
        increment: Int = 0,
        retryMessage: String = "",
    ) {
        // In a chat with themself the user never sees block system messages.
        if (isSelf && systemMessage.isBlockMessage(message)) {
            return
        }
        val json = JSONObject()
        json.put("msg", message)
        json.put("localId", ++localId)
        // Fields depend on the prefix. retryMessage is added only for CHAT, templateId only for
        // SYSTEM with a value above 0, and url/duration/loading only for media. For example, VOICE
        // with message "u" and duration 3 gives {"msg":"u","localId":n,"url":"u","duration":3}.
        if (prefix == MessagePrefix.CHAT && retryMessage.isNotEmpty()) {
            json.put("retryMessage", retryMessage)
        }
        if (prefix == MessagePrefix.SYSTEM && templateId > 0) {
            json.put("templateId", templateId)
        }
        if (prefix == MessagePrefix.VOICE) {
            json.put("url", message)
            json.put("duration", duration)
        }
        if (prefix == MessagePrefix.IMAGE) {
            json.put("url", message)
            json.put("loading", true)
        }
        if (prefix == MessagePrefix.VIDEO) {
            json.put("url", message)
            json.put("duration", duration)
            json.put("loading", true)
        }
        // The body is the prefix string followed at once by the JSON text, wrapped in a
        // TextMessage.
        val content: MessageContent = TextMessage.obtain(prefix.value + json)
        // A positive increment such as 5 uses messageExtra("+5"). Zero or a negative value keeps
        // defaultExtra.
        content.extra = if (increment > 0) messageExtra("+$increment") else defaultExtra
        val msg = Message.obtain(targetUser.id.toString(), conversationType, content)
        // Only gift messages carry an expansion, started from initialGiftExpansion().
        if (prefix == MessagePrefix.GIFT) {
            msg.setCanIncludeExpansion(true)
            msg.setExpansion(initialGiftExpansion())
        }
        msg.setSentTime(System.currentTimeMillis())
        msg.setSenderUserId(UserSession.getId().toString())
        // Local messages skip the block check, just as placeholders do.
        submitMessage(msg, false)
    }

    fun sendText(message: String) {
        _clickSendMessageButtonEvent.value = true
        // The click event above fires before this check, so observers react even to an empty send.
        if (message.isEmpty()) {
            ToastUtil.showResToast(R.string.imi_const_tip_talk_msg_notempty)
            return
        }
        // In greeting mode every text goes through the greeting API as type 0 and never reaches
        // sendMessage.
        if (greeting) {
            sendGreetingMessage(message)
            return
        }
        sendMessage(message)
    }

    fun loadLimitedTask() {
        // In a chat with themself no request is made and limitedTaskEvent keeps its old value.
        if (isSelf) {
            return
        }
        // Any non-success result posts null, so observers treat a failure like "no task".
        viewModelScope.launch {
            val result = requestLimitedTask()
            if (result is HttpResult.Success) {
                _limitedTaskEvent.value = result.data.taskInfo
            } else {
                _limitedTaskEvent.value = null
            }
        }
    }

    /**
     * An empty id sends no request. On success targetUser is replaced for all later calls, but
     * isSelf and isSystemUser keep their construction-time values.
     */
    fun fetchTargetUser(userIds: String) {
        if (userIds.isEmpty()) {
            return
        }
        val params = hashMapOf<String, Any>("userIds" to userIds)
        Logger2.i("targetId: $userIds")
        ServiceHub.getMobileService().getUserInfo(ServiceHub.buildJsonBody(params))
            .compose(ApiResultMapper()).compose(IoMainTransformer())
            .subscribe(object : ResponseObserver<IMUser>() {
                override fun onNext(response: IMUser) {
                    targetUser = response
                    _targetUser.value = response
                }
            })
    }

    /**
     * Behaves exactly like sendText, including the empty check and greeting routing.
     */
    fun sendPrefixedMessage(message: String) {
        sendText(message)
    }

    /**
     * Hosts get a combined string when both values are above 0, otherwise the string for whichever
     * one is above 0, and no update when both are 0. Others get a string only when expireEarning
     * is above 0; validEarning is ignored. For example, a host with (3, 0) gets
     * reply_earning_expire with 3.
     */
    private fun showEarningTips(expireEarning: Int, validEarning: Int) {
        if (ChatIdentityHelper.isHost()) {
            if (expireEarning > 0 && validEarning > 0) {
                _earningTip.value = resources.getString(R.string.reply_earning_expire_valid, expireEarning, validEarning)
            } else if (expireEarning > 0) {
                _earningTip.value = resources.getString(R.string.reply_earning_expire, expireEarning)
            } else if (validEarning > 0) {
                _earningTip.value = resources.getString(R.string.reply_earning_valid, validEarning)
            }
        } else if (expireEarning > 0) {
            _earningTip.value = resources.getString(R.string.no_reply_return_gold, expireEarning)
        }
    }

    /**
     * -1 starts from the newest message; other ids page back from that message, 20 at a time. Each
     * success replaces the history value with that processed page only. A null list is ignored and
     * errors are only logged.
     */
    fun loadHistoryMessages(messageId: Int = -1) {
        val imUserId = targetUser.imUserId
        RongIMClient.getInstance().getHistoryMessages(
            conversationType,
            imUserId,
            messageId,
            20,
            object : RongIMClient.ResultCallback<List<Message>>() {
                override fun onSuccess(histories: List<Message>?) {
                    Logger2.i("RongIM $conversationType history messages success: ${histories?.size}")
                    if (histories == null) {
                        return
                    }
                    val messageList = handleHistoryMessages(messageId, histories)
                    mutableHistoryMessages.value = messageList
                }

                override fun onError(errorCode: RongIMClient.ErrorCode?) {
                    Logger2.i("RongIM history messages error: $errorCode")
                }
            },
        )
    }

    /** Remembers that a message was sent to the target user and hides the quick messages. */
    private fun markMessageSent() {
        viewModelScope.launch(Dispatchers.IO) {
            val info = loadLocalUserInfo()
            if (info == null) {
                localUserInfoDao.insertLocalUserInfo(LocalUserInfo(targetUser.imUserId, true))
            } else {
                info.sentMessage = true
                localUserInfoDao.updateLocalUserInfo(info)
            }
        }
        _fastMessages.value = emptyList()
    }

    /**
     * Trims the page at the cut-off timestamp and drops locally sent system messages. On the first
     * page it may add nearby and real-auth system messages, and once history is exhausted it
     * fetches the card.
     */
    private fun handleHistoryMessages(messageId: Int, history: List<Message>): ArrayList<Message> {
        Logger2.i("handle history start time: ${System.currentTimeMillis()}")
        var messageList = ArrayList(history)
        // A short page means the server has nothing older, so later loadMoreHistory calls stop.
        if (messageList.size < 20) {
            noMoreHistory = true
        }
        val iterator = messageList.listIterator()
        while (iterator.hasNext()) {
            val message = iterator.next()
            Logger2.i("origin message: $message")
            // Messages at or before the cleared timestamp are cut off together with all older ones
            if (message.sentTime <= timestamp) {
                noMoreHistory = true
                // After next(), previousIndex() is the current entry's index, so only the entries
                // before it are kept. For example, sentTimes [50, 40, 30] with timestamp 40 keep
                // just [50].
                messageList = ArrayList(messageList.subList(0, iterator.previousIndex()))
                Logger2.i("delete messages from timestamp: $timestamp")
                break
            }
            val content = IMMessageParser.getContentFromRawMessage(message)
            // System-prefixed messages from the local sender are removed from history. The first
            // page adds its nearby and real-auth messages again through sendMediaMessage.
            if (content?.prefix == MessagePrefix.SYSTEM.value &&
                ChatIdentityHelper.isLocalSender(message.senderUserId)
            ) {
                Logger2.i("remove local history message: $content")
                iterator.remove()
            }
        }
        // Only the first page (messageId -1) of a chat with someone else gets these local system
        // messages.
        if (messageId == -1 && !isSelf) {
            if (fromNearby) {
                sendMediaMessage(systemMessage.nearbySystemMessage(), MessagePrefix.SYSTEM)
            }
            if (realAuthInfo.isNotEmpty()) {
                sendMediaMessage(realAuthInfo, MessagePrefix.SYSTEM, templateId = 2001)
            }
        }
        Logger2.i("handle history end time: ${System.currentTimeMillis()}")
        // Runs whenever the loaded page exhausts the history, on the first page or on a later one.
        if (!isSelf && noMoreHistory) {
            getCardProfile()
        }
        return messageList
    }

    fun hasReward(uiModel: UiModel): Boolean {
        // Only text and voice models with a reward above 0 count; every other model type returns
        // false.
        if (uiModel is UiModel.TextUiModel && uiModel.reward > 0) {
            return true
        }
        return uiModel is UiModel.VoiceUiModel && uiModel.reward > 0
    }

    fun initKeyboardHeight() {
        // A stored height of 0 is replaced with 700; any other stored height is kept.
        if (SharedPrefs.getInstance("keyboard.common").getInt("sp.key.keyboard.height") == 0) {
            SharedPrefs.getInstance("keyboard.common").putValue("sp.key.keyboard.height", 700)
        }
    }

    /**
     * On leaving, this clears unread state, posts a conversation update, removes the unread hint
     * and posts the change. It then posts a refresh only for room chats that sent something.
     */
    override fun onCleared() {
        super.onCleared()
        clearUnreadStatus()
        EventBus.getDefault().post(UpdateConversationEvent(targetUser.imUserId, true))
        unreadCountChanged()
        SpanUtils()
        Logger2.i("roomId: $roomId, sent message: $messageSent")
        if (roomId.isNotEmpty() && messageSent) {
            EventBus.getDefault().post(RefreshConversationEvent(targetUser.imUserId))
        }
    }

    fun isTaskCompleted(task: LimitedTaskBean): Boolean {
        // && binds tighter than ||. So a task counts as done when receiveState is 1, or when its
        // type is above 1 and both finishState and expireTime are 0. For example, type 2 with
        // finish 0, expire 0 and receive 0 gives true, and type 1 with the same values gives
        // false.
        return task.receiveState == 1 ||
            task.type > 1 && task.finishState == 0 && task.expireTime == 0
    }

    fun loadMoreHistory() {
        if (noMoreHistory) {
            return
        }
        // Pages back from the last entry of the current history value. Nothing happens when no
        // page has been loaded yet.
        val messageList = historyMessages.value as ArrayList<Message>?
        if (messageList != null) {
            val messageId = messageList[messageList.size - 1].messageId
            Logger2.i("messageId: $messageId")
            loadHistoryMessages(messageId)
        }
    }

    fun recallMessage(message: Message) {
        // Recalls with an empty push text; success is ignored and errors are only logged.
        RongIMClient.getInstance().recallMessage(
            message,
            "",
            object : RongIMClient.ResultCallback<RecallNotificationMessage>() {
                override fun onSuccess(result: RecallNotificationMessage?) {
                }

                override fun onError(errorCode: RongIMClient.ErrorCode?) {
                    Logger2.i("RongIM recall message error: $errorCode")
                }
            },
        )
    }

    /**
     * checkBlock defaults to true, so outside messages for a blocked target are dropped. The
     * local-message paths here pass false. The value is set inside viewModelScope.launch.
     */
    fun submitMessage(message: Message, checkBlock: Boolean = true) {
        if (checkBlock && BlockManager.isBlocked(targetUser.imUserId)) {
            return
        }
        viewModelScope.launch {
            mutableNewMessage.value = message
        }
    }

    /** Warns about sharing contact details with a user the current user is not yet close to. */
    fun checkContactWarning(uiModel: UiModel) {
        // A warning is added only when the couple level is below 1, the model is text, the keyword
        // check matches and appId equals 1182. It is added as a SYSTEM message with the same
        // templateId 2001 used for real-auth text.
        if (coupleLevel < 1 && uiModel is UiModel.TextUiModel && containsWechatKeyword(uiModel.content) &&
            AppConfig.appId == 1182
        ) {
            sendMediaMessage(
                "\u4f60\u548c\u5bf9\u65b9\u4e0d\u591f\u719f\u6089\uff08\u5fc3\u52a8\u503c\u4f4e\u4e8e1\u7ea7\uff09\u8d38\u7136\u7559\u5176\u8054\u7cfb\u65b9\u5f0f\u53ef\u80fd\u6709\u5b89\u5168\u98ce\u9669\u3002",
                MessagePrefix.SYSTEM,
                templateId = 2001,
            )
        }
    }

    fun toggleDisturb() {
        // After the flip, getCardProfile reads the cache and builds the request for the other
        // user.
        useImUserId = !useImUserId
        getCardProfile()
    }

    fun sendAliasGreet(targetId: String) {
        viewModelScope.launch {
            val result = aliasSendGreetUseCase.fetchByUserId(targetId)
            // Success needs no action. Failure code 100809 posts alreadyRegisteredEvent, and any
            // other failure goes to the shared error handler.
            if (result !is HttpResult.Success) {
                if (result is HttpResult.Failure && result.code == 100809) {
                    alreadyRegisteredEvent.value = OneShotEvent(true)
                } else {
                    handleHttpFailure(result)
                }
            }
        }
    }

    fun updateCoupleLevel(level: Int) {
        coupleLevel = level
        coupleLevelEvent.value = level
        // The level is always stored in memory and posted. It is written to RemoteUserDao only for
        // alias targets.
        if (ChatIdentityHelper.isAliasUser(targetUser.imUserId)) {
            RemoteUserDao.updateCoupleLevel(targetUser.imUserId, level)
        }
    }

    /** Sends the disturb message at most three times a day. */
    private fun checkDisturbSetting() {
        if (ChatIdentityHelper.isHost()) {
            return
        }
        val info = userInMemoryDatasource.myInfo.value
        // A missing myInfo does not stop the send; only an explicit false does.
        if (info?.userDisturbOpen == false) {
            return
        }
        viewModelScope.launch {
            // Both preference reads happen on the IO dispatcher, then the coroutine goes back to
            // its own context.
            val (time, savedCount) = withContext(Dispatchers.IO) {
                Pair(sp.getLong(KEY_USER_DISTURB_TIME, 0L), sp.getInt(KEY_USER_DISTURB_COUNT, 0))
            }
            // The count starts again at 0 when the saved time is not today. For example,
            // yesterday's 3 becomes 0, the message is sent and 1 is saved. Today's 2 sends once
            // and saves 3, and after that no more are sent today.
            var count = if (DateUtils.isToday(time)) savedCount else 0
            if (DateUtils.isToday(time) && count >= 3) {
                return@launch
            }
            val result = requestSendUserDisturbMessage()
            // Only a successful request raises the count and saves the time, so failures are not
            // counted against the daily limit.
            handleResult(result) {
                count++
                sp.edit()
                    .putLong(KEY_USER_DISTURB_TIME, System.currentTimeMillis())
                    .putInt(KEY_USER_DISTURB_COUNT, count)
                    .apply()
            }
        }
    }

    fun sendSparkTip(key: String, rongUId: String, sparkValue: Int) {
        viewModelScope.launch {
            // rongUId is passed as the request's messageId, and the result is not read.
            requestSparkTip(key, rongUId, sparkValue)
        }
    }

    @SuppressLint("NullSafeMutableLiveData")
    private fun updateTipTextFromDelay(text: String?, show: Int?) {
        // The tip is blanked when show is not 1, the text is empty, the chat is with themself, or
        // markCivilizedTipShown has stored its flag. Otherwise the text is shown.
        _tipText.value = if (show == null || show != 1 || text.isNullOrEmpty() || isSelf ||
            SharedPrefs.getInstance().getBoolean(KEY_IM_CIVILIZED)
        ) {
            ""
        } else {
            text
        }
    }

    fun loadUserCard(notify: Boolean) {
        // userType is 1 for non-alias users and 2 for alias users. useImUserId picks whether the
        // target's or the current user's ids are sent.
        val params = if (useImUserId) {
            hashMapOf<String, Any>(
                "userId" to targetUser.id.toInt(),
                "userType" to if (!targetUser.alias) 1 else 2,
            )
        } else {
            hashMapOf<String, Any>(
                "userId" to selfUserId,
                "userType" to if (!selfIsAlias) 1 else 2,
            )
        }
        ServiceHub.getMobileService().getCardProfile(ServiceHub.buildJsonBody(params))
            .compose(ApiResultMapper()).compose(IoMainTransformer())
            .subscribe(object : ResponseObserver<CardProfileResponse>() {
                override fun onNext(response: CardProfileResponse) {
                    // The couple level is taken only while the target's card is active.
                    if (useImUserId) {
                        updateCoupleLevel(response.cpLevel)
                    }
                    // A null card is neither cached nor shown. A card built when notify is false
                    // is only cached.
                    val card = convertToUserCard(cardUserId, response)
                    if (card != null) {
                        userCardCache.saveCard(card)
                        if (notify) {
                            _userCard.value = card
                        }
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    // The error event fires only for requests that would also have shown the card.
                    if (notify) {
                        _cardErrorEvent.value = true
                    }
                }
            })
    }

    fun fetchPromptConfig() {
        ServiceHub.getInstance().createImService().getConversationConfig(targetUser.imUserId).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ResponseObserver<IMConversationConfigResponse>() {
                override fun onNext(response: IMConversationConfigResponse) {
                    val shareUser = ChatIdentityHelper.isShareUser()
                    // result 0 is the only success code here. Any other value posts
                    // configErrorEvent but still stores nothing and goes on to load history.
                    if (response.result == 0) {
                        val data = response.data
                        if (!isSelf) {
                            _imConfig.value = data
                            realAuthInfo = data.realAuthInfo ?: ""
                            if (shareUser) {
                                _imShareClosed.value = data.hasIMShare == 0
                            } else {
                                _imFeeClosed.value = data.hasIMFee == 0
                            }
                            showEarningTips(data.expiryChatNum, data.validChatNum)
                            updateTipTextFromDelay(response.data.systemRemind, response.data.showSystemRemind)
                        }
                        // The timestamp is stored even in a chat with themself, so the history
                        // cut-off applies there too.
                        timestamp = data.timestamp
                    } else {
                        _configErrorEvent.value = true
                    }
                    // History loads after the config is stored, for either result code. It does
                    // not load when the request fails through onError.
                    loadHistoryMessages()
                    viewModelScope.launch {
                        // The fast-message check waits for the local-user lookup before requesting
                        // anything.
                        if (shouldShowFastMessage()) {
                            fetchFastMessage()
                        }
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    _configErrorEvent.value = true
                }
            })
    }

    private suspend fun requestFastMessages(): HttpResult<FastMessageResponse> {
        return safeApiCall { ServiceHub.getMobileService().getFastMessages() }
    }

    fun isPrivateChatEnabled(): Boolean {
        // True only when the chat is neither with themself nor with a system user, and either the
        // current user is a share user or the target is an alias.
        if (!isSelf && !isSystemUser) {
            if (ChatIdentityHelper.isShareUser() || ChatIdentityHelper.isAliasUser(targetUser.imUserId)) {
                return true
            }
        }
        return false
    }

    private suspend fun requestLimitedTask(): HttpResult<LimitedTaskResponse> {
        return safeApiCall { ServiceHub.getMobileService().getLimitedTask() }
    }

    fun scheduleDisturbCheck() {
        viewModelScope.launch {
            // Waits one second after construction before checking the disturb setting.
            delay(1000L)
            checkDisturbSetting()
        }
    }

    fun markCivilizedTipShown() {
        // Once this is stored, updateTipTextFromDelay always blanks the tip.
        SharedPrefs.getInstance().putValue(KEY_IM_CIVILIZED, true)
    }

    fun loadRemark() {
        viewModelScope.launch {
            val remark = remarkRepository.getRemark(targetUser.imUserId)
            // A null or empty remark falls back to the target's nickname.
            _remarkEvent.value = if (remark.isNullOrEmpty()) targetUser.nickname else remark
        }
    }

    private fun fetchFastMessage() {
        viewModelScope.launch {
            val result = requestFastMessages()
            // Only a success posts the list; failures are left to handleResult.
            handleResult(result) {
                _fastMessages.value = it.list
            }
        }
    }

    fun clearGiftCount() {
        // 0 is the "nothing to play" value of the gift event.
        _playGiftEvent.value = 0
    }

    fun sendShieldMessage() {
        sendMediaMessage(systemMessage.shieldSystemMessage(), MessagePrefix.SYSTEM)
    }

    private suspend fun loadLocalUserInfo(): LocalUserInfo? {
        // Looked up by the target's imUserId on the IO dispatcher.
        return withContext(Dispatchers.IO) {
            localUserInfoDao.getLocalUserInfo(targetUser.imUserId)
        }
    }

    fun sendUnshieldMessage() {
        sendMediaMessage(systemMessage.unshieldedSystemMessage(), MessagePrefix.SYSTEM)
    }

    fun resetPanel() {
        _panelEvent.value = 0
    }

    /**
     * Hides the reply area in a chat with themself.
     */
    fun getReplyVisibility(): Int = if (isSelf) View.GONE else View.VISIBLE

    /**
     * On success this shows the escaped toast, optionally posts UpdateGiftPackEvent and refreshes
     * the task. Failure code 109003 only refreshes, and other failures go to the shared error
     * handler.
     */
    fun receiveReward(type: Int, updateGiftPack: Boolean) {
        viewModelScope.launch {
            val result = receiveTaskReward(type)
            if (result is HttpResult.Success) {
                ToastUtil.showShortToast("\u5956\u52b1\u9886\u53d6\u6210\u529f\uff0c\u53ef\u5230\u4f60\u7684\u793c\u7269\u80cc\u5305\u4e2d\u4e0e\u8d26\u6237\u4e2d\u67e5\u770b\u3002")
                if (updateGiftPack) {
                    EventBus.getDefault().post(UpdateGiftPackEvent())
                }
                refreshLimitedTask()
            } else if (result is HttpResult.Failure) {
                if (result.code == 109003) {
                    refreshLimitedTask()
                } else {
                    handleHttpFailure(result)
                }
            } else {
                handleHttpFailure(result)
            }
        }
    }

    fun isLongDuration(duration: Long): Boolean {
        // The limit is strict, so exactly 5000 returns false.
        return duration > 5000L
    }

    /**
     * An id of -1 marks an invalid target; a chat with themself is also not valid.
     */
    fun isValidTarget(): Boolean = targetUser.id != -1L && !isSelf

    private suspend fun shouldShowFastMessage(): Boolean {
        return withContext(Dispatchers.IO) {
            val info = loadLocalUserInfo()
            // A missing row counts as "not sent yet". The quick messages show unless the chat is
            // with themself, the user is a share user or a message was sent before.
            val sentMessage = info?.sentMessage ?: false
            !(isSelf || ChatIdentityHelper.isShareUser() || sentMessage)
        }
    }

    /**
     * Success plays the gift and posts the received model. Failure code 101002 shows the
     * expired-or-taken toast and posts a timeout model without an amount, and other failures go to
     * the shared handler.
     */
    fun receiveStoreGift(seqId: String, giftId: Int) {
        viewModelScope.launch {
            val result = requestReceiveStoreGift(seqId)
            if (result is HttpResult.Success) {
                val giftUiModel = UiModel.GiftUiModel(
                    giftId = giftId,
                    seqId = seqId,
                    amount = result.data.recvAmount,
                    received = true,
                    incomeType = incomeTypeOf(result.data.incomeType),
                )
                _playGiftEvent.value = giftId
                _updateReceiveGiftSuccessMessageEvent.value = giftUiModel
            } else if (result is HttpResult.Failure) {
                if (result.code == 101002) {
                    val giftUiModel = UiModel.GiftUiModel(
                        giftId = giftId,
                        seqId = seqId,
                        received = true,
                    )
                    ToastUtil.showResToast(R.string.imi_im_gift_outofdata_or_received)
                    _updateReceiveGiftTimeoutMessageEvent.value = giftUiModel
                } else {
                    handleHttpFailure(result)
                }
            }
        }
    }

    private fun refreshLimitedTask() {
        // Each call wraps a new OneShotEvent(true), so repeated refreshes are each posted.
        _refreshLimitedTaskEvent.value = OneShotEvent(true)
    }

    fun report(type: Int) {
        viewModelScope.launch {
            // The event is posted only when the report service invokes the callback.
            reportUseCase.reportUser(targetUser.id.toString(), type) {
                _reportEvent.value = OneShotEvent(true)
            }
        }
    }

    fun handleCloseCard() {
        _cardVisibility.value = false
    }

    companion object {
        /**
         * Preference keys: the civilized-tip flag and the disturb message's last send time and
         * daily count.
         */
        const val KEY_IM_CIVILIZED = "im_civilized"
        const val KEY_USER_DISTURB_TIME = "user_disturb_time"
        const val KEY_USER_DISTURB_COUNT = "user_disturb_count"

        /**
         * The returned factory passes the handle the lifecycle library creates to the assisted
         * factory, together with the resources captured here.
         */
        fun provideFactory(
            assistedFactory: Factory,
            owner: SavedStateRegistryOwner,
            bundle: Bundle? = null,
            resources: Resources,
        ): AbstractSavedStateViewModelFactory {
            return object : AbstractSavedStateViewModelFactory(owner, bundle) {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(
                    key: String,
                    modelClass: Class<T>,
                    handle: SavedStateHandle,
                ): T {
                    // The cast is unchecked; it holds only when modelClass is
                    // ConversationViewModel.
                    return assistedFactory.create(handle, resources) as T
                }
            }
        }
    }
}
