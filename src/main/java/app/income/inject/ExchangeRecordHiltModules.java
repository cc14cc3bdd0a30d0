/*
 * Registers ExchangeAndWithdrawRecordViewModel with Hilt's view-model support in two halves. The
 * binds module, installed in ViewModelComponent, puts the injected instance into the
 * HiltViewModelMap under the class-name string. The provides module, installed in
 * ActivityRetainedComponent, adds the same string to the key set. The two strings must match
 * exactly for the map entry to be found under the key.
 */
package app.income.inject;

import com.welvidor.natives.ivp.income.record.ExchangeAndWithdrawRecordViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

import androidx.lifecycle.ViewModel;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;

@OriginatingElement(
    topLevelClass = ExchangeAndWithdrawRecordViewModel.class
)
public final class ExchangeRecordHiltModules {
  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class ExchangeRecordBindsModule {
    @Binds
    @IntoMap
    @StringKey("com.welvidor.natives.ivp.income.record.ExchangeAndWithdrawRecordViewModel")
    @HiltViewModelMap
    public abstract ViewModel bindExchangeRecordViewModel(ExchangeAndWithdrawRecordViewModel vm);
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class ExchangeRecordKeyModule {
    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provideExchangeRecordKey() {
      // Must equal the @StringKey value above character for character; renaming or moving the
      // view-model class means changing both.
      return "com.welvidor.natives.ivp.income.record.ExchangeAndWithdrawRecordViewModel";
    }
  }
}
