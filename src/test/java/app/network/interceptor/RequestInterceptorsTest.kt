/*
 * Sends requests through an OkHttp client chained with the app's interceptors to a MockWebServer,
 * then inspects what arrived: the query parameters, session headers and MD5 signatures.
 * MockCodes.pendingCodes lets one ACID be answered locally, once; stop clears that set and the
 * current user so nothing leaks into the next test.
 */
package app.network.interceptor

import app.config.MockCodes
import app.http.MockResponses
import app.ivp.UserSession
import com.welvidor.ivp.core.data.User
import java.security.MessageDigest
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A request through the app's interceptors, as the server receives it. */
@RunWith(RobolectricTestRunner::class)
class RequestInterceptorsTest {
    /**
     * Each test instance has its own server; start and stop bind and release it around each test.
     */
    private val server = MockWebServer()

    /** The client's interceptors as the app's clients chain them: parameters, session, signing. */
    private val client = OkHttpClient.Builder()
        .addInterceptor(MockResponseInterceptor())
        .addInterceptor(CommonParamsInterceptor())
        .addInterceptor(SessionIdInterceptor())
        .addInterceptor(HeaderInterceptor())
        .build()

    @Before
    fun start() {
        server.start()
    }

    @After
    fun stop() {
        server.shutdown()
        MockCodes.pendingCodes.clear()
        UserSession.setCurrentUser(User())
    }

    private fun post(acid: Int): String {
        val request = Request.Builder().url(server.url("/open/open.do?ACID=$acid")).build()
        // The body is read inside use, so the response is closed afterwards.
        return client.newCall(request).execute().use { it.body!!.string() }
    }

    private fun md5(text: String): String =
        MessageDigest.getInstance("MD5").digest(text.toByteArray()).joinToString("") { "%02x".format(it) }

    @Test
    fun signedInRequestCarriesCommonParametersSessionAndSignature() {
        // The session as the app keeps it from a login answer.
        UserSession.saveUserSession(JSONObject(MockResponses.mockLoginResponse()), "10000000000", "", "", 1)
        server.enqueue(MockResponse().setBody("{}"))

        post(2313)
        val received: RecordedRequest = server.takeRequest()

        val url = received.requestUrl!!
        assertEquals("2313", url.queryParameter("ACID"))
        assertEquals("YOUR_TOKEN", url.queryParameter("token"))
        assertEquals("105444", url.queryParameter("userId"))
        assertEquals("android", url.queryParameter("platform"))
        assertEquals("1", url.queryParameter("imType"))
        assertEquals("YOUR_SESSION_ID", received.getHeader("sessionId"))
        assertEquals("YOUR_SESSION_ID", received.getHeader("E-SessionID"))
        assertEquals("105444", received.getHeader("E-User-ID"))
        // The token header hashes only the user id with a fixed salt; the token from the reply
        // does not enter it.
        assertEquals(md5("105444:YOUR_TOKEN_SALT"), received.getHeader("E-Token"))
        // E-Security is Android:<time>:<signature of the same time with the salt>.
        val (platform, time, signature) = received.getHeader("E-Security")!!.split(":")
        assertEquals("Android", platform)
        // The time is taken from the header itself, since the interceptor sets it when the request
        // runs.
        assertEquals(md5("Android:$time:YOUR_SECURITY_SALT"), signature)
    }

    @Test
    fun signedOutRequestIsSentAsUserMinusOne() {
        UserSession.setCurrentUser(User())
        server.enqueue(MockResponse().setBody("{}"))

        post(1002)
        val received = server.takeRequest()

        // With no user signed in, userId is -1 both in the query and in E-User-ID, and E-Token
        // hashes that -1 with the same salt.
        assertEquals("-1", received.requestUrl!!.queryParameter("userId"))
        assertEquals("", received.requestUrl!!.queryParameter("token"))
        assertEquals("-1", received.getHeader("E-User-ID"))
        assertEquals("", received.getHeader("E-SessionID"))
        assertEquals(md5("-1:YOUR_TOKEN_SALT"), received.getHeader("E-Token"))
    }

    @Test
    fun queuedAcidIsAnsweredOnceWithoutTheServer() {
        MockCodes.pendingCodes.add(1091)
        // The server is given a reply anyway, so a request that did reach it would show in
        // requestCount.
        server.enqueue(MockResponse().setBody("{\"code\":100000}"))

        // The queued code is answered with the canned wallet body; the server sees nothing.
        assertEquals(MockResponses.mockWalletResponse(), post(1091))
        // A requestCount of 0 shows the mock interceptor answered before any network call.
        assertEquals(0, server.requestCount)
        // The code is removed from pendingCodes when it is used, so it is answered only once.
        assertFalse(MockCodes.pendingCodes.contains(1091))

        // The next request with that code goes to the server.
        assertEquals("{\"code\":100000}", post(1091))
        // The enqueued reply was kept for this second call, which is the first request the server
        // counts.
        assertEquals(1, server.requestCount)
    }
}
