/*
 * Supplies a single string to Dagger's graph. Both get and the static provide return the key from
 * fate.card.ViewModelModules.KeyModule, passed through checkNotNullFromProvides so that a null
 * from that module fails here. create always returns one shared instance.
 */
package fatecard;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * The key of FateCardViewModel in Hilt's view-model key set (its class name), from its key module.
 */
@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class FateCardViewModelKeyProvider implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static FateCardViewModelKeyProvider create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(fate.card.ViewModelModules.KeyModule.provide());
  }

  /**
   * The JVM initializes this nested class on first access, so the shared instance is built lazily
   * and only once, with no locking.
   */
  private static final class InstanceHolder {
    private static final FateCardViewModelKeyProvider INSTANCE = new FateCardViewModelKeyProvider();
  }
}
