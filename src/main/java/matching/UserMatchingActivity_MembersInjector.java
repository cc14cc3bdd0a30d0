/*
 * Dagger members injector for the match activity. It holds a provider of SharedPreferences and, on
 * each injectMembers call, takes one value and hands it to the static injectPreferences, which
 * writes the sp field. Other generated code can also call that static method directly.
 */
package matching;

import android.content.SharedPreferences;
import com.welvidor.natives.ivp.audio.matching.UserMatchingActivity;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

/**
 * Fills UserMatchingActivity's injected fields.
 */
@DaggerGenerated
@QualifierMetadata
public final class UserMatchingActivity_MembersInjector implements MembersInjector<UserMatchingActivity> {
  private final Provider<SharedPreferences> spProvider;

  public UserMatchingActivity_MembersInjector(Provider<SharedPreferences> spProvider) {
    this.spProvider = spProvider;
  }

  public static MembersInjector<UserMatchingActivity> create(Provider<SharedPreferences> spProvider) {
    return new UserMatchingActivity_MembersInjector(spProvider);
  }

  @Override
  public void injectMembers(UserMatchingActivity instance) {
    // The provider is read only at injection time, not in the constructor or in create, so the
    // preferences binding is not asked for until an activity is actually injected.
    injectPreferences(instance, spProvider.get());
  }

  @InjectedFieldSignature("com.welvidor.natives.ivp.audio.matching.UserMatchingActivity.sp")
  public static void injectPreferences(UserMatchingActivity instance, SharedPreferences sp) {
    instance.sp = sp;
  }
}
