/*
 * Checks PrivateSettingViewModel's gift and recharge switches against the stub server and a
 * dedicated SharedPreferences file that is cleared before each test. The sign-in and looper
 * helpers come from SignInViewModelTest's companion, so a session exists only in tests that call
 * signIn.
 */
package com.welvidor.natives.ivp.setting.privatesetting

import android.content.Context
import app.core.AppUtils
import app.core.ToastUtil
import app.ivp.UserSession
import com.welvidor.ivp.core.data.User
import com.welvidor.natives.ivp.task.signin.SignInViewModelTest.Companion.await
import com.welvidor.natives.ivp.task.signin.SignInViewModelTest.Companion.idleUntil
import com.welvidor.natives.ivp.task.signin.SignInViewModelTest.Companion.signIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stub.server.StubServer

/** Hiding gifts and recharges: kept on the server and in the preferences only when accepted. */
@RunWith(RobolectricTestRunner::class)
class PrivateSettingViewModelTest {
    /**
     * A separate preferences file keeps these values apart from the app's own preferences.
     */
    private val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("private_setting_test", Context.MODE_PRIVATE)

    @Before
    fun setUp() {
        AppUtils.setApplication(RuntimeEnvironment.getApplication())
        ToastUtil.resetToast()
        prefs.edit().clear().commit()
        StubServer.start()
        UserSession.setCurrentUser(User())
    }

    @After
    fun tearDown() {
        StubServer.stop()
    }

    @Test
    fun hidingGiftsIsSavedOnTheServerAndLocally() {
        signIn("ajie", "abc12345")
        val vm = PrivateSettingViewModel(prefs)
        vm.loadState()
        // gift is read straight after loadState with no idling, so loadState must set it
        // synchronously.
        assertFalse(vm.gift.value!!)

        vm.setGiftState(true)
        // The LiveData and the preference are awaited separately, because either one may be
        // written after the other once the reply comes.
        idleUntil { vm.gift.value == true }
        idleUntil { prefs.getBoolean("wall_gift", false) }
        assertEquals(1, StubServer.current().state().user(UserSession.getUserId()).num("hiddenGift"))
    }

    @Test
    fun refusedChangeSnapsTheSwitchBack() {
        // No session: the server refuses and the switch returns to off.
        val vm = PrivateSettingViewModel(prefs)
        vm.setRechargeState(true)
        // await idles until recharge holds a value. False means the switch was set back after the
        // refusal.
        assertEquals(false, await(vm.recharge))
        assertTrue(!prefs.getBoolean("wall_recharge", false))
    }
}
