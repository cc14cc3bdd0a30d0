/*
 * Robolectric tests that send requests through the app's HTTP layers to StubServer and check the
 * parsed replies along with what the app does with them: the saved session, toasts and the
 * need-login callback. Each test starts the server with a blank user, and the toast is reset so
 * one left by an earlier test cannot satisfy an assert.
 */
package app.http

import api.ApiRequests
import app.core.AppUtils
import app.core.ToastUtil
import app.error.BaseErrorObserver
import app.ivp.UserSession
import com.welvidor.ivp.core.data.User
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast
import stub.server.StubServer

/**
 * The app's requests (RtHttp/ApiRequests for the open API, ServiceHub's services for the v1 API,
 * with their interceptors) against the server stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class ServerRequestsTest {

    @Before
    fun setUp() {
        AppUtils.setApplication(RuntimeEnvironment.getApplication())
        ToastUtil.resetToast()
        StubServer.start()
        UserSession.setCurrentUser(User())
    }

    @After
    fun tearDown() {
        StubServer.stop()
    }

    /** Posts an open-API request; returns the reply, or null when it went to the error path. */
    private fun post(params: Map<String, Any?>, acid: Int, onNeedLogin: () -> Unit = {}): JSONObject? {
        // reply is returned as soon as subscribe returns, so the tests' !! relies on onNext
        // arriving during subscribe. An error leaves reply null.
        var reply: JSONObject? = null
        RtHttp.getInstance().setObservable(ApiRequests.observeCode(params, acid))
            .subscribe(object : BaseErrorObserver<JSONObject>() {
                override fun onNext(json: JSONObject) {
                    reply = json
                }

                // An expired session arrives here instead of onNext; by default nothing happens.
                override fun onNeedLogin() = onNeedLogin()
            })
        return reply
    }

    private fun passwordLogin(): JSONObject =
        post(mapOf("account" to "ajie", "password" to "abc12345", "loginToken" to ""), 1002)!!

    @Test
    fun passwordLoginThenProfileReads() {
        // Saving the login reply makes it the current session, which supplies the id and balance
        // read below and the session the ServiceHub calls send.
        UserSession.saveUserSession(passwordLogin(), "ajie", "abc12345", "", 1)
        assertEquals(100002, UserSession.getUserId())
        assertEquals(4800L, UserSession.getBalance())

        val mine = ServiceHub.getAudioService().getMyBasicInfo(ServiceHub.buildJsonBody(HashMap())).blockingFirst()
        assertEquals(100000, mine.code)
        assertEquals("阿杰", mine.data.nickname)
        assertEquals(1, mine.data.followNum)

        val body = ServiceHub.buildJsonBody(hashMapOf<String, Any>("userId" to 100001))
        val other = ServiceHub.getAudioService().getSocialProfile(body).blockingFirst()
        assertEquals("小雨", other.data.nickName)
        assertEquals(1, other.data.followStatus)
        assertEquals(2, other.data.cpLevel)
    }

    @Test
    fun smsLoginTakesOnlyTheCodeSentToTheNumber() {
        val mobile = "13800000009"
        // Asking for a code makes the server record one for this number, which is then read back
        // from its state.
        post(mapOf("type" to -1, "account" to mobile), 2307)!!
        val code = StubServer.current().state().lastCode(mobile)
        // Picks a code that cannot match: 222222 if the real one is 111111, otherwise 111111.
        val wrong = if (code == "111111") "222222" else "111111"

        // A wrong code takes the error path, so post returns null and the error shows as a toast.
        assertEquals(null, post(mapOf("mobileNo" to mobile, "code" to wrong), 2174))
        assertEquals("验证码错误或已过期", ShadowToast.getTextOfLatestToast())

        val login = post(mapOf("mobileNo" to mobile, "code" to code), 2174)!!
        assertEquals(1, login.optInt("isNewer"))
        assertEquals(mobile, login.optString("mobileNo"))
    }

    @Test
    fun sessionEndedByANewerLoginGoesToTheSessionErrorPath() {
        // Logging in twice makes the first session the older one. The current user is then set to
        // the first login's uid and sessionId, so the next request carries the replaced session.
        val first = passwordLogin()
        passwordLogin()
        UserSession.setCurrentUser(User().apply {
            uid = first.optInt("uid")
            sessionId = first.optString("sessionId")
        })

        var needLogin = false
        // post returns null and the callback fires, and the session error also shows as a toast.
        assertEquals(null, post(mapOf("userId" to UserSession.getUserId()), 2377) { needLogin = true })
        assertTrue(needLogin)
        assertEquals("登录已失效，请重新登录", ShadowToast.getTextOfLatestToast())
    }
}
