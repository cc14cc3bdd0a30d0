/*
 * Drives the signed-in main page and pages reached from it (same-birthday match, red packets, the
 * message wall and the new-user greeting) under Robolectric, against the StubServer that runs once
 * for the whole class. Most tests seed server state inside synchronized(state), sign in with
 * ImTestSupport.login, build the activity, and then hand a condition to ImTestSupport.await
 * instead of asserting at once. The four tab pages are taken from the activity's fragments placed
 * in R.id.container, in the order WomanPage, HomePage, IvpMessage, MePage, which fixes the indices
 * 1 (home) and 3 (Me) used throughout. Text checks gather TextView texts with the texts helper.
 */
package com.welvidor.natives.ivp.mainpage

import android.content.Intent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.alibaba.android.arouter.launcher.ARouter
import com.welvidor.natives.ivp.IvpApplication
import com.welvidor.natives.ivp.R
import com.welvidor.natives.ivp.ralsania.RalsaNiaFragment
import com.welvidor.rongim.ImTestSupport
import com.welvidor.rongim.msgwall.MessageRunway
import com.welvidor.rongim.msgwall.MessageWallDragLayout
import com.welvidor.rongim.msgwall.MessageWallView
import dating.SocialContainerFragment
import mainpage.mine.MineFragment
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.BeforeClass
import com.welvidor.natives.ivp.samebirth.SameBirthActivity
import com.welvidor.natives.ivp.samebirth.SameBirthViewModel
import com.welvidor.rongim.conversation.ConversationActivity
import androidx.lifecycle.ViewModelProvider
import android.os.Looper
import java.time.Duration
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import org.junit.Test
import renberix.NewUserGreetingDialog
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.Config
import stub.server.StubServer

/** Job "main screen": a signed-in user's main page through the app's DI, its four tabs and their pages. */
@RunWith(AndroidJUnit4::class)
@Config(application = IvpApplication::class)
class MainActivityTest {
    companion object {
        @JvmStatic @BeforeClass fun startServer() { StubServer.start() }
        @JvmStatic @AfterClass fun stopServer() { StubServer.stop() }
    }

    /**
     * After each test the IM test support is ended and ARouter's singleton is destroyed, so the
     * next test builds its pages with fresh routing.
     */
    @After fun tearDown() {
        ImTestSupport.endTest()
        ARouter.getInstance().destroy()
    }

    @Test
    fun fourTabsHomeShowsRecommendedUsersAndMeShowsOwnNickname() {
        // The sign-in comes before the activity is built, so the page starts as this user.
        ImTestSupport.login("ajie", "abc12345")
        val ctx = ApplicationProvider.getApplicationContext<IvpApplication>()
        val activity = Robolectric.buildActivity(MainActivity::class.java, Intent(ctx, MainActivity::class.java))
            .setup().visible().get()
        // Filtering on the container id keeps the tab pages in the order the activity holds them,
        // which the assertion below fixes as four pages.
        val pages = activity.supportFragmentManager.fragments.filter { it.id == R.id.container }
        assertEquals(
            listOf(WomanPageFragment::class.java, HomePageFragment::class.java, IvpMessageFragment::class.java, MePageFragment::class.java),
            pages.map { it.javaClass },
        )
        // The home tab is the start page; its social page lists the recommended users from the server.
        assertFalse(pages[1].isHidden)
        // The social page is a child fragment of the home page and the recommended names come from
        // the server, so both are awaited.
        ImTestSupport.await { pages[1].childFragmentManager.fragments.any { it is SocialContainerFragment } }
        ImTestSupport.await { "小雨" in texts(pages[1].requireView()) }
        // Picking the last item of the bottom navigation shows the Me tab with the user's nickname.
        val nav = activity.findViewById<MainBottomNavigation>(R.id.bottom_navigation)
        // Setting selectedItemId to the id of the fourth menu item (index 3) stands in for a tap
        // on the Me item.
        nav.selectedItemId = nav.menu.getItem(3).itemId
        ImTestSupport.await { !pages[3].isHidden && pages[3].childFragmentManager.fragments.any { it is MineFragment } }
        ImTestSupport.await { "阿杰" in texts(pages[3].requireView()) }
        // By now the first tab's page holds a RalsaNiaFragment among its children.
        assert(pages[0].childFragmentManager.fragments.any { it is RalsaNiaFragment })
    }

