/*
 * Robolectric tests that type into the dialog's phone and code fields, click its buttons, then
 * read StubServer's state to see whether a code was sent and whether the account remains. setUp
 * logs in with a real request and saves the session, so the dialog has the account's number to
 * compare against. Each test shows the dialog in a fresh activity, and the listener's callbacks
 * are recorded in deleted and cancelled.
 */
package account

import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import api.ApiRequests
import app.core.AppUtils
import app.core.ToastUtil
import app.ivp.UserSession
import com.welvidor.ivp.core.data.User
import com.xiyujiaoyou.xyjy.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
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
 * The SMS step of deleting the account (DeleteAccountVerifyDialog, ACIDs 2437/2438) against the
 * server stand-in, signed in as ajie (13800000002).
 */
@RunWith(RobolectricTestRunner::class)
class DeleteAccountVerifyDialogTest {

    /**
     * JUnit makes a new instance of the class for each test, so both flags start false in every
     * test.
     */
    private var deleted = false
    private var cancelled = false

    @Before
    fun setUp() {
        AppUtils.setApplication(RuntimeEnvironment.getApplication())
        ToastUtil.resetToast()
        // StubServer must be running before the login request below, which blockingFirst waits on.
        StubServer.start()
        // A blank user comes first, so the login request carries no session left over from an
        // earlier test.
        UserSession.setCurrentUser(User())
        val reply = ApiRequests.observeCode(mapOf("account" to "ajie", "password" to "abc12345", "loginToken" to ""), 1002)
            .blockingFirst()
        // Saving the reply makes it the current session; the last test checks that the session's
        // mobile number survives a failed attempt.
        UserSession.saveUserSession(reply, "ajie", "abc12345", "", 1)
    }

    @After
    fun tearDown() {
        // Each test starts the server in setUp and stops it here.
        StubServer.stop()
    }

    private fun showDialog(): DeleteAccountVerifyDialog {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val dialog = DeleteAccountVerifyDialog.newInstance()
        dialog.setListener(object : DeleteAccountVerifyDialog.DeleteAccountListener {
            override fun onDelete() {
                deleted = true
            }

            override fun onCancel() {
                cancelled = true
            }
        })
        dialog.show(activity.supportFragmentManager, null)
        // Runs the queued main-thread work, so the dialog's view exists before the helpers below
        // call requireView.
        shadowOf(Looper.getMainLooper()).idle()
        return dialog
    }

    private fun DeleteAccountVerifyDialog.type(id: Int, text: String) =
        requireView().findViewById<EditText>(id).setText(text)

    private fun DeleteAccountVerifyDialog.click(id: Int) = requireView().findViewById<View>(id).performClick()

    /** Runs the main looper until [done] holds (the replies come from OkHttp's threads). */
    private fun waitFor(done: () -> Boolean) {
        // Gives up after 5000 ms, idling the main looper about every 10 ms so callbacks posted
        // from other threads can run.
        val until = System.currentTimeMillis() + 5000
        while (!done() && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertTrue("timed out", done())
    }

    @Test
    fun aNumberOtherThanTheAccountsCancelsTheDeletion() {
        val dialog = showDialog()
        dialog.type(R.id.et_phone, "13900000000")
        dialog.click(R.id.btn_send_code)

        // No wait is needed, because the cancel happens on the click itself; a null lastCode shows
        // no code was sent to that number.
        assertTrue(cancelled)
        assertNull(StubServer.current().state().lastCode("13900000000"))
    }

    @Test
    fun theCodeSentToTheAccountsNumberDeletesIt() {
        val dialog = showDialog()
        dialog.type(R.id.et_phone, "13800000002")
        dialog.click(R.id.btn_send_code)
        waitFor { ShadowToast.getTextOfLatestToast() == "验证码已发送" }

        // The code is read back from the server's state, so the test does not depend on how codes
        // are made.
        dialog.type(R.id.et_code, StubServer.current().state().lastCode("13800000002"))
        dialog.click(R.id.btn_confirm)
        waitFor { deleted }

        assertFalse(cancelled)
        // 100002 is the signed-in account's id; null means the server no longer has that user.
        assertNull(StubServer.current().state().user(100002))
    }

    @Test
    fun aWrongCodeKeepsTheAccount() {
        val dialog = showDialog()
        dialog.type(R.id.et_phone, "13800000002")
        dialog.click(R.id.btn_send_code)
        waitFor { ShadowToast.getTextOfLatestToast() == "验证码已发送" }

        // Always differs from the sent code: 000000, unless that is the real code, then 111111.
        dialog.type(R.id.et_code, "000000".takeIf { it != StubServer.current().state().lastCode("13800000002") } ?: "111111")
        dialog.click(R.id.btn_confirm)
        // The error toast is what the test waits for; the asserts then check that nothing was
        // deleted and the session's number is unchanged.
        waitFor { ShadowToast.getTextOfLatestToast() == "验证码错误或已过期" }

        assertFalse(deleted)
        assertNotNull(StubServer.current().state().user(100002))
        assertEquals("13800000002", UserSession.getMobileNo())
    }
}
