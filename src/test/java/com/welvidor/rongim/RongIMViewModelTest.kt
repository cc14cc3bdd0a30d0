package com.welvidor.rongim

import android.os.Looper
import api.ApiRequests
import app.core.AppUtils
import app.error.BaseErrorObserver
import app.http.RtHttp
import app.ivp.UserSession
import com.google.gson.JsonObject
import com.welvidor.ivp.core.data.User
import io.rong.imlib.IRongCoreListener.ConnectionStatusListener.ConnectionStatus
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Message
import io.rong.message.RecallNotificationMessage
import io.rong.message.TextMessage
import com.welvidor.rongim.message.event.CoupleUpdateEvent
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stub.server.StubServer
import stub.server.area.ImArea

/**
 * The IM connection made by RongIMViewModel and the IM client's delivery, history, unread state
 * and recall, against the server stand-in's IM service.
 */
@RunWith(RobolectricTestRunner::class)
class RongIMViewModelTest {

    @Before
    fun setUp() {
        AppUtils.setApplication(RuntimeEnvironment.getApplication())
        StubServer.start()
        UserSession.setCurrentUser(User())
        UserSession.isFirstLaunch = false
        ImTestSupport.initIm(RuntimeEnvironment.getApplication())
    }

    @After
    fun tearDown() {
        RongIMClient.getInstance().logout()
        StubServer.stop()
    }

    private fun login(account: String, password: String) {
        var reply: JSONObject? = null
        RtHttp.getInstance().setObservable(
            ApiRequests.observeCode(mapOf("account" to account, "password" to password, "loginToken" to ""), 1002),
        ).subscribe(object : BaseErrorObserver<JSONObject>() {
            override fun onNext(json: JSONObject) {
                reply = json
            }
        })
        UserSession.saveUserSession(reply!!, account, password, "", 1)
    }

    /** Runs the main looper until the condition holds (the IM client works on its own threads). */
    private fun await(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!condition()) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /** A chat message from another user, published by the server as its chat endpoint does. */
    private fun messageFrom(fromUid: Int, toUid: Int, text: String) {
        val state = StubServer.current().state()
        synchronized(state) {
            val body = JsonObject().apply { addProperty("msg", text) }
            ImArea.publishText(state, state.user(fromUid), state.user(toUid), "[CHAT]", body, JsonObject())
        }
    }

    @Test
    fun connectsWithTheUsersTokenAndGetsMessagesSentMeanwhile() {
        login("ajie", "abc12345")
        // Sent while ajie is not connected: it comes with the connection.
        messageFrom(100001, 100002, "你好")
        val received = ArrayList<Message>()
        RongIMClient.addOnReceiveMessageListener { m, _ -> received.add(m); false }

        val viewModel = RongIMViewModel()
        var opened = false
        viewModel.registerRongIM { opened = true }
        await { opened && received.isNotEmpty() }

        assertEquals(ConnectionStatus.CONNECTED, RongIMClient.getInstance().currentConnectionStatus)
        assertTrue(UserSession.isFirstLaunch)
        assertEquals("100002", RongIMClient.getInstance().currentUserId)
        val message = received.single()
        assertEquals("etp100001", message.targetId)
        assertEquals(Message.MessageDirection.RECEIVE, message.messageDirection)
        assertEquals("[CHAT]{\"msg\":\"你好\"}", (message.content as TextMessage).content)
    }

    @Test
    fun aCallSignalReachesTheCallScreensAsTheirEvent() {
        login("ajie", "abc12345")
        val viewModel = RongIMViewModel()
        viewModel.setOnReceiveMessageListener()
        var connected = false
        viewModel.reconnect { connected = true }
        await { connected }
        val state = StubServer.current().state()
        synchronized(state) {
            val signal = JsonObject().apply {
                addProperty("actionType", 18)
                addProperty("peerIMUserId", "etp100001")
                addProperty("level", 3)
                addProperty("upgrade", true)
            }
            ImArea.publishSignal(state, state.user(100002), signal)
        }
        await { EventBus.getDefault().getStickyEvent(CoupleUpdateEvent::class.java) != null }
        assertEquals(CoupleUpdateEvent("etp100001", 3, true), EventBus.getDefault().removeStickyEvent(CoupleUpdateEvent::class.java))
    }

