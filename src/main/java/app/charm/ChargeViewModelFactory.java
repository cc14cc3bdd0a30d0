/*
 * Dagger factory for ChargeViewModel. get and newInstance each build a new view model with no
 * arguments, so no view model is shared. create returns the single factory held by the nested
 * holder class, which the JVM initializes on first use.
 */
package app.charm;

import com.welvidor.natives.ivp.mainpage.charge.ChargeViewModel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ChargeViewModelFactory implements Factory<ChargeViewModel> {
  @Override
  public ChargeViewModel get() {
    return newInstance();
  }

  public static ChargeViewModelFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ChargeViewModel newInstance() {
    return new ChargeViewModel();
  }

  public static final class InstanceHolder {
    public static final ChargeViewModelFactory INSTANCE = new ChargeViewModelFactory();
  }
}
