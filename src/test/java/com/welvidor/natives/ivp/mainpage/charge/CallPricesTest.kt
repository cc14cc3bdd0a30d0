/*
 * Checks call pricing end to end against StubServer: a host loads her charge settings and tries
 * price options her charm level does and does not unlock, and a caller reads that same host's
 * prices. Each test gets a freshly started server from setUp and a stopped one from tearDown, logs
 * in through ImTestSupport, and then polls view model LiveData with waitFor before asserting,
 * because replies arrive asynchronously.
 */
package com.welvidor.natives.ivp.mainpage.charge

import app.charm.ChatType
import app.core.AppUtils
import app.core.ToastUtil
import app.ivp.UserSession
import app.shared.LoadState
import com.welvidor.ivp.core.data.User
import com.welvidor.natives.ivp.common.CallPriceViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stub.server.StubServer
import com.welvidor.rongim.ImTestSupport.login
import com.welvidor.rongim.ImTestSupport.await as waitFor

/** Hosts' prices (charge settings by charm level) and the prices a caller sees, against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class CallPricesTest {

    @Before
    fun setUp() {
        AppUtils.setApplication(RuntimeEnvironment.getApplication())
        ToastUtil.resetToast()
        StubServer.start()
        // Each test starts from an empty current user, so the login in the test body is what fills
        // the session.
        UserSession.setCurrentUser(User())
    }

    @After
    fun tearDown() {
        StubServer.stop()
    }

    @Test
    fun hostPicksOnlyPricesHerCharmLevelReaches() {
        login("xiaoyu", "xy123456")
        val vm = ChargeViewModel()
        vm.loadSettings()
        waitFor { vm.audioPrice.value != null }
        assertEquals(1000, vm.audioPrice.value)

        vm.showPicker(ChatType.AUDIO)
        waitFor { vm.showPickerViewEvent.value != null }
        val picker = vm.showPickerViewEvent.value!!.content
        // 1380 diamonds earned: charm level 2 reaches the first option only.
        assertEquals(listOf(true, false, false), picker.options.map { it.enabled })

        // Buying the second option, which is disabled, must fail: the chat state turns ERROR and
        // the audio price stays at 1000.
        vm.purchase(ChatType.AUDIO, picker.options[1].id, picker.options[1].value)
        waitFor { vm.chatState.value == LoadState.ERROR }
        assertEquals(1000, vm.audioPrice.value)

        vm.purchase(ChatType.AUDIO, picker.options[0].id, picker.options[0].value)
        waitFor { vm.chatState.value == LoadState.FINISHED }
    }

    @Test
    fun callerSeesTheHostsPricesAndFirstCallFreeMinutes() {
        login("ajie", "abc12345")
        val vm = CallPriceViewModel()
        // 100001 is the host account from the other test, so the voice price of 1000 here equals
        // the audio price she loads there.
        vm.refreshPrices(100001, false)
        waitFor { vm.videoChatPrice.value != null }
        assertEquals(1000, vm.voiceChatPrice.value)
        assertEquals(2000, vm.videoChatPrice.value)
        assertEquals(true, vm.videoFreeStatus.value)
        assertEquals("本次视频前1分钟免费", vm.videoCallTip.value)
    }
}
