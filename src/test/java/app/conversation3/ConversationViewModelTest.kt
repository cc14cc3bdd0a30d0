/*
 * Checks which conversations ConversationViewModel lists as folded. The test writes messages
 * straight into StubServer's state, then logs in as the recipient and waits for a view model to
 * load.
 */
package app.conversation3

import app.core.AppUtils
import app.ivp.UserSession
import com.google.gson.JsonObject
import com.welvidor.ivp.core.data.User
import com.welvidor.rongim.ImTestSupport.await
import com.welvidor.rongim.ImTestSupport.login
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stub.server.StubServer
import stub.server.area.ImArea

/** The folded (stranger) conversations: users not followed whom the user never answered. */
@RunWith(RobolectricTestRunner::class)
class ConversationViewModelTest {

    @Before
    fun setUp() {
        AppUtils.setApplication(RuntimeEnvironment.getApplication())
        StubServer.start()
        UserSession.setCurrentUser(User())
    }

    @After
    fun tearDown() {
        StubServer.stop()
    }

    /**
     * Publishes a fixed text from one user id to another directly in the server's state, under its
     * lock, so it skips the app's sending path; only who wrote to whom matters.
     */
    private fun message(from: Int, to: Int) {
        val state = StubServer.current().state()
        synchronized(state) {
            ImArea.publishText(state, state.user(from), state.user(to), "[CHAT]", JsonObject().apply { addProperty("msg", "hi") }, JsonObject())
        }
    }

    @Test
    fun onlyUnansweredStrangersAreFolded() {
        // xiaoyu follows ajie (100002) but not 100003; both write to her, she answers neither.
        message(100003, 100001)
        message(100002, 100001)
        login("xiaoyu", "xy123456")

        val viewModel = ConversationViewModel()
        await { viewModel.conversations.isNotEmpty() }
        // 100002 is left out because it is followed, leaving only 100003.
        assertEquals(listOf(100003), viewModel.conversations.map { it.userId })

        // Once she has answered, the conversation is no longer folded.
        message(100001, 100003)
        // A fresh view model, because the first one's list was loaded before the reply.
        val again = ConversationViewModel()
        // Nothing to wait for when the page is empty: give the request a second.
        val end = System.currentTimeMillis() + 1000
        await { System.currentTimeMillis() > end }
        assertEquals(emptyList<Int>(), again.conversations.map { it.userId })
    }
}
