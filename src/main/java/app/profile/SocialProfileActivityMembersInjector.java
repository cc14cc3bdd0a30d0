/*
 * Dagger members injector that fills the authController field of a SocialProfileActivity with a
 * LoginStateManager. create wraps the provider. injectMembers takes a value from that provider and
 * passes it to the static injectLoginManager, which assigns the field directly, so that field must
 * stay reachable from this class.
 */
package app.profile;

import javax.inject.Provider;

import com.welvidor.natives.ivp.profile.SocialProfileActivity;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import app.ivp.LoginStateManager;

import dagger.MembersInjector;

@QualifierMetadata
@DaggerGenerated
public final class SocialProfileActivityMembersInjector implements MembersInjector<SocialProfileActivity> {

    public final Provider<LoginStateManager> authControllerProvider;

    public SocialProfileActivityMembersInjector(Provider<LoginStateManager> authControllerProvider
    ) {
        this.authControllerProvider = authControllerProvider;
    }

    public static MembersInjector<SocialProfileActivity> create(
            Provider<LoginStateManager> authControllerProvider
    ) {
        return new SocialProfileActivityMembersInjector(
                authControllerProvider
        );
    }

    @InjectedFieldSignature("com.welvidor.natives.ivp.profile.SocialProfileActivity.authController")
    public static void injectLoginManager(SocialProfileActivity instance,
                                            LoginStateManager authController) {
        instance.authController = authController;
    }

    @Override
    public void injectMembers(SocialProfileActivity instance) {
        // The provider is asked again on every injection, so whether two activities share one
        // LoginStateManager depends on how that provider is scoped.
        injectLoginManager(instance, authControllerProvider.get());
    }
}
