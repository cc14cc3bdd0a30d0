/*
 * A Dagger factory that supplies the view-model key string from ExchangeRecordKeyModule, using a
 * single instance held in a nested holder class. Both get() and the static getExchangeRecordKey
 * call provideExchangeRecordKey and pass the result through a not-null check, which throws if null
 * is returned.
 */
package app.income.inject;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class ExchangeRecordKeyProvider implements Factory<String> {
  @Override
  public String get() {
    return getExchangeRecordKey();
  }

  public static ExchangeRecordKeyProvider create() {
    return ExchangeRecordKeyProvider.InstanceHolder.getInstance();
  }

  public static String getExchangeRecordKey() {
    return Preconditions.checkNotNullFromProvides(ExchangeRecordHiltModules.ExchangeRecordKeyModule.provideExchangeRecordKey());
  }

  /**
   * The holder class is only initialised when create() first reads INSTANCE, so the instance is
   * built lazily and only once.
   */
  public static final class InstanceHolder {
    public static final ExchangeRecordKeyProvider INSTANCE = new ExchangeRecordKeyProvider();

    public static ExchangeRecordKeyProvider getInstance() {
      return INSTANCE;
    }
  }
}
