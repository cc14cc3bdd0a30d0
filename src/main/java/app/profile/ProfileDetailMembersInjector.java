/*
 * Sets ProfileDetailActivity's injected fields from two providers. create and the constructor only
 * store the providers. On each call, injectMembers asks each provider for a value and passes it to
 * the static setter for that field: the cert status manager first, then the in-memory user data
 * source. The static setters write the public fields directly and can be called on their own.
 */
package app.profile;

import app.crypto.RealCertStatusManager;

import javax.inject.Provider;

import com.welvidor.ivp.core.data.UserInMemoryDatasource;
import com.welvidor.natives.ivp.profile.ProfileDetailActivity;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import dagger.MembersInjector;

@QualifierMetadata
@DaggerGenerated
public final class ProfileDetailMembersInjector implements MembersInjector<ProfileDetailActivity> {
  /**
   * Providers are held instead of values, so nothing is fetched until injectMembers runs.
   */
  public final Provider<RealCertStatusManager> realCertStatusManagerProvider;

  public final Provider<UserInMemoryDatasource> userInMemoryDatasourceProvider;

  public ProfileDetailMembersInjector(
      Provider<RealCertStatusManager> realCertStatusManagerProvider,
      Provider<UserInMemoryDatasource> userInMemoryDatasourceProvider) {
    this.realCertStatusManagerProvider = realCertStatusManagerProvider;
    this.userInMemoryDatasourceProvider = userInMemoryDatasourceProvider;
  }

  public static MembersInjector<ProfileDetailActivity> create(
      Provider<RealCertStatusManager> realCertStatusManagerProvider,
      Provider<UserInMemoryDatasource> userInMemoryDatasourceProvider) {
    return new ProfileDetailMembersInjector(realCertStatusManagerProvider, userInMemoryDatasourceProvider);
  }

  @Override
  public void injectMembers(ProfileDetailActivity instance) {
    // Each call takes a new get() from its provider, so whether the instance is shared depends on
    // that provider's binding.
    injectRealCertStatusManager(instance, realCertStatusManagerProvider.get());
    injectDataSource(instance, userInMemoryDatasourceProvider.get());
  }

  @InjectedFieldSignature("com.welvidor.natives.ivp.profile.ProfileDetailActivity.realCertStatusManager")
  public static void injectRealCertStatusManager(ProfileDetailActivity instance,
      RealCertStatusManager realCertStatusManager) {
    instance.realCertStatusManager = realCertStatusManager;
  }

  @InjectedFieldSignature("com.welvidor.natives.ivp.profile.ProfileDetailActivity.userInMemoryDatasource")
  public static void injectDataSource(ProfileDetailActivity instance,
      UserInMemoryDatasource userInMemoryDatasource) {
    instance.userInMemoryDatasource = userInMemoryDatasource;
  }
}
