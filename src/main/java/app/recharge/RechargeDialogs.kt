/*
 * Kotlin helpers that open the balance and recharge dialogs. The two top-level functions forward
 * to BalanceDialogs with its default button texts, and RechargeDialogs.show builds a new
 * RechargeDialogFragment for a target.
 */
package app.recharge

import android.content.Context
import androidx.fragment.app.FragmentManager
import app.poster.BalanceDialogs

// The Kotlin call forms of app.poster.BalanceDialogs that its callers write without the button texts
// (default arguments, which the Java statics can't give): they give what its $default bridges give.

/** Tells the user the balance is too low; "去充值" opens the recharge page, "取消呼叫" only closes. */
fun showInsufficientBalanceDialog(context: Context) {
    BalanceDialogs.`showInsufficientBalanceDialog$default`(context, null, 2, null)
}

/** Shows the given tip with a "去充值" button that opens the recharge page ("取消" only closes). */
fun showRechargeTipDialog(context: Context, message: String) {
    BalanceDialogs.`showConfirmDialog$default`(context, message, null, null, 12, null)
}

/** The recharge dialog for a social target (the user a call, chat or gift is with). */
object RechargeDialogs {

    private const val TAG = "social_recharge"

    /** Opens the recharge dialog; its orders carry [target] as the room/goods id. */
    fun show(fm: FragmentManager, target: String) {
        // Each call builds a new fragment, so two calls in a row add two dialogs, both tagged
        // "social_recharge".
        RechargeDialogFragment.newInstance(roomId = target).show(fm, TAG)
    }
}
