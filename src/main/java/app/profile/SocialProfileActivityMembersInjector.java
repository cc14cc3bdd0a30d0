package app.profile;

import a00.a_2;

import com.welvidor.natives.ivp.profile.SocialProfileActivity;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import app.ivp.LoginStateManager;

import uw.b_2;

@QualifierMetadata
@DaggerGenerated
public final class SocialProfileActivityMembersInjector implements b_2<SocialProfileActivity> {

    /**
     * The provider is asked again on every injection, so each activity gets whatever instance it
     * returns at that moment.
     */
    public final a_2<LoginStateManager> authControllerProvider;

    public SocialProfileActivityMembersInjector(a_2<LoginStateManager> authControllerProvider
    ) {
        this.authControllerProvider = authControllerProvider;
    }

    public static b_2<SocialProfileActivity> create(
            a_2<LoginStateManager> authControllerProvider
    ) {
        return new SocialProfileActivityMembersInjector(
                authControllerProvider
        );
    }

    /**
     * The field is assigned directly from another package, so SocialProfileActivity.authController
     * must stay public and non-final.
     */
    @InjectedFieldSignature("com.welvidor.natives.ivp.profile.SocialProfileActivity.authController")
    public static void injectAuthController(SocialProfileActivity instance,
                                            LoginStateManager authController) {
        instance.authController = authController;
    }

    @Override
    public void a(SocialProfileActivity instance) {
        injectAuthController(instance, authControllerProvider.get());
    }
}
