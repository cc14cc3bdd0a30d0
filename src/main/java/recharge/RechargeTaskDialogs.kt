/*
 * show turns a list position into a day number and shows a RechargeTaskDayDialog built by
 * newInstance, which stores the day in the fragment's arguments. onCreateDialog reads the day back
 * to fill a plain AlertDialog.
 */
package recharge

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

/** Dialogs of the recharge task. */
object RechargeTaskDialogs {

    /** Explains the award of the day at [position] (0 is the first day). */
    fun show(fragmentManager: FragmentManager, position: Int) {
        // Adds one, so position 2 becomes day 3; the null tag leaves the dialog findable only by
        // reference.
        RechargeTaskDayDialog.newInstance(position + 1).show(fragmentManager, null)
    }
}

/** How the award of one day of the recharge task is earned and claimed. */
class RechargeTaskDayDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // requireArguments throws if the dialog was made without newInstance; a missing day key
        // would read as 0.
        val day = requireArguments().getInt(ARG_DAY)
        return AlertDialog.Builder(requireContext())
            .setTitle("第${day}天奖励")
            .setMessage("每天充值任意金额即完成当天任务，完成第${day}天后可在此领取当天奖励。")
            .setPositiveButton("知道了", null)
            .create()
    }

    companion object {
        private const val ARG_DAY = "day"

        fun newInstance(day: Int): RechargeTaskDayDialog {
            return RechargeTaskDayDialog().apply { arguments = bundleOf(ARG_DAY to day) }
        }
    }
}
