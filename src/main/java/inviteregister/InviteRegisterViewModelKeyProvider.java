/*
 * A stateless factory for one fixed string, the view model's fully qualified name, tagged for the
 * view-model key set. get and provide return the same constant, and create hands out one shared
 * instance.
 */
package inviteregister;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * The Hilt view-model key of InviteRegisterViewModel (its class name), for the key set the component
 * builds.
 */
@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class InviteRegisterViewModelKeyProvider implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static InviteRegisterViewModelKeyProvider create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return "com.welvidor.natives.ivp.mainpage.mine.inviteregister.InviteRegisterViewModel";
  }

  /**
   * The holder class delays building the shared instance until create first touches it. Class
   * loading makes that happen only once.
   */
  private static final class InstanceHolder {
    private static final InviteRegisterViewModelKeyProvider INSTANCE = new InviteRegisterViewModelKeyProvider();
  }
}
