/*
 * Tests SignInViewModel's daily sign-in and the free-minute claim against the stub server, with a
 * session created in setUp. The companion holds helpers that other tests import. signIn logs in
 * through RtHttp and saves the session. idleUntil pumps the main looper until a condition holds or
 * 10 s pass. await waits for a LiveData's first non-null value. Coin balances are read straight
 * from the server state to check what each call paid.
 */
package com.welvidor.natives.ivp.task.signin

import android.os.Looper
import androidx.lifecycle.LiveData
import api.ApiRequests
import app.core.AppUtils
import app.core.ToastUtil
import app.http.RtHttp
import app.error.BaseErrorObserver
import app.ivp.UserSession
import com.welvidor.ivp.core.data.User
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stub.server.StubServer

/** Daily sign-in and the members' free minutes through SignInViewModel against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class SignInViewModelTest {

    @Before
    fun setUp() {
        AppUtils.setApplication(RuntimeEnvironment.getApplication())
        ToastUtil.resetToast()
        StubServer.start()
        UserSession.setCurrentUser(User())
        signIn("ajie", "abc12345")
    }

    @After
    fun tearDown() {
        StubServer.stop()
    }

    @Test
    fun signInOncePerDayPaysTheDaysCoins() {
        val vm = SignInViewModel()
        vm.loadSignInInfo()
        assertEquals(true, await(vm.canSignInLiveData))
        // signInDay is 0 before the first sign-in on a freshly started server.
        assertEquals(0, vm.signInInfoLiveData.value!!.signInDay)
        val before = coins()

        vm.signIn()
        assertEquals(true, await(vm.signInDoneLiveData))
        assertEquals(false, vm.canSignInLiveData.value)
        // The sign-in pays 200 coins, measured against the balance read just before it.
        assertEquals(before + 200, coins())

        // A second sign-in the same day is reported as a repeat and pays nothing.
        val again = SignInViewModel()
        // The new view model calls signIn without loadSignInInfo, so only the server's answer
        // marks this as a repeat. Done still becomes true.
        again.signIn()
        assertEquals(true, await(again.signInDoneLiveData))
        assertEquals("重复签到", ShadowToast.getTextOfLatestToast())
        assertEquals(before + 200, coins())
    }

    @Test
    fun freeMinutesAreForMembersOnly() {
        // xiaoyu is not a member; ajie is.
        signIn("xiaoyu", "xy123456")
        val vm = SignInViewModel()
        vm.claimFreeMinute()
        idleUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("开通会员后才能领取免费时长", ShadowToast.getTextOfLatestToast())
        // The refused claim leaves freeMinuteClaimableLiveData unset.
        assertNull(vm.freeMinuteClaimableLiveData.value)

        signIn("ajie", "abc12345")
        val member = SignInViewModel()
        member.claimFreeMinute()
        assertEquals(true, await(member.freeMinuteClaimableLiveData))

        // The second claim of the day only says it was claimed already.
        ShadowToast.reset()
        SignInViewModel().claimFreeMinute()
        idleUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("今天已领取", ShadowToast.getTextOfLatestToast())
    }

    /**
     * The balance is looked up by the current session's id, so it follows whichever account signIn
     * saved last.
     */
    private fun coins(): Long = StubServer.current().state().balance(UserSession.getUserId(), "coin")

    companion object {
        /** Signs in through the open API and keeps the session as the app does. */
        fun signIn(account: String, password: String) {
            // reply!! below needs onNext to have run before subscribe returns. Otherwise it
            // throws.
            var reply: JSONObject? = null
            RtHttp.getInstance()
                .setObservable(ApiRequests.observeCode(mapOf("account" to account, "password" to password, "loginToken" to ""), 1002))
                .subscribe(object : BaseErrorObserver<JSONObject>() {
                    override fun onNext(json: JSONObject) {
                        reply = json
                    }
                })
            UserSession.saveUserSession(reply!!, account, password, "", 1)
            assertTrue(UserSession.getUserId() > 0)
        }

        /** Runs the main looper until [done] holds (the requests run on IO threads). */
        fun idleUntil(done: () -> Boolean) {
            // Polls for up to 10 000 ms. The last line fails the test with "timed out" if done
            // still does not hold.
            val end = System.currentTimeMillis() + 10_000
            while (!done() && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(10)
            }
            // One more idle runs anything that was posted after done first held.
            shadowOf(Looper.getMainLooper()).idle()
            assertFalse("timed out", !done())
        }

        fun <T> await(data: LiveData<T>): T {
            // A LiveData that only ever holds null makes this time out and fail.
            idleUntil { data.value != null }
            return data.value!!
        }
    }
}
