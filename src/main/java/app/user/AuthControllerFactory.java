/*
 * Dagger factory for an AuthController that has no dependencies. create always returns one shared
 * factory. get and newInstance build a new AuthController on every call.
 */
package app.user;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import dagger.internal.Factory;

import app.auth.AuthController;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AuthControllerFactory implements Factory<AuthController> {
    @Override
    public AuthController get() {
        return newInstance();
    }

    public static AuthControllerFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static AuthController newInstance() {
        return new AuthController();
    }

    /**
     * The nested holder class creates the shared factory only when create first reads INSTANCE.
     */
    public static final class InstanceHolder {
        public static final AuthControllerFactory INSTANCE = new AuthControllerFactory();
    }
}
