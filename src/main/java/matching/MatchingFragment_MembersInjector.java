/*
 * Sets the sp field of a MatchingFragment. create stores a SharedPreferences provider, and
 * injectMembers calls get once per fragment, passing the result to injectPreferences. The static
 * method lets a component set the field without an injector object.
 */
package matching;

import android.content.SharedPreferences;
import com.welvidor.natives.ivp.audio.matching.MatchingFragment;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

/**
 * Fills MatchingFragment's injected fields.
 */
@DaggerGenerated
@QualifierMetadata
public final class MatchingFragment_MembersInjector implements MembersInjector<MatchingFragment> {
  private final Provider<SharedPreferences> spProvider;

  public MatchingFragment_MembersInjector(Provider<SharedPreferences> spProvider) {
    this.spProvider = spProvider;
  }

  public static MembersInjector<MatchingFragment> create(Provider<SharedPreferences> spProvider) {
    return new MatchingFragment_MembersInjector(spProvider);
  }

  @Override
  public void injectMembers(MatchingFragment instance) {
    // Each injection asks the provider again. Whether every fragment gets the same preferences
    // object depends on the provider's binding.
    injectPreferences(instance, spProvider.get());
  }

  @InjectedFieldSignature("com.welvidor.natives.ivp.audio.matching.MatchingFragment.sp")
  public static void injectPreferences(MatchingFragment instance, SharedPreferences sp) {
    // This assignment crosses packages, so MatchingFragment's sp field must be public. A null from
    // the provider is stored as is.
    instance.sp = sp;
  }
}
