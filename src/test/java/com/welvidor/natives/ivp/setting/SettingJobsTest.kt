/*
 * Drives the settings screens end to end against StubServer, which is started once for the whole
 * class, so server state left by one test is still there in the next. Each test signs in through
 * ImTestSupport and opens a screen the way the app does: it reads the Intent the app started from
 * Robolectric's started-activity queue and builds that activity from it. It then clicks real views
 * and waits until StubServer's state or the next started activity shows the result. The methods
 * run in name order, so aSaved… (which still needs xiaoyu) runs before deleting… removes that
 * account.
 */
package com.welvidor.natives.ivp.setting

import android.app.Application
import android.view.View
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.error.BaseErrorObserver
import app.http.ServiceHub
import com.alibaba.android.arouter.launcher.ARouter
import com.welvidor.ivp.core.api.model.MyBasicInfoResponse
import com.welvidor.natives.ivp.IvpApplication
import com.welvidor.natives.ivp.IvpSettingActivity
import com.welvidor.natives.ivp.R
import com.welvidor.rongim.ImTestSupport
import mapper.ApiResultMapper
import com.welvidor.natives.ivp.setting.privatesetting.PrivateSettingActivity
import android.widget.TextView
import app.poster.CustomAlertDialog
import account.DeleteAccountConfirmDialog
import account.DeleteAccountProtocolDialog
import account.DeleteAccountVerifyDialog
import android.os.Looper
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import app.core2.AccountStore
import app.ivp.LoginStateManager
import app.ivp.UserSession
import com.welvidor.ivp.core.data.UserInMemoryDatasource
import com.welvidor.ivp.login.BaseLoginViewModel
import com.welvidor.ivp.login.login.LoginActivity
import com.welvidor.natives.ivp.account.AccountManagerActivity
import com.welvidor.natives.ivp.mainpage.MainActivity
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertNull
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import android.webkit.WebView
import com.welvidor.natives.ivp.ui.SettingCheckBoxItem
import android.widget.EditText
import androidx.lifecycle.ViewModelProvider
import app.core2.AppNavigator
import com.welvidor.natives.ivp.common.activity.IvpWebViewActivity
import com.welvidor.natives.ivp.teenager.TeenagerModeActivity
import com.welvidor.natives.ivp.teenager.TeenagerPwdActivity
import feedback.FeedbackViewModel
import java.io.File
import stub.server.area.SettingsArea
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.assertFalse
import org.junit.BeforeClass
import org.junit.FixMethodOrder
import org.junit.Test
import org.junit.runners.MethodSorters
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stub.server.StubServer

