/*
 * Serves the settings view model's key through Dagger's Factory; unlike its neighbours, it reads
 * ExtraViewModelModules.KeyModule.
 */
package setting;

import app.setting.about.ExtraViewModelModules;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * The key of SettingViewModel in Hilt's view-model key set (its class name), from its key module.
 */
@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class SettingViewModelKeyProvider implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static SettingViewModelKeyProvider create() {
    // One lazily made instance, created when InstanceHolder is first touched; it holds no state,
    // so sharing it is harmless.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides turns a null from the key module into a NullPointerException at
    // this point.
    return Preconditions.checkNotNullFromProvides(ExtraViewModelModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final SettingViewModelKeyProvider INSTANCE = new SettingViewModelKeyProvider();
  }
}
