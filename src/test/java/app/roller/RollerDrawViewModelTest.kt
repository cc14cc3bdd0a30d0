/*
 * Checks the prize wheel's records against StubServer with the sign-in helpers borrowed from
 * SignInViewModelTest. The test grants three draws, spends them with a fresh RollerViewModel per
 * draw and maps each award key to its prize name. It then expects the user's records to list those
 * names newest first and the marquee to hold only the non-"thanks" draws.
 */
package app.roller

import app.core.AppUtils
import app.core.ToastUtil
import app.ivp.UserSession
import com.welvidor.ivp.core.data.User
import com.welvidor.natives.ivp.task.signin.SignInViewModelTest.Companion.await
import com.welvidor.natives.ivp.task.signin.SignInViewModelTest.Companion.signIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stub.server.StubServer
import stub.server.area.TaskArea

/**
 * The wheel's draw records: the user's own list holds every draw, newest first; the winners'
 * marquee leaves out the "thanks" draws.
 */
@RunWith(RobolectricTestRunner::class)
class RollerDrawViewModelTest {

    @Before
    fun setUp() {
        AppUtils.setApplication(RuntimeEnvironment.getApplication())
        ToastUtil.resetToast()
        StubServer.start()
        UserSession.setCurrentUser(User())
        signIn("ajie", "abc12345")
    }

    @After
    fun tearDown() {
        StubServer.stop()
    }

    @Test
    fun ownRecordsKeepEveryDrawAndTheMarqueeOnlyWins() {
        // Grants three draws to the signed-in user directly in the server state.
        TaskArea.grantDraws(StubServer.current().state(), UserSession.getUserId(), 3)
        val info = RollerViewModel()
        info.loadInfo()
        // await returns the LiveData's value once one is set.
        val state = await(info.info)
        assertEquals(3, state.ticketCount)

        val won = (1..3).map {
            // A fresh view model per draw means each awardKey read is that draw's own result, not
            // a value left from a previous draw.
            val vm = RollerViewModel()
            vm.drawPrize()
            await(vm.awardKey)
        }
        // first throws if a won key is missing from the prize list.
        val names = won.map { key -> state.prizes.first { it.awardKey == key }.awardName }

        val mine = RollerDrawViewModel()
        mine.loadRecords()
        // Draws A, B, C must come back as records C, B, A.
        assertEquals(names.reversed(), await(mine.records).map { it.awardName })

        val marquee = RollerViewModel()
        marquee.loadDrawRecords()
        // If all three draws were "thanks", the marquee must be empty.
        assertEquals(won.count { it != "thanks" }, await(marquee.drawRecords).size)

        // The chances are used up.
        val after = RollerViewModel()
        after.loadInfo()
        // Three draws spend the three granted chances, leaving 0.
        assertEquals(0, await(after.info).ticketCount)
    }
}
