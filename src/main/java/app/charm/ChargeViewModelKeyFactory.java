/*
 * Dagger factory for the view model key string. get delegates to provideKey, which calls the key
 * module's provider and passes the result through Dagger's non-null check, so a null from that
 * provider fails at once. create returns one shared factory held in a lazily initialized nested
 * class.
 */
package app.charm;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class ChargeViewModelKeyFactory implements Factory<String> {
  @Override
  public String get() {
    return provideKey();
  }

  public static ChargeViewModelKeyFactory create() {
    return KeyInstanceHolder.INSTANCE;
  }

  public static String provideKey() {
    return Preconditions.checkNotNullFromProvides(ChargeViewModelModule.ViewModelKeyModule.provideViewModelKey());
  }

  public static final class KeyInstanceHolder {
    public static final ChargeViewModelKeyFactory INSTANCE = new ChargeViewModelKeyFactory();
  }
}
