/*
 * Sets the realCertStatusManager field of a UserStateListActivity from a single Provider; create
 * builds the injector, and injectMembers asks the Provider for a value and passes it to the static
 * setter.
 */
package app.state;

import com.welvidor.natives.ivp.ralsania.UserStateListActivity;

import javax.inject.Provider;

import app.crypto.RealCertStatusManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public final class UserStateListActivity_MembersInjector implements MembersInjector<UserStateListActivity> {
  public final Provider<RealCertStatusManager> realCertStatusManagerProvider;

  public UserStateListActivity_MembersInjector(
      Provider<RealCertStatusManager> realCertStatusManagerProvider) {
    this.realCertStatusManagerProvider = realCertStatusManagerProvider;
  }

  public static MembersInjector<UserStateListActivity> create(
      Provider<RealCertStatusManager> realCertStatusManagerProvider) {
    return new UserStateListActivity_MembersInjector(realCertStatusManagerProvider);
  }

  @InjectedFieldSignature("com.welvidor.natives.ivp.ralsania.UserStateListActivity.realCertStatusManager")
  public static void injectRealCertStatusManager(UserStateListActivity instance,
      RealCertStatusManager realCertStatusManager) {
    // A plain field assignment, so the activity's realCertStatusManager field must not be private.
    instance.realCertStatusManager = realCertStatusManager;
  }

  @Override
  public void injectMembers(UserStateListActivity instance) {
    // Calls get on every injection, so the binding's scope decides whether activities share one
    // instance.
    injectRealCertStatusManager(instance, realCertStatusManagerProvider.get());
  }
}
