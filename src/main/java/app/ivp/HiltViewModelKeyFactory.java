/*
 * Supplies the string key that Hilt collects into its set of view model keys. It delegates to the
 * key module's provider through one shared, stateless factory instance. get() and the static
 * provideKey() return the same value, so callers may use either path.
 */
package app.ivp;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class HiltViewModelKeyFactory implements Factory<String> {
  @Override
  public String get() {
    return provideKey();
  }

  public static HiltViewModelKeyFactory create() {
    return HiltViewModelKeyFactory.InstanceHolder.instance();
  }

  /**
   * Takes the key from MatchPriceViewModelKeyModule.provide() and passes it through Preconditions.checkNotNullFromProvides; the
   * qualifier metadata marks this as a HiltViewModelMap.KeySet binding.
   */
  public static String provideKey() {
    return dagger.internal.Preconditions.checkNotNullFromProvides(MatchPriceViewModelModule.MatchPriceViewModelKeyModule.provide());
  }

  /**
   * Holds the single shared factory, created when this holder class is first loaded; create()
   * always returns it.
   */
  public static final class InstanceHolder {
    public static final HiltViewModelKeyFactory INSTANCE = new HiltViewModelKeyFactory();

    public static HiltViewModelKeyFactory instance() {
      return INSTANCE;
    }
  }
}
