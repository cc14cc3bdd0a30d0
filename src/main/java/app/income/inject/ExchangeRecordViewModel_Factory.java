/*
 * Dagger factory that builds the exchange-and-withdraw record ViewModel from an income data source
 * provider. Each get() asks the provider for a data source and constructs a fresh ViewModel, so
 * whether instances share a data source depends on that provider.
 */
package app.income.inject;

import app.income.data.IncomeDataSource;

import com.welvidor.natives.ivp.income.record.ExchangeAndWithdrawRecordViewModel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ExchangeRecordViewModel_Factory implements Factory<ExchangeAndWithdrawRecordViewModel> {
  public final Provider<IncomeDataSource> incomeDataSourceProvider;

  public ExchangeRecordViewModel_Factory(Provider<IncomeDataSource> incomeDataSourceProvider) {
    this.incomeDataSourceProvider = incomeDataSourceProvider;
  }

  @Override
  public ExchangeAndWithdrawRecordViewModel get() {
    return newInstance(incomeDataSourceProvider.get());
  }

  public static ExchangeRecordViewModel_Factory create(
      Provider<IncomeDataSource> incomeDataSourceProvider) {
    return new ExchangeRecordViewModel_Factory(incomeDataSourceProvider);
  }

  /**
   * Static path for generated code that already holds the data source; it skips the provider.
   */
  public static ExchangeAndWithdrawRecordViewModel newInstance(
      IncomeDataSource incomeDataSource) {
    return new ExchangeAndWithdrawRecordViewModel(incomeDataSource);
  }
}
