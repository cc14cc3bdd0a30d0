/*
 * Builds a centred dialog from its layout with two buttons, both of which dismiss it; the enter
 * button then opens the teenager mode screen.
 */
package teenager

import android.view.Gravity
import android.view.View
import androidx.fragment.app.FragmentManager
import app.core2.AppNavigator
import app.teenager.HiltFragmentBase
import com.welvidor.natives.ivp.R
import dagger.hilt.android.AndroidEntryPoint

/**
 * The daily reminder of teenager mode on the main page: it explains the mode and leads to its
 * screen, or is dismissed.
 */
@AndroidEntryPoint
class TeenagerHintDialogFragment : HiltFragmentBase() {

    override fun getLayoutId(): Int = R.layout.dialog_teenager_hint

    override fun getWindowGravity(): Int = Gravity.CENTER

    override fun initView(view: View) {
        view.findViewById<View>(R.id.teenager_hint_enter).setOnClickListener {
            // Dismissed before navigating, and dismissAllowingStateLoss tolerates a host that has
            // already saved its state.
            dismissAllowingStateLoss()
            // Opens the mode screen unlocked, showing whether the mode is on now.
            AppNavigator.navigateToTeenagerMode(false, TeenagerMode.isOpen)
        }
        view.findViewById<View>(R.id.teenager_hint_know).setOnClickListener {
            dismissAllowingStateLoss()
        }
    }

    companion object {
        private const val TAG = "TeenagerHintDialogFragment"

        fun show(fragmentManager: FragmentManager) {
            // Each call creates and adds a new instance under the same tag, which the fragment
            // manager can use to find it.
            TeenagerHintDialogFragment().show(fragmentManager, TAG)
        }
    }
}
