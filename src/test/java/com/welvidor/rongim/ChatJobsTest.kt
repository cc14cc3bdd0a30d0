package com.welvidor.rongim

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.text.style.ClickableSpan
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.welvidor.ivp.core.data.IMUser
import com.welvidor.natives.ivp.IvpApplication
import com.welvidor.natives.ivp.R
import com.welvidor.natives.ivp.audio.calling.AudioCallingActivity
import com.welvidor.natives.ivp.mainpage.MainActivity
import com.welvidor.natives.ivp.profile.remark.RemarkActivity
import com.welvidor.rongim.conversation.ChatMessageAdapter
import com.welvidor.rongim.conversation.ConversationActivity
import com.welvidor.rongim.conversation.ConversationFragment
import com.welvidor.rongim.message.RichMessageGenerator
import com.welvidor.rongim.message.SignalMessageConverter.AudioType
import io.rong.imlib.model.Conversation
import java.time.LocalDateTime
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.shadows.ShadowToast
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowPopupMenu
import socialgift.SocialGiftDialogFragment
import gift.store.SocialGiftViewModel2
import androidx.lifecycle.ViewModelProvider
import stub.server.StubServer
import stub.server.area.CallArea
import stub.server.area.RechargeArea
import task.limit.AwardDialog

/** The one-to-one chat page's jobs, from its input and menus, on the IM and server stand-ins. */
@RunWith(AndroidJUnit4::class)
@Config(application = IvpApplication::class)
class ChatJobsTest {
    companion object {
        @JvmStatic @BeforeClass fun startServer() { StubServer.start() }
        @JvmStatic @AfterClass fun stopServer() { StubServer.stop() }
    }

    // The IM service's address, as the splash sets it at the start.
    @Before fun imServer() {
        ImTestSupport.initIm(context)
        shadowOf(context).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }

    @After fun tearDown() {
        ImTestSupport.endTest()
        ARouter.getInstance().destroy()
        // A call made here ends, so the next test finds the host free.
        synchronized(state) { CallArea.book(state).invites.values.forEach { it.state = "ENDED" } }
    }

    private val context get() = ApplicationProvider.getApplicationContext<android.app.Application>()
    private val state get() = StubServer.current().state()

    private val xiaoyu = IMUser(id = 100001, imUserId = "etp100001", nickname = "小雨", alias = true)
    private val ajie = IMUser(id = 100002, imUserId = "100002", nickname = "阿杰")

    private fun <T : Activity> open(cls: Class<T>, intent: Intent): T = Robolectric.buildActivity(cls, intent).setup().get()

    /** As ConversationActivity.start builds it, from the main page (the IM connected). */
    private fun openChat(user: IMUser): ConversationActivity {
        // The main page connects the IM and hands on its messages, as after the start.
        open(MainActivity::class.java, Intent(context, MainActivity::class.java))
        ImTestSupport.await { app.ivp.RongIMState.connected && io.rong.imlib.RongIMClient.getInstance().currentUserId.endsWith(app.ivp.UserSession.getUserId().toString()) }
        val chat = open(ConversationActivity::class.java, Intent(context, ConversationActivity::class.java)
            .putExtra(ConversationActivity.TARGET_USER_KEY, user)
            .putExtra(ConversationActivity.CONVERSATION_TYPE_KEY, Conversation.ConversationType.PRIVATE.value))
        ImTestSupport.await { chat.findViewById<View>(R.id.input_view) != null }
        return chat
    }

    private fun page(chat: ConversationActivity) =
        chat.supportFragmentManager.findFragmentById(R.id.conversation_container) as ConversationFragment

    private fun rows(chat: ConversationActivity): List<TextView> {
        val list = chat.findViewById<RecyclerView>(R.id.message_list)
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        return (0 until list.childCount).map { list.getChildAt(it).findViewById(R.id.chat_message_text) }
    }

