/*
 * Sets DebugSettingActivity's single injected field: injectMembers asks the held provider for a
 * manager at each call and passes it to the public static setter, which can also be called
 * directly with a ready instance.
 */
package setting;

import app.im.RongIMGlobalManager;
import com.welvidor.natives.ivp.setting.DebugSettingActivity;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

/**
 * Fills DebugSettingActivity's injected fields.
 */
@DaggerGenerated
@QualifierMetadata
public final class DebugSettingActivity_MembersInjector implements MembersInjector<DebugSettingActivity> {
  /**
   * A provider is kept rather than a resolved value, so each injectMembers call fetches anew;
   * whether that yields a new or a shared manager depends on the provider's binding.
   */
  private final Provider<RongIMGlobalManager> rongIMGlobalManagerProvider;

  public DebugSettingActivity_MembersInjector(Provider<RongIMGlobalManager> rongIMGlobalManagerProvider) {
    this.rongIMGlobalManagerProvider = rongIMGlobalManagerProvider;
  }

  public static MembersInjector<DebugSettingActivity> create(Provider<RongIMGlobalManager> rongIMGlobalManagerProvider) {
    return new DebugSettingActivity_MembersInjector(rongIMGlobalManagerProvider);
  }

  @Override
  public void injectMembers(DebugSettingActivity instance) {
    injectRongIMGlobalManager(instance, rongIMGlobalManagerProvider.get());
  }

  @InjectedFieldSignature("com.welvidor.natives.ivp.setting.DebugSettingActivity.rongIMGlobalManager")
  public static void injectRongIMGlobalManager(DebugSettingActivity instance, RongIMGlobalManager rongIMGlobalManager) {
    // Plain field assignment, so the activity's field cannot be private.
    instance.rongIMGlobalManager = rongIMGlobalManager;
  }
}
