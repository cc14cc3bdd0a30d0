/*
 * Supplies Dagger with RealNameViewModel's class name as one entry of the view-model key set.
 * create returns one shared instance, built lazily when InstanceHolder first loads. get returns
 * the same constant as the static provide, so reading the key needs no instance.
 */
package realname;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * The view model's key in Hilt's set of view model keys: its class name.
 */
@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class RealNameViewModelKeyProvider implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static RealNameViewModelKeyProvider create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return "com.welvidor.natives.ivp.mainpage.realname.RealNameViewModel";
  }

  private static final class InstanceHolder {
    private static final RealNameViewModelKeyProvider INSTANCE = new RealNameViewModelKeyProvider();
  }
}