    @Test
    fun meTabShowsTheFollowAndFanCountsOfTheServer() {
        ImTestSupport.login("xiaoyu", "xy123456")
        val ctx = ApplicationProvider.getApplicationContext<IvpApplication>()
        val activity = Robolectric.buildActivity(MainActivity::class.java, Intent(ctx, MainActivity::class.java)).setup().visible().get()
        // setCurrentPage(3) moves straight to the Me page without going through the bottom
        // navigation.
        activity.setCurrentPage(3)
        val me = activity.supportFragmentManager.fragments.filter { it.id == R.id.container }[3]
        // Seed relations: xiaoyu follows one user and is followed by two.
        ImTestSupport.await { me.view?.findViewById<TextView>(R.id.tv_mine_fans)?.text?.toString() == "2\n粉丝" }
        // Once the fans text has arrived, the follow text is read without waiting.
        assertEquals("1\n关注", me.requireView().findViewById<TextView>(R.id.tv_mine_attention).text.toString())
    }

    @Test
    fun aRecreatedMainPageHoldsItsFourPagesOnce() {
        ImTestSupport.login("ajie", "abc12345")
        val ctx = ApplicationProvider.getApplicationContext<IvpApplication>()
        // The controller is kept so recreate can be called on it; afterwards get() returns the
        // newly built activity.
        val controller = Robolectric.buildActivity(MainActivity::class.java, Intent(ctx, MainActivity::class.java)).setup()
        // A rotation saves the page and builds it again.
        controller.recreate()
        // The recreated page must still hold exactly four tab pages, one of each class, rather
        // than restored ones plus new ones.
        val pages = controller.get().supportFragmentManager.fragments.filter { it.id == R.id.container }
        assertEquals(
            listOf(WomanPageFragment::class.java, HomePageFragment::class.java, IvpMessageFragment::class.java, MePageFragment::class.java),
            pages.map { it.javaClass },
        )
    }

    @Test
    fun aLoggedOutUserIsSentToLoginAndTheMainPageCloses() {
        // Nobody has signed in on this phone.
        app.ivp.UserSession.setCurrentUser(com.welvidor.ivp.core.data.User())
        val ctx = ApplicationProvider.getApplicationContext<IvpApplication>()
        // Only create() runs, not setup(), because the page is expected to start another page and
        // finish while it is being created.
        val activity = Robolectric.buildActivity(MainActivity::class.java, Intent(ctx, MainActivity::class.java)).create().get()
        // nextStartedActivity takes the first intent the page started; its target must be the
        // login page.
        assertEquals(com.welvidor.ivp.login.login.LoginActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aMansHarassFilterThatIsOnShowsItsSwitchOn() {
        val state = StubServer.current().state()
        // User 100002 is the account ajie signs in as; the test expects the value 2 to show as the
        // switch turned on.
        synchronized(state) { state.user(100002).profile.addProperty("harassSwitch", 2) }
        ImTestSupport.login("ajie", "abc12345")
        val ctx = ApplicationProvider.getApplicationContext<IvpApplication>()
        val activity = Robolectric.buildActivity(MainActivity::class.java, Intent(ctx, MainActivity::class.java)).setup().visible().get()
        activity.setCurrentPage(3)
        val me = activity.supportFragmentManager.fragments.filter { it.id == R.id.container }[3]
        // The switch is read through Checkable, so any checkable widget in that slot passes.
        ImTestSupport.await { (me.view?.findViewById<View>(R.id.switch_button) as? android.widget.Checkable)?.isChecked == true }
    }

    /**
     * Builds the same-birthday page with setup() and returns it with its view model, asked for
     * from the page itself so the test reads the page's own state.
     */
    private fun openSameBirth(): Pair<SameBirthActivity, SameBirthViewModel> {
        val ctx = ApplicationProvider.getApplicationContext<IvpApplication>()
        // As SameBirthActivity.launch builds it.
        val page = Robolectric.buildActivity(SameBirthActivity::class.java, Intent(ctx, SameBirthActivity::class.java)).setup().get()
        return page to ViewModelProvider(page)[SameBirthViewModel::class.java]
    }

    @Test
    fun aSameBirthdayMatchSaysHelloAndOpensTheChat() {
        ImTestSupport.login("ajie", "abc12345")
        val state = StubServer.current().state()
        // 晚风 was born on ajie's day of the year (11-02).
        synchronized(state) { state.user(100003).profile.addProperty("birthday", "1999-11-02") }
        val (page, match) = openSameBirth()
        // Each poll also advances the main looper by 200 ms, so delayed work on that looper gets
        // to run before the match result is checked.
        ImTestSupport.await { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)); match.matchResult.value != null }
        // The match must be 100003, the user whose birthday was just set to ajie's day.
        assertEquals("100003", match.matchResult.value!!.otherUserId)
        // What the hello button does once the IM is connected.
        match.sendMatchSuccessMessage("100003")
        ImTestSupport.await { synchronized(state) { state.im.messages.any { it.from == "100002" && it.to == "100003" } } }
        // peekNextStartedActivity leaves the intent in place, so nextStartedActivity below can
        // still take it.
        ImTestSupport.await { shadowOf(page).peekNextStartedActivity() != null }
        assertEquals(ConversationActivity::class.java.name, shadowOf(page).nextStartedActivity.component!!.className)
    }