    /** The JSON body of the last message of that kind from ajie to xiaoyu, as the IM service keeps it. */
    private fun sentBody(kind: String): JsonObject? = synchronized(state) {
        state.im.messages.lastOrNull { it.from == "100002" && it.to == "etp100001" && it.content.contains(kind) }
    }?.let { JsonParser.parseString(JsonParser.parseString(it.content).asJsonObject.get("content").asString.removePrefix(kind)).asJsonObject }

    private fun touch(view: View, action: Int) = view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 1f, 1f, 0))

    /** The chat's hold-to-talk area, once the storage credential has set the uploader up and the more button has switched the input to the voice. */
    private fun voiceArea(chat: ConversationActivity): View {
        ImTestSupport.await { page(chat).userId.isNotEmpty() }
        chat.findViewById<View>(R.id.im_input_more).performClick()
        ImTestSupport.await { chat.findViewById<View>(R.id.voice_hint).visibility == View.VISIBLE }
        return chat.findViewById(R.id.voice_touch_area)
    }

    @Test
    fun aRecordedVoiceIsUploadedAndSent() {
        ImTestSupport.login("ajie", "abc12345")
        val chat = openChat(xiaoyu)
        val area = voiceArea(chat)
        touch(area, MotionEvent.ACTION_DOWN)
        // The microphone's file, as the recorder would write it; three seconds pass.
        java.io.File(context.externalCacheDir, "im_temp_voice.m4a").writeBytes(ByteArray(64))
        shadowOf(Looper.getMainLooper()).idleFor(3, TimeUnit.SECONDS)
        touch(area, MotionEvent.ACTION_UP)
        // Uploaded to the storage host, the voice goes to the partner with its length.
        ImTestSupport.await { sentBody("[VOIC]") != null }
        assertEquals(3, sentBody("[VOIC]")!!.get("duration").asInt)
        assertTrue(sentBody("[VOIC]")!!.get("url").asString.contains("/100002/audio/"))
        ImTestSupport.await { chat.findViewById<View>(R.id.upload_loading).visibility == View.GONE }
    }

    @Test
    fun aVoiceThatFailsToUploadSaysSoAndFreesTheInput() {
        ImTestSupport.login("ajie", "abc12345")
        val chat = openChat(xiaoyu)
        val area = voiceArea(chat)
        touch(area, MotionEvent.ACTION_DOWN)
        // The recorder leaves no file, so the upload fails.
        java.io.File(context.externalCacheDir, "im_temp_voice.m4a").delete()
        shadowOf(Looper.getMainLooper()).idleFor(3, TimeUnit.SECONDS)
        touch(area, MotionEvent.ACTION_UP)
        ImTestSupport.await { ShadowToast.getTextOfLatestToast() == "上传失败，请重试" }
        ImTestSupport.await { chat.findViewById<View>(R.id.upload_loading).visibility == View.GONE }
    }

    @Test
    fun aVoiceHeldPastTheLimitIsSentOnce() {
        // Its own server: the voice it sends must not reach the other tests.
        StubServer.start()
        ImTestSupport.initIm(context)
        ImTestSupport.login("ajie", "abc12345")
        val chat = openChat(xiaoyu)
        val area = voiceArea(chat)
        val voices = { synchronized(state) { state.im.messages.count { it.from == "100002" && it.to == "etp100001" && it.content.contains("[VOIC]") } } }
        touch(area, MotionEvent.ACTION_DOWN)
        java.io.File(context.externalCacheDir, "im_temp_voice.m4a").writeBytes(ByteArray(64))
        // Held past the 60 s limit, which ends the recording; the finger is lifted after.
        shadowOf(Looper.getMainLooper()).idleFor(61, TimeUnit.SECONDS)
        touch(area, MotionEvent.ACTION_UP)
        ImTestSupport.await { voices() > 0 && chat.findViewById<View>(R.id.upload_loading).visibility == View.GONE && StubServer.current().quietFor(500) }
        assertEquals(1, voices())
        assertEquals(60, sentBody("[VOIC]")!!.get("duration").asInt)
        StubServer.start()
    }

    @Test
    fun aPickedPhotoIsUploadedAndSent() {
        ImTestSupport.login("ajie", "abc12345")
        val chat = openChat(xiaoyu)
        // The card's couple level (2) opens photos and videos.
        ImTestSupport.await { chat.findViewById<View>(R.id.im_input_media_lock).visibility == View.GONE }
        // PictureSelector's own double-tap guard is process-wide while each test's clock starts over.
        com.luck.picture.lib.utils.DoubleUtils::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(null, Long.MIN_VALUE / 2)
        chat.findViewById<View>(R.id.im_input_media).performClick()
        ImTestSupport.await { shadowOf(chat).peekNextStartedActivityForResult() != null }
        val pick = shadowOf(chat).nextStartedActivityForResult
        val file = java.io.File(context.cacheDir, "chat.png")
        java.io.FileOutputStream(file).use { android.graphics.Bitmap.createBitmap(40, 40, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, it) }
        val picked = com.luck.picture.lib.entity.LocalMedia().apply { realPath = file.absolutePath; path = file.absolutePath; mimeType = "image/png" }
        // The picker's answer, as PictureSelector hands it back to the page.
        shadowOf(chat).receiveResult(pick.intent, Activity.RESULT_OK, com.luck.picture.lib.basic.PictureSelector.putIntentResult(arrayListOf(picked)))
        ImTestSupport.await { sentBody("[IMAG]")?.get("url")?.asString?.contains("/100002/image/") == true }
        // The upload's placeholder (made on the device) gives way to the sent photo from the IM.
        val shown = { (chat.findViewById<RecyclerView>(R.id.message_list).adapter as ChatMessageAdapter).messages.filter { ChatMessageAdapter.textOf(it) == "[图片]" } }
        ImTestSupport.await { shown().size == 1 && shown()[0].uId != null }
    }

    @Test
    fun aGiftSentFromTheInputIsTakenByItsReceiver() {
        ImTestSupport.login("ajie", "abc12345")
        val chat = openChat(xiaoyu)
        val page = page(chat)
        chat.findViewById<View>(R.id.im_input_gift).performClick()
        val panel = { page.childFragmentManager.fragments.filterIsInstance<SocialGiftDialogFragment>().firstOrNull()?.dialog }
        ImTestSupport.await { (panel()?.findViewById<RecyclerView>(R.id.gift_panel_list)?.adapter?.itemCount ?: 0) > 0 }
        panel()!!.findViewById<View>(R.id.gift_panel_send).performClick()
        // Paid, the gift shows in the sender's chat.
        ImTestSupport.await { rows(chat).any { it.text == "[礼物]" } }
        val claim = synchronized(state) { state.im.giftClaims.values.single { it.from == 100002 && it.to == 100001 } }
        ImTestSupport.endTest()
        // The receiver opens the chat and takes it with a tap.
        ImTestSupport.login("xiaoyu", "xy123456")
        val received = openChat(ajie)
        ImTestSupport.await { rows(received).any { it.text == "[礼物]" } }
        (rows(received).first { it.text == "[礼物]" }.parent as View).performClick()
        ImTestSupport.await { synchronized(state) { claim.taken } }
        // A host earns the gift's price, which the message shows.
        ImTestSupport.await { rows(received).any { it.text == "[礼物] 已领取 +${claim.amount}" } }
    }

    @Test
    fun aVoiceCallStartsFromTheInputsCallMenu() {
        ImTestSupport.login("ajie", "abc12345")
        val chat = openChat(xiaoyu)
        chat.findViewById<View>(R.id.im_input_call).performClick()
        val menu = ShadowPopupMenu.getLatestPopupMenu()
        shadowOf(menu).onMenuItemClickListener.onMenuItemClick(menu.menu.getItem(0))
        ImTestSupport.await { synchronized(state) { CallArea.book(state).signalsTo(100001).any { it.get("actionType").asInt == AudioType.INVITE_CALL.value } } }
        assertEquals(AudioCallingActivity::class.java.name, shadowOf(chat).nextStartedActivity.component!!.className)
    }

    @Test
    fun aVoiceCallLinkInAMessageCallsItsUser() {
        ImTestSupport.login("ajie", "abc12345")
        val chat = openChat(xiaoyu)
        // A message's call link, as RichMessageGenerator makes it for the chat's partner, tapped.
        val text = RichMessageGenerator.generateAppRouterMessage("和她语音聊聊", "语音", "appss://p2pAudioMatch", xiaoyu.imUserId).build()
        text.getSpans(0, text.length, ClickableSpan::class.java).single().onClick(chat.findViewById(R.id.message_list))
        ImTestSupport.await {
            synchronized(state) { CallArea.book(state).invites.values.any { it.state == "RINGING" && !it.inviteCall && !it.video && it.caller == 100002 } }
        }
    }

    @Test
    fun theFollowHintFollowsAndUnfollows() {
        ImTestSupport.login("ajie", "abc12345")
        val chat = openChat(IMUser(id = 100003, imUserId = "100003", nickname = "晚风"))
        val before = chat.findViewById<View>(R.id.focus_before_hint)
        val hint = chat.findViewById<View>(R.id.focus_hint)
        // The hint shows once the follow state has come.
        ImTestSupport.await { hint.visibility == View.VISIBLE && before.visibility == View.VISIBLE }
        hint.performClick()
        ImTestSupport.await { chat.findViewById<View>(R.id.focus_after_hint).visibility == View.VISIBLE }
        assertTrue(synchronized(state) { state.relation(100002, 100003) != null })
        hint.performClick()
        ImTestSupport.await { before.visibility == View.VISIBLE }
        assertTrue(synchronized(state) { state.relation(100002, 100003) == null })
    }

    @Test
    fun aRemarkFromTheMoreMenuBecomesTheTitle() {
        ImTestSupport.login("ajie", "abc12345")
        val chat = openChat(xiaoyu)
        chat.findViewById<View>(R.id.conversation_more).performClick()
        val menu = ShadowDialog.getLatestDialog() as AlertDialog
        // 设置备注
        menu.listView.performItemClick(menu.listView, 1, 1)
        val remark = open(RemarkActivity::class.java, shadowOf(chat).nextStartedActivity)
        remark.findViewById<EditText>(R.id.edit_remark).setText("雨姐")
        shadowOf(remark).clickMenuItem(R.id.save_remark)
        ImTestSupport.await { chat.findViewById<TextView>(R.id.conversation_title).text == "雨姐" }
    }

    @Test
    fun aFinishedLimitedTaskPaysItsAwards() {
        ImTestSupport.login("ajie", "abc12345")
        // An 8-yuan order paid today (the payment provider's notice) finishes the day's task.
        synchronized(state) {
            RechargeArea.orders(state).add(RechargeArea.Order().apply { orderNo = "limited-1"; uid = 100002; totalFee = 800; time = LocalDateTime.now() })
            RechargeArea.payOrder(state, "limited-1")
        }
        val chat = openChat(xiaoyu)
        val page = page(chat)
        val award = { page.childFragmentManager.fragments.filterIsInstance<AwardDialog>().firstOrNull()?.view }
        ImTestSupport.await { award() != null }
        // The gift panel is open, with no roses stored.
        chat.findViewById<View>(R.id.im_input_gift).performClick()
        val gifts = ViewModelProvider(page)[SocialGiftViewModel2::class.java].giftListData
        ImTestSupport.await { gifts.value != null }
        award()!!.findViewById<View>(R.id.btn_receive).performClick()
        ImTestSupport.await { synchronized(state) { state.ledger.any { it.uid == 100002 && it.kind == "limited task" && it.amount == 3000L } } }
        assertEquals(1, synchronized(state) { state.im.storage[100002]?.get(3) })
        // The claimed roses show in the panel's storage (UpdateGiftPackEvent).
        ImTestSupport.await { gifts.value!!.gifts.any { it.id == 3 && it.stuffNum == 1 } }
        // Claimed, the task leaves the title bar.
        ImTestSupport.await { chat.findViewById<View>(R.id.time_text).visibility == View.GONE }
    }
}
