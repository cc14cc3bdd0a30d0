/*
 * Robolectric tests of a voice call between two StubServer accounts. call() logs in as the caller
 * and places the call through the audio service. Each test then logs in as whichever side acts
 * next, drives an AudioCallViewModel built from the call info, and reads back the signals the
 * server queued for the other side.
 */
package app.audiocall

import androidx.lifecycle.SavedStateHandle
import app.core.AppUtils
import app.error.BaseErrorObserver
import app.http.ServiceHub
import app.ivp.UserSession
import com.welvidor.ivp.core.api.model.DirectCallResponse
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

/** A direct voice call through AudioCallViewModel: the host answers and hangs up; a caller cancels. */
@RunWith(RobolectricTestRunner::class)
class AudioCallViewModelTest {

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

    /** ajie (100002) calls the host xiaoyu (100001) by voice: the call as the caller sees it. */
    private fun call(): AudioCallInfo {
        login("ajie", "abc12345")
        var inviteId = ""
        ServiceHub.getAudioService().directCall(ServiceHub.buildJsonBody(hashMapOf("sendType" to 2, "toUserId" to "100001", "inviteId" to "-1")))
            .compose(ApiResultMapper()).subscribe(object : BaseErrorObserver<DirectCallResponse>() {
                override fun onNext(o: DirectCallResponse) {
                    inviteId = o.inviteId
                }
            })
        await { inviteId.isNotEmpty() }
        return AudioCallInfo(inviteId = inviteId, callerUserId = "100002")
    }

    /**
     * The call info goes into the saved state under the CALL_INFO key.
     */
    private fun viewModel(info: AudioCallInfo) = AudioCallViewModel(SavedStateHandle(mapOf("CALL_INFO" to info)))

    private fun signalsTo(uid: Int): List<Int> {
        val state = StubServer.current().state()
        // The state object is locked while it is read, as other tests lock it while writing. Each
        // queued signal is reduced to its actionType, so tests compare plain lists of ints.
        return synchronized(state) { CallArea.book(state).signalsTo(uid).map { it.get("actionType").asInt } }
    }

    @Test
    fun theHostAnswersThenHangsUp() {
        val info = call()
        // Logged in as the host before the view model is made, so its requests carry the host's
        // session.
        login("xiaoyu", "xy123456")
        val vm = viewModel(info)
        vm.respondInvite(true)
        await { vm.answerResult.value != null }
        assertEquals(listOf(AudioType.CONNECT_SUCCESS.value), signalsTo(100002))

        vm.hangUpInvite(info.inviteId)
        await { vm.hangUpResult.value == true }
        // The list only grows: hanging up adds to the caller's signals after the earlier connect.
        assertEquals(listOf(AudioType.CONNECT_SUCCESS.value, AudioType.HANG_UP.value), signalsTo(100002))
    }

    @Test
    fun theCallerCancelsTheRingingCall() {
        // Still logged in as the caller, so the cancel comes from the caller.
        val vm = viewModel(call())
        vm.cancelInvite(byUser = true)
        await { vm.cancelResult.value != null }
        // The host holds both the invite from call() and the cancel, in that order.
        assertEquals(listOf(AudioType.INVITE_CALL.value, AudioType.CANCEL_CALL.value), signalsTo(100001))
        // Declining a call that has ended is refused with the server's message.
        login("xiaoyu", "xy123456")
        vm.respondInvite(false)
        await { vm.errorMessage.value != null }
        assertEquals("通话已结束", vm.errorMessage.value)
    }
}
