/*
 * Installed in the fragment component; its method receives a CallInviteDialog from this package
 * and fills that dialog's injected members.
 */
package app.invite;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Entry point through which the fragment component injects CallInviteDialog.
 */
@OriginatingElement(topLevelClass = CallInviteDialog.class)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface FragmentMembersInjector {
  void injectReceiveInviteCallDialogFragment(CallInviteDialog callInviteDialog);
}
