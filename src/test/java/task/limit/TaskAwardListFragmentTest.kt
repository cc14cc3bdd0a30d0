/*
 * Each test builds a fresh FragmentActivity with Robolectric, shows TaskAwardListFragment on it
 * through show(), and then drives the dialog through its action button or the event bus. It checks
 * the button text, the callbacks that fired, and whether the dialog is still added. Every dialog
 * gets the same two awards and title; only the finished flag and the task type change between
 * cases.
 */
package task.limit

import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.welvidor.ivp.core.api.model.LimitedTaskAward
import com.welvidor.natives.ivp.R
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The limited-time task dialog: a finished task offers the claim (passing its type), an open VIP
 * task (type 2) the "open now" action, open types 3 to 5 only close, and the countdown follows
 * the chat's timer.
 */
@RunWith(RobolectricTestRunner::class)
class TaskAwardListFragmentTest {

    private val awards = arrayListOf(LimitedTaskAward(0, 3000, 0), LimitedTaskAward(1, 1, 6016))

    /**
     * Builds a new activity on every call, so the several dialogs shown in one test each have
     * their own fragment manager.
     */
    private fun show(finished: Boolean, type: Int): TaskAwardListFragment {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val dialog = TaskAwardListFragment.newInstance(finished, awards, "充值8元，即可获得如下好礼", type)
        dialog.showNow(activity.supportFragmentManager, null)
        // Drains the main looper so that anything the dialog posted while being shown has run
        // before the caller reads its views.
        shadowOf(Looper.getMainLooper()).idle()
        return dialog
    }

    /**
     * Works only on a shown dialog, since requireView throws before the fragment's view exists.
     */
    private fun TaskAwardListFragment.action(): TextView = requireView().findViewById(R.id.btn_action)

    @Test
    fun finishedTaskClaimsWithItsType() {
        val dialog = show(finished = true, type = 4)
        // Stays null unless the callback runs, so reading 4 afterwards proves that the click
        // passed the dialog's own type and not a fixed value.
        var claimed: Int? = null
        dialog.setRewardSelectCallback { claimed = it }
        assertEquals("领取", dialog.action().text)
        dialog.action().performClick()
        assertEquals(4, claimed)
    }

    @Test
    fun openTasksOfferTheirOwnAction() {
        val vip = show(finished = false, type = 2)
        var opened = false
        vip.setOnChildClick { opened = true }
        assertEquals("立即开通", vip.action().text)
        vip.action().performClick()
        assertEquals(true, opened)

        val locked = show(finished = false, type = 3)
        assertEquals("快去解锁", locked.action().text)
        locked.action().performClick()
        // A fragment is removed by a transaction that runs on a later looper pass, so the looper
        // is drained before isAdded is checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(locked.isAdded)

        // Other open types keep the layout's text and do nothing.
        val other = show(finished = false, type = 1)
        assertEquals("", other.action().text)
        assertFalse(other.action().hasOnClickListeners())
    }

    @Test
    fun countdownFollowsTheTimerEvent() {
        val dialog = show(finished = false, type = 2)
        // Posted on the default bus; the idle that follows lets any main-thread delivery reach the
        // view before its text is read.
        EventBus.getDefault().post(SyncCountdownTimberEvent("00:19"))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("00:19", dialog.requireView().findViewById<TextView>(R.id.tv_countdown).text)
        assertNull(dialog.awardListener)
    }
}
