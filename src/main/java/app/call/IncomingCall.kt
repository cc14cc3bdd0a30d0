/*
 * An event that carries an incoming call, and a helper that shows the accept-or-refuse dialog for
 * it.
 */
package app.call

import androidx.fragment.app.FragmentManager
import app.invite.CallInviteDialog
import com.welvidor.ivp.core.data.AudioCallInfo

/** Posted when another user invites this user to a call; invitation is that call. */
class IncomingCallEvent(val invitation: AudioCallInfo)

/** Shows the invitation to the user, who accepts or refuses it (CallInviteDialog). */
fun showIncomingCallDialog(fragmentManager: FragmentManager, invitation: AudioCallInfo) {
    /**
     * Adds the dialog under the tag incoming_call in the given fragment manager.
     */
    CallInviteDialog.newInstance(invitation).show(fragmentManager, "incoming_call")
}
