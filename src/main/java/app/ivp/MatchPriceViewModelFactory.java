/*
 * Builds MatchPriceViewModel objects, which have no dependencies: get() forwards to newInstance(),
 * and create() hands out one shared factory instance.
 */
package app.ivp;

import com.welvidor.natives.ivp.common.MatchPriceViewModel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MatchPriceViewModelFactory implements Factory<MatchPriceViewModel> {
  @Override
  public MatchPriceViewModel get() {
    return newInstance();
  }

  public static MatchPriceViewModelFactory create() {
    return MatchPriceViewModelFactory.InstanceHolder.instance();
  }

  /**
   * Nothing is cached: each call yields a distinct view model, and the empty scope metadata means
   * this factory applies no scope.
   */
  public static MatchPriceViewModel newInstance() {
    return new MatchPriceViewModel();
  }

  public static final class InstanceHolder {
    public static final MatchPriceViewModelFactory INSTANCE = new MatchPriceViewModelFactory();

    public static MatchPriceViewModelFactory instance() {
      return INSTANCE;
    }
  }
}
