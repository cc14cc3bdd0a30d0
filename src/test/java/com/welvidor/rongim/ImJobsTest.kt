/*
 * Drives the chat screens end to end under Robolectric. Each test signs in through ImTestSupport,
 * opens activities with Robolectric's controller, has the server publish or store IM messages, and
 * polls with ImTestSupport.await until the UI or the server state shows the result. Server state
 * is always read through StubServer.current() and under its lock. The IM client is set up before
 * each test and signed out after it. Order matters within a test: sign in before any screen opens,
 * and connect the IM before messages are expected live. Tests that add users or greeting targets
 * start a server of their own and start a fresh one again at the end.
 */
package com.welvidor.rongim

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import androidx.work.Configuration
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import app.conversation.DeleteConversationTask
import app.ivp.AppConstants
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.JsonObject
import com.welvidor.ivp.core.data.IMUser
import com.welvidor.natives.ivp.IvpApplication
import com.welvidor.natives.ivp.R
import com.welvidor.natives.ivp.mainpage.MainActivity
import com.welvidor.natives.ivp.profile.SocialProfileActivity
import com.welvidor.rongim.chatroom.ChatRoomActivity
import com.welvidor.rongim.conversation.ChatMessageAdapter
import com.welvidor.rongim.conversation.ConversationActivity
import com.welvidor.rongim.foldlist.FoldListActivity
import org.junit.After
import com.welvidor.natives.ivp.customgreeting.AudioRecordDialog
import com.welvidor.natives.ivp.customgreeting.CustomGreetingActivity
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import stub.server.ImState
import stub.server.State
import stub.server.StubServer
import stub.server.area.ImArea

/** Area I's jobs from the start: the screens opened as the app opens them, on the IM and server stand-ins. */
@RunWith(AndroidJUnit4::class)
@Config(application = IvpApplication::class)
class ImJobsTest {
    /**
     * One server serves the whole class: it starts before the first test and stops after the last,
     * so state written by one test stays for later ones unless a test starts its own.
     */
    companion object {
        @JvmStatic @BeforeClass fun startServer() { StubServer.start() }
        @JvmStatic @AfterClass fun stopServer() { StubServer.stop() }
    }

    // The IM service's address, as the splash sets it at the start (BaseSplashActivity -> RongIMGlobalManager.init).
    @org.junit.Before fun imServer() { ImTestSupport.initIm(context) }

    // The IM client is process-wide: the user signs out of it, as the app's logout does.
    @After fun tearDown() {
        // The screens are ended and the IM client signed out before the router is reset, so no
        // screen still open can route through it while it is torn down.
        ImTestSupport.endTest()
        // ARouter keeps its setup in static state that outlives each test's application;
        // destroying it lets the next test's application set it up anew.
        ARouter.getInstance().destroy()
    }

    /**
     * A getter rather than a stored value, so each read returns the application of the test now
     * running.
     */
    private val context get() = ApplicationProvider.getApplicationContext<android.app.Application>()
    /**
     * A getter on purpose: some tests start a new server partway through, and every later read
     * must reach that server's state, not the one from the class start.
     */
    private val state get() = StubServer.current().state()

    /**
     * setup() takes the activity through create, start, post-create, resume and visible, so it
     * returns a resumed screen.
     */
    private fun <T : Activity> open(cls: Class<T>, intent: Intent): T = Robolectric.buildActivity(cls, intent).setup().get()

    /** A chat message from another user, published by the server as its chat endpoint does. */
    private fun messageFrom(fromUid: Int, toUid: Int, text: String) {
        // Every read and write of the server state in these tests holds this lock, since the IM
        // client and the requests reach the server from other threads.
        synchronized(state) {
            // The body goes out as the "[CHAT]" prefix followed by {"msg": text}, with an empty
            // extra object.
            ImArea.publishText(state, state.user(fromUid), state.user(toUid), "[CHAT]", JsonObject().apply { addProperty("msg", text) }, JsonObject())
        }
    }

