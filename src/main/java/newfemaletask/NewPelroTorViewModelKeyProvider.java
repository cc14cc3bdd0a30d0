/*
 * Supplies the String that ViewModelModules.KeyModule.provide returns, as a Factory for Hilt's
 * view-model key set. get and provide both call it anew each time, and a null result is rejected
 * by checkNotNullFromProvides.
 */
package newfemaletask;

import dialogs.pelrotor.ViewModelModules;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * The key of NewPelroTorViewModel in Hilt's view-model key set (its class name), from its key
 * module.
 */
@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class NewPelroTorViewModelKeyProvider implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static NewPelroTorViewModelKeyProvider create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(ViewModelModules.KeyModule.provide());
  }

  /**
   * Holds the one factory instance, which has no state; the JVM builds it the first time create
   * reaches it.
   */
  private static final class InstanceHolder {
    private static final NewPelroTorViewModelKeyProvider INSTANCE = new NewPelroTorViewModelKeyProvider();
  }
}
