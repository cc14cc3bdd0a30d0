/*
 * Sets the sp field of a TeenagerPwdActivity to a SharedPreferences taken from the supplied
 * Provider. injectMembers asks the provider for a value on every call and hands it to the static
 * setter. That setter writes the field directly, so it can also be called with any
 * SharedPreferences, bypassing the provider.
 */
package app.teenager;

import android.content.SharedPreferences;

import com.welvidor.natives.ivp.teenager.TeenagerPwdActivity;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import dagger.MembersInjector;

@QualifierMetadata
@DaggerGenerated
public final class TeenagerPwdMembersInjector implements MembersInjector<TeenagerPwdActivity> {

    public final Provider<SharedPreferences> spProvider;

    public TeenagerPwdMembersInjector(Provider<SharedPreferences> spProvider) {
        this.spProvider = spProvider;
    }

    public static MembersInjector<TeenagerPwdActivity> create(
            Provider<SharedPreferences> spProvider) {
        return new TeenagerPwdMembersInjector(spProvider);
    }

    @InjectedFieldSignature("com.welvidor.natives.ivp.teenager.TeenagerPwdActivity.sp")
    public static void injectSharedPreferences(TeenagerPwdActivity instance,
                                               SharedPreferences sp) {
        instance.sp = sp;
    }

    @Override
    public void injectMembers(TeenagerPwdActivity instance) {
        // Fetches from the provider at the moment of injection rather than caching a value in this
        // injector.
        injectSharedPreferences(instance, spProvider.get());
    }
}