    /** Whether the IM service keeps a message of that kind from one IM id to another with the text. */
    private fun kept(from: String, to: String, text: String, type: Int = ImState.PRIVATE) =
        synchronized(state) { state.im.messages.any { it.type == type && it.from == from && it.to == to && it.content.contains(text) } }

    /**
     * Counts messages of every type between the two IM ids; callers compare a count taken before
     * an action with one taken after it.
     */
    private fun sent(from: String, to: String) = synchronized(state) { state.im.messages.count { it.from == from && it.to == to } }

    /**
     * User 100001 is reached through the IM id "etp100001", not its numeric id; the checks below
     * address messages to that id.
     */
    private val xiaoyu = IMUser(id = 100001, imUserId = "etp100001", nickname = "小雨", alias = true)

    /** As ConversationActivity.start builds it. */
    private fun openChat(user: IMUser): ConversationActivity {
        // The user travels as a parcelable extra and the conversation type as its integer value.
        val chat = open(ConversationActivity::class.java, Intent(context, ConversationActivity::class.java)
            .putExtra(ConversationActivity.TARGET_USER_KEY, user)
            .putExtra(ConversationActivity.CONVERSATION_TYPE_KEY, io.rong.imlib.model.Conversation.ConversationType.PRIVATE.value))
        // The chat page is added once the IM connection is up.
        ImTestSupport.await { chat.findViewById<View>(R.id.input_view) != null }
        // Returned only after the input view exists, so callers can type and send at once.
        return chat
    }

    @Test
    fun theMessagesTabListsAConversationOnceAMessageArrives() {
        // Signed in first, since the main page reads the saved session when it opens.
        ImTestSupport.login("ajie", "abc12345")
        val main = open(MainActivity::class.java, Intent(context, MainActivity::class.java))
        main.setCurrentPage(2) // as the bottom navigation switches to the messages tab
        // From 100001 to the signed-in user 100002, so a conversation with 100001 should appear.
        messageFrom(100001, 100002, "你好")
        // The list's header is its first row.
        ImTestSupport.await { (main.findViewById<RecyclerView>(R.id.conversation_list)?.adapter?.itemCount ?: 0) > 1 }
        // Taken again after the wait, once the adapter holds more than the header.
        val list = main.findViewById<RecyclerView>(R.id.conversation_list)
        ImTestSupport.await {
            // Measured and laid out on every round: a RecyclerView makes child views only in
            // layout, so without this getChildAt(1) would stay null.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 1920)
            // Child 1 is the first conversation row, because child 0 is the header.
            list.getChildAt(1)?.findViewById<TextView>(R.id.tv_item_conversation_nick)?.text?.toString() == "小雨"
        }
        // 2 means the header plus one row: the single sender got exactly one conversation.
        assertEquals(2, list.adapter!!.itemCount)
    }

