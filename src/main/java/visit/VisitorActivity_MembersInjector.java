/*
 * A Dagger members injector for VisitorActivity. It keeps providers for the user data source and
 * the IM user repository. injectMembers takes one value from each and writes them into the
 * activity's userInMemoryDatasource and remoteUserDatasource fields, in that order.
 */
package visit;

import app.imuser.IMUserRepository;

import com.welvidor.ivp.core.data.UserInMemoryDatasource;
import com.welvidor.natives.ivp.member.visit.VisitorActivity;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

/**
 * Sets VisitorActivity's injected fields directly (the user data source and the IM user
 * repository), so they must stay non-private.
 */
@DaggerGenerated
@QualifierMetadata
public final class VisitorActivity_MembersInjector implements MembersInjector<VisitorActivity> {
  private final Provider<UserInMemoryDatasource> dataSourceProvider;

  /**
   * Its value goes into remoteUserDatasource, though this provider and its helper carry the name
   * rongIMDataSource.
   */
  private final Provider<IMUserRepository> rongIMDataSourceProvider;

  public VisitorActivity_MembersInjector(Provider<UserInMemoryDatasource> dataSourceProvider,
      Provider<IMUserRepository> rongIMDataSourceProvider) {
    this.dataSourceProvider = dataSourceProvider;
    this.rongIMDataSourceProvider = rongIMDataSourceProvider;
  }

  /**
   * Takes the same parameter order as the constructor: data source first, then repository.
   */
  public static MembersInjector<VisitorActivity> create(
      Provider<UserInMemoryDatasource> dataSourceProvider,
      Provider<IMUserRepository> rongIMDataSourceProvider) {
    return new VisitorActivity_MembersInjector(dataSourceProvider, rongIMDataSourceProvider);
  }

  @Override
  public void injectMembers(VisitorActivity instance) {
    injectDataSource(instance, dataSourceProvider.get());
    // Each get runs on every injection; an unscoped binding gives a new instance each time.
    injectRongIMDataSource(instance, rongIMDataSourceProvider.get());
  }

  @InjectedFieldSignature("com.welvidor.natives.ivp.member.visit.VisitorActivity.userInMemoryDatasource")
  public static void injectDataSource(VisitorActivity instance, UserInMemoryDatasource dataSource) {
    instance.userInMemoryDatasource = dataSource;
  }

  /**
   * The annotation records remoteUserDatasource as the written field, which the method name does
   * not show.
   */
  @InjectedFieldSignature("com.welvidor.natives.ivp.member.visit.VisitorActivity.remoteUserDatasource")
  public static void injectRongIMDataSource(VisitorActivity instance, IMUserRepository rongIMDataSource) {
    instance.remoteUserDatasource = rongIMDataSource;
  }
}
