/*
 * Drives the fate screens as real activities through Robolectric and ARouter, with two accounts
 * sharing one StubServer. The server starts once for the whole class, so its state, including card
 * expiries and whatever fate sends were used, carries over from one test to the next. Only the IM
 * session and ARouter are reset after each test. A screen is reached the way the app reaches it: a
 * route navigation whose started intent is replayed into buildActivity. One account logs in to
 * send and the other logs in to receive, and the test waits on views until the replies land.
 */
package com.welvidor.natives.ivp.mainpage.fate.search

import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.shared.RoutePaths
import com.alibaba.android.arouter.launcher.ARouter
import com.welvidor.natives.ivp.IvpApplication
import com.welvidor.natives.ivp.R
import com.welvidor.rongim.ImTestSupport
import org.junit.After
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.Assert.assertFalse
import org.junit.Assert.assertEquals
import android.content.Intent
import com.welvidor.natives.ivp.mainpage.fate.filter.FateFilterActivity
import com.welvidor.natives.ivp.mainpage.fate.conversation.FateConversationActivity
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stub.server.StubServer

/** Job "fate messages": one user sends a fate message from the fate screen, another one's search receives it. */
@RunWith(AndroidJUnit4::class)
@Config(application = IvpApplication::class)
class SearchFateActivityTest {
    companion object {
        @JvmStatic @BeforeClass fun startServer() { StubServer.start() }
        @JvmStatic @AfterClass fun stopServer() { StubServer.stop() }
    }

    @After fun tearDown() {
        // Ends the IM test session and destroys ARouter, so the next test's navigation starts from
        // a new router.
        ImTestSupport.endTest()
        ARouter.getInstance().destroy()
    }

    /** Opens the fate screen by its route, as the fate entry does. */
    private fun open(): SearchFateActivity {
        val ctx = ApplicationProvider.getApplicationContext<IvpApplication>()
        ARouter.getInstance().build(RoutePaths.SEARCH_FATE).navigation(ctx)
        // Robolectric records the started intent instead of launching the activity; that intent is
        // taken here and replayed into buildActivity, so the screen gets whatever extras the route
        // added.
        val intent = shadowOf(ctx).nextStartedActivity
        // setup() takes the activity through create, start and resume, and visible() attaches its
        // window so layout and clicks work.
        return Robolectric.buildActivity(SearchFateActivity::class.java, intent).setup().visible().get()
    }

    /** ajie sends a fate message, xiaoyu's search receives it; xiaoyu's fate screen is returned. */
    private fun sendAndReceive(text: String): SearchFateActivity {
        ImTestSupport.login("ajie", "abc12345")
        val sender = open()
        val input = sender.findViewById<View>(R.id.fate_input_layout)
        input.findViewById<EditText>(R.id.text_editor).setText(text)
        input.findViewById<View>(R.id.send_button).performClick()
        // A sent message clears the input.
        ImTestSupport.await { input.findViewById<EditText>(R.id.text_editor).text.isEmpty() }

        ImTestSupport.login("xiaoyu", "xy123456")
        val receiver = open()
        // Opening the screen receives a waiting message; searching again reloads the conversations.
        val list = receiver.findViewById<RecyclerView>(R.id.recycler_view)
        // Whenever a poll finds the list still empty, the main looper advances one second and
        // search is tapped again; the wait ends once the conversation list has at least one row.
        ImTestSupport.await {
            if ((list.adapter?.itemCount ?: 0) == 0) {
                shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
                receiver.findViewById<View>(R.id.search_button).performClick()
            }
            (list.adapter?.itemCount ?: 0) > 0
        }
        return receiver
    }

    /** ajie's filter screen, as FateFilterActivity.start builds it, once it shows the saved filter. */
    private fun openFilter(cardDays: Long): FateFilterActivity {
        ImTestSupport.login("ajie", "abc12345")
        val state = StubServer.current().state()
        // The expiry is written while holding the state object's lock. cardDays 3 gives a card
        // valid for three more days, and -1 gives yesterday's date, an expired card.
        synchronized(state) { state.user(100002).profile.addProperty("fateCardUntil", java.time.LocalDate.now().plusDays(cardDays).toString()) }
        val ctx = ApplicationProvider.getApplicationContext<IvpApplication>()
        val filter = Robolectric.buildActivity(FateFilterActivity::class.java, Intent(ctx, FateFilterActivity::class.java)).setup().get()
        // The slider holds two values only after the saved filter has loaded, so that serves as
        // the signal that the screen is ready.
        ImTestSupport.await { filter.findViewById<com.google.android.material.slider.RangeSlider>(R.id.age_slider).values.size == 2 }
        return filter
    }

    @Test
    fun theFateFilterIsSavedWithAFateCard() {
        val filter = openFilter(cardDays = 3)
        // The upper thumb dragged to the end of the track: up to 60.
        val slider = filter.findViewById<com.google.android.material.slider.RangeSlider>(R.id.age_slider)
        // Width minus one pixel is the right edge of the track, where the upper thumb lands.
        val x = slider.width - 1f
        for (action in listOf(android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_MOVE, android.view.MotionEvent.ACTION_UP)) {
            // Sends a synthetic down, move and up at the same point on the vertical centre, with
            // zero down and event times and no meta state.
            slider.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, action, x, slider.height / 2f, 0))
        }
        filter.findViewById<View>(R.id.submit_button).performClick()
        // The activity finishing after submit shows that the filter was accepted.
        ImTestSupport.await { filter.isFinishing }
        // The server keeps it: its fate info gives the new range.
        val info = kotlinx.coroutines.runBlocking { app.http.ServiceHub.getAudioService().getFateVipInfo(app.http.ServiceHub.buildJsonBody(HashMap())) }
        assertEquals(60, info.data.seekCondition?.maxAge)
    }

    @Test
    fun withoutAFateCardTheFilterOffersTheCard() {
        val filter = openFilter(cardDays = -1)
        filter.findViewById<View>(R.id.submit_button).performClick()
        ImTestSupport.await { org.robolectric.shadows.ShadowDialog.getLatestDialog()?.isShowing == true }
        // The card offer appears as a dialog, and the filter screen stays open.
        assertFalse(filter.isFinishing)
    }

    @Test
    fun sentMessageReachesTheOtherUsersSearch() {
        sendAndReceive("周末一起爬山吗")
    }

    @Test
    fun aReplyInTheFateConversationGoesToTheSender() {
        // Both hold a fate card (five sends and receives a day): the other test may have used a free one.
        val state = StubServer.current().state()
        synchronized(state) { listOf(100001, 100002).forEach { state.user(it).profile.addProperty("fateCardUntil", java.time.LocalDate.now().plusDays(3).toString()) } }
        val receiver = sendAndReceive("一起看电影吗")
        val list = receiver.findViewById<RecyclerView>(R.id.recycler_view)
        // Tapping the first conversation starts FateConversationActivity; its intent is taken from
        // the receiver's shadow and built as the conversation page.
        list.layoutManager!!.findViewByPosition(0)!!.performClick()
        val page = Robolectric.buildActivity(FateConversationActivity::class.java, shadowOf(receiver).nextStartedActivity).setup().get()
        val messages = page.findViewById<RecyclerView>(R.id.message_list)
        // The single item is the received message, before the reply is sent.
        ImTestSupport.await { messages.adapter?.itemCount == 1 }
        page.findViewById<EditText>(R.id.im_input_edit).setText("好呀")
        page.findViewById<View>(R.id.send_button).performClick()
        // The reply is kept in the conversation, and the page reloads it.
        ImTestSupport.await { messages.adapter?.itemCount == 2 }
    }
}
