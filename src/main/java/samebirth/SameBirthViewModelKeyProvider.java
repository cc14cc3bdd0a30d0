/*
 * Hands out one string through Dagger's Factory interface, with the instance method get() and the
 * static provide() both ending in the same call.
 */
package samebirth;

import lr.ViewModelModules;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * The key of SameBirthViewModel in Hilt's view-model key set (its class name), from its key module.
 */
@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class SameBirthViewModelKeyProvider implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static SameBirthViewModelKeyProvider create() {
    // The holder class is initialised only on first access, so one stateless instance is created
    // lazily and shared by every caller.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws a NullPointerException if the key module returns null, so a
    // missing key fails here.
    return Preconditions.checkNotNullFromProvides(ViewModelModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final SameBirthViewModelKeyProvider INSTANCE = new SameBirthViewModelKeyProvider();
  }
}
