/*
 * Sets ZaltaTraDialog's userInMemoryDatasource field from a Provider. injectMembers asks the
 * provider for an instance on each call and passes it to the static injectDataSource, which writes
 * the field directly.
 */
package newer;

import com.welvidor.ivp.core.data.UserInMemoryDatasource;
import zaltatra.ZaltaTraDialog;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

/**
 * Fills ZaltaTraDialog's injected fields.
 */
@DaggerGenerated
@QualifierMetadata
public final class ZaltaTraDialog_MembersInjector implements MembersInjector<ZaltaTraDialog> {
  /**
   * Read once per injectMembers call, so whether dialogs share one data source depends on how the
   * provider is bound.
   */
  private final Provider<UserInMemoryDatasource> userInMemoryDatasourceProvider;

  public ZaltaTraDialog_MembersInjector(Provider<UserInMemoryDatasource> userInMemoryDatasourceProvider) {
    this.userInMemoryDatasourceProvider = userInMemoryDatasourceProvider;
  }

  public static MembersInjector<ZaltaTraDialog> create(Provider<UserInMemoryDatasource> userInMemoryDatasourceProvider) {
    return new ZaltaTraDialog_MembersInjector(userInMemoryDatasourceProvider);
  }

  @Override
  public void injectMembers(ZaltaTraDialog instance) {
    injectDataSource(instance, userInMemoryDatasourceProvider.get());
  }

  /**
   * Static, so a caller can set the field with an instance it got elsewhere. The field is written
   * from another package, so it must be public. Neither argument is checked for null.
   */
  @InjectedFieldSignature("zaltatra.ZaltaTraDialog.userInMemoryDatasource")
  public static void injectDataSource(ZaltaTraDialog instance, UserInMemoryDatasource userInMemoryDatasource) {
    instance.userInMemoryDatasource = userInMemoryDatasource;
  }
}
