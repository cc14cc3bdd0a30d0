/*
 * Supplies the ThirdPartyViewModel key for Hilt's ViewModel key set. get and provide both return
 * the string from HiltViewModelKeyModule.provideViewModelKey after checking that it is not null.
 * create always returns the one shared instance from InstanceHolder, which works because the
 * factory has no state.
 */
package login.thirdparty;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class ThirdPartyViewModelKeyProvider implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ThirdPartyViewModelKeyProvider create() {
    return InstanceHolder.instance();
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(ThirdPartyViewModelModule.HiltViewModelKeyModule.provideViewModelKey());
  }

  /**
   * Nested holder, so INSTANCE is built the first time create is called, without any locking.
   */
  public static final class InstanceHolder {
    public static final ThirdPartyViewModelKeyProvider INSTANCE = new ThirdPartyViewModelKeyProvider();

    public static ThirdPartyViewModelKeyProvider instance() {
      return INSTANCE;
    }
  }
}
