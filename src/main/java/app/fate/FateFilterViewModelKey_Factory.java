/*
 * Dagger factory that supplies the FateFilterViewModel key string for Hilt's ViewModel key set by
 * calling the provider method in FateFilterViewModelModule. It is stateless, and one instance is
 * shared through InstanceHolder.
 */
package app.fate;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class FateFilterViewModelKey_Factory implements Factory<String> {
  @Override
  public String get() {
    return provideKey();
  }

  public static FateFilterViewModelKey_Factory create() {
    return InstanceHolder.getInstance();
  }

  public static String provideKey() {
    // checkNotNullFromProvides throws if the provider method returns null, so no null key reaches
    // the set.
    return Preconditions.checkNotNullFromProvides(FateFilterViewModelModule.FateFilterViewModelKeyModule.provideViewModelKey());
  }

  public static final class InstanceHolder {
    /**
     * Created when InstanceHolder is first used, so the shared instance is built lazily and once.
     */
    public static final FateFilterViewModelKey_Factory INSTANCE = new FateFilterViewModelKey_Factory();

    public static FateFilterViewModelKey_Factory getInstance() {
      return INSTANCE;
    }
  }
}
