/*
 * Drives IvpBindMobileActivity's mobile-binding form under Robolectric against StubServer, logged
 * in as xiaoyu. setUp logs in through ApiRequests.observeCode, using request code 1002 and
 * blockingFirst, then stores the reply with UserSession.saveUserSession, so the activity starts
 * with a session already in place. Tests type into the form's EditTexts and click its buttons,
 * then check StubServer's records, the session and the activity's result.
 */
package com.welvidor.natives.ivp

import android.app.Activity
import android.os.Looper
import android.widget.EditText
import api.ApiRequests
import app.core.AppUtils
import app.core.ToastUtil
import app.ivp.UserSession
import com.welvidor.ivp.core.data.User
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stub.server.StubServer

/**
 * Binding a mobile number (IvpBindMobileActivity, ACIDs 2170/2171) against the server stand-in,
 * signed in as xiaoyu.
 */
@RunWith(RobolectricTestRunner::class)
class IvpBindMobileActivityTest {

    @Before
    fun setUp() {
        AppUtils.setApplication(RuntimeEnvironment.getApplication())
        ToastUtil.resetToast()
        StubServer.start()
        UserSession.setCurrentUser(User())
        // blockingFirst blocks the test thread until the login request emits its first reply; the
        // map holds the request's fields.
        val reply = ApiRequests.observeCode(mapOf("account" to "xiaoyu", "password" to "xy123456", "loginToken" to ""), 1002)
            .blockingFirst()
        // Keeps the reply as the current session, with the account and password that were used to
        // obtain it.
        UserSession.saveUserSession(reply, "xiaoyu", "xy123456", "", 1)
    }

    @After
    fun tearDown() {
        StubServer.stop()
    }

    @Test
    fun theCodeSentToTheNewNumberBindsIt() {
        val activity = Robolectric.buildActivity(IvpBindMobileActivity::class.java).setup().get()
        activity.findViewById<EditText>(R.id.et_mobilenum).setText("13800000066")
        activity.findViewById<android.view.View>(R.id.btn_send_verify).performClick()
        // The confirmation toast is checked at once, right after the click, with no looper
        // pumping.
        assertEquals("验证码已发送至13800000066", ShadowToast.getTextOfLatestToast())

        // The verification field is filled with the code the server sent to the new number.
        activity.findViewById<EditText>(R.id.et_verification).setText(StubServer.current().state().lastCode("13800000066"))
        activity.findViewById<android.view.View>(R.id.btn_bind_mobile).performClick()
        // Idling the main looper runs the bind reply's posted work, so the activity has set its
        // result before the assertions run.
        shadowOf(Looper.getMainLooper()).idle()

        // Binding updates three places: the server's record of the user, the session's mobile
        // number, and the result the activity returns as it finishes.
        assertEquals("13800000066", StubServer.current().state().user(UserSession.getUserId()).mobileNo)
        assertEquals("13800000066", UserSession.getMobileNo())
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aNumberOfAnotherAccountIsRefused() {
        val activity = Robolectric.buildActivity(IvpBindMobileActivity::class.java).setup().get()
        activity.findViewById<EditText>(R.id.et_mobilenum).setText("13800000002")
        activity.findViewById<android.view.View>(R.id.btn_send_verify).performClick()

        assertEquals("该手机号已绑定其他账号", ShadowToast.getTextOfLatestToast())
        // A refused number is never sent a code, so lastCode stays null.
        assertEquals(null, StubServer.current().state().lastCode("13800000002"))
    }
}