    @Test
    fun withoutABirthdayTheSameBirthdayMatchAsksForIt() {
        ImTestSupport.login("ajie", "abc12345")
        val state = StubServer.current().state()
        // remove hands back the old birthday element, which the finally block puts back so later
        // tests see ajie with a birthday again.
        val birthday = synchronized(state) { state.user(100002).profile.remove("birthday") }
        try {
            val (_, match) = openSameBirth()
            // With no birthday on the profile the view model raises its set-birthday event and
            // gives no match.
            ImTestSupport.await { match.showSetBirthDialogEvent.value != null }
            assertNull(match.matchResult.value)
        } finally {
            synchronized(state) { state.user(100002).profile.add("birthday", birthday) }
        }
    }

    @Test
    fun aRedPacketIsPaidAndItsSenderRanksFirst() {
        ImTestSupport.login("ajie", "abc12345")
        val state = StubServer.current().state()
        // A 20000-coin recharge credit makes sure ajie can pay the 10000-coin packet.
        synchronized(state) { state.addLedger(100002, "coin", 20000, "recharge", java.time.LocalDateTime.now()) }
        // The balance is read after the credit, so the only expected change is the packet: a
        // balance B must become B - 10000.
        val before = state.balance(100002, "coin")
        val ctx = ApplicationProvider.getApplicationContext<IvpApplication>()
        // As RedPacketActivity.start builds it: the smallest packet (10000 coins in 8) is chosen.
        val send = Robolectric.buildActivity(com.welvidor.rongim.redpacket.send.RedPacketActivity::class.java,
            Intent(ctx, com.welvidor.rongim.redpacket.send.RedPacketActivity::class.java)).setup().get()
        send.findViewById<View>(R.id.send).performClick()
        // The send page finishing is the sign that the payment went through before the balance is
        // compared.
        ImTestSupport.await { send.isFinishing }
        assertEquals(before - 10000, state.balance(100002, "coin"))
        // As RedPacketRankActivity.start builds it.
        val rank = Robolectric.buildActivity(com.welvidor.rongim.redpacket.rank.RedPacketRankActivity::class.java,
            Intent(ctx, com.welvidor.rongim.redpacket.rank.RedPacketRankActivity::class.java)).setup().get()
        val first = rank.findViewById<View>(R.id.rank_first)
        ImTestSupport.await { first.visibility == View.VISIBLE }
        // The first place must show ajie's nickname 阿杰 and the amount 10000 paid above.
        assertTrue(texts(first).containsAll(listOf("阿杰", "10000")))
    }

    @Test
    fun recommendedPageShowsTheLatestWallMessage() {
        // The server puts a new member on its wall (as it does on a membership purchase).
        val entry = com.google.gson.JsonObject().apply {
            addProperty("type", 3); addProperty("senderUserId", 100003); addProperty("senderNick", "晚风"); addProperty("expireTime", 30)
        }
        // The entry is posted before the main page is built, so it is already on the wall when the
        // home page loads.
        stub.server.area.MainPageArea.postToWall(StubServer.current().state(), entry)
        ImTestSupport.login("ajie", "abc12345")
        val ctx = ApplicationProvider.getApplicationContext<IvpApplication>()
        val activity = Robolectric.buildActivity(MainActivity::class.java, Intent(ctx, MainActivity::class.java)).setup().visible().get()
        val home = activity.supportFragmentManager.fragments.filter { it.id == R.id.container }[1]
        ImTestSupport.await { texts(home.requireView()).any { "晚风" in it && "会员" in it } }
    }

