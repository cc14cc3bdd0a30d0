/*
 * Robolectric tests of random matching. They log in, drive the price and match view models, and
 * watch StubServer's call book to see the user join and leave the waiting queue. The second test
 * first empties the coin balance to reach the insufficient path.
 */
package app.ivp

import app.core.AppUtils
import app.core.ToastUtil
import com.welvidor.ivp.core.data.User
import com.welvidor.natives.ivp.common.MatchPriceViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stub.server.StubServer
import stub.server.area.CallArea
import com.welvidor.rongim.ImTestSupport.login
import com.welvidor.rongim.ImTestSupport.await as waitFor

/** Random matching through the app's match view models against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class MatchViewModelsTest {

    @Before
    fun setUp() {
        AppUtils.setApplication(RuntimeEnvironment.getApplication())
        ToastUtil.resetToast()
        StubServer.start()
        UserSession.setCurrentUser(User())
    }

    @After
    fun tearDown() {
        StubServer.stop()
    }

    @Test
    fun firstVideoMatchIsFreeAndJoinsTheQueue() {
        login("ajie", "abc12345")
        val price = MatchPriceViewModel()
        price.loadMatchFreeStatus()
        // loadMatchFreeStatus answers later, so the value is awaited before it is checked.
        waitFor { price.matchFreeStatus.value != null }
        assertEquals(true, price.matchFreeStatus.value)

        val match = VideoAudioMatchViewModel()
        match.startMatch(true)
        // isVideoMatching is already set when startMatch returns, before the server has answered.
        assertTrue(match.isVideoMatching)
        val book = CallArea.book(StubServer.current().state())
        // The test waits for the logged-in user's entry in book.waiting to reach 1.
        waitFor { book.waiting[100002] == 1 }

        match.stopMatch()
        assertEquals(VideoAudioMatchViewModel.MatchState.NONE, match.callState.value)
        // stopMatch resets callState at once, but the queue entry goes away only after the server
        // has handled the stop, hence the wait.
        waitFor { book.waiting.isEmpty() }
    }

    @Test
    fun voiceMatchWithoutCoinsRaisesInsufficientAndResets() {
        login("ajie", "abc12345")
        val state = StubServer.current().state()
        // Adds an entry of minus the current coin balance, so a balance of 300 gets -300 and ends
        // at zero before matching.
        state.addLedger(100002, "coin", -state.balance(100002, "coin"), "spent", java.time.LocalDateTime.now())

        val match = VideoAudioMatchViewModel()
        match.startMatch(false)
        assertTrue(match.isAudioMatching)
        waitFor { match.insufficient.value == true }
        assertEquals(VideoAudioMatchViewModel.MatchState.NONE, match.callState.value)
    }
}
