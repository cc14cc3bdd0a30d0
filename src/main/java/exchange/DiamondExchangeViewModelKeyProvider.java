/*
 * Supplies DiamondExchangeViewModel's class name as a Factory of the key-set string. get() and the
 * static provide() return the same literal. create() hands back one shared instance held in a
 * nested class, which is built on the first call to create().
 */
package exchange;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * The Hilt view-model key of DiamondExchangeViewModel (its class name), for the key set the component
 * builds.
 */
@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class DiamondExchangeViewModelKeyProvider implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static DiamondExchangeViewModelKeyProvider create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * This string must equal the view model's fully qualified class name, or the key set will not
   * match the view-model map.
   */
  public static String provide() {
    return "com.welvidor.natives.ivp.income.exchange.DiamondExchangeViewModel";
  }

  private static final class InstanceHolder {
    private static final DiamondExchangeViewModelKeyProvider INSTANCE = new DiamondExchangeViewModelKeyProvider();
  }
}
