/*
 * Shows a two-item list dialog and forwards each pick to the call fragment that is the dialog's
 * parent fragment.
 */
package helper

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import call.BeautyCallBaseFragment

/** The call screen's menu: recharge for the peer, or report the peer. */
object MenuDialogHelper {

    @JvmStatic
    fun show(fragmentManager: FragmentManager) {
        CallMenuDialog().show(fragmentManager, "call_menu")
    }

    class CallMenuDialog : DialogFragment() {
        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
            AlertDialog.Builder(requireContext())
                .setItems(arrayOf("充值", "举报")) { _, which ->
                    val call = parentFragment as? BeautyCallBaseFragment
                    // Indices follow the array's order. If the dialog was not shown with a
                    // BeautyCallBaseFragment's child fragment manager, call is null and a pick
                    // only closes the list.
                    when (which) {
                        0 -> call?.onBottomClick()
                        1 -> call?.reportPeer()
                    }
                }
                .create()
    }
}