/** Area W's jobs from a signed-in session, through the app's own DI, screens and joins, on the server stand-in. */
@RunWith(AndroidJUnit4::class)
@Config(application = IvpApplication::class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
class SettingJobsTest {
    /**
     * One server per class: flags, reports and the deleted account all carry over between tests.
     */
    companion object {
        @JvmStatic @BeforeClass fun startServer() { StubServer.start() }
        @JvmStatic @AfterClass fun stopServer() { StubServer.stop() }
    }

    /**
     * Runs after every test: ends the IM test session and clears ARouter's singleton, so the next
     * test's application sets both up again.
     */
    @After fun tearDown() {
        ImTestSupport.endTest()
        ARouter.getInstance().destroy()
    }

    /**
     * Read through ApplicationProvider on each use, so it always gives the current test's
     * application.
     */
    private val app get() = ApplicationProvider.getApplicationContext<Application>()

    /** Signs in (ajie unless told) and opens the settings as the Me tab does: with the basic info it loaded. */
    private fun openSettings(account: String = "ajie", password: String = "abc12345"): IvpSettingActivity {
        // Sign-in comes first; the basic-info request below needs the signed-in session.
        ImTestSupport.login(account, password)
        // Filled by the observer's onNext; stays null until the response arrives, which is what
        // the wait below polls for.
        var info: MyBasicInfoResponse? = null
        ServiceHub.getAudioService().getMyBasicInfo(ServiceHub.buildJsonBody(HashMap<String, Any?>()))
            .compose(ApiResultMapper())
            .subscribe(object : BaseErrorObserver<MyBasicInfoResponse>() {
                override fun onNext(response: MyBasicInfoResponse) {
                    info = response
                }
            })
        ImTestSupport.await { info != null }
        // Drains every start queued during sign-in, so the Intent read after start() is the
        // settings one.
        while (shadowOf(app).nextStartedActivity != null) Unit
        // The Me tab starts it from its activity.
        IvpSettingActivity.start(host(), info!!)
        val intent = shadowOf(app).nextStartedActivity
        // setup() takes the activity through create, start and resume, so its views can be found
        // and clicked.
        return Robolectric.buildActivity(IvpSettingActivity::class.java, intent).setup().get()
    }

    /** An activity to start screens from, as the app's screens do. */
    private fun host(): FragmentActivity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

    /** Waits until the app starts an activity of [cls] (earlier starts of other screens are passed over). */
    private fun awaitStarted(cls: Class<*>) = ImTestSupport.await {
        // Delayed steps (the splash's minimum time) need the main looper's clock to move on.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
        // Each poll takes one Intent off the queue, so starts of other classes are consumed and
        // passed over until one matches.
        val next = shadowOf(app).nextStartedActivity
        next?.component?.className == cls.name
    }

    /**
     * The click must start AboutActivity; awaitStarted checks this by class name.
     */
    @Test
    fun theSettingsAboutEntryOpensTheAboutPage() {
        val settings = openSettings()
        settings.findViewById<View>(R.id.item_about).performClick()
        awaitStarted(AboutActivity::class.java)
    }

    @Test
    fun feedbackWithATypeTextAndImageReachesTheServer() {
        val settings = openSettings()
        settings.findViewById<View>(R.id.item_feedback).performClick()
        // The feedback page is built from the Intent the click just queued.
        val page = Robolectric.buildActivity(FeedbackActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val vm = ViewModelProvider(page)[FeedbackViewModel::class.java]
        // Only a small file in the cache dir is needed for uploadImage to have something to send.
        val image = File(app.cacheDir, "shot.png").apply { writeBytes(byteArrayOf(0x89.toByte(), 0x50, 0x4E, 0x47)) }
        vm.uploadImage(0, image)
        // Submitting before the image has a URL would send the report without it, so the test
        // waits for the upload first.
        ImTestSupport.await { vm.imageList.any { it.url.isNotEmpty() } }
        vm.selectType(0)
        vm.setContent("页面打不开")
        vm.submit()

        // The test takes the page finishing as the sign that the submit went through.
        ImTestSupport.await { page.isFinishing }
        val report = SettingsArea.reports(StubServer.current().state()).last()
        assertEquals("页面打不开", report.get("content").asString)
        // 100002 is ajie's id, the account openSettings signs in with by default.
        assertEquals(100002, report.get("uid").asInt)
    }

    @Test
    fun teenagerModeIsTurnedOnWithATwiceTypedPassword() {
        val settings = openSettings()
        settings.findViewById<View>(R.id.item_entry).performClick()
        val mode = Robolectric.buildActivity(TeenagerModeActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        mode.findViewById<View>(R.id.toggle_button).performClick()
        // The mode page starts the password page for a result, so its Intent is taken from the
        // mode activity's own queue.
        val pwd = Robolectric.buildActivity(TeenagerPwdActivity::class.java, shadowOf(mode).nextStartedActivityForResult.intent).setup().get()
        val field = pwd.findViewById<EditText>(R.id.password_view)
        // Set twice: once to enter the password and once to confirm it.
        field.setText("2580")
        field.setText("2580")

        ImTestSupport.await { pwd.isFinishing }
        // teenagerMode becomes 1 on ajie's server record once the password page closes.
        assertEquals(1, StubServer.current().state().user(100002).num("teenagerMode"))
    }

    @Test
    fun thePushSwitchIsKeptOnTheServer() {
        val settings = openSettings()
        val push = settings.findViewById<SettingCheckBoxItem>(R.id.item_push).checkBox
        // Receiving pushes is sent as flag 0, refusing them as 1.
        val wanted = if (push.isChecked) 1 else 0
        push.performClick()
        val user = StubServer.current().state().user(100002)
        // The has() check first makes the wait treat a key the server hasn't stored yet as not
        // saved, instead of reading a missing value.
        ImTestSupport.await { user.profile.has("pushFlag") && user.num("pushFlag") == wanted }
    }

    @Test
    fun theLocationSwitchHidesTheUsersPlace() {
        val settings = openSettings()
        val location = settings.findViewById<SettingCheckBoxItem>(R.id.item_location).checkBox
        // Example: an unchecked box is clicked on, so geoState should become 1; a checked box
        // clicked off gives 0.
        val wanted = if (location.isChecked) 0 else 1
        location.performClick()
        val user = StubServer.current().state().user(100002)
        ImTestSupport.await { user.profile.has("geoState") && user.num("geoState") == wanted }
    }

    @Test
    fun aWebPageOpensInTheAppsWebView() {
        // No sign-in here; only the web screen and its client are exercised.
        val url = StubServer.current().baseUrl() + "app/agreement.html"
        AppNavigator.openWebPage(host(), url, "协议", false)
        val page = Robolectric.buildActivity(IvpWebViewActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val web = page.findViewById<WebView>(R.id.pb_web_view)
        // The page gets the user's id and the app's version.
        assertTrue(shadowOf(web).lastLoadedUrl.startsWith("$url?userId=${UserSession.getUserId()}&"))
        // A link on the page's own host loads here, by the app's bridge; another site's opens outside.
        assertFalse(web.webViewClient.shouldOverrideUrlLoading(web, StubServer.current().baseUrl() + "app/next.html"))
        // true means the WebView does not load the link itself; the app starts an outside activity
        // for it instead, which the next line checks by its data.
        assertTrue(web.webViewClient.shouldOverrideUrlLoading(web, "http://other.example/page.html"))
        assertEquals("http://other.example/page.html", shadowOf(app).nextStartedActivity.dataString)
    }

    /** The newest dialog fragment of [cls] shown by [host], once the looper has run. */
    private fun <T : DialogFragment> top(host: FragmentActivity, cls: Class<T>): T {
        // Idling first lets pending fragment transactions commit; last() throws if no fragment of
        // that class is shown.
        shadowOf(Looper.getMainLooper()).idle()
        return host.supportFragmentManager.fragments.filterIsInstance(cls).last()
    }

    @Test
    fun deletingTheAccountPassesItsDialogsAndEndsOnLogin() {
        // xiaoyu's account goes (the tests run by name; the later ones use ajie).
        val settings = openSettings("xiaoyu", "xy123456")
        settings.findViewById<View>(R.id.item_delete_account).performClick()
        val confirm = top(settings, DeleteAccountConfirmDialog::class.java)
        // Moves the main looper's clock on so the dialog's delayed steps have run before its
        // button is clicked.
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS)
        confirm.requireView().findViewById<View>(R.id.confirm_button).performClick()
        val protocol = top(settings, DeleteAccountProtocolDialog::class.java)
        // The protocol dialog is given a longer delay than the confirm dialog before its button is
        // clicked.
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS)
        protocol.requireView().findViewById<View>(R.id.confirm_button).performClick()
        val verify = top(settings, DeleteAccountVerifyDialog::class.java).requireView()
        verify.findViewById<EditText>(R.id.et_phone).setText("13800000001")
        verify.findViewById<View>(R.id.btn_send_code).performClick()
        // The code the server recorded for this phone is typed back in, so the test needs no fixed
        // code.
        ImTestSupport.await { StubServer.current().state().lastCode("13800000001") != null }
        verify.findViewById<EditText>(R.id.et_code).setText(StubServer.current().state().lastCode("13800000001"))
        verify.findViewById<View>(R.id.btn_confirm).performClick()
        // The last confirmation is a plain Dialog, not a fragment, so it is found through
        // ShadowDialog by its content view.
        ImTestSupport.await { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.final_confirm_content) != null }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_confirm).performClick()

        awaitStarted(LoginActivity::class.java)
        // 100001 is xiaoyu's id; the server no longer has that user.
        assertNull(StubServer.current().state().user(100001))
    }

    @Test
    fun aSavedAccountIsSwitchedToFromTheAccountList() {
        // Both accounts log in so both end up in AccountStore; ajie logs in last and is the
        // current user.
        BaseLoginViewModel(UserInMemoryDatasource(), LoginStateManager()).reqLoginByAccount("xiaoyu", "xy123456")
        BaseLoginViewModel(UserInMemoryDatasource(), LoginStateManager()).reqLoginByAccount("ajie", "abc12345")
        val settings = openSettings()
        settings.findViewById<View>(R.id.item_account).performClick()
        val accounts = Robolectric.buildActivity(AccountManagerActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        // The row index comes from AccountStore's order, not from a fixed position.
        val row = AccountStore.getAllAccounts().indexOfFirst { it.userId == 100001 }
        // Calls the list handler directly with a throwaway View, the way a row tap would.
        accounts.onItemClick(View(accounts), row)

        // Switching is done once the session holds xiaoyu's id and MainActivity has been started.
        ImTestSupport.await { UserSession.getUserId() == 100001 }
        awaitStarted(MainActivity::class.java)
    }

    @Test
    fun theUpdateCheckTellsThatThisVersionIsTheLatest() {
        val settings = openSettings()
        settings.findViewById<View>(R.id.ll_check_update).performClick()

        // Polls until the newest dialog is a CustomAlertDialog, then compares its message with the
        // string resource rather than a literal.
        ImTestSupport.await { ShadowDialog.getLatestDialog() is CustomAlertDialog }
        val message = ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tv_message).text.toString()
        assertEquals(settings.getString(R.string.imi_setting_update_no_msg), message)
    }

    @Test
    fun theLogoutButtonEndsTheSession() {
        val settings = openSettings()
        settings.findViewById<View>(R.id.btn_login_out).performClick()

        // Checked right after the click, with no wait: the logout must finish the page and clear
        // the user id at once.
        assertTrue(settings.isFinishing)
        assertTrue(UserSession.getUserId() <= 0)
    }

    @Test
    fun privateSettingsHideTheGiftsOnTheServer() {
        // Signs in without openSettings: the private page is started directly, without the
        // basic-info fetch.
        ImTestSupport.login("ajie", "abc12345")
        PrivateSettingActivity.start(host())
        val page = Robolectric.buildActivity(PrivateSettingActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val gift = page.findViewById<SettingCheckBoxItem>(R.id.gift_item).checkBox
        // Same pattern as the location switch: the box's state before the click decides whether
        // hiddenGift should end at 0 or 1.
        val wanted = if (gift.isChecked) 0 else 1
        gift.performClick()

        val user = StubServer.current().state().user(100002)
        ImTestSupport.await { user.profile.has("hiddenGift") && user.num("hiddenGift") == wanted }
    }
}
