/*
 * Walks the login area end to end under Robolectric on StubServer: the privacy dialog, phone and
 * account logins, password reset, new-user profile, saved accounts, logout, and QQ and WeChat
 * sign-ins. Tests build the real activities and wait through awaitStarted for the screen the app
 * starts next. The server runs once for the class, so its users and codes carry over between
 * tests. tearDown ends the IM session, destroys ARouter and clears the default preferences.
 */
package com.welvidor.ivp.login

import account.login.AccountAdapter
import android.app.Application
import android.view.View
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.dialog.PermissionDialog
import app.dialog.PrivacyDialog
import com.alibaba.android.arouter.launcher.ARouter
import com.welvidor.ivp.login.login.LoginActivity
import com.welvidor.ivp.login.phone.PhoneLoginActivity
import com.welvidor.ivp.login.account.AccountLoginActivity
import com.welvidor.ivp.login.password.RetrievePasswordActivity
import com.welvidor.ivp.login.info.RegisterInfoActivity
import com.welvidor.ivp.login.login.OtherLoginWayActivity
import com.welvidor.ivp.login.info.RegisterInfoViewModel
import com.welvidor.natives.ivp.NotLoginActivity
import com.welvidor.ivp.login.widget.ProtocolView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.core2.AccountStore
import app.ivp.LoginStateManager
import com.welvidor.ivp.core.data.UserInMemoryDatasource
import app.ivp.UserSession
import app.core.SharedPrefs
import com.welvidor.natives.ivp.IvpApplication
import com.welvidor.natives.ivp.mainpage.MainActivity
import com.welvidor.rongim.ImTestSupport
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import app.user.ChatIdentityHelper
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stub.server.StubServer

/** Area L's jobs from the start, through the app's own DI, screens and joins, on the server stand-in. */
@RunWith(AndroidJUnit4::class)
@Config(application = IvpApplication::class)
class LoginJobsTest {
    companion object {
        @JvmStatic @BeforeClass fun startServer() { StubServer.start() }
        @JvmStatic @AfterClass fun stopServer() { StubServer.stop() }
    }

    @After fun tearDown() {
        ImTestSupport.endTest()
        ARouter.getInstance().destroy()
        // SharedPrefs keeps its preference objects in a static map, past this test's application:
        // the accepted privacy agreement would hide the dialog from later starts.
        SharedPrefs.getDefault().preferences.edit().clear().commit()
    }

    private val app get() = ApplicationProvider.getApplicationContext<Application>()

    /** Waits until the app starts an activity of [cls] (earlier starts of other screens are passed over). */
    private fun awaitStarted(cls: Class<*>) = ImTestSupport.await {
        // Delayed steps (the splash's minimum time) need the main looper's clock to move on.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
        // nextStartedActivity removes the intent it returns and gives null when none is left. Each
        // poll therefore drops one start, which is how starts of other screens are skipped.
        val next = shadowOf(app).nextStartedActivity
        next?.component?.className == cls.name
    }

    @Test
    fun aNewUserAcceptingThePrivacyDialogReachesTheLoginHub() {
        // The launcher activity is found through the package manager and loaded by class name, as
        // the system would start it.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(launch.component!!.className) as Class<out FragmentActivity>
        val splash = Robolectric.buildActivity(cls, launch).setup().get()
        // single() fails unless exactly one privacy dialog is shown at launch.
        val privacy = splash.supportFragmentManager.fragments.filterIsInstance<PrivacyDialog>().single()
        privacy.binding.agreeButton.performClick()
        // Idling lets the permission dialog that follows the agreement be added.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        splash.supportFragmentManager.fragments.filterIsInstance<PermissionDialog>().single()
            .requireView().findViewById<View>(R.id.btn_dialog_permission_agree).performClick()

        awaitStarted(LoginActivity::class.java)
    }

    @Test
    fun aPhoneAndSmsCodeLoginReachesMain() {
        val phone = Robolectric.buildActivity(PhoneLoginActivity::class.java).setup().get()
        phone.findViewById<EditText>(R.id.phone_edit_text).setText("13800000002")
        phone.findViewById<View>(R.id.code_status).performClick()
        // The sent code is read back from the server state once it exists.
        ImTestSupport.await { StubServer.current().state().lastCode("13800000002") != null }
        phone.findViewById<EditText>(R.id.code_edit_text).setText(StubServer.current().state().lastCode("13800000002"))

        // Nothing is tapped after entering the code; setting the text is followed by the start of
        // the main page.
        awaitStarted(MainActivity::class.java)
        // The number 13800000002 signs in as user 100002.
        assertEquals(100002, UserSession.getUserId())
    }

    @Test
    fun anAccountAndPasswordLoginReachesMain() {
        val login = Robolectric.buildActivity(AccountLoginActivity::class.java).setup().get()
        login.findViewById<EditText>(R.id.account_edit).setText("13800000001")
        login.findViewById<EditText>(R.id.password_edit).setText("xy123456")
        login.findViewById<View>(R.id.login_button).performClick()

        awaitStarted(MainActivity::class.java)
        assertEquals(100001, UserSession.getUserId())
        // xiaoyu is a host: the session user is one (ChatIdentityHelper's alias) from the login on.
        assertTrue(ChatIdentityHelper.isAlias2())
    }

