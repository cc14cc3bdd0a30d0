/*
 * Drives the user search screen under Robolectric against a StubServer that runs from BeforeClass
 * to AfterClass. Each test signs in through ImTestSupport, builds SearchActivity from a plain
 * intent, types an ID, dispatches Enter and then polls the result container. The IM sign-in and
 * the ARouter instance are process-wide, so tearDown ends the IM session and destroys ARouter
 * after every test, and the next test starts signed out.
 */
package com.welvidor.natives.ivp.mainpage.search

import android.view.KeyEvent
import android.widget.EditText
import android.widget.TextView
import android.view.View
import android.view.ViewGroup
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.alibaba.android.arouter.launcher.ARouter
import com.welvidor.natives.ivp.IvpApplication
import com.welvidor.natives.ivp.R
import com.welvidor.rongim.ImTestSupport
import org.junit.After
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stub.server.StubServer

/** Job "search a user by ID": the search screen as SearchActivity.launch opens it, Enter submits the ID. */
@RunWith(AndroidJUnit4::class)
@Config(application = IvpApplication::class)
class SearchActivityTest {
    companion object {
        @JvmStatic @BeforeClass fun startServer() { StubServer.start() }
        @JvmStatic @AfterClass fun stopServer() { StubServer.stop() }
    }

    @After fun tearDown() {
        ImTestSupport.endTest()
        ARouter.getInstance().destroy()
    }

    @Test
    fun enteringAnIdListsThatUser() {
        ImTestSupport.login("ajie", "abc12345")
        val ctx = ApplicationProvider.getApplicationContext<IvpApplication>()
        // setup() carries the activity through create, start and resume, and visible() attaches
        // its window, so the dispatched key goes through the view hierarchy to the focused editor.
        val activity = Robolectric.buildActivity(SearchActivity::class.java, android.content.Intent(ctx, SearchActivity::class.java)).setup().visible().get()
        activity.findViewById<EditText>(R.id.search_editor).setText("100001")
        // Only the key-down event is sent and no key-up follows, so the search has to fire on the
        // down event alone.
        activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER))
        ImTestSupport.await { "小雨" in texts(activity.findViewById(R.id.fragment_container)) }
    }

    @Test
    fun greetingAFoundUserTurnsItsButtonIntoChat() {
        ImTestSupport.login("ajie", "abc12345")
        val ctx = ApplicationProvider.getApplicationContext<IvpApplication>()
        val activity = Robolectric.buildActivity(SearchActivity::class.java, android.content.Intent(ctx, SearchActivity::class.java)).setup().visible().get()
        activity.findViewById<EditText>(R.id.search_editor).setText("100001")
        activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER))
        val list = activity.findViewById<ViewGroup>(R.id.fragment_container)
        ImTestSupport.await { list.findViewById<View>(com.xiyujiaoyou.xyjy.R.id.chat_or_greet) != null }
        // The first tap greets the user; once the greeting is sent, the same button opens the chat.
        list.findViewById<View>(com.xiyujiaoyou.xyjy.R.id.chat_or_greet).performClick()
        var chat: android.content.Intent? = null
        ImTestSupport.await {
            // Each poll advances the main looper clock by 600 ms, so main-thread work that the
            // earlier tap delayed can run before the button is clicked again.
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600))
            list.findViewById<View>(com.xiyujiaoyou.xyjy.R.id.chat_or_greet).performClick()
            // nextStartedActivity removes the intent it returns and gives null until some activity
            // has been started, so the loop ends on the first tap that opens a screen.
            chat = shadowOf(activity).nextStartedActivity
            chat != null
        }
        org.junit.Assert.assertEquals(com.welvidor.rongim.conversation.ConversationActivity::class.java.name, chat!!.component!!.className)
    }

    /**
     * Walks the tree depth-first into the one shared out list. Hidden views are included, so a
     * match can come from a view that is not on screen.
     */
    private fun texts(v: View, out: MutableList<String> = ArrayList()): List<String> {
        if (v is TextView) out.add(v.text.toString())
        if (v is ViewGroup) for (i in 0 until v.childCount) texts(v.getChildAt(i), out)
        return out
    }
}
