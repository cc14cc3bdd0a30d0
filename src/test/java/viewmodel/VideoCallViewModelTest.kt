/*
 * The tests call the app's real services against StubServer, which is started before and stopped
 * after each test, with an empty User as the session until login replaces it. call() places the
 * invite as the caller and then signs in the callee, so the view model built afterwards acts for
 * the host. signalsTo() reads back from the server's call book which signal types reached a user.
 * Each test therefore checks both the view model's LiveData and the signals the server recorded.
 */
package viewmodel

import app.core.AppUtils
import app.error.BaseErrorObserver
import app.http.ServiceHub
import app.ivp.UserSession
import com.welvidor.ivp.core.api.model.DirectCallResponse
import com.welvidor.ivp.core.data.User
import com.welvidor.rongim.ImTestSupport.await
import com.welvidor.rongim.ImTestSupport.login
import com.welvidor.rongim.message.SignalMessageConverter.AudioType
import mapper.ApiResultMapper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stub.server.StubServer
import stub.server.area.CallArea

/** A direct video call through VideoCallViewModel: refusing it, and a first call's free minute. */
@RunWith(RobolectricTestRunner::class)
class VideoCallViewModelTest {

    @Before
    fun setUp() {
        AppUtils.setApplication(RuntimeEnvironment.getApplication())
        StubServer.start()
        UserSession.setCurrentUser(User())
    }

    @After
    fun tearDown() {
        StubServer.stop()
    }

    /** ajie (100002) video-calls the host xiaoyu (100001); xiaoyu is signed in after. */
    private fun call(): String {
        login("ajie", "abc12345")
        // The subscription returns at once and onNext fills this in later, so await polls until it
        // is non-empty before the callee signs in.
        var inviteId = ""
        ServiceHub.getAudioService().directCall(ServiceHub.buildJsonBody(hashMapOf("sendType" to 1, "toUserId" to "100001", "inviteId" to "-1")))
            .compose(ApiResultMapper()).subscribe(object : BaseErrorObserver<DirectCallResponse>() {
                override fun onNext(o: DirectCallResponse) {
                    inviteId = o.inviteId
                }
            })
        await { inviteId.isNotEmpty() }
        // The callee signs in only once the invite exists, so every later request is made as
        // xiaoyu.
        login("xiaoyu", "xy123456")
        return inviteId
    }

    private fun signalsTo(uid: Int): List<Int> {
        val state = StubServer.current().state()
        // The server state is shared with its request threads, so it is read under its own lock;
        // each signal's actionType is compared with AudioType values.
        return synchronized(state) { CallArea.book(state).signalsTo(uid).map { it.get("actionType").asInt } }
    }

    @Test
    fun theHostRefuses() {
        val vm = VideoCallViewModel(call())
        vm.respondInvite(false)
        await { vm.refuseResult.value == true }
        // The caller must receive exactly one signal, the host's refusal; any extra signal makes
        // the list comparison fail.
        assertEquals(listOf(AudioType.HOST_REFUSE.value), signalsTo(100002))
    }

    @Test
    fun aFirstVideoCallConnectsOnItsFreeMinuteWithoutCoins() {
        val inviteId = call()
        // ajie spends all his coins; his first video call still has a free minute.
        val state = StubServer.current().state()
        // Adds a ledger entry of minus the current balance, so the coins end at zero: a balance of
        // 5000 gets a -5000 entry.
        synchronized(state) { state.addLedger(100002, "coin", -state.balance(100002, "coin"), "test", java.time.LocalDateTime.now()) }
        val vm = VideoCallViewModel(inviteId)
        vm.respondInvite(true)
        // Waits for the caller's first signal, then checks that it is the connect signal and
        // nothing else.
        await { signalsTo(100002).size == 1 }
        assertEquals(listOf(AudioType.CONNECT_SUCCESS.value), signalsTo(100002))
        vm.hangUp(true, inviteId)
        // The test ends only after the hang-up reports success, so no call is left open when the
        // server stops.
        await { vm.hangUpResult.value == true }
    }
}
