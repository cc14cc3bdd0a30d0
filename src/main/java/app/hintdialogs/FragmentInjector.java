package app.hintdialogs;

import invitehint.InviteRegisterHintDialogFragment;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Entry point through which the fragment component injects the invite-register hint dialog; the
 * component injects no fields into it.
 */
@OriginatingElement(topLevelClass = InviteRegisterHintDialogFragment.class)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface FragmentInjector {
  void injectInviteRegisterHintDialogFragment(InviteRegisterHintDialogFragment inviteRegisterHintDialogFragment);
}