    @Test
    fun aFlingDismissesTheWallEntryAndTheRunwayRunsItAcrossTheHomePage() {
        val entry = com.google.gson.JsonObject().apply {
            addProperty("type", 2); addProperty("senderUserId", 100001); addProperty("senderNick", "小雨"); addProperty("expireTime", 30)
        }
        stub.server.area.MainPageArea.postToWall(StubServer.current().state(), entry)
        ImTestSupport.login("ajie", "abc12345")
        val ctx = ApplicationProvider.getApplicationContext<IvpApplication>()
        val activity = Robolectric.buildActivity(MainActivity::class.java, Intent(ctx, MainActivity::class.java)).setup().visible().get()
        val home = activity.supportFragmentManager.fragments.filter { it.id == R.id.container }[1]
        // The wall must be laid out with a height before its runway is read and touches are sent
        // to it.
        ImTestSupport.await { (home.view?.findViewById<MessageWallView>(R.id.message_wall)?.height ?: 0) > 0 }
        // Three seconds after the page opens, the runway runs the entry from the right edge until it has left at the left.
        val runway = home.requireView().findViewById<ViewGroup>(R.id.message_wall_container).getChildAt(0) as MessageRunway
        // Each poll advances the main looper by 500 ms until the runway has started moving left.
        ImTestSupport.await { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)); runway.translationX < 0 }
        // The run has ended when the runway sits its own layout width to the left, fully off the
        // page.
        assertEquals(-runway.layoutParams.width.toFloat(), runway.translationX)
        assertTrue(texts(runway).any { "小雨" in it && "充值任务" in it })
        // A fast sideways fling over the wall dismisses its entry.
        val wall = home.requireView().findViewById<MessageWallView>(R.id.message_wall)
        // Touches go to the wall's parent drag layout, since that is where the fling is handled.
        val drag = wall.parent as MessageWallDragLayout
        val t = android.os.SystemClock.uptimeMillis()
        // Four events share one down time t and come 10 ms apart, moving x from 20 to 320 at a
        // fixed y of 5: 300 px in 30 ms, a fast sideways fling.
        listOf(MotionEvent.ACTION_DOWN to 20f, MotionEvent.ACTION_MOVE to 120f, MotionEvent.ACTION_MOVE to 220f, MotionEvent.ACTION_UP to 320f)
            .forEachIndexed { i, (action, x) -> drag.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10L, action, x, 5f, 0)) }
        assertEquals(View.GONE, wall.visibility)
    }

    @Test
    fun theMainPagesNewUserGreetingGreetsTheListedNewcomers() {
        val state = StubServer.current().state()
        // Six new users 新人1 to 新人6 are created on the server; their uids are kept to check the
        // greeting list afterwards.
        val newcomers = (1..6).map { synchronized(state) { state.createUser("新人$it", "").uid } }
        ImTestSupport.login("ajie", "abc12345")
        val ctx = ApplicationProvider.getApplicationContext<IvpApplication>()
        // Today's teenager hint was shown (on the app's clock), so the page's start goes on to the pop-up the server orders.
        ctx.getSharedPreferences(ctx.packageName + "_preferences", 0).edit()
            .putLong("teenager_time", org.robolectric.shadows.ShadowSystem.currentTimeMillis()).commit()
        // setup() without visible() is enough for the page's start to show its pop-up.
        val activity = Robolectric.buildActivity(MainActivity::class.java, Intent(ctx, MainActivity::class.java)).setup().get()
        // The lambda looks the dialog up again on every call, since it appears later and goes
        // away; singleOrNull gives null when there is none.
        val greeting = { activity.supportFragmentManager.fragments.filterIsInstance<NewUserGreetingDialog>().singleOrNull() }
        // Waiting for 新人6, the last one created, shows the list has loaded all six.
        ImTestSupport.await { greeting()?.view?.let { "新人6" in texts(it) } == true }
        // All six are ticked; confirming greets them and, with no second page, closes the dialog.
        greeting()!!.requireView().findViewById<View>(R.id.confirm).performClick()
        ImTestSupport.await { greeting() == null }
        // After the dialog closes, the greeting list is read straight from the app's audio service
        // with an empty request body.
        val left = kotlinx.coroutines.runBlocking {
            app.http.ServiceHub.getAudioService().getHiGreetingList(app.http.ServiceHub.buildRequestBody(hashMapOf())).data.list
        }
        // None of the six newcomers may still be listed once greeted.
        assertTrue(left.none { it.userId in newcomers })
    }

    /**
     * Walks the view tree depth first and collects the text of every TextView, empty or hidden
     * ones included, into one shared list, which it also returns.
     */
    private fun texts(v: View, out: MutableList<String> = ArrayList()): List<String> {
        if (v is TextView) out.add(v.text.toString())
        if (v is ViewGroup) for (i in 0 until v.childCount) texts(v.getChildAt(i), out)
        return out
    }
}
