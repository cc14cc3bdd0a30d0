/*
 * Handles the RongIMClient connection and message reception for the main page. reconnect checks
 * the client's current status and does one of three things: runs the callback at once, queues it
 * behind a connect already in progress, or queues it and starts a connect with the session token.
 * Each connect result then runs or drops the whole queue. setOnReceiveMessageListener installs one
 * receive listener, and onCleared removes it. Nothing connects or listens until a caller asks.
 */
package com.welvidor.rongim

import androidx.lifecycle.ViewModel
import app.core.Logger2
import app.ivp.RongIMState
import app.ivp.UserSession
import chatroom.ChatRoomDataSource
import chatroom.ChatRoomViewModel2
import com.welvidor.natives.ivp.common.bean.event.UnreadConversationChangeEvent
import com.welvidor.rongim.config.SignalMessage
import com.welvidor.rongim.message.MessageFilter
import com.welvidor.rongim.message.event.ReceiveMessageEvent
import dagger.hilt.android.lifecycle.HiltViewModel
import io.rong.imlib.IRongCoreListener.ConnectionStatusListener.ConnectionStatus
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Message
import org.greenrobot.eventbus.EventBus
import javax.inject.Inject

/**
 * Connects the signed-in user to the IM service with the user's token (the pages that need it
 * wait for the connection) and keeps the unread marks of the main page up to date.
 */
@HiltViewModel
class RongIMViewModel @Inject constructor() : ViewModel() {

    @Inject
    lateinit var dataSource: ChatRoomDataSource

    @Inject
    lateinit var repository: ChatRoomViewModel2

    private var receiveListener: RongIMClient.OnReceiveMessageListener? = null

    private val pending = ArrayList<() -> Unit>()

    /** Connects the user, unless connected or connecting already. */
    fun initRongIM(userId: String) {
        Logger2.i("RongIM init for user $userId")
        // The user id is only logged; the token in UserSession decides who connects.
        reconnect(null)
    }

    /**
     * Connects when not connected; the callback runs once connected (at once when connected
     * already). A failed connection drops the callbacks that waited for it.
     */
    fun reconnect(callback: (() -> Unit)? = null) {
        val client = RongIMClient.getInstance()
        when (client.currentConnectionStatus) {
            ConnectionStatus.CONNECTED -> {
                // Both flags are set exactly as in onSuccess, so the already-connected path leaves
                // the same state as a fresh connect.
                UserSession.isFirstLaunch = true
                RongIMState.connected = true
                callback?.invoke()
                return
            }
            ConnectionStatus.CONNECTING -> {
                // The callback is queued instead of starting a second connect.
                callback?.let { pending.add(it) }
                return
            }
            else -> Unit
        }
        // The callback is queued before the token check, so the no-token branch below drops it
        // together with any earlier waiters.
        callback?.let { pending.add(it) }
        val token = UserSession.getToken()
        if (token.isNullOrEmpty()) {
            Logger2.i("RongIM: no token, not signed in")
            // Without a token no connect is made, so every waiting callback is discarded and none
            // of them runs.
            pending.clear()
            return
        }
        RongIMClient.connect(token, object : RongIMClient.ConnectCallback() {
            override fun onSuccess(userId: String) {
                Logger2.i("RongIM connected as $userId")
                UserSession.isFirstLaunch = true
                RongIMState.connected = true
                runPending()
            }

            override fun onError(errorCode: RongIMClient.ConnectionErrorCode) {
                Logger2.e("RongIM connect error: $errorCode")
                // RC_CONNECTION_EXIST is treated like success: the flags are set and the queue is
                // run.
                if (errorCode == RongIMClient.ConnectionErrorCode.RC_CONNECTION_EXIST) {
                    UserSession.isFirstLaunch = true
                    RongIMState.connected = true
                    runPending()
                } else {
                    // Any other error empties the queue, so a later caller has to pass its
                    // callback again.
                    pending.clear()
                }
            }

            override fun onDatabaseOpened(code: RongIMClient.DatabaseOpenStatus) {
            }
        })
    }

    private fun runPending() {
        // The queue is copied and cleared before anything runs, so a callback that calls reconnect
        // adds to a fresh queue rather than to the list being iterated.
        val callbacks = ArrayList(pending)
        pending.clear()
        callbacks.forEach { it() }
    }

    /** Connects, then runs the callback (the conversation page opens once the IM is ready). */
    fun registerRongIM(callback: () -> Unit) {
        reconnect(callback)
    }

    /**
     * Listens for new messages while this view model lives: a room message goes to the chat
     * room's state; a call signal is left to SignalMessageConverter.receiver (RongIMGlobalManager
     * adds it, so it is posted once); a private message that passes the filters to the open
     * conversation (ReceiveMessageEvent) and, once per batch, to the unread marks.
     */
    fun setOnReceiveMessageListener() {
        // The guard keeps one listener per view model, so repeated calls never deliver a message
        // twice.
        if (receiveListener != null) {
            return
        }
        val listener = RongIMClient.OnReceiveMessageListener { message: Message, left: Int ->
            val content = message.content
            when {
                message.conversationType == Conversation.ConversationType.CHATROOM -> {
                    if (::repository.isInitialized) {
                        repository.receive(message)
                    }
                }
                content is SignalMessage -> Unit
                // A message for which filterNewMessage returns true is dropped; only the others
                // are posted.
                !MessageFilter.filterNewMessage(message) -> {
                    EventBus.getDefault().post(ReceiveMessageEvent(message))
                }
            }
            // left counts the messages still to come in the batch. For example, with three
            // arriving together it reads 2, 1, 0, so the unread refresh is posted once, after the
            // last.
            if (left == 0 && message.conversationType != Conversation.ConversationType.CHATROOM) {
                // One refresh for a batch of messages.
                EventBus.getDefault().post(UnreadConversationChangeEvent())
            }
            false
        }
        receiveListener = listener
        RongIMClient.addOnReceiveMessageListener(listener)
    }

    override fun onCleared() {
        super.onCleared()
        receiveListener?.let { RongIMClient.removeOnReceiveMessageListener(it) }
        receiveListener = null
    }
}
