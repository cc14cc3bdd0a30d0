/*
 * Runs call flows through the real app and its DI under Robolectric: voice and video calls,
 * invitations, matching, call history, prices, do-not-disturb and the incoming-call notification.
 * StubServer runs for the whole class, and ImTestSupport.login switches the signed-in account, so
 * one test can play both sides of a call. It acts as one account, then logs in as the other and
 * reconnects IM so that this account receives its pending signals. Assertions read the server's
 * state under its lock: CallArea's books, the IM events and the ledger. tearDown empties these
 * books so that no test depends on another's order.
 */
package com.welvidor.natives.ivp.audio

import android.content.Intent
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.alibaba.android.arouter.launcher.ARouter
import com.welvidor.natives.ivp.IvpApplication
import com.welvidor.natives.ivp.R
import com.welvidor.natives.ivp.audio.matching.MatchingFragment
import com.welvidor.natives.ivp.audio.matching.UserMatchingActivity
import com.welvidor.rongim.ImTestSupport
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import app.audiosetting.AudioSettingViewModel
import androidx.appcompat.widget.SwitchCompat
import com.welvidor.natives.ivp.audio.setting.AudioUserSettingActivity
import com.welvidor.natives.ivp.audio.invite.InviteCallFragment
import com.welvidor.natives.ivp.audio.video.VideoCallActivity
import com.welvidor.natives.ivp.mainpage.charge.ChargeSettingActivity
import org.junit.Assert.assertTrue
import android.view.View
import android.widget.Button
import app.recharge.RechargeDialogFragment
import com.welvidor.natives.ivp.audio.invite.InviteCallActivity
import com.welvidor.rongim.message.SignalMessageConverter
import com.welvidor.rongim.message.event.CallNotificationEvent
import org.robolectric.shadows.ShadowDialog
import java.time.LocalDateTime
import org.junit.Assert.assertFalse
import android.Manifest
import androidx.lifecycle.ViewModelProvider
import com.google.gson.JsonObject
import com.welvidor.natives.ivp.audio.calling.AudioCallingActivity
import com.welvidor.natives.ivp.income.exchange.DiamondExchangeActivity
import wallet.CurrencyType
import com.welvidor.natives.ivp.audio.entry.AudioCallHistoryActivity
import com.welvidor.rongim.AudioViewModel
import com.welvidor.rongim.RongIMViewModel
import com.welvidor.rongim.message.SignalMessageConverter.AudioType
import org.robolectric.Shadows.shadowOf
import stub.server.area.CallArea
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.Config
import stub.server.StubServer
import app.invite.CallInviteDialog
import com.welvidor.natives.ivp.profile.SocialProfileActivity

/** Area C jobs through the app's DI, signed in, against the server stand-in. */
@RunWith(AndroidJUnit4::class)
@Config(application = IvpApplication::class)
class CallJobsTest {
    companion object {
        @JvmStatic @BeforeClass fun startServer() { StubServer.start() }
        @JvmStatic @AfterClass fun stopServer() { StubServer.stop() }
    }

    @After fun tearDown() {
        ImTestSupport.endTest()
        ARouter.getInstance().destroy()
        // Each test's calls and their signals (kept and undelivered), matching, do-not-disturb and
        // the coins it set end here, so the next test finds the host free.
        val state = StubServer.current().state()
        // Every read and write of the server state in this class holds the state's monitor, as do
        // the helpers below.
        synchronized(state) {
            CallArea.book(state).invites.clear()
            CallArea.book(state).signals.clear()
            CallArea.book(state).waiting.clear()
            CallArea.book(state).disturb.clear()
            state.im.events.clear()
            // Only ledger entries the tests added, marked with kind "test", are removed, so the
            // users' original balances return.
            state.ledger.removeIf { it.kind == "test" }
        }
    }

