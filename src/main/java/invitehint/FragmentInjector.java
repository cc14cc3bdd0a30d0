/*
 * Declares the one method the fragment component implements to fill the hint dialog's injected
 * fields. It has no other members.
 */
package invitehint;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Entry point through which the fragment component injects the invite-register hint dialog.
 */
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface FragmentInjector {
  /**
   * The argument is the dialog instance whose fields get filled.
   */
  void injectInviteRegisterHintDialogFragment(
      InviteRegisterHintDialogFragment inviteRegisterHintDialogFragment);
}
