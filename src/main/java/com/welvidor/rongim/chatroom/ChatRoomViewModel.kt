/*
 * Feeds chat-room messages into a shared in-memory datasource and sends new messages through the
 * mobile service. On loading, cached models are published if the datasource flag says history is
 * already loaded. Otherwise the local store is queried, with a fall back to server chat-room
 * history when it returns an empty list, and both callbacks hand their lists to the datasource. On
 * sending, the server is called first, and only on result 0 is a local TextMessage with a JSON
 * payload built and pushed through `dispatchMessage`. Other results set `banned`, `tip` or show a
 * toast. The history flag is cleared both at construction and in `onCleared`.
 */
package com.welvidor.rongim.chatroom

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.chat.ChatViewModel
import app.core.Logger2
import app.core.ToastUtil
import app.core.VipBadgeBinder
import app.error.BaseErrorObserver
import app.http.ServiceHub
import app.ivp.UserSession
import chatroom.ChatRoomManager
import chatroom.ChatRoomViewModel2
import com.welvidor.ivp.core.api.model.ChatRoomMessageResponse
import com.welvidor.ivp.core.api.model.MessagePrefix
import com.welvidor.ivp.core.data.MyInfo
import com.welvidor.rongim.R
import com.welvidor.rongim.conversation.ConversationList
import com.welvidor.rongim.conversation.ConversationMessageText
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.rong.imlib.IRongCallback
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Message
import io.rong.imlib.model.MessageContent
import io.rong.message.TextMessage
import org.json.JSONObject
import javax.inject.Inject

