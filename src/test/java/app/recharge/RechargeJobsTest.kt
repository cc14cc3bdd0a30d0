/*
 * Tests recharge and membership purchases at the view-model level against StubServer, without
 * screens. setUp sets the application before resetting ToastUtil, starts a fresh server and clears
 * the session before logging in. Every test therefore begins with an empty order list, and
 * orders().single() means the one order this test made. tearDown clears the PayTask answer and
 * stops the server.
 */
package app.recharge

import app.core.AppUtils
import app.core.ToastUtil
import app.ivp.LoginStateManager
import app.ivp.UserSession
import com.alipay.sdk.app.PayTask
import com.welvidor.ivp.core.data.User
import com.welvidor.ivp.core.data.UserInMemoryDatasource
import com.welvidor.natives.ivp.member.MemberViewModel
import currency.data.CurrencyRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast
import stub.server.StubServer
import stub.server.area.RechargeArea
import com.welvidor.rongim.ImTestSupport.login
import com.welvidor.rongim.ImTestSupport.await as waitFor

/** Recharging coins and buying membership through the app's view models against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class RechargeJobsTest {

    @Before
    fun setUp() {
        AppUtils.setApplication(RuntimeEnvironment.getApplication())
        ToastUtil.resetToast()
        StubServer.start()
        // An empty User replaces any session left over from an earlier test before the login.
        UserSession.setCurrentUser(User())
        login("ajie", "abc12345")
    }

    @After
    fun tearDown() {
        // Resets the PayTask answer so nothing set in one test carries into the next.
        PayTask.setAnswer(null)
        StubServer.stop()
    }

    /**
     * Reads the current server's orders; with a new server per test, these are only this test's
     * orders.
     */
    private fun orders() = RechargeArea.orders(StubServer.current().state())

    @Test
    fun packagesBalanceAndChannelsLoad() {
        val vm = RechargeViewModel(CoroutineScope(Dispatchers.Main), LoginStateManager(), CurrencyRepository())
        vm.loadRechargeInfo()
        vm.loadCurrencyAmount()
        vm.ensureChargeTypes()
        // Waits until both the package list and the balance have arrived.
        waitFor { vm.rechargeItems.value != null && vm.currencyAmount.value != null }
        assertEquals(listOf(6, 30, 68, 128, 198, 328), vm.rechargeItems.value!!.map { it.rmb })
        // single() fails unless exactly one package is marked as the default.
        assertEquals(30, vm.rechargeItems.value!!.single { it.defaultOpt == 1 }.rmb)
        // ajie has recharged before: no first-recharge banner.
        assertEquals(false, vm.additionalGiveEntry.value)
        assertEquals(4800L, vm.currencyAmount.value)
        assertEquals(true, vm.zfbPayEnabled.value)
    }

    @Test
    fun wechatOrderGoesOutUnpaidAndTheLimitHolds() {
        val vm = RechargeViewModel2()
        // Pays 30 yuan by WeChat with order type 7.
        vm.payWithWay(PayChannel.WX.value, 30, 7)
        waitFor { vm.wxPayEvent.value != null }
        val req = vm.wxPayEvent.value!!.content
        val order = orders().single()
        // The payment request's prepayId is "wx" followed by the order number the server created.
        assertEquals("wx" + order.orderNo, req.prepayId)
        assertEquals(3000L, order.totalFee)
        assertFalse(order.paid)

        // Over 3000 yuan WeChat is refused before any order is made.
        vm.payWithWay(PayChannel.WX.value, 5000, 7)
        assertEquals(1, orders().size)
        assertEquals("微信单笔支付不能超过3000元", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun alipayAnswersUnpaidSoNothingIsCreditedUntilTheProviderPays() {
        val vm = RechargeViewModel2()
        vm.payWithWay(PayChannel.ZFB.value, 30, 7)
        waitFor { vm.zfbPayEvent.value != null }
        val orderInfo = vm.zfbPayEvent.value!!.content
        // The Alipay order string carries the server's order number as out_trade_no.
        assertTrue(orderInfo.contains("out_trade_no=" + orders().single().orderNo))

        // The Alipay stand-in answers not paid: no success, no coins.
        vm.handleAlipayResult(PayTask(null).pay(orderInfo, true))
        assertNotEquals(true, vm.paySuccess.value)
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast())
        val state = StubServer.current().state()
        // The balance is still 4800 after the failed payment.
        assertEquals(4800L, state.balance(100002, "coin"))

        // Only the provider's notice pays the order: 30 yuan give 30000 coins.
        RechargeArea.payOrder(state, orders().single().orderNo)
        // Paying the order credits 30 × 1000 = 30000 coins: 4800 + 30000 = 34800.
        assertEquals(34800L, state.balance(100002, "coin"))
    }

    @Test
    fun membershipPackagesAndAnSvipOrder() {
        val member = MemberViewModel(UserInMemoryDatasource())
        member.loadMemberInfo()
        waitFor { member.packages.value != null }
        val state = member.packages.value!!
        // ajie is a VIP: the upgrade package comes third.
        assertEquals(1, state.vipType)
        // Only the first two packages are checked by length, 30 and 90 days; the list holds three
        // in all.
        assertEquals(listOf(30, 90), state.packages.take(2).map { it.dayNum })
        assertEquals(3, state.packages.size)

        // The second package is the 90-day one with buyType 2, as the order checks below confirm.
        val svip = state.packages[1]
        val pay = RechargeViewModel2()
        // Type 6 is the membership order type; the price, days and buyType come from the chosen
        // package.
        pay.payWithWay(PayChannel.ZFB.value, svip.totalPrice, 6, dayNum = svip.dayNum, buyType = svip.buyType)
        waitFor { pay.zfbPayEvent.value != null }
        val order = orders().single()
        assertEquals(6, order.type)
        assertEquals(90, order.dayNum)
        assertEquals(2, order.buyType)
        assertFalse(order.paid)
        val account = StubServer.current().state().user(100002)
        assertEquals(1, account.num("vipType"))

        RechargeArea.payOrder(StubServer.current().state(), order.orderNo)
        // vipType moves from 1 to 2 only once the order is paid.
        assertEquals(2, account.num("vipType"))
    }
}
