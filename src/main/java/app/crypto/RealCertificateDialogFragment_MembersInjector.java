/*
 * Injects RealCertificateDialogFragment's one field: injectMembers takes a RealCertStatusManager
 * from the provider and writes it straight into the fragment's realCertStatusManager field.
 */
package app.crypto;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

/**
 * Sets RealCertificateDialogFragment's injected field directly, so it must stay non-private.
 */
@DaggerGenerated
@QualifierMetadata
public final class RealCertificateDialogFragment_MembersInjector implements MembersInjector<RealCertificateDialogFragment> {
  private final Provider<RealCertStatusManager> realCertStatusManagerProvider;

  public RealCertificateDialogFragment_MembersInjector(Provider<RealCertStatusManager> realCertStatusManagerProvider) {
    this.realCertStatusManagerProvider = realCertStatusManagerProvider;
  }

  public static MembersInjector<RealCertificateDialogFragment> create(
      Provider<RealCertStatusManager> realCertStatusManagerProvider) {
    return new RealCertificateDialogFragment_MembersInjector(realCertStatusManagerProvider);
  }

  @Override
  public void injectMembers(RealCertificateDialogFragment instance) {
    // The manager is fetched from the provider at injection time, not when this injector is
    // created.
    injectRealCertStatusManager(instance, realCertStatusManagerProvider.get());
  }

  /**
   * The annotation names the target field in full; the assignment below only compiles while that
   * field keeps this name and stays non-private.
   */
  @InjectedFieldSignature("app.crypto.RealCertificateDialogFragment.realCertStatusManager")
  public static void injectRealCertStatusManager(RealCertificateDialogFragment instance,
      RealCertStatusManager realCertStatusManager) {
    instance.realCertStatusManager = realCertStatusManager;
  }
}
