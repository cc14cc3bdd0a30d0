/*
 * Drives InviteCallViewModel from the invitee's side against StubServer. A helper signs in as the
 * inviting host and asks the audio service to invite user 100002. It waits for the invite id,
 * signs in as the invitee and builds the view model from a SavedStateHandle holding the call info.
 * Tests then read, as action types, the call signals that the stub's CallArea book recorded for a
 * user, to see what the view model sent.
 */
package com.welvidor.natives.ivp.audio.invite

import androidx.lifecycle.SavedStateHandle
import app.core.AppUtils
import app.error.BaseErrorObserver
import app.http.ServiceHub
import app.ivp.UserSession
import com.welvidor.ivp.core.api.model.InviteCallResponse
import com.welvidor.ivp.core.data.AudioCallInfo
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
import java.time.LocalDateTime

/** The invitee's side of a call invitation: refusing tells the inviter; answering needs coins for a minute. */
@RunWith(RobolectricTestRunner::class)
class InviteCallViewModelTest {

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

    /** The host xiaoyu (100001) invites ajie (100002) to a voice call; ajie is signed in after. */
    private fun invitation(): InviteCallViewModel {
        login("xiaoyu", "xy123456")
        // Set by the observer below; the await polls until the reply has arrived.
        var inviteId = ""
        ServiceHub.getAudioService().inviteCall(ServiceHub.buildJsonBody(hashMapOf("toUserId" to "100002", "sendType" to 2, "isSimulate" to 0)))
            .compose(ApiResultMapper()).subscribe(object : BaseErrorObserver<InviteCallResponse>() {
                override fun onNext(o: InviteCallResponse) {
                    inviteId = o.inviteId
                }
            })
        await { inviteId.isNotEmpty() }
        login("ajie", "abc12345")
        val info = AudioCallInfo(inviteId = inviteId, callerUserId = "100001", inviteCall = true)
        // Built after the second login, so the view model's requests go out as the invitee; it
        // reads the call info from the CALL_INFO key.
        return InviteCallViewModel(SavedStateHandle(mapOf("CALL_INFO" to info)))
    }

    private fun signalsTo(uid: Int): List<Int> {
        val state = StubServer.current().state()
        // Reduces each recorded signal object to its actionType integer, so tests compare plain
        // AudioType values; read under the state lock.
        return synchronized(state) { CallArea.book(state).signalsTo(uid).map { it.get("actionType").asInt } }
    }

    @Test
    fun refusingTellsTheInviter() {
        val vm = invitation()
        vm.cancelInvite()
        await { signalsTo(100001).isNotEmpty() }
        assertEquals(listOf(AudioType.REFUSE_INVITE_CALL.value), signalsTo(100001))
    }

    @Test
    fun answeringWithTooFewCoinsIsRefused() {
        val vm = invitation()
        // ajie keeps 100 of his 4800 coins; xiaoyu's voice minute costs 1000.
        val state = StubServer.current().state()
        // The ledger entry changes the balance inside the stub directly, with no request from the
        // app.
        synchronized(state) { state.addLedger(100002, "coin", -4700, "test", LocalDateTime.now()) }
        vm.accept()
        await { vm.insufficient.value == true }
        // The invitee's list still holds only the original invitation, so the refused answer added
        // no signal for 100002.
        assertEquals(listOf(AudioType.INVITE_CALL.value), signalsTo(100002))
    }
}
