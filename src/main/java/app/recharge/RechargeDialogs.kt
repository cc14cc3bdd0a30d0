package app.recharge

import android.content.Context
import app.poster.BalanceDialogs

/** Tells the user the balance is too low; "去充值" opens the recharge page, "取消" only closes. */
fun showInsufficientBalanceDialog(context: Context) {
    BalanceDialogs.showInsufficientBalanceDialog(context, "取消")
}

/** Shows the given tip with a "去充值" button that opens the recharge page. */
fun showRechargeTipDialog(context: Context, message: String) {
    BalanceDialogs.showConfirmDialog(context, message, "取消", "去充值")
}