    @Test
    fun theForgottenPasswordIsResetWithTheSmsCode() {
        val login = Robolectric.buildActivity(AccountLoginActivity::class.java).setup().get()
        login.findViewById<View>(R.id.forget_password_button).performClick()
        // The reset screen is built from the intent the forgotten-password tap recorded.
        val reset = Robolectric.buildActivity(RetrievePasswordActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        reset.findViewById<EditText>(R.id.phone_edit).setText("13800000001")
        reset.findViewById<View>(R.id.send_code_button).performClick()
        ImTestSupport.await { StubServer.current().state().lastCode("13800000001") != null }
        reset.findViewById<EditText>(R.id.code_edit).setText(StubServer.current().state().lastCode("13800000001"))
        reset.findViewById<EditText>(R.id.password_edit).setText("newpass1")
        reset.findViewById<View>(R.id.submit_button).performClick()

        // The reset screen finishing is taken as the sign that the reset went through, after which
        // the server holds the new password.
        ImTestSupport.await { reset.isFinishing }
        assertEquals("newpass1", StubServer.current().state().user(100001).password)
    }

    @Test
    fun aNewNumberFillsInItsProfileThenReachesMain() {
        val phone = Robolectric.buildActivity(PhoneLoginActivity::class.java).setup().get()
        phone.findViewById<EditText>(R.id.phone_edit_text).setText("13800000088")
        phone.findViewById<View>(R.id.code_status).performClick()
        ImTestSupport.await { StubServer.current().state().lastCode("13800000088") != null }
        phone.findViewById<EditText>(R.id.code_edit_text).setText(StubServer.current().state().lastCode("13800000088"))
        var next: android.content.Intent? = null
        // next is assigned inside the poll because each call to nextStartedActivity removes the
        // intent; the matching one is kept for building the form.
        ImTestSupport.await { next = shadowOf(app).nextStartedActivity; next?.component?.className == RegisterInfoActivity::class.java.name }

        val form = Robolectric.buildActivity(RegisterInfoActivity::class.java, next).setup().get()
        val vm = ViewModelProvider(form)[RegisterInfoViewModel::class.java]
        // The form's nickname is filled in before any edits, so the test waits for it.
        ImTestSupport.await { vm.nickname.isNotEmpty() }
        vm.updateBirth("1998-05-06")
        vm.updateHeight(172)
        vm.updateOccupation("设计师")
        form.findViewById<View>(R.id.btn_submit).performClick()

        awaitStarted(MainActivity::class.java)
        val created = StubServer.current().state().findByMobile("13800000088")
        assertEquals("1998-05-06", created.str("birthday"))
    }

    @Test
    fun theSavedAccountsAreListedAgainWhenTheAccountLoginIsReturnedTo() {
        // Logs in by account first so AccountStore holds it when the hub is opened.
        BaseLoginViewModel(UserInMemoryDatasource(), LoginStateManager()).reqLoginByAccount("xiaoyu", "xy123456")
        val hub = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        val looper = shadowOf(android.os.Looper.getMainLooper())
        hub.showAccountLogin()
        looper.idle()
        // Another login screen over it, then back: the account login's view is built again.
        hub.showDefaultLogin()
        looper.idle()
        hub.navigateBack()
        looper.idle()
        // The account login fragment is found by its tag after going back, and its view is the one
        // rebuilt.
        val list = hub.supportFragmentManager.findFragmentByTag(LoginActivity.ACCOUNT_TAG)!!.requireView().findViewById<RecyclerView>(R.id.rv_accounts)
        val saved = AccountStore.getAllAccounts().map { it.account }
        assertTrue("xiaoyu" in saved)
        // The adapter must list exactly the saved accounts in store order; if it is not an
        // AccountAdapter the result is null and the check fails.
        assertEquals(saved, (list.adapter as? AccountAdapter)?.data?.map { it.account })
    }

    @Test
    fun theNotLoggedInPageLogsOutAndOpensLogin() {
        ImTestSupport.login("ajie", "abc12345")
        val page = Robolectric.buildActivity(NotLoginActivity::class.java).setup().get()
        // The button id comes from the app module's R, not this package's.
        page.findViewById<View>(com.welvidor.natives.ivp.R.id.btn_login).performClick()

        awaitStarted(LoginActivity::class.java)
        // A user id of 0 or less means the session was logged out.
        assertTrue(UserSession.getUserId() <= 0)
    }

    @Test
    fun aQqSignInBecomesANewUserWhoFillsInTheProfile() {
        // As the hub's "other ways" entry opens it.
        val page = Robolectric.buildActivity(OtherLoginWayActivity::class.java).setup().get()
        page.findViewById<View>(R.id.qq_login).performClick()
        // The QQ account (the sign-in stand-in's) logs in by its open id: a new user at the server.
        awaitStarted(RegisterInfoActivity::class.java)
        val user = StubServer.current().state().user(UserSession.getUserId())
        // The new user's open id starts with "qq-".
        assertTrue(user.openId.startsWith("qq-"))
    }

    @Test
    fun aWeChatCodeFromTheHubLogsInAndReachesMain() {
        val hub = Robolectric.buildActivity(LoginActivity::class.java).setup()
        // The protocol box is checked before the WeChat button is tapped.
        hub.get().findViewById<ProtocolView>(R.id.protocol_login).checkProtocol()
        hub.get().findViewById<View>(R.id.iv_login_wx).performClick()
        // WeChat answers the auth request with a code, which its callback screen keeps here.
        UserSession.accountName = "wx-code-100003"
        // Pausing and resuming the hub is what brings it to read the code set just before.
        hub.pause().resume()

        awaitStarted(MainActivity::class.java)
        assertEquals(100003, UserSession.getUserId())
    }
}
