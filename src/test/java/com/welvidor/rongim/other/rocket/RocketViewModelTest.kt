/*
 * Exercises RocketViewModel and RocketDetailViewModel against StubServer for the daily launch
 * quota and the cooldown. Each test starts a fresh server and signs in through the sign-in test's
 * helper. It then polls with idleUntil, because both view models load asynchronously. The status
 * value is read as a number: 0 when a launch is possible, -1 when the day's launches are used up,
 * and 1..599 while a cooldown counts down in seconds.
 */
package com.welvidor.rongim.other.rocket

import app.core.AppUtils
import app.core.ToastUtil
import app.ivp.UserSession
import com.welvidor.ivp.core.data.User
import com.welvidor.natives.ivp.task.signin.SignInViewModelTest.Companion.await
import com.welvidor.natives.ivp.task.signin.SignInViewModelTest.Companion.idleUntil
import com.welvidor.natives.ivp.task.signin.SignInViewModelTest.Companion.signIn
import kotlinx.coroutines.MainScope
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast
import rocket.RocketDetailViewModel
import stub.server.StubServer
import java.time.LocalDate

/**
 * The matchmaker rocket: one launch a day for everyone, three for members, and ten minutes of
 * cooldown after each launch.
 */
@RunWith(RobolectricTestRunner::class)
class RocketViewModelTest {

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
    fun memberCoolsDownAfterALaunchAndASecondLaunchIsRefused() {
        val ready = RocketViewModel(MainScope())
        // A launch is attempted only once the first status load reports ready, so the launch is
        // not raced against that load.
        idleUntil { ready.status.value == 0 }

        ready.launchRocket()
        val detail = RocketDetailViewModel()
        // loadRocketDetail is called again on every poll, so a reply fetched before the launch
        // reached the server is replaced by a fresh one. The loop ends when remainNum has dropped
        // from 3 to 2.
        idleUntil {
            detail.loadRocketDetail()
            await(detail.rocketDetail).remainNum == 2
        }
        assertEquals(3, detail.rocketDetail.value!!.dayNum)
        assertEquals(10, detail.rocketDetail.value!!.cooldownMinutes)

        // A new look at the rocket counts the cooldown down from about ten minutes.
        val cooling = RocketViewModel(MainScope())
        // A fresh view model reads the cooldown from the server. Ten minutes is 600 seconds, less
        // the seconds already spent, which lands in 1..599. The check above 590 allows under ten
        // seconds between the launch and this load.
        idleUntil { cooling.status.value in 1..599 }
        assertTrue(cooling.status.value > 590)

        // Launching during the cooldown must be refused by the server, and the refusal appears as
        // the latest toast.
        cooling.launchRocket()
        idleUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("火箭冷却中，请稍后再试", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun nonMemberHasOneLaunchADay() {
        // The seed account is a member until 2099; this test ends the membership yesterday.
        StubServer.current().state().user(UserSession.getUserId()).profile
            .addProperty("vipUntil", LocalDate.now().minusDays(1).toString())
        val vm = RocketViewModel(MainScope())
        idleUntil { vm.status.value == 0 }
        vm.launchRocket()

        // With the day's launch used the rocket is idle, and the server refuses another.
        val detail = RocketDetailViewModel()
        // As in the member test, the detail is reloaded on each poll until the one daily launch
        // shows as used, with remainNum at 0.
        idleUntil {
            detail.loadRocketDetail()
            await(detail.rocketDetail).remainNum == 0
        }
        val after = RocketViewModel(MainScope())
        // Only a view model created after the quota is spent reports -1. The first view model's
        // status came from before the launch.
        idleUntil { after.status.value == -1 }
        after.launchRocket()
        idleUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("今日火箭次数已用完", ShadowToast.getTextOfLatestToast())
    }
}
