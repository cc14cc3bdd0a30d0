/*
 * Builds and shows two-button alert dialogs for a chat room: one sends the user to a membership
 * purchase dialog, the other to a profile detail screen. In both, onDismissListener runs only when
 * the negative button is tapped, never after the positive action.
 */
package chatroom

import android.content.Context
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.poster.CustomAlertDialog
import com.welvidor.natives.ivp.profile.ProfileDetailActivity
import com.welvidor.rongim.R
import com.alibaba.android.arouter.launcher.ARouter

/**
 * With a null manager, the positive button only closes the alert and no purchase dialog is shown.
 */
fun showPayDialog(
    context: Context,
    manager: FragmentManager?,
    message: String,
    onDismissListener: (() -> Unit)? = null
) {
    CustomAlertDialog.Builder(context)
        .setMessage(message)
        .setNegativeButton("关闭") { dialog, _ ->
            onDismissListener?.invoke()
            // The callback runs before the dismiss, while the alert is still showing.
            dialog.dismiss()
        }
        .setPositiveButton("开通会员") { dialog, _ ->
            manager?.let {
                // The membership purchase dialog is resolved through the router path
                (ARouter.getInstance().build("/app/fragment/member_pay")
                    .navigation() as DialogFragment).show(it, null)
            }
            dialog.dismiss()
        }
        .create()
        .show()
}

/**
 * The message comes from a string resource, unlike the pay dialog's caller-supplied text.
 */
fun showProfileLimitedDialog(context: Context, onDismissListener: (() -> Unit)? = null) {
    CustomAlertDialog.Builder(context)
        .setMessage(R.string.chat_room_profile_limited_message)
        .setNegativeButton("返回") { dialog, _ ->
            onDismissListener?.invoke()
            dialog.dismiss()
        }
        .setPositiveButton("完善资料") { dialog, _ ->
            ProfileDetailActivity.start(context, true)
            // The profile screen is started first, then the alert is closed.
            dialog.dismiss()
        }
        .create()
        .show()
}
