/*
 * Tests GroupGreetViewModel against StubServer. requestConfig loads the offered targets and the
 * price, and sendGreeting sends one text to every listed target. The first test checks that each
 * target gets a message, that the price is charged once, that the greeting is logged under the
 * sender, and that targets greeted today are no longer offered. The second raises the price above
 * the sender's coins and checks that nothing is sent or logged. All server state is read under its
 * lock, because server threads write it.
 */
package greet

import app.core.AppUtils
import app.ivp.UserSession
import com.welvidor.ivp.core.data.User
import com.welvidor.rongim.ImTestSupport.await
import com.welvidor.rongim.ImTestSupport.login
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stub.server.ImState
import stub.server.StubServer

/** A group greeting: one text to every offered target, paid once, then logged; refused when the coins don't cover it. */
@RunWith(RobolectricTestRunner::class)
class GroupGreetViewModelTest {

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
     * The targets are returned as a comma-joined user id string, the same form sendGreeting takes.
     * The string is empty when the config offers nobody.
     */
    private fun loadTargets(viewModel: GroupGreetViewModel): String {
        viewModel.requestConfig()
        await { viewModel.config.value != null }
        return viewModel.config.value!!.targetList.joinToString(",") { it.userId }
    }

    @Test
    fun aGroupGreetingGoesToEachTargetAndIsPaidOnce() {
        login("ajie", "abc12345")
        val state = StubServer.current().state()
        // The balance is taken before anything is sent, so the charge can be checked as a
        // difference.
        val before = synchronized(state) { state.balance(100002, "coin") }
        val viewModel = GroupGreetViewModel()
        val targets = loadTargets(viewModel)
        assertEquals("100001,100003", targets)
        assertEquals(20, viewModel.config.value!!.priceAmount)

        viewModel.sendGreeting("大家好", targets)
        await { viewModel.sendResult.value != null }
        synchronized(state) {
            // Messages must reach the targets in the order they were offered, each under the IM id
            // the server derives for that user.
            assertEquals(listOf(100001, 100003).map { ImState.imId(state.user(it)) }, state.im.messages.map { it.to })
            // The price of 20 is taken once for the whole send. Two targets charged one by one
            // would cost 40.
            assertEquals(before - 20, state.balance(100002, "coin"))
            // The greeting is logged under the sender's id with the text that was sent.
            assertEquals("大家好", state.im.groupGreets[100002]!!.single().get("msg").asString)
        }

        // Both were greeted today, so the next config offers nobody.
        val again = GroupGreetViewModel()
        assertEquals("", loadTargets(again))
    }

    @Test
    fun tooFewCoinsSendsNothing() {
        login("xiaoyu", "xy123456")
        val state = StubServer.current().state()
        // The price is raised on the server's config before the view model asks for it, so the
        // config and the send both see a price the sender cannot pay.
        synchronized(state) { state.config.addProperty("groupGreetPrice", 100000) }
        val viewModel = GroupGreetViewModel()
        val targets = loadTargets(viewModel)

        viewModel.sendGreeting("大家好", targets)
        // The refusal shows as an error; give the request time to come back.
        val end = System.currentTimeMillis() + 1500
        // A refusal leaves sendResult unset, so there is no value to wait for. Instead the main
        // looper is driven for a fixed 1.5 seconds.
        await { System.currentTimeMillis() > end }
        assertNull(viewModel.sendResult.value)
        synchronized(state) {
            assertEquals(0, state.im.messages.size)
            // The sender in this test has id 100001, and no greeting may be logged for it.
            assertNull(state.im.groupGreets[100001])
        }
    }
}
