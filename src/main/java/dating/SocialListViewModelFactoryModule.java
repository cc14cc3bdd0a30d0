/*
 * Builds DatingListViewModel from a SavedStateHandle given at call time and a
 * UserInMemoryDatasource taken from its provider. SocialListViewModelFactoryImpl calls get once
 * per request.
 */
package dating;

import javax.inject.Provider;

import androidx.lifecycle.SavedStateHandle;

import com.welvidor.ivp.core.data.UserInMemoryDatasource;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SocialListViewModelFactoryModule {
  public final Provider<UserInMemoryDatasource> userInMemoryDatasourceProvider;

  public SocialListViewModelFactoryModule(
      Provider<UserInMemoryDatasource> userInMemoryDatasourceProvider) {
    this.userInMemoryDatasourceProvider = userInMemoryDatasourceProvider;
  }

  public DatingListViewModel get(SavedStateHandle savedStateHandle) {
    // The provider is queried on every call, so whether callers share a datasource depends on how
    // that provider is bound.
    return newInstance(savedStateHandle, userInMemoryDatasourceProvider.get());
  }

  public static SocialListViewModelFactoryModule create(
      Provider<UserInMemoryDatasource> userInMemoryDatasourceProvider) {
    return new SocialListViewModelFactoryModule(userInMemoryDatasourceProvider);
  }

  /**
   * Static, so the view model can be built without a module instance when both arguments are
   * already available.
   */
  public static DatingListViewModel newInstance(SavedStateHandle savedStateHandle,
      UserInMemoryDatasource userInMemoryDatasource) {
    return new DatingListViewModel(savedStateHandle, userInMemoryDatasource);
  }
}
