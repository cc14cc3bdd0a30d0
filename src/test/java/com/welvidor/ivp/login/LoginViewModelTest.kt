/*
 * Drives BaseLoginViewModel, VerificationCodeViewModel and ThirdPartyViewModel under Robolectric
 * against StubServer. Each test checks both the server's user records and the app's local state:
 * UserSession, AccountStore and the toasts shown. Every test starts with a fresh ObjectBox store,
 * a started StubServer and a blank current user, so UserSession.getUserId() of 0 means nobody is
 * logged in. Calls that finish on other threads are awaited with waitFor, which pumps the main
 * looper. Other calls are asserted straight after they return. SMS-code tests call
 * checkAccountStatus first, so the server issues a code that codeOf then reads back from its
 * state.
 */
package com.welvidor.ivp.login

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.core.AppUtils
import app.core.ObjectBoxHolder
import app.core.ToastUtil
import app.core2.AccountStore
import app.ivp.LoginStateManager
import app.ivp.UserSession
import com.welvidor.ivp.core.data.User
import com.welvidor.ivp.core.data.UserInMemoryDatasource
import com.welvidor.ivp.login.code.VerificationCodeViewModel
import com.welvidor.ivp.login.login.ThirdPartyViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stub.server.StubServer

/**
 * The login view models against the server stand-in: SMS code, password, password reset,
 * WeChat and carrier one-key logins.
 */
@RunWith(RobolectricTestRunner::class)
class LoginViewModelTest {

    /**
     * JUnit builds a new test instance for every test method, so each test gets its own
     * LoginStateManager, shared by the view models it creates.
     */
    private val stateManager = LoginStateManager()

    @Before
    fun setUp() {
        // The application and the store are set up before the put below and before
        // UserSession.setCurrentUser, which stores the user through them.
        AppUtils.setApplication(ApplicationProvider.getApplicationContext())
        ObjectBoxHolder.initBoxStore(ApplicationProvider.getApplicationContext())
        // A device that already kept its user record (UserSession stores it under a fixed id,
        // which a fresh store refuses: see the area report).
        ObjectBoxHolder.boxStore.boxFor(User::class.java).put(User())
        ToastUtil.resetToast()
        // Started before any view model request and stopped in tearDown, so every call in a test
        // reaches a server of its own.
        StubServer.start()
        // A blank User leaves getUserId() at 0, the value the refusal tests expect to find
        // unchanged.
        UserSession.setCurrentUser(User())
    }

    @After
    fun tearDown() {
        // Order matters: the server stops first, then the store is closed, because ObjectBox
        // deletes a store's files only once it is closed.
        StubServer.stop()
        ObjectBoxHolder.boxStore.close()
        ObjectBoxHolder.boxStore.deleteAllFiles()
        // Later tests open the store again where none is open.
        ObjectBoxHolder.boxStore = null
    }

    /** Runs the main looper until [done] holds (the coroutine calls answer from OkHttp's threads). */
    private fun waitFor(done: () -> Boolean) {
        // Gives the condition 5 seconds. Each round idles the main looper so that posted LiveData
        // and coroutine continuations run, then sleeps 10 ms so OkHttp's threads can progress.
        val until = System.currentTimeMillis() + 5000
        while (!done() && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // Checks once more after the loop, so a condition met on the last round still passes, and
        // a miss fails with "timed out".
        assertTrue("timed out", done())
    }

    /**
     * The code StubServer last issued for the number; it is null when none was sent, as the
     * bind-mobile test relies on.
     */
    private fun codeOf(mobile: String) = StubServer.current().state().lastCode(mobile)

    @Test
    fun newNumberSignsUpWithSmsCodeAndGoesToTheProfileForm() {
        val vm = BaseLoginViewModel(UserInMemoryDatasource(), stateManager)
        // For an unregistered number the view model reports true through loginResult. That event
        // can be read only once, through getContentIfNotHandled.
        vm.checkAccountStatus(-1, "13800000077")
        assertEquals(true, vm.loginResult.value?.getContentIfNotHandled())

        // Logs in with the very code the server sent, read back from its state.
        vm.loginByPhoneCode("13800000077", codeOf("13800000077"))
        // previousUserInfo becoming non-null marks the end of the sign-up flow.
        waitFor { vm.previousUserInfo.value != null }

        // The account the server created for the number must become the session's user, and
        // single() fails unless exactly one account was saved.
        val created = StubServer.current().state().findByMobile("13800000077")
        assertEquals(created.uid, UserSession.getUserId())
        assertEquals("13800000077", AccountStore.getAllAccounts().single().account)
    }

    @Test
    fun wrongSmsCodeLogsNobodyIn() {
        val vm = BaseLoginViewModel(UserInMemoryDatasource(), stateManager)
        vm.checkAccountStatus(-1, "13800000002")
        // Picks a code that surely differs from the issued one: "000000", or "111111" when the
        // server happened to issue "000000".
        vm.loginByPhoneCode("13800000002", "000000".takeIf { it != codeOf("13800000002") } ?: "111111")
        // An earlier test's request that outlived its server may toast a network failure meanwhile.
        waitFor { ShadowToast.showedToast("验证码错误或已过期") }

        // Still 0, as setUp left it, so no user was taken into the session.
        assertEquals(0, UserSession.getUserId())
    }

    @Test
    fun signingUpAnAlreadyRegisteredNumberLogsNobodyIn() {
        val vm = BaseLoginViewModel(UserInMemoryDatasource(), stateManager)
        vm.checkAccountStatus(-1, "13800000002")
        // ajie's number, with its valid code: the server refuses it as registered already.
        vm.loginByPhonePassword("13800000002", "pass1234", codeOf("13800000002"))
        // Waits for either outcome, so a wrongful login fails on the assertions below rather than
        // timing out.
        waitFor { ShadowToast.showedToast("注册失败，请稍后重试") || vm.previousUserInfo.value != null }

        assertNull(vm.previousUserInfo.value)
        assertEquals(0, UserSession.getUserId())
        assertTrue(AccountStore.getAllAccounts().isEmpty())
    }

    @Test
    fun passwordLoginSavesTheAccountWithItsLoginToken() {
        val vm = BaseLoginViewModel(UserInMemoryDatasource(), stateManager)
        // No waitFor here: the assertions expect this password login to have finished by the time
        // the call returns.
        vm.reqLoginByAccount("ajie", "abc12345")

        assertEquals(100002, UserSession.getUserId())
        val saved = AccountStore.getAllAccounts().single()
        assertEquals("ajie", saved.account)
        // The saved account carries the same loginToken the server holds for user 100002.
        assertEquals(StubServer.current().state().user(100002).loginToken, saved.loginToken)
    }

    @Test
    fun wrongPasswordIsRefused() {
        val vm = BaseLoginViewModel(UserInMemoryDatasource(), stateManager)
        vm.reqLoginByAccount("ajie", "wrong-password")

        // getTextOfLatestToast reads only the most recent toast, so the refusal must be the last
        // one shown.
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast())
        assertEquals(0, UserSession.getUserId())
        assertTrue(AccountStore.getAllAccounts().isEmpty())
    }

