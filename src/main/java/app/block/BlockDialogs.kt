/*
 * Builds a yes/no dialog for blocking or unblocking; it changes nothing itself and leaves the
 * action to onConfirm.
 */
package app.block

import android.content.Context
import androidx.appcompat.app.AlertDialog

object BlockDialogs {
    /** Asks to confirm blocking (or, when isBlocked, unblocking); onConfirm runs on yes. */
    fun show(context: Context, isBlocked: Boolean, onConfirm: () -> Unit) {
        // Tapping cancel only dismisses the dialog and never calls onConfirm.
        AlertDialog.Builder(context)
            .setMessage(if (isBlocked) "确定取消拉黑该用户吗？" else "拉黑后将不再收到对方的消息，确定拉黑吗？")
            .setNegativeButton("取消", null)
            .setPositiveButton("确定") { _, _ -> onConfirm() }
            .show()
    }
}
