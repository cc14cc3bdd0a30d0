/*
 * Installed in the fragment component, so Hilt's generated component implements
 * injectHostReceiveMatchFragment and calls it to fill a HostReceiveMatchFragment's injected
 * members.
 */
package app.invite;

import com.welvidor.natives.ivp.audio.invite.HostReceiveMatchFragment;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Entry point through which the fragment component injects HostReceiveMatchFragment.
 */
@OriginatingElement(topLevelClass = HostReceiveMatchFragment.class)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface FragmentInjector {
  void injectHostReceiveMatchFragment(HostReceiveMatchFragment hostReceiveMatchFragment);
}
