/*
 * Dagger factory that builds a new FateFilterViewModel on each get call. It pulls a
 * FateRemoteSource and a FateInfoInMemoryDataSource from its two providers and passes them to the
 * constructor in that order. create only wraps the providers; newInstance builds a view model from
 * dependencies the caller already holds.
 */
package app.fate;

import com.welvidor.natives.ivp.mainpage.fate.filter.FateFilterViewModel;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fate.FateInfoInMemoryDataSource;
import fate.FateRemoteSource;

import javax.inject.Provider;

import dagger.internal.Factory;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class FateFilterViewModel_Factory implements Factory<FateFilterViewModel> {
  public final Provider<FateRemoteSource> fateInfoUseCaseProvider;

  public final Provider<FateInfoInMemoryDataSource> fateInfoInMemoryDataSourceProvider;

  public FateFilterViewModel_Factory(Provider<FateRemoteSource> fateInfoUseCaseProvider,
      Provider<FateInfoInMemoryDataSource> fateInfoInMemoryDataSourceProvider) {
    this.fateInfoUseCaseProvider = fateInfoUseCaseProvider;
    this.fateInfoInMemoryDataSourceProvider = fateInfoInMemoryDataSourceProvider;
  }

  @Override
  public FateFilterViewModel get() {
    // Both providers are called again on every get, so whether sources are shared between view
    // models depends on how those sources are bound, not on this factory.
    return newInstance(fateInfoUseCaseProvider.get(), fateInfoInMemoryDataSourceProvider.get());
  }

  public static FateFilterViewModel_Factory create(
      Provider<FateRemoteSource> fateInfoUseCaseProvider,
      Provider<FateInfoInMemoryDataSource> fateInfoInMemoryDataSourceProvider) {
    return new FateFilterViewModel_Factory(fateInfoUseCaseProvider, fateInfoInMemoryDataSourceProvider);
  }

  public static FateFilterViewModel newInstance(FateRemoteSource fateInfoUseCase,
      FateInfoInMemoryDataSource fateInfoInMemoryDataSource) {
    return new FateFilterViewModel(fateInfoUseCase, fateInfoInMemoryDataSource);
  }
}
