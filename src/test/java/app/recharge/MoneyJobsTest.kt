/*
 * Runs the money screens end to end under Robolectric. Each test signs in through ImTestSupport
 * and opens a screen the way the app does. It then pays, exchanges, claims or withdraws, and
 * checks the orders and balances held in StubServer's state. Payment tests expect an order to be
 * created but left unpaid, with balances unchanged. The screens fill in asynchronously, so every
 * check that depends on loaded data waits through ImTestSupport.await.
 */
package app.recharge

import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.alibaba.android.arouter.launcher.ARouter
import com.welvidor.natives.ivp.IvpApplication
import com.welvidor.natives.ivp.R
import com.welvidor.natives.ivp.audio.matching.UserMatchingActivity
import com.welvidor.rongim.ImTestSupport
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import app.links.AgreementLinks
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import com.welvidor.natives.ivp.common.pay.CashierDestActivity
import wallet.CurrencyType
import com.welvidor.natives.ivp.income.exchange.DiamondExchangeActivity
import androidx.lifecycle.ViewModelProvider
import com.welvidor.natives.ivp.common.pay.golddetail.GoldDetailActivity
import gold.detail.GoldDetailViewModel
import com.welvidor.natives.ivp.mainpage.fate.search.SearchFateActivity
import fate.card.FateCardDialogFragment
import fatecard.FateCardNavigator
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowDialog
import org.robolectric.Shadows.shadowOf
import android.view.View
import android.widget.Button
import androidx.core.view.isVisible
import com.welvidor.natives.ivp.common.pay.SocialRechargeActivity
import com.welvidor.natives.ivp.member.MemberActivity
import stub.server.StubServer
import stub.server.area.RechargeArea
import android.app.Activity
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.Fragment
import app.http.ServiceHub
import com.welvidor.natives.ivp.income.IncomeActivity
import com.welvidor.natives.ivp.income.record.ExchangeAndWithdrawRecordActivity
import com.welvidor.natives.ivp.mainpage.MainActivity
import com.welvidor.natives.ivp.mainpage.mine.inviteregister.InviteRegisterActivity
import app.ivp.UserSession
import android.os.Looper
import android.os.SystemClock
import invitehint.InviteRegisterHintDialogFragment
import java.time.LocalDateTime
import kotlinx.coroutines.runBlocking
import android.webkit.WebView
import app.core2.AppNavigator
import app.ivp.LoginStateManager
import com.welvidor.ivp.core.data.UserInMemoryDatasource
import com.welvidor.ivp.login.login.ThirdPartyViewModel
import com.welvidor.natives.ivp.common.activity.X5WebViewActivity
import kotlin.concurrent.thread

/** Area $ jobs through the app's DI, signed in, against the server stand-in. */
@RunWith(AndroidJUnit4::class)
@Config(application = IvpApplication::class)
class MoneyJobsTest {
    companion object {
        /**
         * Class-wide, so all tests share one server and its state carries over between them. That
         * is why tests read balances and order counts just before acting instead of assuming
         * starting values.
         */
        @JvmStatic @BeforeClass fun startServer() { StubServer.start() }
        @JvmStatic @AfterClass fun stopServer() { StubServer.stop() }
    }

    @After fun tearDown() {
        // Ending the IM session and destroying the process-wide ARouter means the next test does
        // not inherit this test's login or router.
        ImTestSupport.endTest()
        ARouter.getInstance().destroy()
    }

    /**
     * Signs in as account 100002 and builds a fully set-up UserMatchingActivity. Tests use it as
     * the host for dialogs and read the Intents it starts from its shadow.
     */
    private fun signedInHost(): UserMatchingActivity {
        ImTestSupport.login("ajie", "abc12345")
        val ctx = ApplicationProvider.getApplicationContext<IvpApplication>()
        return Robolectric.buildActivity(UserMatchingActivity::class.java, Intent(ctx, UserMatchingActivity::class.java))
            .setup().get()
    }

