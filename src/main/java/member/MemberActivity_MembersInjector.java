/*
 * Dagger members injector for MemberActivity. The constructor stores a provider of
 * UserInMemoryDatasource. injectMembers asks it for one value per call and passes that to the
 * static injectDataSource, which writes the activity's userInMemoryDatasource field.
 */
package member;

import com.welvidor.ivp.core.data.UserInMemoryDatasource;
import com.welvidor.natives.ivp.member.MemberActivity;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

/** Writes MemberActivity's injected field, the in-memory user data. */
@QualifierMetadata
@DaggerGenerated
public final class MemberActivity_MembersInjector implements MembersInjector<MemberActivity> {
  private final Provider<UserInMemoryDatasource> dataSourceProvider;

  public MemberActivity_MembersInjector(Provider<UserInMemoryDatasource> dataSourceProvider) {
    this.dataSourceProvider = dataSourceProvider;
  }

  public static MembersInjector<MemberActivity> create(
      Provider<UserInMemoryDatasource> dataSourceProvider) {
    return new MemberActivity_MembersInjector(dataSourceProvider);
  }

  @Override
  public void injectMembers(MemberActivity instance) {
    injectDataSource(instance, dataSourceProvider.get());
  }

  @InjectedFieldSignature("com.welvidor.natives.ivp.member.MemberActivity.userInMemoryDatasource")
  public static void injectDataSource(MemberActivity instance, UserInMemoryDatasource dataSource) {
    // This class sits in a different package from MemberActivity, so the field must stay public
    // for this assignment to compile. The field holds nothing until injection runs.
    instance.userInMemoryDatasource = dataSource;
  }
}
