/*
 * A static helper with no state. It scans a fragment manager's current fragments for a
 * call-invitation dialog that is on screen.
 */
package io;

import android.app.Dialog;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.invite.CallInviteDialog;

/** What the navigation guard asks about the call invitation. */
public final class InviteViewModel {
    private InviteViewModel() {
    }

    /** Whether a call-invitation dialog (CallInviteDialog) is showing in the fragment manager. */
    public static boolean isInviteShowing(FragmentManager fm) {
        // Only fm's direct fragments are scanned, not child managers. The first showing dialog
        // ends the scan, and a fragment whose dialog is null or hidden counts as not showing.
        for (Fragment fragment : fm.getFragments()) {
            if (fragment instanceof CallInviteDialog) {
                Dialog dialog = ((CallInviteDialog) fragment).getDialog();
                if (dialog != null && dialog.isShowing()) {
                    return true;
                }
            }
        }
        return false;
    }
}
