/*
 * Shows a call signal's title and message in an alert dialog. show() builds a SignalDialogFragment
 * whose arguments bundle carries both strings, and onCreateDialog reads them back from that
 * bundle.
 */
package dialog

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.welvidor.natives.ivp.R
import com.welvidor.rongim.message.event.DialogEvent

/** Shows the dialog that a call signal asks for (its title and message, with an OK button). */
object DialogEventHelper {

    @JvmStatic
    fun show(fragmentManager: FragmentManager, event: DialogEvent) {
        // Every call adds a new fragment under the same signal_dialog tag, so two events in a row
        // show two dialogs rather than one replacing the other.
        SignalDialogFragment.newInstance(event.title, event.message)
            .show(fragmentManager, "signal_dialog")
    }

    class SignalDialogFragment : DialogFragment() {
        /**
         * The OK button has no listener, so pressing it only dismisses the dialog.
         */
        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
            AlertDialog.Builder(requireContext())
                .setTitle(arguments?.getString("title"))
                .setMessage(arguments?.getString("message"))
                .setPositiveButton(R.string.imi_common_button_ok, null)
                .create()

        companion object {
            // The strings travel in arguments rather than in fields, so they survive when the
            // system recreates the fragment.
            fun newInstance(title: String, message: String) = SignalDialogFragment().apply {
                arguments = Bundle().apply {
                    putString("title", title)
                    putString("message", message)
                }
            }
        }
    }
}
