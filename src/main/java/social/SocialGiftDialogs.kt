package social

import androidx.fragment.app.FragmentManager
import app.recharge.RechargeDialogFragment

/** Opens the recharge dialog for the given target (the user the recharge is made for). */
fun showSocialGiftDialog(fragmentManager: FragmentManager, target: String) {
    RechargeDialogFragment.newInstance(roomId = target).show(fragmentManager, "social_recharge")
}