@HiltViewModel
class ChatRoomViewModel @Inject constructor(
    private val chatRoomInMemoryDatasource: ChatRoomViewModel2
) : ChatViewModel() {

    @Inject
    lateinit var chatRoomManager: ChatRoomManager

    /**
     * Set only through `updateMyInfo`.
     */
    var myInfo: MyInfo? = null

    private var _messages = MutableLiveData<List<ConversationList>>()
    var messages2: LiveData<List<ConversationList>> = _messages

    /**
     * Starts empty and is set to an action label when the server returns result 7.
     */
    private var _tip = MutableLiveData("")
    var tip: LiveData<String> = _tip

    /**
     * Set to true when the server returns result 2; it is never reset here.
     */
    private var _banned = MutableLiveData<Boolean>()
    var banned: LiveData<Boolean> = _banned

    /**
     * Read once at construction and used as the sender of every locally built message.
     */
    private val selfUserId = UserSession.getUserId().toString()

    init {
        // The flag starts cleared, so the first loadHistory() queries the history before any
        // in-memory models are published.
        chatRoomInMemoryDatasource.setHistoryLoaded(false)
    }

    class LocalHistoryCallback(
        private val targetId: String,
        private val model: ChatRoomViewModel,
    ) : RongIMClient.ResultCallback<List<Message>>() {

        override fun onSuccess(messages: List<Message>?) {
            Logger2.i("query chat room $targetId's local history message ${messages?.size.toString()} items")
            // A null list does nothing. An empty list triggers the server query, and a non-empty
            // list goes straight to the datasource.
            messages?.let {
                if (messages.isEmpty()) {
                    // Load remote history when no local history.
                    model.loadRemoteHistory()
                } else {
                    model.chatRoomInMemoryDatasource.loadHistory(messages)
                }
            }
        }

        /**
         * Errors are only logged, with no fall back to the server query.
         */
        override fun onError(errorCode: RongIMClient.ErrorCode?) {
            Logger2.i("query chat room $targetId's local history message error $errorCode")
        }

    }

    class ChatRoomHistoryCallback(
        private val targetId: String,
        private val model: ChatRoomViewModel,
    ) : IRongCallback.IChatRoomHistoryMessageCallback {
        /**
         * `syncTime` is only logged; a null list is ignored.
         */
        override fun onSuccess(list: MutableList<Message>?, syncTime: Long) {
            Logger2.i("query chat room $targetId's history message ${list?.size.toString()} items, syncTime: $syncTime")
            list?.let {
                model.chatRoomInMemoryDatasource.loadHistory(list)
            }
        }

        override fun onError(errorCode: RongIMClient.ErrorCode?) {
            Logger2.e("query chat room $targetId's history messages error $errorCode")
        }
    }

    /**
     * 加载本地历史消息
     */
    fun loadHistory() {
        // `publishModels` re-emits cached models without any query, so a view recreated while the
        // datasource flag is still set does not reload history.
        if (chatRoomInMemoryDatasource.isHistoryLoaded()) {
            chatRoomInMemoryDatasource.publishModels()
        } else {
            loadLocalHistory()
        }
    }

    /**
     * 查询本地聊天记录
     */
    fun loadLocalHistory(
        targetId: String = chatRoomManager.currentRoomId(),
        size: Int = 50 // 查询条数
    ) {
        // 第一次从本地取
        RongIMClient.getInstance().getHistoryMessages(
            Conversation.ConversationType.CHATROOM,
            targetId, -1, size, LocalHistoryCallback(targetId, this)
        )
    }

    /**
     * 查询服务器聊天记录
     *
     * 没有本地聊天记录时
     */
    fun loadRemoteHistory(
        targetId: String = chatRoomManager.currentRoomId(),
        recordTime: Long = 0,
        size: Int = 50,
        order: RongIMClient.TimestampOrder = RongIMClient.TimestampOrder.RC_TIMESTAMP_DESC,
    ) {
        // Defaults request 50 messages in descending timestamp order; results reach
        // `ChatRoomHistoryCallback`.
        RongIMClient.getInstance().getChatroomHistoryMessages(
            targetId,
            recordTime,
            size,
            order,
            ChatRoomHistoryCallback(targetId, this)
        )
    }

    /**
     * `targetId` "0" means no mention target, which is the case `sendLocalMessage` checks for.
     * `srcTime` is the voice or video duration, and `srcPath` identifies the media item for
     * `updateMediaState`.
     */
    fun sendChatMessage(
        targetId: String = "0",
        targetNick: String = "",
        chatId: String = chatRoomManager.currentRoomId(),
        msg: String,
        cType: Int = 0, // 0 text, 1 voice, 2 picture, 3 video
        srcTime: Int = 0,
        srcPath: String = "",
    ) {
        // An empty text is rejected with a toast before any request is made; whitespace-only text
        // passes.
        if (msg.isEmpty()) {
            ToastUtil.showResToast(R.string.imi_const_tip_talk_msg_notempty)
            return
        }
        ServiceHub.getMobileService().sendChatRoomMessage(targetId, chatId, msg, cType, srcTime)
            // The reply comes on the io thread; its results go to LiveData and toasts on the main one.
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseErrorObserver<ChatRoomMessageResponse>() {
                override fun onNext(response: ChatRoomMessageResponse) {
                    // The remaining count is updated from every response, whatever its result.
                    chatRoomInMemoryDatasource.setRemainingCount(response.times)
                    when (response.result) {
                        // On success, text and voice are echoed locally, and voice carries no
                        // mention target. Image and video are not echoed here; only their media
                        // state is updated.
                        0 -> {
                            when (cType) {
                                0 -> {
                                    sendLocalMessage(targetId, targetNick, msg)
                                }
                                1 -> {
                                    sendLocalMessage(targetId, "", msg, MessagePrefix.VOICE, srcTime)
                                }
                                2, 3 -> {
                                    updateMediaState(srcPath, cType)
                                }
                            }
                        }
                        // Result codes: 2 sets `banned`, 7 sets `tip` to a label for the content
                        // type, and anything else shows the server's message.
                        2 -> _banned.value = true
                        7 -> {
                            _tip.value = when (cType) {
                                0 -> "发言"
                                1 -> "发语音"
                                2 -> "发图片"
                                3 -> "发视频"
                                else -> ""
                            }
                        }
                        else -> ToastUtil.showShortToast(response.msg)
                    }
                    // Every non-zero result, including 2 and 7, also marks the media item as
                    // failed.
                    if (response.result != 0) {
                        updateMediaState(srcPath, cType, true)
                    }
                }

                // The base observer handles the error first, and then the item is marked failed
                // just as for a rejected result.
                override fun onError(e: Throwable) {
                    super.onError(e)
                    updateMediaState(srcPath, cType, true)
                }
            })
    }

    /*
     *发送文本消息
     */
    fun sendLocalMessage(
        targetId: String = "0",
        targetNick: String = "",
        message: String,
        prefix: MessagePrefix = MessagePrefix.CHAT,
        srcTime: Int = 0
    ) {
        // The body is `prefix.value` followed by the JSON text. For example, a CHAT message "hi"
        // with targetId "42" and nick "Ann" gives {"msg":"hi","atUserId":"42","atNickname":"Ann"}
        // after the prefix. For voice, the same string is stored as both msg and url.
        val jsonObject = JSONObject()
        jsonObject.put("msg", message)
        if (prefix == MessagePrefix.CHAT && targetId != "0") {
            jsonObject.put("atUserId", targetId)
            jsonObject.put("atNickname", targetNick)
        }
        if (prefix == MessagePrefix.VOICE) {
            jsonObject.put("url", message)
            jsonObject.put("duration", srcTime)
        }
        if (prefix == MessagePrefix.IMAGE) {
            jsonObject.put("url", message)
            jsonObject.put("loading", true)
        }
        if (prefix == MessagePrefix.VIDEO) {
            jsonObject.put("url", message)
            jsonObject.put("duration", srcTime)
            jsonObject.put("loading", true)
        }
        val content: MessageContent = TextMessage.obtain(
            prefix.value + jsonObject
        )
        content.extra = ConversationMessageText.buildMessageExtra()
        // The message is built locally and only dispatched to the view model, not sent through
        // RongIMClient. Setting `sentTime` and `senderUserId` makes it appear as the user's own
        // message.
        val msg = Message.obtain(
            targetId,
            Conversation.ConversationType.CHATROOM,
            content
        )
        msg.sentTime = System.currentTimeMillis()
        msg.senderUserId = selfUserId
        dispatchMessage(msg)
    }

    fun updateMyInfo(info: MyInfo) {
        myInfo = info
        // The member flag is derived from `memberType` by `VipBadgeBinder`.
        chatRoomInMemoryDatasource.setMember(VipBadgeBinder.resolveMember(info.memberType))
    }

    override fun onCleared() {
        super.onCleared()
        // Clearing the flag makes the next view model query history again instead of publishing
        // cached models.
        chatRoomInMemoryDatasource.setHistoryLoaded(false)
    }

    /**
     * Submit a message to chat room view model.
     */
    fun dispatchMessage(message: Message) {
        // `latestMessageSource` comes from `ChatViewModel`. Calls that originate in
        // `sendChatMessage` arrive on the main thread because of its `observeOn`.
        latestMessageSource.value = message
    }

}