    @Test
    fun aTokenTheServiceDoesNotKnowDoesNotConnect() {
        UserSession.setCurrentUser(User().apply { token = "no-such-token" })
        var opened = false
        RongIMViewModel().registerRongIM { opened = true }
        await { RongIMClient.getInstance().currentConnectionStatus == ConnectionStatus.TOKEN_INCORRECT }
        assertFalse(opened)
        assertFalse(UserSession.isFirstLaunch)
    }

    @Test
    fun unreadCountsComeFromTheKeptMessagesAndReadingClearsThem() {
        login("ajie", "abc12345")
        var connected = false
        RongIMViewModel().reconnect { connected = true }
        await { connected }
        messageFrom(100001, 100002, "一")
        messageFrom(100001, 100002, "二")

        var conversations: List<Conversation>? = null
        RongIMClient.getInstance().getConversationList(object : RongIMClient.ResultCallback<List<Conversation>>() {
            override fun onSuccess(t: List<Conversation>) {
                conversations = t
            }

            override fun onError(errorCode: RongIMClient.ErrorCode) {}
        }, Conversation.ConversationType.PRIVATE)
        await { conversations != null }
        assertEquals(2, conversations!!.single().unreadMessageCount)

        var cleared = false
        RongIMClient.getInstance().clearMessagesUnreadStatus(Conversation.ConversationType.PRIVATE, "etp100001",
            object : RongIMClient.ResultCallback<Boolean>() {
                override fun onSuccess(t: Boolean) {
                    cleared = t
                }

                override fun onError(errorCode: RongIMClient.ErrorCode) {}
            })
        await { cleared }
        var unread = -1
        RongIMClient.getInstance().getTotalUnreadCount(object : RongIMClient.ResultCallback<Int>() {
            override fun onSuccess(t: Int) {
                unread = t
            }

            override fun onError(errorCode: RongIMClient.ErrorCode) {}
        })
        await { unread >= 0 }
        assertEquals(0, unread)
    }

    @Test
    fun onlyTheSenderRecallsAMessage() {
        login("ajie", "abc12345")
        var connected = false
        RongIMViewModel().reconnect { connected = true }
        await { connected }
        messageFrom(100001, 100002, "别撤回")
        var history: List<Message>? = null
        val client = RongIMClient.getInstance()
        val historyCallback = object : RongIMClient.ResultCallback<List<Message>>() {
            override fun onSuccess(t: List<Message>) {
                history = t
            }

            override fun onError(errorCode: RongIMClient.ErrorCode) {}
        }
        client.getHistoryMessages(Conversation.ConversationType.PRIVATE, "etp100001", -1, 20, historyCallback)
        await { history != null }
        var error: RongIMClient.ErrorCode? = null
        client.recallMessage(history!!.single(), "", object : RongIMClient.ResultCallback<RecallNotificationMessage>() {
            override fun onSuccess(t: RecallNotificationMessage) {}

            override fun onError(errorCode: RongIMClient.ErrorCode) {
                error = errorCode
            }
        })
        await { error != null }
        assertEquals(RongIMClient.ErrorCode.RC_RECALL_PARAMETER_INVALID, error)

        // Its own message it can recall; the history then keeps the notice in its place.
        var sent: Message? = null
        client.sendMessage(Message.obtain("etp100001", Conversation.ConversationType.PRIVATE, TextMessage.obtain("[CHAT]{\"msg\":\"撤回我\"}")),
            null, null, object : io.rong.imlib.IRongCallback.ISendMessageCallback {
                override fun onAttached(message: Message) {}
                override fun onSuccess(message: Message) {
                    sent = message
                }

                override fun onError(message: Message, errorCode: RongIMClient.ErrorCode) {}
            })
        await { sent != null }
        var notice: RecallNotificationMessage? = null
        client.recallMessage(sent!!, "", object : RongIMClient.ResultCallback<RecallNotificationMessage>() {
            override fun onSuccess(t: RecallNotificationMessage) {
                notice = t
            }

            override fun onError(errorCode: RongIMClient.ErrorCode) {}
        })
        await { notice != null }
        assertEquals("100002", notice!!.operatorId)
        history = null
        client.getHistoryMessages(Conversation.ConversationType.PRIVATE, "etp100001", -1, 20, historyCallback)
        await { history != null }
        assertEquals(listOf("RC:RcNtf", "RC:TxtMsg"), history!!.map { it.objectName })
    }
}
