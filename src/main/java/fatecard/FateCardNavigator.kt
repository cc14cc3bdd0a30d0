/*
 * Routes a user who has run out of fate messages either to a tip dialog that leads to the card or
 * straight to the card's purchase dialog.
 */
package fatecard

import androidx.fragment.app.FragmentActivity
import fate.card.FateCardDialogFragment

/**
 * Where the fate screens send a user who ran out of fate messages: a tip leading to the card, or
 * straight to the card's purchase dialog.
 */
object FateCardNavigator {
    fun showLimitTip(activity: FragmentActivity, tip: String, onOpen: () -> Unit) {
        FateCardDialogs.show(activity, tip, onOpen)
    }

    fun showRecharge(activity: FragmentActivity) {
        // Each call shows a new dialog with no tag, owned by the activity's fragment manager.
        FateCardDialogFragment.create().show(activity.supportFragmentManager, null)
    }
}
