package com.welvidor.rongim.message

import app.core.AppUtils
import app.error.BaseErrorObserver
import app.http.ServiceHub
import com.welvidor.rongim.ImTestSupport
import app.links.AgreementLinks
import app.network.interceptor.HeaderInterceptor
import app.network.interceptor.UserParamsInterceptor
import com.welvidor.ivp.core.api.model.DirectCallResponse
import com.welvidor.ivp.core.data.User
import com.welvidor.rongim.ImTestSupport.await
import com.welvidor.rongim.ImTestSupport.login
import com.welvidor.rongim.RongIMViewModel
import com.welvidor.rongim.message.event.CallNotificationEvent
import app.ivp.UserSession
import io.rong.imlib.RongIMClient
import mapper.ApiResultMapper
import okhttp3.OkHttpClient
import okhttp3.Request
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stub.server.StubServer

/** Call signals reach the users' IM clients as SignalMessages and become the call screens' events. */
@RunWith(RobolectricTestRunner::class)
class CallSignalsTest {

    @Before
    fun setUp() {
        AppUtils.setApplication(RuntimeEnvironment.getApplication())
        // An IM session left by an earlier test would take the calls' signals.
        RongIMClient.getInstance().logout()
        EventBus.getDefault().register(signals)
        StubServer.start()
        UserSession.setCurrentUser(User())
        ImTestSupport.initIm(RuntimeEnvironment.getApplication())
    }

    @After
    fun tearDown() {
        EventBus.getDefault().unregister(signals)
        RongIMClient.getInstance().logout()
        EventBus.getDefault().removeAllStickyEvents()
        StubServer.stop()
    }

    private fun connect() {
        var connected = false
        RongIMViewModel().reconnect { connected = true }
        await { connected }
    }

    /** The call events as posted (earlier tests' screens, still subscribed, may take the sticky one). */
    class Signals {
        val seen = java.util.concurrent.CopyOnWriteArrayList<CallNotificationEvent>()

        @org.greenrobot.eventbus.Subscribe
        fun on(event: CallNotificationEvent) {
            seen.add(event)
        }
    }

    private val signals = Signals()

    private fun signal(): CallNotificationEvent? = signals.seen.lastOrNull()

    @Test
    fun aDirectCallRingsTheCalleeAndTheAnswerReachesTheCaller() {
        // ajie (100002) calls the host xiaoyu (100001) by voice.
        login("ajie", "abc12345")
        var inviteId = ""
        ServiceHub.getAudioService().directCall(ServiceHub.buildJsonBody(hashMapOf("sendType" to 2, "toUserId" to "100001", "inviteId" to "-1")))
            .compose(ApiResultMapper()).subscribe(object : BaseErrorObserver<DirectCallResponse>() {
                override fun onNext(o: DirectCallResponse) {
                    inviteId = o.inviteId
                }
            })
        await { inviteId.isNotEmpty() }

        login("xiaoyu", "xy123456")
        connect()
        await { signal() != null }
        assertEquals(SignalMessageConverter.AudioType.INVITE_CALL.value, signal()!!.audioCallInfo.actionType)
        assertEquals(inviteId, signal()!!.audioCallInfo.inviteId)
        signals.seen.clear()

        // xiaoyu answers; ajie's client gets the connection.
        val client = OkHttpClient.Builder().addInterceptor(HeaderInterceptor()).addInterceptor(UserParamsInterceptor()).build()
        val answer = Request.Builder().url(AgreementLinks.getAudioUrl() + "v1/invite/recvJoin/one")
            .post(ServiceHub.buildJsonBody(hashMapOf("inviteId" to inviteId, "type" to 1))).build()
        client.newCall(answer).execute().close()
        RongIMClient.getInstance().logout()

        login("ajie", "abc12345")
        connect()
        await { signal() != null }
        assertEquals(SignalMessageConverter.AudioType.CONNECT_SUCCESS.value, signal()!!.audioCallInfo.actionType)
        assertEquals(inviteId, signal()!!.audioCallInfo.inviteId)
    }
}
