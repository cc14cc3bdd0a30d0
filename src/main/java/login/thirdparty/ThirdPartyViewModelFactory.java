/*
 * Dagger factory that builds ThirdPartyViewModel from a UserInMemoryDatasource and a
 * LoginStateManager. get takes a value from each provider and passes both to newInstance, so every
 * call makes a new ViewModel and nothing is cached here. create wraps two providers in a new
 * factory, and newInstance builds a ViewModel straight from ready dependencies without going
 * through any provider.
 */
package login.thirdparty;

import com.welvidor.ivp.core.data.UserInMemoryDatasource;
import com.welvidor.ivp.login.login.ThirdPartyViewModel;

import app.ivp.LoginStateManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ThirdPartyViewModelFactory implements Factory<ThirdPartyViewModel> {
  public final Provider<UserInMemoryDatasource> datasourceProvider;

  public final Provider<LoginStateManager> loginRepositoryProvider;

  public ThirdPartyViewModelFactory(Provider<UserInMemoryDatasource> datasourceProvider,
      Provider<LoginStateManager> loginRepositoryProvider) {
    this.datasourceProvider = datasourceProvider;
    this.loginRepositoryProvider = loginRepositoryProvider;
  }

  @Override
  public ThirdPartyViewModel get() {
    // The datasource comes first, matching the order of the ThirdPartyViewModel constructor's
    // parameters.
    return newInstance(datasourceProvider.get(), loginRepositoryProvider.get());
  }

  public static ThirdPartyViewModelFactory create(
      Provider<UserInMemoryDatasource> datasourceProvider,
      Provider<LoginStateManager> loginRepositoryProvider) {
    return new ThirdPartyViewModelFactory(datasourceProvider, loginRepositoryProvider);
  }

  public static ThirdPartyViewModel newInstance(UserInMemoryDatasource datasource, LoginStateManager loginRepository) {
    return new ThirdPartyViewModel(datasource, loginRepository);
  }
}
