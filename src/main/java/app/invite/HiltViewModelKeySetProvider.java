/*
 * Supplies, as a Dagger factory of String, the view-model key that InviteCallKeyModule.provide
 * returns, passing it through Preconditions.checkNotNullFromProvides so a null result is rejected.
 * The factory holds no state, so one shared instance serves every caller.
 */
package app.invite;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class HiltViewModelKeySetProvider implements Factory<String> {
  @Override
  public String get() {
    return keySet();
  }

  /**
   * Returns the single InstanceHolder instance instead of building a new factory.
   */
  public static HiltViewModelKeySetProvider create() {
    return InstanceHolder.getInstance();
  }

  public static String keySet() {
    return Preconditions.checkNotNullFromProvides(InviteCallViewModelHiltModules.InviteCallKeyModule.provide());
  }

  public static final class InstanceHolder {
    public static final HiltViewModelKeySetProvider INSTANCE = new HiltViewModelKeySetProvider();

    public static HiltViewModelKeySetProvider getInstance() {
      return INSTANCE;
    }
  }
}
