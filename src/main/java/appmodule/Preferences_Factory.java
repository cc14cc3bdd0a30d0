/*
 * Dagger factory for the preferences binding. get takes the application-qualified context from its
 * provider and calls provide, which runs AppModule.provideSharedPreferences and rejects a null
 * result. Every get calls the module again, so sharing one instance depends on the component's
 * scoping.
 */
package appmodule;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Unscoped factory of AppModule.provideSharedPreferences; the component keeps the one instance.
 */
@ScopeMetadata("javax.inject.Singleton")
@DaggerGenerated
@QualifierMetadata({"dagger.hilt.android.qualifiers.ApplicationContext"})
public final class Preferences_Factory implements Factory<SharedPreferences> {
    public final AppModule module;
    public final Provider<Context> contextProvider;

    public Preferences_Factory(AppModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    public static Preferences_Factory create(AppModule module, Provider<Context> contextProvider) {
        return new Preferences_Factory(module, contextProvider);
    }

    public static SharedPreferences provide(AppModule module, Context context) {
        // A null from the module becomes an exception here instead of a null injection.
        return Preconditions.checkNotNullFromProvides(module.provideSharedPreferences(context));
    }

    @Override
    public SharedPreferences get() {
        return provide(module, contextProvider.get());
    }
}
