/*
 * Shows the task centre dialog over a real, signed-in main page and drives its tabs through a
 * ViewPager2. The tests cover the welfare tab's sign-in and recharge award, the daily task list,
 * and the seven-day event, with its gift preview and lottery wheel. Tab fragments are created
 * lazily and load from StubServer, so every lookup goes through find and is retried with
 * ImTestSupport.await until the view is ready. The server runs once for the class, and after each
 * test the IM support state is cleared and ARouter is destroyed.
 */
package task

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.dailytask.ActivityListFragment
import app.ivp.UserSession
import com.alibaba.android.arouter.launcher.ARouter
import com.welvidor.natives.ivp.IvpApplication
import com.welvidor.natives.ivp.R
import com.welvidor.natives.ivp.mainpage.MainActivity
import com.welvidor.rongim.ImTestSupport
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.Config
import stub.server.StubServer
import zaltatra.SocialGiftDialog
import zaltatra.ZaltaTraDialog
import com.welvidor.natives.ivp.game.roller.RollerDialogFragment

/** Jobs "task centre" and "seven-day event": the task centre shown over a signed-in user's main page. */
@RunWith(AndroidJUnit4::class)
@Config(application = IvpApplication::class)
class TaskCentreTest {
    companion object {
        @JvmStatic @BeforeClass fun startServer() { StubServer.start() }
        @JvmStatic @AfterClass fun stopServer() { StubServer.stop() }
    }

    @After fun tearDown() {
        ImTestSupport.endTest()
        ARouter.getInstance().destroy()
    }

    /** Signs in, opens the main page and shows the task centre on it. */
    private fun openTaskCentre(): DailyTaskDialogFragment {
        // Every test signs in first, because the main page and the task centre load the user's
        // data from the server.
        ImTestSupport.login("ajie", "abc12345")
        val ctx = ApplicationProvider.getApplicationContext<IvpApplication>()
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(ctx, MainActivity::class.java)).setup().get()
        val centre = DailyTaskDialogFragment.newInstance("")
        centre.show(main.supportFragmentManager, "task-centre")
        ImTestSupport.await { centre.isResumed }
        return centre
    }

    /**
     * Returns the first fragment of type T in this manager, or null while that tab or dialog has
     * not been created yet.
     */
    private inline fun <reified T : Fragment> FragmentManager.find(): T? = fragments.filterIsInstance<T>().firstOrNull()

    @Test
    fun signInOnTheWelfareTabPaysCoinsAndTheTaskTabListsDailyTasks() {
        val centre = openTaskCentre()
        // The balance is read before the click, so a payout shows as an increase over this value.
        val coins = StubServer.current().state().balance(UserSession.getUserId(), "coin")
        // The sign-in button is clicked only once it is enabled, which the fragment does after
        // loading its state.
        ImTestSupport.await { centre.childFragmentManager.find<SignInFragment>()?.view?.findViewById<View>(R.id.sign_in_button)?.isEnabled == true }
        centre.childFragmentManager.find<SignInFragment>()!!.requireView().findViewById<View>(R.id.sign_in_button).performClick()
        ImTestSupport.await { StubServer.current().state().balance(UserSession.getUserId(), "coin") > coins }
        // The task tab lists the server's daily tasks.
        centre.requireView().findViewById<androidx.viewpager2.widget.ViewPager2>(R.id.view_pager).currentItem = 1
        ImTestSupport.await { (centre.childFragmentManager.find<TaskListFragment>()?.view?.findViewById<RecyclerView>(R.id.daily_list)?.adapter?.itemCount ?: 0) > 0 }
    }

    @Test
    fun aRechargeDaysAwardIsClaimedOnTheWelfareTab() {
        // ajie recharged today, as a paid order writes it: the round's first day is done.
        val state = StubServer.current().state()
        // The recharge is written straight into the server's ledger with the current time, before
        // the task centre loads.
        synchronized(state) { state.addLedger(100002, "coin", 3000, "recharge", java.time.LocalDateTime.now()) }
        val centre = openTaskCentre()
        // The button is looked up afresh on every call, because the welfare fragment and its view
        // may not exist yet.
        val claim = { centre.childFragmentManager.find<SignInFragment>()?.view?.findViewById<android.widget.TextView>(R.id.recharge_action_button) }
        // The test waits until the recharge action shows its claim text, so the first-day award is
        // ready.
        ImTestSupport.await { claim()?.text == "领取" }
        claim()!!.performClick()
        // A successful claim writes a ledger entry of kind "recharge task" for the signed-in user.
        ImTestSupport.await { synchronized(state) { state.ledger.any { it.uid == 100002 && it.kind == "recharge task" } } }
    }

    /** Opens the seven-day event from the task centre's activity tab. */
    private fun openSevenDay(): ZaltaTraDialog {
        val centre = openTaskCentre()
        // Page 2 is the activity tab. Its rows are counted as attached children, so the wait ends
        // only once a row can be clicked.
        centre.requireView().findViewById<androidx.viewpager2.widget.ViewPager2>(R.id.view_pager).currentItem = 2
        ImTestSupport.await { (centre.childFragmentManager.find<ActivityListFragment>()?.view?.findViewById<RecyclerView>(R.id.activity_list)?.childCount ?: 0) > 0 }
        val list = centre.childFragmentManager.find<ActivityListFragment>()!!.requireView().findViewById<RecyclerView>(R.id.activity_list)
        // The server lists the seven-day event first.
        list.getChildAt(0).performClick()
        val activities = centre.childFragmentManager.find<ActivityListFragment>()!!
        // The event dialog is shown in the activity list fragment's own child manager, not the
        // task centre's.
        ImTestSupport.await { activities.childFragmentManager.find<ZaltaTraDialog>()?.isResumed == true }
        return activities.childFragmentManager.find<ZaltaTraDialog>()!!
    }

    @Test
    fun aSevenDayTasksGiftShowsItsNameAndTheAwardsValue() {
        val sevenDay = openSevenDay()
        // The event's task rows load from the server, so the test waits until at least one is
        // attached.
        ImTestSupport.await { (sevenDay.view?.findViewById<RecyclerView>(R.id.task_list)?.childCount ?: 0) > 0 }
        // The sign-in task awards ten roses (10 coins each).
        sevenDay.requireView().findViewById<RecyclerView>(R.id.task_list).getChildAt(0).performClick()
        // The gift dialog's price line must show 10 roses at 10 coins each, that is 100.
        ImTestSupport.await { sevenDay.childFragmentManager.find<SocialGiftDialog>()?.view?.findViewById<TextView>(R.id.gift_price)?.text == "价值100金豆" }
        val prize = sevenDay.childFragmentManager.find<SocialGiftDialog>()!!
        assertEquals("玫瑰", prize.requireView().findViewById<TextView>(R.id.gift_name).text.toString())
    }

    @Test
    fun sevenDayItemOfTheActivityTabOpensTheEventAndItsWheel() {
        val sevenDay = openSevenDay()
        // Its wheel entry opens the lottery, which shows the server's prizes.
        sevenDay.requireView().findViewById<View>(R.id.roller_entry).performClick()
        ImTestSupport.await { sevenDay.childFragmentManager.find<RollerDialogFragment>()?.isResumed == true }
        val wheel = sevenDay.childFragmentManager.find<RollerDialogFragment>()!!
        // The wheel has loaded once its prize adapter holds at least one item from the server.
        ImTestSupport.await { (wheel.requireView().findViewById<RecyclerView>(R.id.prize_list).adapter?.itemCount ?: 0) > 0 }
    }
}