    @Test
    fun userMatchingScreenOpensWithTheFirstVideoMatchFree() {
        ImTestSupport.login("ajie", "abc12345")
        val ctx = ApplicationProvider.getApplicationContext<IvpApplication>()
        // The Intent UserMatchingActivity.start builds for a video match.
        val intent = Intent(ctx, UserMatchingActivity::class.java)
            .putExtra("invite_id", "").putExtra(UserMatchingActivity.MATCH_TYPE_KEY, true)
        val activity = Robolectric.buildActivity(UserMatchingActivity::class.java, intent).setup().get()
        // MatchingFragment is found by its canonical class name, which is the tag it is added
        // under.
        val fragment = activity.supportFragmentManager.findFragmentByTag(MatchingFragment::class.java.canonicalName)!!
        val price = fragment.requireView().findViewById<TextView>(R.id.match_price)
        // ajie has never made a video call: the server grants the free first minute.
        ImTestSupport.await { price.text == "首分钟限时免费" }
    }

    /**
     * Grants the microphone and camera through the shadow application before building the
     * activity. The returned UserMatchingActivity serves as the owner for the DI view models the
     * tests fetch.
     */
    private fun hiltHost(): UserMatchingActivity {
        val ctx = ApplicationProvider.getApplicationContext<IvpApplication>()
        shadowOf(ctx).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA)
        return Robolectric.buildActivity(UserMatchingActivity::class.java, Intent(ctx, UserMatchingActivity::class.java)).setup().get()
    }

    private fun connectIm() {
        // IM is initialised, then disconnected and reconnected; the test waits for the reconnect
        // callback before the signals are relied on.
        ImTestSupport.initIm(ApplicationProvider.getApplicationContext())
        // Connects as the signed-in user, whoever an earlier test left connected.
        io.rong.imlib.RongIMClient.getInstance().disconnect()
        var connected = false
        RongIMViewModel().reconnect { connected = true }
        ImTestSupport.await { connected }
    }

    private fun signalsTo(uid: Int): List<JsonObject> {
        val state = StubServer.current().state()
        // Copies the signals into a list while holding the lock, so the caller iterates over a
        // snapshot rather than the live book.
        return synchronized(state) { CallArea.book(state).signalsTo(uid).toList() }
    }

    @Test
    fun aVoiceCallToAHostOpensTheCallingScreenAndRingsTheHost() {
        ImTestSupport.login("ajie", "abc12345")
        connectIm()
        val host = hiltHost()
        // The view model a profile's call button uses, from the app's DI.
        val audio = ViewModelProvider(host)[AudioViewModel::class.java]
        // 100001 is the callee, xiaoyu; imLive 7 is passed through as it is.
        audio.routeCall("100001", imLive = 7, isVideo = false)
        ImTestSupport.await { audio.callSuccess.value == true }
        // nextStartedActivity pops the next intent the application started, which is the screen
        // the call opened.
        val next = shadowOf(host.application).nextStartedActivity
        assertEquals(AudioCallingActivity::class.java.name, next.component!!.className)
        // The last signal queued for the callee is the voice invitation.
        assertEquals(AudioType.INVITE_CALL.value, signalsTo(100001).last().get("actionType").asInt)
        // The voice call screen opens on the call the server set up.
        val calling = Robolectric.buildActivity(AudioCallingActivity::class.java, next).setup()
        assertFalse(calling.get().isFinishing)
        // Leaving the screen ends this side of the call (its keep-alive cleared).
        calling.pause().stop().destroy()
    }

    @Test
    fun anExchangeDuringAVoiceCallHidesTheCallsLowBalanceBar() {
        ImTestSupport.login("ajie", "abc12345")
        // ajie has coins for a first minute (another test may have spent them) and diamonds to exchange.
        val state = StubServer.current().state()
        synchronized(state) {
            // Both entries carry kind "test", so tearDown removes them again.
            state.addLedger(100002, "coin", 5000, "test", LocalDateTime.now())
            state.addLedger(100002, "diamond", 100000, "test", LocalDateTime.now())
        }
        connectIm()
        val host = hiltHost()
        val audio = ViewModelProvider(host)[AudioViewModel::class.java]
        audio.routeCall("100001", imLive = 7, isVideo = false)
        ImTestSupport.await { audio.callSuccess.value == true }
        val calling = Robolectric.buildActivity(AudioCallingActivity::class.java, shadowOf(host.application).nextStartedActivity).setup().get()
        // The server warns that the next minute can't be paid: the screen shows its bar.
        synchronized(state) {
            // Sends the signal to 100002, the caller, through the server's IM, as the server
            // itself would.
            stub.server.area.ImArea.publishSignal(state, state.user(100002), JsonObject().apply {
                addProperty("actionType", AudioType.INSUFFICIENT.value); addProperty("insufficientDuration", 60)
            })
        }
        val bar = calling.findViewById<View>(R.id.insufficient)
        ImTestSupport.await { bar.visibility == View.VISIBLE }
        // ajie exchanges diamonds for coins on the exchange screen.
        val vm = Robolectric.buildActivity(DiamondExchangeActivity::class.java, Intent(host, DiamondExchangeActivity::class.java)).setup().get().viewModel
        vm.loadExchangeInfo()
        ImTestSupport.await { vm.exchangeItems.isNotEmpty() }
        // Exchanges the first item priced in diamonds; the bar hides once the coin balance
        // changes.
        vm.exchange(vm.exchangeItems.first { it.currency == CurrencyType.DIAMOND })
        ImTestSupport.await { bar.visibility == View.GONE }
    }

    @Test
    fun theCallHistoryListsTheCalledHostAndOpensHerProfile() {
        ImTestSupport.login("ajie", "abc12345")
        // A call ajie made to xiaoyu, ended, as the server keeps it.
        val state = StubServer.current().state()
        // The invite is stored under the key "h1" with state ENDED, so the history screen loads it
        // as a finished call.
        synchronized(state) { CallArea.book(state).invites["h1"] = CallArea.Invite().apply { id = "h1"; caller = 100002; callee = 100001; this.state = "ENDED" } }
        val ctx = ApplicationProvider.getApplicationContext<IvpApplication>()
        // As AudioCallHistoryActivity.start builds it.
        val history = Robolectric.buildActivity(AudioCallHistoryActivity::class.java, Intent(ctx, AudioCallHistoryActivity::class.java)).setup().get()
        val list = history.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recycler_view)
        val nickname = state.user(100001).str("nickName")
        // A lambda, so each poll re-reads the RecyclerView's current children; every row is cast
        // to TextView and matched by the host's nickname.
        val row = { (0 until list.childCount).map { list.getChildAt(it) as TextView }.firstOrNull { it.text == nickname } }
        ImTestSupport.await { row() != null }
        row()!!.performClick()
        // Tapping the row opens the host's SocialProfileActivity.
        assertEquals(com.welvidor.natives.ivp.profile.SocialProfileActivity::class.java.name, shadowOf(history).nextStartedActivity.component!!.className)
    }

    @Test
    fun hostVideosArePagedUntilNoneAreLeft() {
        ImTestSupport.login("ajie", "abc12345")
        // xiaoyu, a host, has an intro video.
        val state = StubServer.current().state()
        synchronized(state) {
            // Adds a videos array holding one entry to the host's profile, so the first page holds
            // exactly one item.
            state.user(100001).profile.add("videos", com.google.gson.JsonArray().apply {
                add(JsonObject().apply { addProperty("url", "http://v.example/xy.mp4"); addProperty("imgUrl", "http://img.example/xy.jpg") })
            })
        }
        val ctx = ApplicationProvider.getApplicationContext<IvpApplication>()
        val page = Robolectric.buildActivity(com.welvidor.natives.ivp.audio.choosevideo.ChooseVideoCallActivity::class.java,
            Intent(ctx, com.welvidor.natives.ivp.audio.choosevideo.ChooseVideoCallActivity::class.java)).setup().get()
        val list = page.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.choose_video_list)
        ImTestSupport.await { list.adapter?.itemCount == 1 }
        // The server had one host: the next page says there are no more.
        page.findViewById<View>(R.id.choose_video_next).performClick()
        ImTestSupport.await { org.robolectric.shadows.ShadowToast.getTextOfLatestToast() == "没有更多了" }
    }

    @Test
    fun anInviteeShortOfCoinsIsOfferedTheRechargeDialog() {
        // The host xiaoyu invites ajie to a voice call through the app's call view model.
        ImTestSupport.login("xiaoyu", "xy123456")
        connectIm()
        val inviter = hiltHost()
        val audio = ViewModelProvider(inviter)[AudioViewModel::class.java]
        audio.startInviteCall("100002", isVideo = false)
        ImTestSupport.await { audio.callSuccess.value == true }
        assertEquals(InviteCallActivity::class.java.name, shadowOf(inviter.application).nextStartedActivity.component!!.className)
        ImTestSupport.await { signalsTo(100002).isNotEmpty() }
        // The last signal to ajie is parsed by SignalMessageConverter, as the app's IM would parse
        // it; its audioCallInfo feeds the invite screen's intent.
        val event = SignalMessageConverter.convert(signalsTo(100002).last().toString()) as CallNotificationEvent

        // ajie keeps 100 coins: a voice minute of xiaoyu's costs 1000.
        ImTestSupport.login("ajie", "abc12345")
        val state = StubServer.current().state()
        // A -4700 "test" entry, leaving the 100 coins the final assertion expects; tearDown
        // removes it afterwards.
        synchronized(state) { state.addLedger(100002, "coin", -4700, "test", LocalDateTime.now()) }
        val intent = Intent(inviter, InviteCallActivity::class.java).putExtra("CALL_INFO", event.audioCallInfo).putExtra("VIDEO", false)
        val screen = Robolectric.buildActivity(InviteCallActivity::class.java, intent).setup().get()
        screen.findViewById<View>(R.id.accept).performClick()
        ImTestSupport.await { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<Button>(R.id.btn_positiveButton).performClick()
        val fragment = screen.supportFragmentManager.fragments.filterIsInstance<InviteCallFragment>().single()
        // Commits the pending child transaction, so the recharge dialog fragment can be found by
        // its "social_recharge" tag.
        fragment.childFragmentManager.executePendingTransactions()
        assertTrue(fragment.childFragmentManager.findFragmentByTag("social_recharge") is RechargeDialogFragment)
        // The balance is still 100, so accepting the call charged nothing.
        assertEquals(100L, state.balance(100002, "coin"))
    }

    @Test
    fun anInvitationOnAProfileIsRefusedInTheCallInviteDialog() {
        // The host xiaoyu invites ajie to a voice call.
        ImTestSupport.login("xiaoyu", "xy123456")
        connectIm()
        val audio = ViewModelProvider(hiltHost())[AudioViewModel::class.java]
        audio.startInviteCall("100002", isVideo = false)
        ImTestSupport.await { signalsTo(100002).isNotEmpty() }

        // ajie is on a profile when the invitation's signal comes.
        ImTestSupport.login("ajie", "abc12345")
        val ctx = ApplicationProvider.getApplicationContext<IvpApplication>()
        val profile = Robolectric.buildActivity(SocialProfileActivity::class.java,
            Intent(ctx, SocialProfileActivity::class.java).putExtra("userId", 100001)).setup().get()
        connectIm()
        // singleOrNull yields null when there is no CallInviteDialog, and also when there is more
        // than one.
        val dialog = { profile.supportFragmentManager.fragments.filterIsInstance<CallInviteDialog>().singleOrNull() }
        // Pending transactions are executed on every poll, so a dialog added after the IM signal
        // arrives gets attached.
        ImTestSupport.await { profile.supportFragmentManager.executePendingTransactions(); dialog()?.view != null }
        val root = dialog()!!.requireView()
        assertEquals(StubServer.current().state().user(100001).str("nickName"), root.findViewById<TextView>(R.id.nickname).text.toString())
        root.findViewById<View>(R.id.close).performClick()
        // The server ends the invitation and tells xiaoyu; the dialog is gone.
        ImTestSupport.await { signalsTo(100001).lastOrNull()?.get("actionType")?.asInt == AudioType.REFUSE_INVITE_CALL.value }
        profile.supportFragmentManager.executePendingTransactions()
        assertEquals(null, dialog())
    }

    @Test
    fun anInvitationAcceptedInTheDialogOpensBothCallScreensAndBothTalk() {
        // The host xiaoyu invites ajie to a voice call; ajie has coins for it.
        ImTestSupport.login("xiaoyu", "xy123456")
        connectIm()
        ViewModelProvider(hiltHost())[AudioViewModel::class.java].startInviteCall("100002", isVideo = false)
        ImTestSupport.await { signalsTo(100002).isNotEmpty() }
        val state = StubServer.current().state()
        synchronized(state) { state.addLedger(100002, "coin", 5000, "test", LocalDateTime.now()) }

        // ajie accepts in the invitation dialog on a profile: his call screen is started.
        ImTestSupport.login("ajie", "abc12345")
        val ctx = ApplicationProvider.getApplicationContext<IvpApplication>()
        // Granted before the profile opens, alongside the permissions hiltHost grants.
        shadowOf(ctx).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val profile = Robolectric.buildActivity(SocialProfileActivity::class.java,
            Intent(ctx, SocialProfileActivity::class.java).putExtra("userId", 100001)).setup().get()
        connectIm()
        val dialog = { profile.supportFragmentManager.fragments.filterIsInstance<CallInviteDialog>().singleOrNull() }
        ImTestSupport.await { profile.supportFragmentManager.executePendingTransactions(); dialog()?.view != null }
        dialog()!!.requireView().findViewById<View>(R.id.confirm).performClick()
        // Only the intent is taken here; ajie's screen is built from it later, after xiaoyu's
        // screen has opened.
        val invitee = awaitStarted(AudioCallingActivity::class.java)
        assertEquals(SignalMessageConverter.AudioIdentity.AUDIO_HOST, invitee.getSerializableExtra("AUDIO_IDENTITY"))

        // xiaoyu's IM tells her too: her call screen opens and waits for the connection.
        ImTestSupport.login("xiaoyu", "xy123456")
        connectIm()
        // Logged in again as xiaoyu, her IM delivers the acceptance, which starts her own call
        // screen.
        val inviter = Robolectric.buildActivity(AudioCallingActivity::class.java, awaitStarted(AudioCallingActivity::class.java)).setup().get()
        assertEquals("正在接通中……", inviter.findViewById<TextView>(R.id.status_text).text)

        // ajie's screen answers as it opens: the call connects and both talk.
        ImTestSupport.login("ajie", "abc12345")
        connectIm()
        val answering = Robolectric.buildActivity(AudioCallingActivity::class.java, invitee).setup().get()
        ImTestSupport.await {
            listOf(inviter, answering).all { it.findViewById<TextView>(R.id.status_text).text == "通话中……" }
        }
    }

    /** The next screen the app started that is of the class, once one is. */
    private fun awaitStarted(cls: Class<*>): Intent {
        // Each poll pops one started intent; "?: next" keeps the last one seen when nothing new
        // was started. Intents of other classes are thus passed over as newer ones arrive: after
        // MainActivity then AudioCallingActivity, the second poll matches.
        var next: Intent? = null
        ImTestSupport.await {
            next = shadowOf(ApplicationProvider.getApplicationContext<IvpApplication>()).nextStartedActivity ?: next
            next?.component?.className == cls.name
        }
        return next!!
    }

    /** ajie calls xiaoyu by voice; xiaoyu is on her main page: the caller's and the host's call screens. */
    private fun ringXiaoyu(): Pair<AudioCallingActivity, AudioCallingActivity> {
        ImTestSupport.login("ajie", "abc12345")
        connectIm()
        val audio = ViewModelProvider(hiltHost())[AudioViewModel::class.java]
        // callSuccess is not awaited; awaitStarted waits for the calling screen instead.
        audio.routeCall("100001", imLive = 7, isVideo = false)
        val caller = Robolectric.buildActivity(AudioCallingActivity::class.java, awaitStarted(AudioCallingActivity::class.java)).setup().get()
        // xiaoyu's main page connects the IM: the call's signal opens her call screen.
        ImTestSupport.login("xiaoyu", "xy123456")
        // Disconnecting ajie's session lets MainActivity connect IM as xiaoyu.
        io.rong.imlib.RongIMClient.getInstance().disconnect()
        val ctx = ApplicationProvider.getApplicationContext<IvpApplication>()
        Robolectric.buildActivity(com.welvidor.natives.ivp.mainpage.MainActivity::class.java, Intent(ctx, com.welvidor.natives.ivp.mainpage.MainActivity::class.java)).setup()
        val ringing = awaitStarted(AudioCallingActivity::class.java)
        assertEquals(SignalMessageConverter.AudioIdentity.AUDIO_HOST, ringing.getSerializableExtra("AUDIO_IDENTITY"))
        return caller to Robolectric.buildActivity(AudioCallingActivity::class.java, ringing).setup().get()
    }

    @Test
    fun aHostOnHerMainPageAnswersAVoiceCallAndBothSidesTalk() {
        val (caller, callee) = ringXiaoyu()
        callee.findViewById<View>(R.id.answer_button).performClick()
        // Both screens hear CONNECT_SUCCESS, join the call's room and talk.
        ImTestSupport.await {
            listOf(caller, callee).all { it.findViewById<TextView>(R.id.status_text).text == "通话中……" }
        }
        // xiaoyu hangs up: her screen ends, and ajie's once his IM tells him.
        callee.findViewById<View>(R.id.hold_button).performClick()
        ShadowDialog.getLatestDialog().findViewById<Button>(R.id.btn_positiveButton).performClick()
        ImTestSupport.await { callee.isFinishing }
        // ajie's screen stays open until his own IM is connected again and receives the hang-up.
        assertFalse(caller.isFinishing)
        ImTestSupport.login("ajie", "abc12345")
        connectIm()
        ImTestSupport.await { caller.isFinishing }
    }

    @Test
    fun aHostDecliningAVoiceCallClosesTheCallersScreen() {
        val (caller, callee) = ringXiaoyu()
        callee.findViewById<View>(R.id.decline_button).performClick()
        ImTestSupport.await { callee.isFinishing }
        assertFalse(caller.isFinishing)
        // ajie's IM tells him HOST_REFUSE.
        ImTestSupport.login("ajie", "abc12345")
        connectIm()
        ImTestSupport.await { caller.isFinishing }
        assertEquals("对方拒绝了你的通话请求", org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aMatchedPairBothGetTheirCallScreens() {
        // The host xiaoyu waits for a video match; ajie starts one (his first is free).
        ImTestSupport.login("xiaoyu", "xy123456")
        // The match request runs under xiaoyu's login; the poll then waits until the server lists
        // uid 100001 as waiting.
        app.ivp.VideoAudioMatchViewModel().startMatch(true)
        val state = StubServer.current().state()
        ImTestSupport.await { synchronized(state) { CallArea.book(state).waiting.containsKey(100001) } }
        ImTestSupport.login("ajie", "abc12345")
        app.ivp.VideoAudioMatchViewModel().startMatch(true)
        // Each side's MATCH_SUCCESS opens its video call screen on the match.
        hiltHost()
        // Each account logs in and reconnects IM in turn, so each receives its own match signal
        // and its own video call screen.
        for ((account, password) in listOf("ajie" to "abc12345", "xiaoyu" to "xy123456")) {
            ImTestSupport.login(account, password)
            connectIm()
            val screen = Robolectric.buildActivity(VideoCallActivity::class.java, awaitStarted(VideoCallActivity::class.java)).setup().get()
            assertFalse(screen.isFinishing)
        }
    }

    @Test
    fun aFirstVideoCallOpensTheVideoCallScreenWhoseMessagesTellOfANewMember() {
        ImTestSupport.login("ajie", "abc12345")
        connectIm()
        val host = hiltHost()
        val audio = ViewModelProvider(host)[AudioViewModel::class.java]
        audio.routeCall("100001", imLive = 7, isVideo = true)
        ImTestSupport.await { audio.callSuccess.value == true }
        val next = shadowOf(host.application).nextStartedActivity
        assertEquals(VideoCallActivity::class.java.name, next.component!!.className)
        // A video call sends VIDEO_INVITE_CALL, not the voice invitation.
        assertEquals(AudioType.VIDEO_INVITE_CALL.value, signalsTo(100001).last().get("actionType").asInt)
        val screen = Robolectric.buildActivity(VideoCallActivity::class.java, next).setup().get()
        assertFalse(screen.isFinishing)
        // The server tells the call that the peer became a member: the call's message list says so.
        val state = StubServer.current().state()
        synchronized(state) {
            stub.server.area.ImArea.publishSignal(state, state.user(100002), JsonObject().apply {
                addProperty("actionType", AudioType.OPEN_MEMBER.value); addProperty("nickname", "小雨")
            })
        }
        // texts flattens the message list's views, so the notice matches any TextView at any
        // depth.
        ImTestSupport.await { "小雨开通了会员，尊贵身份显露无遗" in texts(screen.findViewById(R.id.message_list)) }
    }

    @Test
    fun aHostSeesHerPricesOnTheChargeSettingScreen() {
        ImTestSupport.login("xiaoyu", "xy123456")
        val ctx = ApplicationProvider.getApplicationContext<IvpApplication>()
        // The Intent ChargeSettingActivity.start builds (from the Me tab).
        val screen = Robolectric.buildActivity(ChargeSettingActivity::class.java, Intent(ctx, ChargeSettingActivity::class.java)).setup().get()
        ImTestSupport.await { "1000金豆/分钟" in texts(screen.findViewById(R.id.audio_item)) }
        // The video price is asserted without waiting, since the audio item's wait has already let
        // the prices load.
        assertTrue("2000金豆/分钟" in texts(screen.findViewById(R.id.video_item)))
    }

    @Test
    fun aCallWhileNoScreenIsOpenIsNotifiedAndItsTapOpensTheCallScreen() {
        val ctx = ApplicationProvider.getApplicationContext<IvpApplication>()
        // The app created the channel at start.
        val manager = ctx.getSystemService(android.app.NotificationManager::class.java)
        // The incoming_call_id channel must already exist on the NotificationManager before any
        // call arrives.
        assertEquals("语音邀请", manager.getNotificationChannel("incoming_call_id").name)
        // ajie calls xiaoyu, whose app has no screen open, its IM connected.
        ImTestSupport.login("ajie", "abc12345")
        connectIm()
        ViewModelProvider(hiltHost())[AudioViewModel::class.java].routeCall("100001", imLive = 7, isVideo = false)
        ImTestSupport.await { signalsTo(100001).isNotEmpty() }
        // Ends the caller's test state, as tearDown does, before signing in as the callee.
        ImTestSupport.endTest()
        ImTestSupport.login("xiaoyu", "xy123456")
        connectIm()
        // The notification id is 100002, the caller's uid in this data.
        ImTestSupport.await { shadowOf(manager).getNotification(100002) != null }
        val posted = shadowOf(manager).getNotification(100002)
        assertEquals("来电提醒", posted.extras.getString(android.app.Notification.EXTRA_TITLE))
        // Its tap opens the main page, which opens the host's call screen.
        val open = shadowOf(posted.contentIntent).savedIntent
        Robolectric.buildActivity(com.welvidor.natives.ivp.mainpage.MainActivity::class.java, open).setup()
        val ringing = awaitStarted(AudioCallingActivity::class.java)
        assertEquals(SignalMessageConverter.AudioIdentity.AUDIO_HOST, ringing.getSerializableExtra("AUDIO_IDENTITY"))
    }

    /**
     * Depth first: a TextView gives its own text, a ViewGroup the texts of all its children in
     * order, and any other view nothing.
     */
    private fun texts(v: View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is android.view.ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun aHostTurnsOnVoiceDoNotDisturb() {
        ImTestSupport.login("xiaoyu", "xy123456")
        val ctx = ApplicationProvider.getApplicationContext<IvpApplication>()
        val screen = Robolectric.buildActivity(AudioUserSettingActivity::class.java, Intent(ctx, AudioUserSettingActivity::class.java)).setup().get()
        val voice = screen.findViewById<SwitchCompat>(R.id.audio_disturb_switch)
        val state = StubServer.current().state()
        // Loaded off: the server takes voice calls.
        val settings = ViewModelProvider(screen)[AudioSettingViewModel::class.java]
        ImTestSupport.await { settings.audioDisturb.value == false }
        assertFalse(voice.isChecked)
        // A tap: pressed, then clicked (the binding sends only pressed changes).
        voice.isPressed = true
        voice.performClick()
        // Turning the switch on makes the server store 0 as the first entry of 100001's disturb
        // setting.
        ImTestSupport.await { synchronized(state) { CallArea.book(state).disturb[100001]?.get(0) == 0 } }
        assertTrue(voice.isChecked)
    }
}