    @Test
    fun rechargeDialogListsThePackagesAndAnAlipayOrderStaysUnpaid() {
        val host = signedInHost()
        // The dialog as the call and gift screens open it.
        RechargeDialogs.show(host.supportFragmentManager, "")
        // Commits the show transaction now; without this, findFragmentByTag would return null.
        host.supportFragmentManager.executePendingTransactions()
        val dialog = host.supportFragmentManager.findFragmentByTag("social_recharge") as RechargeDialogFragment
        val root = dialog.requireView()
        val list = root.findViewById<RecyclerView>(R.id.rv_recharge)
        // The list fills only after the server answers; six is the number of packages StubServer
        // offers.
        ImTestSupport.await { (list.adapter?.itemCount ?: 0) > 0 }
        assertEquals(6, list.adapter!!.itemCount)

        // Alipay with the default package (30 yuan): an order at the server, unpaid; no coins.
        val state = StubServer.current().state()
        val coins = state.balance(100002, "coin")
        // Counting before the tap lets the test pick out the new order, whatever orders earlier
        // tests left behind.
        val before = RechargeArea.orders(state).size
        root.findViewById<TextView>(R.id.alipay).performClick()
        ImTestSupport.await { RechargeArea.orders(state).size > before }
        val order = RechargeArea.orders(state).last()
        // totalFee is in fen, so the 30-yuan default package is 3000.
        assertEquals(3000L, order.totalFee)
        // The Alipay stand-in answers unpaid (6001): the dialog says so and nothing is credited.
        ImTestSupport.await { ShadowToast.getTextOfLatestToast() == "支付失败" }
        assertFalse(order.paid)
        // The coin balance must match the value read before the tap: an unpaid order credits
        // nothing.
        assertEquals(coins, state.balance(100002, "coin"))
    }

    @Test
    fun lowBalanceDialogOpensTheRechargeScreenWhoseWechatOrderStaysUnpaid() {
        val host = signedInHost()
        // As the profile and the recommend list call it: without a negative text, the first commit's default.
        showInsufficientBalanceDialog(host)
        val dialog = ShadowDialog.getLatestDialog()
        // With no negative text passed, the negative button shows 取消呼叫.
        assertEquals("取消呼叫", dialog.findViewById<Button>(R.id.btn_negativeButton).text)
        dialog.findViewById<Button>(R.id.btn_positiveButton).performClick()
        // The positive button starts the next screen from the application context, so the Intent
        // is read from the application's shadow, not the host's.
        val next = shadowOf(host.application).nextStartedActivity
        assertEquals(SocialRechargeActivity::class.java.name, next.component!!.className)

        // The screen is built from that same Intent, so any extras the dialog set are kept.
        val screen = Robolectric.buildActivity(SocialRechargeActivity::class.java, next).setup().get()
        val balance = screen.findViewById<TextView>(R.id.tv_balance)
        // 4,800 is account 100002's coin balance in StubServer, shown with a grouping separator.
        ImTestSupport.await { balance.text == "4,800" }
        val state = StubServer.current().state()
        val before = RechargeArea.orders(state).size
        val wechat = screen.findViewById<TextView>(R.id.wechat)
        val packages = screen.findViewById<RecyclerView>(R.id.rv_recharge)
        // Both the WeChat entry and all six packages must be present before the click, which
        // orders the 30-yuan default (3000 fen).
        ImTestSupport.await { wechat.isVisible && (packages.adapter?.itemCount ?: 0) == 6 }
        wechat.performClick()
        ImTestSupport.await { RechargeArea.orders(state).size > before }
        val order = RechargeArea.orders(state).last()
        assertEquals(3000L, order.totalFee)
        assertFalse(order.paid)
    }

