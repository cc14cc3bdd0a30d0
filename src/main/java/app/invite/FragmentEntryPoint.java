/*
 * Installed in the fragment component, so Hilt's generated component implements
 * injectInviteCallFragment and calls it to fill an InviteCallFragment's injected members.
 */
package app.invite;

import com.welvidor.natives.ivp.audio.invite.InviteCallFragment;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Entry point through which the fragment component injects InviteCallFragment.
 */
@OriginatingElement(topLevelClass = InviteCallFragment.class)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface FragmentEntryPoint {
  void injectInviteCallFragment(InviteCallFragment inviteCallFragment);
}
