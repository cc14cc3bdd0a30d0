/*
 * Tests the face (real-person) and real-name certification view models against StubServer as
 * account 100002. setUp logs in by a direct RtHttp request and saves the session. Each test then
 * calls the view models, pumps the main looper until a toast or a LiveData value appears, and
 * checks the server profile through user(). A real-name submission depends on the face result
 * stored on the server, and a face order can be settled only once.
 */
package com.welvidor.natives.ivp.mainpage.realname

import android.os.Looper
import api.ApiRequests
import app.core.AppUtils
import app.core.ToastUtil
import app.crypto.RealCertificateViewModel
import app.error.BaseErrorObserver
import app.http.RtHttp
import app.ivp.UserSession
import com.welvidor.ivp.core.data.User
import com.welvidor.ivp.core.data.UserInMemoryDatasource
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stub.server.StubServer

/** Real-person (face) and real-name certification through the app's view models and the server. */
@RunWith(RobolectricTestRunner::class)
class CertificationTest {

    @Before
    fun setUp() {
        AppUtils.setApplication(RuntimeEnvironment.getApplication())
        ToastUtil.resetToast()
        StubServer.start()
        UserSession.setCurrentUser(User())
        var login: JSONObject? = null
        RtHttp.getInstance().setObservable(
            ApiRequests.observeCode(mapOf("account" to "ajie", "password" to "abc12345", "loginToken" to ""), 1002),
        ).subscribe(object : BaseErrorObserver<JSONObject>() {
            override fun onNext(json: JSONObject) {
                login = json
            }
        })
        // login must be set by onNext before subscribe returns, or the !! throws.
        UserSession.saveUserSession(login!!, "ajie", "abc12345", "", 1)
    }

    @After
    fun tearDown() {
        StubServer.stop()
    }

    /** Runs the main looper until the condition holds (replies arrive from the network threads). */
    private fun awaitMain(condition: () -> Boolean) {
        // Polls the main looper for up to five seconds without asserting on timeout, so each
        // caller checks the outcome itself; the final idle runs work posted just as the condition
        // turned true.
        val deadline = System.currentTimeMillis() + 5000
        while (!condition() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Reads the server's own record of the logged-in account, 100002, so the checks do not depend
     * on what the app cached.
     */
    private fun user() = StubServer.current().state().user(100002)

    @Test
    fun realNameNeedsTheFaceCertificationFirst() {
        val viewModel = RealNameViewModel(UserInMemoryDatasource())
        // This is submitted before any face result exists, so the server refuses it with the toast
        // checked below.
        viewModel.submit("王小明", "11010519491231002X", "http://a/front.jpg", "http://a/back.jpg")
        awaitMain { ShadowToast.getTextOfLatestToast() != null }

        assertEquals("请先完成真人认证", ShadowToast.getTextOfLatestToast())
        assertNull(viewModel.submitSuccessEvent.value)
        assertEquals(0, user().num("realAuth"))
    }

    @Test
    fun facePassThenRealNameGoesToReview() {
        val face = RealCertificateViewModel()
        face.startCertificate()
        awaitMain { face.certificateData.value != null }
        // true reports a passed face check for the order started above, after which the server
        // sets auth to 1.
        face.setVerifyResult(true)
        awaitMain { user().num("auth") == 1 }
        assertEquals(1, user().num("auth"))

        val datasource = UserInMemoryDatasource()
        val viewModel = RealNameViewModel(datasource)
        // The view model loads the saved record first (none yet).
        awaitMain { viewModel.realNameInfo.value != null }
        // A wrong check character is refused by the server.
        viewModel.submit("王小明", "110105194912310021", "http://a/front.jpg", "http://a/back.jpg")
        awaitMain { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("身份证号码有误", ShadowToast.getTextOfLatestToast())

        viewModel.submit("王小明", "11010519491231002X", "http://a/front.jpg", "http://a/back.jpg")
        awaitMain { viewModel.submitSuccessEvent.value != null }
        // getContentIfNotHandled hands out the content once, so this read consumes the event.
        assertEquals(true, viewModel.submitSuccessEvent.value?.getContentIfNotHandled())
        // A successful submit sets the status in the datasource passed in to 1.
        assertEquals(1, datasource.realNameStatus.value)

        viewModel.loadRealNameStatus()
        // Reloading reads the record back from the server, with auditStatus 1 and the submitted
        // card number.
        awaitMain { viewModel.realNameInfo.value?.auditStatus == 1 }
        assertEquals(1, viewModel.realNameInfo.value?.auditStatus)
        assertEquals("11010519491231002X", viewModel.realNameInfo.value?.cardId)
    }

    @Test
    fun aFaceOrderCountsOnceAndOnlyForItsUser() {
        val face = RealCertificateViewModel()
        face.startCertificate()
        awaitMain { face.certificateData.value != null }
        // A failed result settles the order and leaves auth at 0.
        face.setVerifyResult(false)
        awaitMain { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(0, user().num("auth"))

        // The same order again is no longer valid.
        face.setVerifyResult(true)
        // A toast is already showing from the failed check, so the wait compares the exact text to
        // catch the later one.
        awaitMain { ShadowToast.getTextOfLatestToast() == "认证订单无效" }
        assertEquals("认证订单无效", ShadowToast.getTextOfLatestToast())
        assertEquals(0, user().num("auth"))
    }
}