    @Test
    fun memberScreenSvipUpgradeOrderStaysUnpaid() {
        val host = signedInHost()
        MemberActivity.start(host, svip = true)
        // MemberActivity.start launches from the host, so the Intent comes from the host's shadow;
        // svip = true opens the SVIP card.
        val screen = Robolectric.buildActivity(MemberActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        val alipay = screen.findViewById<View>(R.id.alipay_view)
        // Waiting for upgrade_info as well makes the click land on the upgrade offer, not on a
        // plain purchase.
        ImTestSupport.await { alipay.isVisible && screen.findViewById<View>(R.id.upgrade_info).isVisible }
        val state = StubServer.current().state()
        val before = RechargeArea.orders(state).size
        alipay.performClick()
        ImTestSupport.await { RechargeArea.orders(state).size > before }
        val order = RechargeArea.orders(state).last()
        // ajie is a VIP: the SVIP card buys the upgrade.
        assertEquals(6, order.type)
        assertEquals(3, order.buyType)
        ImTestSupport.await { ShadowToast.getTextOfLatestToast() == "支付失败" }
        assertFalse(order.paid)
        // vipType is still 1, so the unpaid order left the membership unchanged.
        assertEquals(1, state.user(100002).num("vipType"))
    }

    @Test
    fun fateCardAlipayOrderStaysUnpaid() {
        ImTestSupport.login("ajie", "abc12345")
        val ctx = ApplicationProvider.getApplicationContext<IvpApplication>()
        val host = Robolectric.buildActivity(SearchFateActivity::class.java, Intent(ctx, SearchFateActivity::class.java)).setup().get()
        // Where the fate screens send a user out of fate messages.
        FateCardNavigator.showRecharge(host)
        host.supportFragmentManager.executePendingTransactions()
        // single() fails the test if the navigator added no dialog, or more than one.
        val dialog = host.supportFragmentManager.fragments.filterIsInstance<FateCardDialogFragment>().single()
        val state = StubServer.current().state()
        val before = RechargeArea.orders(state).size
        val pay = dialog.requireView().findViewById<View>(R.id.zfb_pay_button)
        // The card levels load, and the level list (Compose) reports its first level as chosen.
        val chosen = FateCardDialogFragment::class.java.getDeclaredField("selectedLevel").apply { isAccessible = true }
        // Each pass lets the main looper run 50 ms so the Compose level list can load and compose.
        // selectedLevel is private, hence the reflection; it stays null until a level is reported
        // as chosen.
        ImTestSupport.await { shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50)); chosen.get(dialog) != null }
        pay.performClick()
        ImTestSupport.await { RechargeArea.orders(state).size > before }
        val order = RechargeArea.orders(state).last()
        assertEquals(201, order.type)
        ImTestSupport.await { ShadowToast.getTextOfLatestToast() == "支付失败" }
        assertFalse(order.paid)
        // With no fateCardUntil in the profile, no card time was granted.
        assertEquals(false, state.user(100002).profile.has("fateCardUntil"))
    }

    @Test
    fun aWebPageGameOrderAtTheCashierStaysUnpaid() {
        val host = signedInHost()
        // As the web page's butterflyRecharge opens it: 6 yuan for a product of room 7.
        CashierDestActivity.startCashier(host, 6, "7", 1, "金币礼包", 3, "g-1")
        // The cashier is built from the Intent startCashier sent through the host, carrying 6
        // yuan, goods id "7" and the title.
        val cashier = Robolectric.buildActivity(CashierDestActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        val state = StubServer.current().state()
        val before = RechargeArea.orders(state).size
        cashier.findViewById<View>(R.id.cashier_zfb_pay).performClick()
        ImTestSupport.await { RechargeArea.orders(state).size > before }
        val order = RechargeArea.orders(state).last()
        // 6 yuan becomes 600 fen, and goodsId keeps the room string given to startCashier.
        assertEquals(600L, order.totalFee)
        assertEquals("7", order.goodsId)
        ImTestSupport.await { ShadowToast.getTextOfLatestToast() == "支付失败" }
        // The failed payment must also leave the cashier open, not finishing.
        assertFalse(order.paid || cashier.isFinishing)
    }

    @Test
    fun goldLedgerFromTheRechargeScreenListsTheCoinEntries() {
        ImTestSupport.login("ajie", "abc12345")
        val ctx = ApplicationProvider.getApplicationContext<IvpApplication>()
        // Opened without extras, like a plain start of the recharge screen.
        val recharge = Robolectric.buildActivity(SocialRechargeActivity::class.java, Intent(ctx, SocialRechargeActivity::class.java)).setup().get()
        recharge.findViewById<TextView>(R.id.tv_gold_detail).performClick()
        val next = shadowOf(recharge).nextStartedActivity
        val ledger = Robolectric.buildActivity(GoldDetailActivity::class.java, next).setup().get()
        // The screen's own view model (by viewModels) holds what its Compose list shows.
        val details = ViewModelProvider(ledger)[GoldDetailViewModel::class.java].details
        ImTestSupport.await { details.isNotEmpty() }
        // intersect keeps only the two expected amounts, so the assert checks that a 5000-coin
        // credit and a 200-coin debit are both present, whatever other entries exist.
        assertEquals(setOf(5000L, -200L), details.map { it.goldNum }.toSet() intersect setOf(5000L, -200L))
    }

    @Test
    fun aHostExchangesDiamondsForCoinsOnTheExchangeScreen() {
        // Signs in as account 100001, whose diamond and coin balances are checked below.
        ImTestSupport.login("xiaoyu", "xy123456")
        val ctx = ApplicationProvider.getApplicationContext<IvpApplication>()
        // The Intent DiamondExchangeActivity.start builds.
        val screen = Robolectric.buildActivity(DiamondExchangeActivity::class.java, Intent(ctx, DiamondExchangeActivity::class.java)).setup().get()
        val vm = screen.viewModel
        // The exchange options are loaded explicitly before waiting, rather than relying on the
        // screen to load them itself.
        vm.loadExchangeInfo()
        ImTestSupport.await { vm.exchangeItems.isNotEmpty() }
        val state = StubServer.current().state()
        val diamonds = state.balance(100001, "diamond")
        val coins = state.balance(100001, "coin")
        // Picks the first diamond option the balance covers; first throws if there is none, which
        // fails the test.
        val item = vm.exchangeItems.first { it.currency == CurrencyType.DIAMOND && it.cost <= diamonds }
        vm.exchange(item)
        ImTestSupport.await { ShadowToast.getTextOfLatestToast() == "兑换成功" }
        // Both balances move by the option's own numbers. For example, cost 100 and gold 100 take
        // 100 diamonds and add 100 coins.
        assertEquals(diamonds - item.cost, state.balance(100001, "diamond"))
        assertEquals(coins + item.gold, state.balance(100001, "coin"))
    }

    /** The Me tab of the main page, signed in as account, once its basic info has come. */
    private fun meTab(account: String, password: String): Pair<MainActivity, Fragment> {
        ImTestSupport.login(account, password)
        val ctx = ApplicationProvider.getApplicationContext<IvpApplication>()
        // visible() attaches the window, so the tabs lay out and their Compose content runs.
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(ctx, MainActivity::class.java)).setup().visible().get()
        main.setCurrentPage(3)
        // All tab fragments sit in R.id.container. The fourth of them, in the order they were
        // added, is the one page 3 shows.
        val me = main.supportFragmentManager.fragments.filter { it.id == R.id.container }[3]
        // A click listener on item_active serves as the sign that the tab has finished loading.
        ImTestSupport.await { me.view?.findViewById<View>(R.id.item_active)?.hasOnClickListeners() == true }
        return main to me
    }

    /** The nodes of a Compose screen's tree. */
    private fun nodes(screen: Activity): List<SemanticsNode> {
        // Expects the content view's first child to hold the Compose view as its own first child;
        // the cast fails if the layout differs.
        val compose = (screen.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup).getChildAt(0)
        // Depth-first, with each node listed before its children.
        fun walk(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { walk(it) }
        // The unmerged tree keeps each Text node separate instead of merging it into its clickable
        // parent.
        return walk((compose as ViewRootForTest).semanticsOwner.unmergedRootSemanticsNode)
    }

    /**
     * A node without text gives an empty list.
     */
    private fun SemanticsNode.texts() = config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }

    private fun texts(screen: Activity) = nodes(screen).flatMap { it.texts() }

    /** Taps the text (or the clickable that holds it). */
    private fun tap(screen: Activity, text: String) {
        // first throws if no node shows the text. The loop then climbs to the nearest ancestor
        // with an OnClick action, and node!! fails once it passes the root without finding one.
        var node: SemanticsNode? = nodes(screen).first { text in it.texts() }
        while (node!!.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent
        // Runs the click action directly, with no touch event dispatched.
        node.config[SemanticsActions.OnClick].action!!()
    }

    @Test
    fun theMeTabsIncomeEntryShowsTheBalancesAndOpensTheRecords() {
        val (main, me) = meTab("xiaoyu", "xy123456")
        val state = StubServer.current().state()
        val diamonds = state.balance(100001, "diamond")
        // Both balances are read before the screen opens, so the texts it shows can be matched
        // against the raw numbers.
        val red = state.balance(100001, "giftDiamond")
        me.requireView().findViewById<View>(R.id.income_view).performClick()
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(IncomeActivity::class.java.name, intent.component!!.className)
        val income = Robolectric.buildActivity(IncomeActivity::class.java, intent).setup().visible().get()
        ImTestSupport.await { texts(income).containsAll(listOf("我的钻石/红钻", diamonds.toString(), "钻石收益余额", red.toString(), "红钻收益余额")) }
        tap(income, "兑换记录")
        // The records entry starts ExchangeAndWithdrawRecordActivity from the income screen.
        assertEquals(ExchangeAndWithdrawRecordActivity::class.java.name, shadowOf(income).nextStartedActivity.component!!.className)
    }

    @Test
    fun theMeTabsInviteEntryShowsTheInviteCodeAndClaimsARewardOnThePage() {
        // xiaoyu enters ajie's invite code and recharges 30 yuan: 10% of it is ajie's reward.
        ImTestSupport.login("xiaoyu", "xy123456")
        // Binds the invite code through the service directly, with no screen involved, while
        // account 100001 is signed in.
        runBlocking { ServiceHub.getAudioService().bindInviteCode(ServiceHub.buildJsonBody(hashMapOf("inviteCode" to "IV100002"))) }
        val state = StubServer.current().state()
        // Adds a 30000 recharge to account 100001's coin ledger. At 10%, that gives the +3000
        // reward the page is expected to list.
        state.addLedger(100001, "coin", 30000, "recharge", LocalDateTime.now())
        // meTab signs in again, as account 100002, the inviter.
        val (main, me) = meTab("ajie", "abc12345")
        val entry = me.requireView().findViewById<View>(R.id.item_share)
        assertTrue(entry.isVisible)
        entry.performClick()
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(InviteRegisterActivity::class.java.name, intent.component!!.className)
        val page = Robolectric.buildActivity(InviteRegisterActivity::class.java, intent).setup().visible().get()
        ImTestSupport.await { texts(page).containsAll(listOf("我的邀请码：IV100002", "小雨", "+3000金豆", "领取")) }
        val coins = state.balance(100002, "coin")
        tap(page, "领取")
        ImTestSupport.await { "已领取" in texts(page) }
        // Claiming credits exactly the listed reward: the balance before plus 3000.
        assertEquals(coins + 3000, state.balance(100002, "coin"))
    }

    @Test
    fun aHostStartingTheMainPageGetsTheInviteHintOnceADayWhoseButtonOpensTheInvitePage() {
        // The framework's clock (DateUtils.isToday's today) starts in 1970 under Robolectric: set to now.
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis())
        ImTestSupport.login("xiaoyu", "xy123456")
        // A host: the login page's identity check (which ImTestSupport.login skips) marks her so.
        UserSession.updateUser(UserSession.getUser().apply { alias = true })
        val ctx = ApplicationProvider.getApplicationContext<IvpApplication>()
        // Kept as the controller, not the activity, so the test can drive the lifecycle again
        // later.
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(ctx, MainActivity::class.java)).setup().visible()
        // Idles the main looper so the hint dialog, added during start, is in the fragment
        // manager.
        shadowOf(Looper.getMainLooper()).idle()
        val hint = main.get().supportFragmentManager.fragments.filterIsInstance<InviteRegisterHintDialogFragment>().single()
        hint.requireView().findViewById<View>(R.id.btn_invite).performClick()
        assertEquals(InviteRegisterActivity::class.java.name, shadowOf(main.get()).nextStartedActivity.component!!.className)
        // Back on the page the same day: no second hint.
        main.pause().stop().start().resume()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(main.get().supportFragmentManager.fragments.none { it is InviteRegisterHintDialogFragment })
    }

    @Test
    fun aUserWithoutABoundPhoneWithdrawingOnTheWithdrawPageIsAskedToBindOne() {
        // 晚风 signs in with WeChat and has bound no phone.
        ThirdPartyViewModel(UserInMemoryDatasource(), LoginStateManager()).loginWithWxCode("wx-code-100003")
        assertEquals(100003, UserSession.getUserId())
        // An empty mobile means no phone is bound.
        assertEquals("", UserSession.getMobile())
        val ctx = ApplicationProvider.getApplicationContext<IvpApplication>()
        val host = Robolectric.buildActivity(UserMatchingActivity::class.java, Intent(ctx, UserMatchingActivity::class.java)).setup().get()
        AppNavigator.openWithdrawWeb(host)
        val page = Robolectric.buildActivity(X5WebViewActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        // The WebView is the first child of R.id.web_view; its shadow returns the object
        // registered under the name "android".
        val bridge = shadowOf(page.findViewById<ViewGroup>(R.id.web_view).getChildAt(0) as WebView).getJavascriptInterface("android")
        // The page's script calls the bridge on the WebView's own thread (by reflection, as the WebView does).
        var thrown: Throwable? = null
        // Runs on a separate thread, as a page script would. thrown keeps the cause of the
        // reflection's InvocationTargetException, so a failure inside the bridge shows as itself.
        thread {
            try { bridge.javaClass.getMethod("onShareWithdraw", Int::class.java, Double::class.java).invoke(bridge, 1, 12.5) } catch (e: Throwable) { thrown = e.cause ?: e }
        }.join()
        // Runs whatever the bridge posted to the main thread, the dialog included.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(null, thrown)
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        assertEquals("请先完成手机号绑定，才可提现！", dialog.findViewById<TextView>(R.id.tv_message).text.toString())
        // A link on the withdraw page's host loads here, by the bridge; another site's opens outside.
        val web = page.findViewById<ViewGroup>(R.id.web_view).getChildAt(0) as WebView
        // false means the WebView loads the URL itself. true means the app took it over, here by
        // starting an outside activity whose data is that URL.
        assertFalse(web.webViewClient.shouldOverrideUrlLoading(web, AgreementLinks.WEB_ORIGIN + "withdraw/record.html"))
        assertTrue(web.webViewClient.shouldOverrideUrlLoading(web, "http://other.example/page.html"))
        assertEquals("http://other.example/page.html", shadowOf(page).nextStartedActivity.dataString)
    }
}
