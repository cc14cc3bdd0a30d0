/*
 * Tests the parts around the chat: the new-message banner, the chat room's input, red packets and
 * side entries, gift details, the messages tab's header, and system notices whose links start
 * matches, calls and greetings. Each test seeds the server's state under its lock, signs in, opens
 * screens through Robolectric and polls with ImTestSupport.await until the UI or the server
 * changes. systemNotice serves the last four tests: it publishes a notice, opens its conversation
 * from the messages tab and returns the notice's row to tap. Teardown ends the screens, resets
 * ARouter and clears the default preferences so one test's flags don't reach the next.
 */
package com.welvidor.rongim

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.core.ActivityRegistry
import app.core.SharedPrefs
import app.ivp.AppConstants
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.JsonObject
import com.welvidor.natives.ivp.IvpApplication
import com.welvidor.natives.ivp.R
import com.welvidor.rongim.redpacket.send.RedPacketActivity
import com.welvidor.natives.ivp.audio.matching.UserMatchingActivity
import com.welvidor.natives.ivp.mainpage.MainActivity
import com.welvidor.natives.ivp.profile.ProfileDetailActivity
import com.welvidor.rongim.chatroom.AtMeActivity
import com.welvidor.rongim.chatroom.AtView
import com.welvidor.rongim.chatroom.ChatRoomActivity
import com.welvidor.rongim.chatroom.RedPacketQuickReplyView
import com.welvidor.rongim.conversation.ConversationActivity
import com.welvidor.ivp.core.data.IMUser
import com.welvidor.ivp.core.data.dao.AppDatabase
import io.rong.imlib.IRongCoreListener.ConnectionStatusListener.ConnectionStatus
import io.rong.imlib.RongIMClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import recharge.GiftDetailDialogFragment
import socialgift.SocialGiftDialogFragment
import stub.server.ImState
import stub.server.StubServer
import stub.server.area.CallArea
import stub.server.area.ImArea
import stub.server.area.MainPageArea

/** Area I's message parts from the start: the new-message banner, the chat room's input and side entries, gift details. */
@RunWith(AndroidJUnit4::class)
@Config(application = IvpApplication::class)
class MessagesJobsTest {
    /**
     * One server serves the whole class; state written by one test stays for later ones.
     */
    companion object {
        @JvmStatic @BeforeClass fun startServer() { StubServer.start() }
        @JvmStatic @AfterClass fun stopServer() { StubServer.stop() }
    }

    @org.junit.Before fun imServer() { ImTestSupport.initIm(context) }

    /**
     * Screens are ended and the IM signed out before the router and the stored settings are reset.
     */
    @After fun tearDown() {
        ImTestSupport.endTest()
        ARouter.getInstance().destroy()
        // commit writes at once, so the cleared settings are in place before the next test starts.
        SharedPrefs.getDefault().preferences.edit().clear().commit()
    }

    /**
     * A getter, so it always returns the current test's application.
     */
    private val context get() = ApplicationProvider.getApplicationContext<android.app.Application>()
    /**
     * Read afresh each time, from whichever server is current.
     */
    private val state get() = StubServer.current().state()

    /**
     * The intent defaults to a plain one for the class, with no extras.
     */
    private fun <T : Activity> open(cls: Class<T>, intent: Intent = Intent(context, cls)): T =
        Robolectric.buildActivity(cls, intent).setup().get()

    /** The square as ChatRoomActivity.start opens it, once its input is there. */
    private fun openRoom(): ChatRoomActivity {
        // The room id names the square, the only room these tests open.
        val room = open(ChatRoomActivity::class.java, Intent(context, ChatRoomActivity::class.java)
            .putExtra(AppConstants.ROOM_ID_KEY, ChatRoomActivity.SQUARE_ROOM_ID))
        // Returned once the room's input exists, so callers can type or tap at once.
        ImTestSupport.await { room.findViewById<View>(R.id.im_input_edit) != null }
        return room
    }

    /** A text of the square from that IM id, as the room's send publishes it. */
    private fun roomMessage(from: String, body: JsonObject) = synchronized(state) {
        // The body is written as the "[CHAT]" prefix plus its JSON text, with extra "{}".
        val content = JsonObject().apply { addProperty("content", "[CHAT]$body"); addProperty("extra", "{}") }
        // A chat-room message from the given IM id to the square's room id, stamped with the
        // current time.
        state.im.publish(ImState.CHATROOM, from, ChatRoomActivity.SQUARE_ROOM_ID, ImArea.TEXT, content.toString(), 3, null, System.currentTimeMillis())
    }

