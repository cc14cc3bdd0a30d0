/*
 * Sends a gift in a chat through SocialGiftViewModel2 while StubServer and the IM client are
 * running. The view model pays in coins and sends a gift message through the IM. Each test gets a
 * fresh server, a fresh IM client and an empty in-memory Room database, which the gift repository
 * reads. The first test must reconnect the IM before sending so the message can go out. The second
 * checks that a short balance leaves the server's coins unchanged.
 */
package gift.store

import androidx.lifecycle.SavedStateHandle
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.core.AppUtils
import com.welvidor.rongim.ImTestSupport
import app.ivp.UserSession
import com.welvidor.ivp.core.data.HashMapTypeConverter
import com.welvidor.ivp.core.data.IMUser
import com.welvidor.ivp.core.data.User
import com.welvidor.ivp.core.data.UserInMemoryDatasource
import com.welvidor.ivp.core.data.dao.AppDatabase
import com.welvidor.rongim.ImTestSupport.await
import com.welvidor.rongim.ImTestSupport.login
import com.welvidor.rongim.RongIMViewModel
import currency.data.CurrencyRepository
import io.rong.imlib.RongIMClient
import kotlinx.coroutines.MainScope
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stub.server.StubServer

/** Sending a gift in a chat through SocialGiftViewModel2: paid in coins, its message delivered through the IM. */
@RunWith(RobolectricTestRunner::class)
class SocialGiftViewModel2Test {
    private lateinit var db: AppDatabase

    @Before
    fun setUp() {
        AppUtils.setApplication(RuntimeEnvironment.getApplication())
        StubServer.start()
        UserSession.setCurrentUser(User())
        ImTestSupport.initIm(RuntimeEnvironment.getApplication())
        // The database is in memory, so it starts empty for each test and is dropped by close in
        // tearDown.
        db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), AppDatabase::class.java)
            .addTypeConverter(HashMapTypeConverter())
            .allowMainThreadQueries()
            .build()
    }

    @After
    fun tearDown() {
        // The IM is logged out before the server stops, so the client's connection ends while its
        // server is still up.
        RongIMClient.getInstance().logout()
        db.close()
        StubServer.stop()
    }

    /**
     * The view model and the repository share the same preferences file. The chat partner reaches
     * the view model through its SavedStateHandle under "target_user".
     */
    private fun viewModel(target: IMUser): SocialGiftViewModel2 {
        val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("gift-test", 0)
        return SocialGiftViewModel2(
            MainScope(), UserInMemoryDatasource(), prefs, SocialGiftRepository(db.socialGiftDao, prefs),
            SavedStateHandle(mapOf("target_user" to target)), CurrencyRepository(),
        )
    }

    @Test
    fun aGiftIsPaidAndItsMessageReachesTheReceiver() {
        login("ajie", "abc12345")
        var connected = false
        // The gift message goes through the IM, so the test waits for the reconnect callback
        // before sending.
        RongIMViewModel().reconnect { connected = true }
        await { connected }
        val vm = viewModel(IMUser(id = 100001, imUserId = "etp100001"))

        // The sports car costs 1000 of ajie's 4800 coins.
        vm.sendGiftWithName(3)
        // The view model's message is set when the send finishes. 4800 − 1000 leaves the 3800
        // shown in balanceText.
        await { vm.message.value != null }
        assertEquals("3800", vm.balanceText.value)
        val state = StubServer.current().state()
        // The server's state is read under its lock, because its threads write the message list.
        await { synchronized(state) { state.im.messages.isNotEmpty() } }
        // single() also proves that exactly one message was sent.
        val sent = synchronized(state) { state.im.messages.single() }
        assertEquals("100002", sent.from)
        assertEquals("etp100001", sent.to)
        assertTrue(sent.content.contains("[GIFT]"))
    }

    @Test
    fun tooFewCoinsSendNothing() {
        // xiaoyu has 300 coins.
        login("xiaoyu", "xy123456")
        val vm = viewModel(IMUser(id = 100002, imUserId = "100002"))
        vm.sendGiftWithName(3)
        // The test waits for the insufficient flag, then checks that no coins left the sender's
        // balance on the server.
        await { vm.insufficient.value == true }
        val state = StubServer.current().state()
        // The sender's balance, 300, is unchanged: the 1000-coin gift was refused before any
        // payment.
        assertEquals(300L, synchronized(state) { state.balance(100001, "coin") })
    }
}
