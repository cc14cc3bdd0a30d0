/*
 * Sets HostReceiveMatchFragment's realCertStatusManager field from a provider held since
 * construction. create is a static twin of the constructor. injectMembers resolves the provider
 * each time it is called, and the static setter can be used without one.
 */
package invite;

import com.welvidor.natives.ivp.audio.invite.HostReceiveMatchFragment;
import app.crypto.RealCertStatusManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

/**
 * Fills HostReceiveMatchFragment's injected fields.
 */
@DaggerGenerated
@QualifierMetadata
public final class HostReceiveMatchFragment_MembersInjector implements MembersInjector<HostReceiveMatchFragment> {
  /**
   * Resolved only in injectMembers, never at construction.
   */
  private final Provider<RealCertStatusManager> realCertStatusManagerProvider;

  public HostReceiveMatchFragment_MembersInjector(Provider<RealCertStatusManager> realCertStatusManagerProvider) {
    this.realCertStatusManagerProvider = realCertStatusManagerProvider;
  }

  public static MembersInjector<HostReceiveMatchFragment> create(Provider<RealCertStatusManager> realCertStatusManagerProvider) {
    return new HostReceiveMatchFragment_MembersInjector(realCertStatusManagerProvider);
  }

  @Override
  public void injectMembers(HostReceiveMatchFragment instance) {
    // A second injection may store a different object, depending on the provider's scope.
    injectRealCertStatusManager(instance, realCertStatusManagerProvider.get());
  }

  /**
   * The field is written directly, so it must be public.
   */
  @InjectedFieldSignature("com.welvidor.natives.ivp.audio.invite.HostReceiveMatchFragment.realCertStatusManager")
  public static void injectRealCertStatusManager(HostReceiveMatchFragment instance, RealCertStatusManager realCertStatusManager) {
    instance.realCertStatusManager = realCertStatusManager;
  }
}