    @Test
    fun theFoldedListHoldsAStrangerWhoGotNoReply() {
        // Signed in as 100001, who receives from 100003 and sends nothing back.
        ImTestSupport.login("xiaoyu", "xy123456")
        messageFrom(100003, 100001, "在吗")
        val fold = open(FoldListActivity::class.java, Intent(context, FoldListActivity::class.java))
        // The page (SimpleConversationListPage) draws the server's folded list; a tap on the row opens the chat.
        var row: SemanticsNode? = null
        ImTestSupport.await {
            // The paused main looper's clock moves 100 ms each round, so posts delayed by Compose
            // or the page run; idle() alone runs only tasks that are already due.
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
            // A node matches when any entry of its Text list equals the name exactly; nodes
            // without text count as empty.
            row = composeNodes(fold).firstOrNull { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == "晚风" } }
            row != null
        }
        // The click runs through the node's OnClick semantics action rather than a touch event.
        row!!.config[SemanticsActions.OnClick].action!!.invoke()
        // The activity's shadow records the intents it started; if the row started nothing, this
        // is null and the next line fails.
        val started = shadowOf(fold).nextStartedActivity
        assertEquals(ConversationActivity::class.java.name, started.component!!.className)
        // The typed getParcelableExtra overload, reading back the IMUser the row packed in.
        assertEquals("晚风", started.getParcelableExtra(ConversationActivity.TARGET_USER_KEY, IMUser::class.java)!!.nickname)
    }

    /** The merged semantics nodes of the activity's Compose content, laid out as a drawn frame would. */
    @OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
    private fun composeNodes(activity: Activity): List<SemanticsNode> {
        // The content frame's first child is the view that holds the Compose content.
        val compose = activity.findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0) as android.view.ViewGroup
        fun walk(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { walk(it) }
        // Its first child is the Compose host view, which the cast treats as a ViewRootForTest to
        // reach its semantics.
        val root = compose.getChildAt(0) as ViewRootForTest
        // Pending measure and layout are run first, so the semantics tree matches a drawn frame.
        root.measureAndLayoutForTest()
        // Collected depth first from the root, with each node listed before its children, down to
        // the leaves.
        return walk(root.semanticsOwner.rootSemanticsNode)
    }

    @Test
    fun aTextIsSentAndTheAnswerShowsInTheChat() {
        ImTestSupport.login("ajie", "abc12345")
        // The main page connects the IM first, as after the start.
        open(MainActivity::class.java, Intent(context, MainActivity::class.java))
        val chat = openChat(xiaoyu)
        chat.findViewById<EditText>(R.id.im_input_edit).setText("周末有空吗")
        chat.findViewById<View>(R.id.im_input_send).performClick()
        // The sent text must reach the server from "100002", the signed-in user's IM id, addressed
        // to "etp100001".
        ImTestSupport.await { kept("100002", "etp100001", "周末有空吗") }
        messageFrom(100001, 100002, "有空")
        val list = chat.findViewById<RecyclerView>(R.id.message_list)
        // At least two rows: the message sent and the reply received.
        ImTestSupport.await { (list.adapter?.itemCount ?: 0) >= 2 }
    }

    @Test
    fun aMessageFromAUserWhoseIdBeginsWithTheUsersOwnIsReceivedAsTheirs() {
        // Its own server: the new user and the chat with them must not reach the other tests.
        StubServer.start()
        // The IM client is set up again, since the @Before call ran while the earlier server was
        // current.
        ImTestSupport.initIm(context)
        ImTestSupport.login("ajie", "abc12345")
        // User 1000021, whose id begins with ajie's (100002).
        synchronized(state) { state.users[1000021] = State.Account().apply { uid = 1000021; profile.addProperty("nickName", "小宇"); profile.addProperty("userType", 0) } }
        open(MainActivity::class.java, Intent(context, MainActivity::class.java))
        val chat = openChat(IMUser(id = 1000021, imUserId = "1000021", nickname = "小宇"))
        // The (empty) history has come, so the text comes as a new message.
        val page = chat.supportFragmentManager.findFragmentById(R.id.conversation_container) as com.welvidor.rongim.conversation.ConversationFragment
        // Once the history has loaded, the published text can only arrive as a new message, not as
        // part of the history.
        ImTestSupport.await { page.conversationViewModel.historyMessages.value != null }
        // A text straight through the IM, its extra without the self-message flag.
        synchronized(state) {
            val content = JsonObject().apply { addProperty("content", "[CHAT]" + JsonObject().apply { addProperty("msg", "我是小宇") }); addProperty("extra", "{}") }
            // Published straight into the IM state from "1000021" to "100002" with the current
            // time.
            state.im.publish(ImState.PRIVATE, "1000021", "100002", ImArea.TEXT, content.toString(), 3, null, System.currentTimeMillis())
        }
        // A lambda, so each call reads the adapter's messages afresh.
        val shown = { (chat.findViewById<RecyclerView>(R.id.message_list).adapter as ChatMessageAdapter).messages.filter { ChatMessageAdapter.textOf(it) == "我是小宇" } }
        ImTestSupport.await { shown().isNotEmpty() }
        // single() also fails if the text shows twice; the direction must be RECEIVE even though
        // the sender's id starts with the user's own.
        assertEquals(io.rong.imlib.model.Message.MessageDirection.RECEIVE, shown().single().messageDirection)
        // A second start at the end gives later tests a server without user 1000021 or the chat
        // with it.
        StubServer.start()
    }

    @Test
    fun aGreetingFromTheProfileGoesThroughTheIm() {
        ImTestSupport.login("ajie", "abc12345")
        // The profile of user 100001, passed by its numeric id.
        val profile = open(SocialProfileActivity::class.java, Intent(context, SocialProfileActivity::class.java).putExtra("userId", 100001))
        val name = profile.findViewById<TextView>(R.id.nickname_text)
        // The click waits until the profile has loaded, shown by the nickname.
        ImTestSupport.await { name.text.toString() == "小雨" }
        // Counted before the click; a rise of any kind of message afterwards counts as the
        // greeting.
        val before = sent("100002", "etp100001")
        profile.findViewById<View>(R.id.greeting_or_chat).performClick()
        ImTestSupport.await { sent("100002", "etp100001") > before }
    }

    @Test
    fun aCallAskedForWhileTheImIsDownHasTheMainPageConnectItAgain() {
        ImTestSupport.login("ajie", "abc12345")
        val main = open(MainActivity::class.java, Intent(context, MainActivity::class.java))
        // The IM must be connected first so that the disconnect below is a real drop.
        ImTestSupport.await { app.ivp.RongIMState.connected }
        // The connection drops; a call's check finds it down and asks for a reconnect (RongReconnectEvent).
        io.rong.imlib.RongIMClient.getInstance().disconnect()
        ImTestSupport.await { !app.ivp.RongIMState.connected }
        // The provider is scoped to the main activity, so it returns the same AudioViewModel
        // instance the main page would get.
        androidx.lifecycle.ViewModelProvider(main)[AudioViewModel::class.java].startDirectCall("etp100001", false)
        // Passes only if something connects the IM again after the call is asked for.
        ImTestSupport.await { app.ivp.RongIMState.connected }
    }

    @Test
    fun aRecordedVoiceBecomesTheCustomGreetingsVoice() {
        ImTestSupport.login("ajie", "abc12345")
        // The greeting text arrives as an extra, as the screen expects it.
        val page = open(CustomGreetingActivity::class.java, Intent(context, CustomGreetingActivity::class.java).putExtra("greeting_text", "你好呀"))
        val audio = page.findViewById<TextView>(R.id.custom_greeting_audio)
        audio.performClick()
        // Runs the dialog transaction the click queued, so the dialog's fragment exists on the
        // next line.
        page.supportFragmentManager.executePendingTransactions()
        // single() fails unless exactly one record dialog is open.
        val dialog = page.supportFragmentManager.fragments.filterIsInstance<AudioRecordDialog>().single().requireView()
        val record = dialog.findViewById<View>(R.id.record_button)
        // A long press records; the microphone's file is written here, as the recorder would.
        record.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        java.io.File(context.externalCacheDir, "audio_temp_voice.m4a").writeBytes(ByteArray(64))
        // Released only once the counter reads "5秒", so the clip counts as 5 seconds long.
        ImTestSupport.await { dialog.findViewById<TextView>(R.id.second_text).text == "5秒" }
        // The release at the same point ends the recording started by the press.
        record.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_UP, 1f, 1f, 0))
        dialog.findViewById<View>(R.id.send_button).performClick()
        // Uploaded to the storage host, the voice is the page's; submitting saves it.
        ImTestSupport.await { audio.text == "语音 5\"" }
        // Its player shows the clip's length.
        ImTestSupport.await { page.findViewById<View>(R.id.custom_greeting_audio_play).findViewById<TextView>(R.id.duration_text).text == "5s" }
        page.findViewById<View>(R.id.custom_greeting_submit).performClick()
        // The saved greeting is keyed by the user's id 100002, and its "time" must be 5, the
        // length recorded.
        ImTestSupport.await { synchronized(state) { state.im.customGreetings[100002]?.get("time")?.asInt == 5 } }
    }

    @Test
    fun aGroupGreetingIsSentFromItsScreen() {
        // Its own server: the greeting marks both targets as greeted today and opens chats with
        // them, which the other tests must not see.
        StubServer.start()
        ImTestSupport.login("ajie", "abc12345")
        // The screen opens with no extras and loads its targets from the server.
        val page = open(com.welvidor.rongim.greeting.group.GroupGreetActivity::class.java, Intent(context, com.welvidor.rongim.greeting.group.GroupGreetActivity::class.java))
        // The targets of today's greeting arrive with its price.
        ImTestSupport.await { page.findViewById<TextView>(R.id.target_count_text).text == "一键群发：2人" }
        page.findViewById<android.widget.EditText>(R.id.content_input).setText("大家晚上好")
        page.findViewById<View>(R.id.send_button).performClick()
        // Stored per sender under 100002 as JSON objects; one whose "msg" equals the typed text
        // must be there.
        ImTestSupport.await { synchronized(state) { state.im.groupGreets[100002]?.any { it.get("msg").asString == "大家晚上好" } == true } }
        // A fresh server again, so the targets marked as greeted today don't reach later tests.
        StubServer.start()
    }

    @Test
    fun aUserIsReportedWithTheChosenReason() {
        ImTestSupport.login("ajie", "abc12345")
        val page = open(com.welvidor.rongim.report.ReportActivity::class.java, Intent(context, com.welvidor.rongim.report.ReportActivity::class.java)
            .putExtra(com.welvidor.rongim.report.ReportActivity.EXTRA_USER_ID, 100001))
        // No reason chosen: nothing is sent.
        page.findViewById<View>(R.id.report_submit).performClick()
        // RadioGroup.check takes a view id, so this selects the button whose id is 4.
        page.findViewById<android.widget.RadioGroup>(R.id.report_reasons).check(4) // 政治敏感, report type 3
        page.findViewById<View>(R.id.report_submit).performClick()
        // The page finishing is taken as the sign the report went through.
        ImTestSupport.await { page.isFinishing }
        // single() also proves the earlier click without a reason sent nothing: two reports of
        // this kind would fail here.
        val report = synchronized(state) { stub.server.area.SettingsArea.reports(state).single { it.get("kind").asString == "report" } }
        assertEquals(100001, report.get("reportedId").asInt)
        // The type comes back as a string.
        assertEquals("5", report.get("type").asString)
    }

    @Test
    fun theCleanUpWorkerRemovesAConversationNeverAnswered() {
        // The synchronous executor runs work on the calling thread, so work released by the driver
        // has finished when the call returns.
        WorkManagerTestInitHelper.initializeTestWorkManager(context, Configuration.Builder().setExecutor(SynchronousExecutor()).build())
        ImTestSupport.login("xiaoyu", "xy123456")
        messageFrom(100003, 100001, "你好")
        var connected = false
        // The IM connection as the main page makes it.
        RongIMViewModel().registerRongIM { connected = true }
        ImTestSupport.await { connected }
        // Built for the single target id "100003"; the work to run is then found by its tag, the
        // worker class's name.
        DeleteConversationTask(context, hashSetOf("100003"))
        // Non-null only because the test WorkManager was set up above.
        WorkManagerTestInitHelper.getTestDriver(context)!!.let { driver ->
            androidx.work.WorkManager.getInstance(context).getWorkInfosByTag(com.welvidor.rongim.conversation.DeleteConversationWorker::class.java.name).get()
                .forEach { driver.setAllConstraintsMet(it.id) }
        }
        // A substring match, so the removal counts whatever the rest of the key holds.
        ImTestSupport.await { synchronized(state) { state.im.removedAt.keys.any { it.contains("100003") } } }
    }
}
