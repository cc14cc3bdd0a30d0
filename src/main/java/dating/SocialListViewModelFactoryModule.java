package dating;

import a00.a_2;

import androidx.lifecycle.SavedStateHandle;

import com.welvidor.ivp.core.data.UserInMemoryDatasource;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SocialListViewModelFactoryModule {
  public final a00.a_2<UserInMemoryDatasource> userInMemoryDatasourceProvider;

  public SocialListViewModelFactoryModule(
      a00.a_2<UserInMemoryDatasource> userInMemoryDatasourceProvider) {
    this.userInMemoryDatasourceProvider = userInMemoryDatasourceProvider;
  }

  public SocialListViewModel get(SavedStateHandle savedStateHandle) {
    // The provider is read on every call, so each view model receives the datasource the provider
    // returns at that time.
    return newInstance(savedStateHandle, userInMemoryDatasourceProvider.get());
  }

  public static SocialListViewModelFactoryModule create(
      a_2<UserInMemoryDatasource> userInMemoryDatasourceProvider) {
    return new SocialListViewModelFactoryModule(userInMemoryDatasourceProvider);
  }

  public static SocialListViewModel newInstance(SavedStateHandle savedStateHandle,
      UserInMemoryDatasource userInMemoryDatasource) {
    return new SocialListViewModel(savedStateHandle, userInMemoryDatasource);
  }
}
