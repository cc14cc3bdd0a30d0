/*
 * Dagger factory for a UserCardRepository that has no injected dependencies. create always returns
 * one shared factory. get and newInstance build a new repository, and therefore open a new box
 * handle, on every call.
 */
package app.user;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import dagger.internal.Factory;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class UserCardRepositoryFactory implements Factory<UserCardRepository> {
    @Override
    public UserCardRepository get() {
        return newInstance();
    }

    public static UserCardRepositoryFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static UserCardRepository newInstance() {
        return new UserCardRepository();
    }

    public static final class InstanceHolder {
        public static final UserCardRepositoryFactory INSTANCE = new UserCardRepositoryFactory();
    }
}
