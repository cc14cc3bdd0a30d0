package app.call

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import app.permission.checkVideoPermissions
import app.recharge.showInsufficientBalanceDialog
import com.welvidor.ivp.core.data.AudioCallInfo
import com.welvidor.natives.ivp.audio.invite.InviteCallViewModel

/** Posted when another user invites this user to a call; invitation is that call. */
class IncomingCallEvent(val invitation: AudioCallInfo)

/** Shows the invitation to the user, who accepts or refuses it. */
fun showIncomingCallDialog(fragmentManager: FragmentManager, invitation: AudioCallInfo) {
    IncomingCallDialog.newInstance(invitation).show(fragmentManager, "incoming_call")
}

/**
 * The invitation dialog: the caller's nickname and the kind of call, "接听" (after the camera and
 * microphone permissions are granted) or "拒绝". InviteCallViewModel answers the server.
 */
class IncomingCallDialog : AppCompatDialogFragment() {

    companion object {
        /** InviteCallViewModel reads the call from "CALL_INFO" of the arguments. */
        fun newInstance(info: AudioCallInfo): IncomingCallDialog {
            return IncomingCallDialog().apply {
                arguments = bundleOf("CALL_INFO" to info)
            }
        }
    }

    private val inviteViewModel: InviteCallViewModel by viewModels()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val callInfo = inviteViewModel.audioCallInfo
        val nickname = callInfo.peer?.nickname ?: callInfo.nickname
        val kind = if (callInfo.video) "视频通话" else "语音通话"
        isCancelable = false
        val dialog = AlertDialog.Builder(requireContext())
            .setTitle(nickname)
            .setMessage("邀请你进行$kind")
            .setNegativeButton("拒绝") { _, _ -> inviteViewModel.cancel() }
            .setPositiveButton("接听", null)
            .create()
        // The positive button is wired after show so that it does not close the dialog at once:
        // the dialog closes when the server has answered (dismissEvent).
        dialog.setOnShowListener {
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener {
                checkVideoPermissions(cu.RxPermissions(this), { inviteViewModel.invite() })
            }
        }
        inviteViewModel.insufficient.observe(this) {
            showInsufficientBalanceDialog(requireContext())
        }
        inviteViewModel.dismissEvent.observe(this) {
            dismissAllowingStateLoss()
        }
        inviteViewModel.finishEvent.observe(this) {
            dismissAllowingStateLoss()
        }
        return dialog
    }
}
