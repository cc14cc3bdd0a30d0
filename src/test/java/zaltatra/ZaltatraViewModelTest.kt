/*
 * Each test signs ajie in against StubServer and then moves his account's creation time to now,
 * which makes today the event's first day. The test walks the event in order: it loads the tasks,
 * tries a claim before the task is done, signs in through SignInViewModel, claims, and then tries
 * the wheel from both ZaltatraViewModel and RollerViewModel. Results arrive as LiveData read
 * through await. Refusals are also checked through the latest toast.
 */
package zaltatra

import app.core.AppUtils
import app.core.ToastUtil
import app.ivp.UserSession
import app.roller.RollerViewModel
import com.welvidor.ivp.core.data.User
import com.welvidor.natives.ivp.task.signin.SignInViewModel
import com.welvidor.natives.ivp.task.signin.SignInViewModelTest.Companion.await
import com.welvidor.natives.ivp.task.signin.SignInViewModelTest.Companion.idleUntil
import com.welvidor.natives.ivp.task.signin.SignInViewModelTest.Companion.signIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast
import stub.server.StubServer
import java.time.LocalDateTime

/**
 * The seven-day newcomer event and its lottery wheel: a task pays only once finished, the day's
 * draws only once all its tasks are claimed, and a draw needs a chance.
 */
@RunWith(RobolectricTestRunner::class)
class ZaltatraViewModelTest {

    @Before
    fun setUp() {
        AppUtils.setApplication(RuntimeEnvironment.getApplication())
        ToastUtil.resetToast()
        StubServer.start()
        UserSession.setCurrentUser(User())
        signIn("ajie", "abc12345")
        // The event starts on the day the account was made.
        StubServer.current().state().user(UserSession.getUserId()).createdAt = LocalDateTime.now()
    }

    @After
    fun tearDown() {
        StubServer.stop()
    }

    @Test
    fun taskPaysOnceFinishedAndDrawsFollowTheClaimedDay() {
        val vm = ZaltatraViewModel()
        vm.loadTasks()
        // single() fails unless exactly one day is listed, which is today as set in setUp.
        val day1 = await(vm.tasks).dayList.single()
        assertEquals(2, day1.needNum)
        assertEquals(0, day1.list[0].hasFinish)

        // Not signed in yet today: the sign-in task can't be claimed.
        vm.obtainPrize("s1-1")
        assertEquals(false, await(vm.obtainPrizeResultEvent).peekContent())
        assertEquals("任务未完成", ShadowToast.getTextOfLatestToast())

        SignInViewModel().signIn()
        // Waits until the coin balance passes 4800, so the sign-in has landed on the server before
        // the claim is tried.
        idleUntil { StubServer.current().state().balance(UserSession.getUserId(), "coin") > 4800 }
        // A new view model is used so its result event starts empty and does not still hold the
        // earlier refusal.
        val claim = ZaltatraViewModel()
        claim.obtainPrize("s1-1")
        assertEquals(true, await(claim.obtainPrizeResultEvent).peekContent())

        // One of the day's two tasks is still open, so no draws yet and the wheel refuses to turn.
        claim.drawRoller(1)
        assertEquals(false, await(claim.obtainRollerResultEvent).peekContent())
        val roller = RollerViewModel()
        roller.loadInfo()
        assertEquals(0, await(roller.info).remainDrawNum)
        roller.drawPrize()
        // An empty award key means that no prize was drawn.
        assertEquals("", await(roller.awardKey))
        assertEquals("暂无抽奖次数", ShadowToast.getTextOfLatestToast())
    }
}