    /**
     * Looked up on every call, since the room adds and removes entries while it runs.
     */
    private fun sideEntries(room: Activity) = room.findViewById<ViewGroup>(R.id.side_entries_container)

    @Test
    fun aMessageFromAnotherUserShowsTheBannerAndATapOpensTheChat() {
        // The user agreed to the privacy terms: the app starts the IM with its banner presenter.
        context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE).edit()
            .putBoolean(AppConstants.SHOW_PRIVACY_KEY, true).commit()
        // Screens of earlier tests are still listed as open, and an open chat hides the banner.
        ActivityRegistry.getInstance().exitApp()
        ImTestSupport.login("ajie", "abc12345")
        val main = open(MainActivity::class.java)
        // Connected first, so the published text arrives live rather than as stored history.
        ImTestSupport.await { RongIMClient.getInstance().currentConnectionStatus == ConnectionStatus.CONNECTED }
        synchronized(state) {
            // From 100001 to the signed-in 100002, as a private chat text.
            ImArea.publishText(state, state.user(100001), state.user(100002), "[CHAT]", JsonObject().apply { addProperty("msg", "晚上好") }, JsonObject())
        }
        // Searched from the window's decor view, since the banner isn't looked up under the
        // content view.
        ImTestSupport.await { main.window.decorView.findViewById<TextView>(R.id.tv_message)?.text?.toString() == "晚上好" }
        assertEquals("小雨", main.window.decorView.findViewById<TextView>(R.id.nickname).text.toString())
        // The banner's tag is the sender's IM id joined with the raw content, here
        // "etp100001[CHAT]晚上好".
        main.window.decorView.findViewWithTag<View>("etp100001" + "[CHAT]晚上好").performClick()
        val chat = shadowOf(main).nextStartedActivity
        assertEquals(ConversationActivity::class.java.name, chat.component!!.className)
        // The chat opens with the sender's IM id, "etp100001".
        assertEquals("etp100001", chat.getParcelableExtra<IMUser>(ConversationActivity.TARGET_USER_KEY)!!.imUserId)
    }

    @Test
    fun aChatRoomMessageIsSentFromTheRoomsInput() {
        ImTestSupport.login("ajie", "abc12345")
        val room = openRoom()
        room.findViewById<EditText>(R.id.im_input_edit).setText("大家好")
        room.findViewById<View>(R.id.im_input_send).performClick()
        // Any chat-room message holding the typed text counts as sent.
        ImTestSupport.await { synchronized(state) { state.im.messages.any { it.type == ImState.CHATROOM && it.content.contains("大家好") } } }
    }

    @Test
    fun aRedPacketSentFromTheRoomAddsToTheMessagesLeftToday() {
        ImTestSupport.login("xiaoyu", "xy123456")
        // 20000 coins are recorded as a recharge for 100001, more than the 10000 the packet below
        // costs.
        synchronized(state) { state.addLedger(100001, "coin", 20000, "recharge", java.time.LocalDateTime.now()) }
        val room = openRoom()
        room.findViewById<View>(R.id.im_input_red_packet).performClick()
        // The red-packet screen is opened with the exact intent the room started.
        val send = open(RedPacketActivity::class.java, shadowOf(room).nextStartedActivity)
        // The smallest packet, 10000 coins, earns 5 more messages for today (xiaoyu is no member: her messages are counted).
        send.findViewById<View>(R.id.send).performClick()
        // The screen finishing marks the send as done.
        ImTestSupport.await { send.isFinishing }
        // The expected number is read from the server after the send, not written into the test.
        val left = synchronized(state) { ImArea.roomTimesLeft(state, state.user(100001)) }
        // The tip must show the same count the server holds.
        ImTestSupport.await { room.findViewById<TextView>(R.id.chat_room_tip).text.toString() == "今日还可发言 $left 次" }
    }

    @Test
    fun theAtMeEntryOpensTheMentions() {
        // Xiaoyu mentioned ajie in the square, as the room's send does.
        roomMessage("etp100001", JsonObject().apply { addProperty("msg", "@阿杰 你好"); addProperty("atUserId", "100002") })
        ImTestSupport.login("ajie", "abc12345")
        val room = openRoom()
        // The mention entry must come first among the side entries.
        ImTestSupport.await { sideEntries(room).getChildAt(0) is AtView }
        sideEntries(room).getChildAt(0).performClick()
        assertEquals(AtMeActivity::class.java.name, shadowOf(room).nextStartedActivity.component!!.className)
    }

    @Test
    fun aRedPacketInTheRoomOffersAQuickReplyToItsSender() {
        // The square has a message, which the room shows first (its history).
        roomMessage("100003", JsonObject().apply { addProperty("msg", "早上好") })
        ImTestSupport.login("ajie", "abc12345")
        // The main page connects the IM; the room joins the square once it opens.
        open(MainActivity::class.java)
        // The IM must be up before the room opens, so the room can join the square.
        ImTestSupport.await { RongIMClient.getInstance().currentConnectionStatus == ConnectionStatus.CONNECTED }
        val room = openRoom()
        // History showing means the room has joined and receives the square's messages.
        ImTestSupport.await { (room.findViewById<RecyclerView>(R.id.recycler_message_list).adapter?.itemCount ?: 0) > 0 }
        // Xiaoyu (a host) sends a red packet to the square, as v1/redpackage/send does.
        synchronized(state) { MainPageArea.publishRedPacket(state, state.user(100001), 10000, 8, "恭喜发财") }
        // Every side entry is searched, since the reply view's position among them isn't fixed.
        ImTestSupport.await { (0 until sideEntries(room).childCount).any { sideEntries(room).getChildAt(it) is RedPacketQuickReplyView } }
        val reply = (0 until sideEntries(room).childCount).map { sideEntries(room).getChildAt(it) }.first { it is RedPacketQuickReplyView }
        reply.performClick()
        val chat = shadowOf(room).nextStartedActivity
        assertEquals(ConversationActivity::class.java.name, chat.component!!.className)
        // The quick reply opens a chat with the packet's sender, "etp100001".
        assertEquals("etp100001", chat.getParcelableExtra<IMUser>(ConversationActivity.TARGET_USER_KEY)!!.imUserId)
    }

    @Test
    fun aGiftsDetailsShowItsNameAndPrice() {
        ImTestSupport.login("ajie", "abc12345")
        // The main page keeps the server's gift list on the device.
        val main = open(MainActivity::class.java)
        // The gift list lives in the app's database, filled once the main page has fetched it.
        val gifts = AppDatabase.getInstance(context).socialGiftDao
        // The query runs on the IO dispatcher, off the main thread, and the wait polls until gift
        // 3 is stored.
        ImTestSupport.await { runBlocking(Dispatchers.IO) { gifts.queryGift(3) } != null }
        val dialog = GiftDetailDialogFragment.newInstance(3)
        // Shown without a tag; its views exist only once its dialog has been created.
        dialog.show(main.supportFragmentManager, null)
        // The safe calls keep returning null, and the wait going on, until the dialog exists.
        ImTestSupport.await { dialog.dialog?.findViewById<TextView>(R.id.tv_gift_name)?.text?.toString() == "跑车" }
        assertEquals("1000金豆", dialog.dialog!!.findViewById<TextView>(R.id.tv_gift_candy).text.toString())
    }

    /** Lays the list out as a 1080 x 1920 screen would, and gives its row that holds the view of that id. */
    private fun row(list: RecyclerView, id: Int): View? {
        // Laid out first, since a RecyclerView makes child views only in layout.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        // Only rows laid out within the 1920-pixel height are children, so a row further down
        // gives null.
        return (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { it.findViewById<View>(id) != null }
    }

    @Test
    fun theMessagesTabsHeaderOpensTheMatchingAndATasksPage() {
        ImTestSupport.login("ajie", "abc12345")
        val main = open(MainActivity::class.java)
        // Page 2 is the messages tab.
        main.setCurrentPage(2) // as the bottom navigation switches to the messages tab
        val list = main.findViewById<RecyclerView>(R.id.conversation_list)
        // The header holding the match entry must be laid out before it is clicked.
        ImTestSupport.await { row(list, R.id.match_layout) != null }
        row(list, R.id.match_layout)!!.findViewById<View>(R.id.match_layout).performClick()
        // The match screen is started from the application rather than the activity, so its shadow
        // records the intent.
        assertEquals(UserMatchingActivity::class.java.name, shadowOf(main.application).nextStartedActivity.component!!.className)
        // The user's tasks from the server: "完善资料" leads to the profile editor.
        fun task() = row(list, R.id.female_task_list)?.findViewById<RecyclerView>(R.id.female_task_list)?.let { row(it, R.id.task_name) }
        // The first task must read "完善资料" before it is tapped.
        ImTestSupport.await { task()?.findViewById<TextView>(R.id.task_name)?.text?.toString() == "完善资料" }
        task()!!.performClick()
        // Also started from the application.
        assertEquals(ProfileDetailActivity::class.java.name, shadowOf(main.application).nextStartedActivity.component!!.className)
    }

    /** A notice with that link from the system account, its conversation opened from its row of the messages tab; gives the chat and the notice's row. */
    private fun systemNotice(link: String): Pair<ConversationActivity, View> {
        synchronized(state) {
            val body = JsonObject().apply {
                // The title's two parts are joined by "_@_"; the chat shows them on two lines.
                addProperty("type", 1001); addProperty("title", "头像审核通过_@_快去打招呼吧"); addProperty("link", link)
            }
            val content = JsonObject().apply { addProperty("content", "[SYST]$body"); addProperty("extra", "{}") }
            // Sent from the system account's IM id to "100002" before the user signs in, so the
            // conversation is waiting in the tab.
            state.im.publish(ImState.PRIVATE, ImArea.SYSTEM_IM_ID, "100002", ImArea.TEXT, content.toString(), 3, null, System.currentTimeMillis())
        }
        ImTestSupport.login("ajie", "abc12345")
        val main = open(MainActivity::class.java)
        main.setCurrentPage(2)
        val list = main.findViewById<RecyclerView>(R.id.conversation_list)
        fun systemRow() = (0 until list.childCount).map { list.getChildAt(it) }
            .firstOrNull { it.findViewById<TextView>(R.id.tv_item_conversation_nick)?.text?.toString() == "系统通知" }
        // row() is called only to lay the list out; systemRow then scans the children it made.
        ImTestSupport.await { row(list, R.id.match_layout); systemRow() != null }
        systemRow()!!.performClick()
        // peek leaves the intent in place, so the next line can still take it.
        ImTestSupport.await { shadowOf(main.application).peekNextStartedActivity() != null }
        // The conversation screen is opened with the same intent the row started.
        val chat = open(ConversationActivity::class.java, shadowOf(main.application).nextStartedActivity)
        // The newest notice is the last row.
        fun notice() = chat.findViewById<RecyclerView>(R.id.message_list)?.let { row(it, R.id.system_desc); it.getChildAt(it.childCount - 1) }
        // The title "头像审核通过_@_快去打招呼吧" must show as "头像审核通过\n快去打招呼吧", the "_@_" turned into a line
        // break.
        ImTestSupport.await { notice()?.findViewById<TextView>(R.id.system_desc)?.text?.toString() == "头像审核通过\n快去打招呼吧" }
        // The chat is returned too, for tests that look into its fragments.
        return chat to notice()!!
    }

    @Test
    fun aSystemNoticeIsListedInTheSystemAccountsConversationAndItsMatchLinkStartsAVoiceMatch() {
        // The link goes to the chat (IMRouter's MatchEvent), which queues ajie for a voice match.
        systemNotice("appss://audioVideoMatch?avType=2").second.performClick()
        // The call book must list 100002 as waiting with type 2, the avType in the link.
        ImTestSupport.await { synchronized(state) { CallArea.book(state).waiting[100002] == 2 } }
    }

    @Test
    fun aNoticesGiftPanelLinkOpensTheChatsGiftPanel() {
        val (chat, notice) = systemNotice("appss://unlockGiftPanel")
        notice.performClick()
        // The conversation's page is the fragment in its container; the gift panel opens in that
        // page's child manager.
        val page = chat.supportFragmentManager.findFragmentById(R.id.conversation_container)!!
        ImTestSupport.await { page.childFragmentManager.fragments.any { it is SocialGiftDialogFragment } }
    }

    @Test
    fun aNoticesSimulatedCallLinkInvitesItsUserToASimulatedVoiceCall() {
        systemNotice("appss://fakeAudioVideoCall?avType=2&userId=100001").second.performClick()
        ImTestSupport.await {
            // An invite counts when it is simulated, not video, and from 100002 to 100001, the
            // userId in the link.
            synchronized(state) { CallArea.book(state).invites.values.any { it.simulate && !it.video && it.caller == 100002 && it.callee == 100001 } }
        }
    }

    @Test
    fun aNoticesGreetingLinkSendsTheUsersOwnGreetingToItsUser() {
        // The user's own greeting is stored on the server before the notice is tapped.
        synchronized(state) { state.im.customGreetings[100002] = JsonObject().apply { addProperty("text", "你好呀") } }
        systemNotice("appss://sendManualGreeting?userId=100001").second.performClick()
        // Sent as a message from "100002" to "etp100001" holding the stored greeting text.
        ImTestSupport.await { synchronized(state) { state.im.messages.any { it.from == "100002" && it.to == "etp100001" && it.content.contains("你好呀") } } }
    }
}