    @Test
    fun staleLoginTokenDropsTheSavedAccountThatKeepsNoPassword() {
        val vm = BaseLoginViewModel(UserInMemoryDatasource(), stateManager)
        vm.reqLoginByAccount("ajie", "abc12345")
        // The stored password is RsaCrypto.decrypt of the typed one, which the placeholder key
        // can't read back, so the saved account holds the token alone.
        assertEquals("", vm.decryptPassword(AccountStore.getAllAccounts().single().password))

        // An empty password with a token the server does not know forces a token-only login that
        // the server refuses.
        vm.reqLoginByAccount("ajie", "", loginToken = "no-longer-valid")

        // The refusal sets weiMaiAuthState to true and removes the saved account, leaving
        // AccountStore empty.
        assertEquals(true, vm.weiMaiAuthState.value)
        assertTrue(AccountStore.getAllAccounts().isEmpty())
    }

    @Test
    fun passwordResetNeedsTheCodeThenLogsInWithTheNewPassword() {
        val vm = VerificationCodeViewModel(UserInMemoryDatasource(), stateManager)
        // The number never requested a code, so the reset fails and errorState carries true.
        vm.resetPassword("13800000055", "newpass1", "123456")
        assertEquals(true, vm.errorState.value?.getContentIfNotHandled())

        // A code is requested for the registered number before its reset.
        vm.checkAccountStatus(-1, "13800000002")
        vm.resetPassword("13800000002", "newpass1", codeOf("13800000002"))

        assertEquals(true, vm.successResult.value?.getContentIfNotHandled())
        // The reset replaces the password in the server's record and also logs the user in as
        // 100002.
        assertEquals("newpass1", StubServer.current().state().user(100002).password)
        assertEquals(100002, UserSession.getUserId())
    }

    @Test
    fun weChatCodeLogsInTheWeChatUserOnce() {
        val vm = ThirdPartyViewModel(UserInMemoryDatasource(), stateManager)
        vm.loginWithWxCode("wx-code-100003")

        // loadingState2 holds true after the WeChat code login has run.
        assertEquals(true, vm.loadingState2.value)
        assertEquals(100003, UserSession.getUserId())
        assertEquals("wx-open-100003", AccountStore.getAllAccounts().single().openId)

        // The same code is sent again: a code logs the user in only once, and the second try ends
        // in the failure toast.
        vm.loginWithWxCode("wx-code-100003")
        assertEquals("微信授权失败", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun carrierTokenOfANewNumberSignsItUp() {
        val vm = BaseLoginViewModel(UserInMemoryDatasource(), stateManager)
        // The number sits in the token itself; 13800000009 has no account yet, so the server
        // creates one.
        vm.loginByOneKey("carrier-token-13800000009")
        waitFor { vm.previousUserInfo.value != null }

        val created = StubServer.current().state().findByMobile("13800000009")
        assertNotNull(created)
        assertEquals(created.uid, UserSession.getUserId())
    }

    @Test
    fun unknownCarrierTokenIsRefused() {
        val vm = BaseLoginViewModel(UserInMemoryDatasource(), stateManager)
        // This token carries no known number, so the one-key login fails.
        vm.loginByOneKey("carrier-token-unknown")
        // A failure toast of the previous test's calls (its server is gone) may land here too.
        waitFor { ShadowToast.showedToast("一键登录失败，请使用其他方式登录") }

        assertTrue(ShadowToast.showedToast("一键登录失败，请使用其他方式登录"))
        assertEquals(0, UserSession.getUserId())
    }
}
