/*
 * Dagger factory that builds a StartupAdManager from the application Context and an app-wide
 * CoroutineScope, each taken from its own provider. The static create and provide methods let
 * generated component code build the factory, or the object directly, without calling get().
 */
package app.di;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlinx.coroutines.CoroutineScope;

/**
 * These annotations only record, for Dagger's processor, the ApplicationContext qualifier on an
 * input and the Singleton scope; this class caches nothing, and each get() constructs a new
 * instance.
 */
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@ScopeMetadata("javax.inject.Singleton")
@DaggerGenerated
public final class ApplicationScopedFactory implements dagger.internal.Factory<StartupAdManager> {
  public final javax.inject.Provider<Context> applicationContextProvider;

  public final javax.inject.Provider<CoroutineScope> appScopeProvider;

  public ApplicationScopedFactory(javax.inject.Provider<Context> applicationContextProvider,
      javax.inject.Provider<CoroutineScope> appScopeProvider) {
    this.applicationContextProvider = applicationContextProvider;
    this.appScopeProvider = appScopeProvider;
  }

  public static ApplicationScopedFactory create(javax.inject.Provider<Context> applicationContextProvider,
      javax.inject.Provider<CoroutineScope> appScopeProvider) {
    return new ApplicationScopedFactory(applicationContextProvider, appScopeProvider);
  }

  public static StartupAdManager provide(Context applicationContext, CoroutineScope appScope) {
    return new StartupAdManager(applicationContext, appScope);
  }

  @Override
  public StartupAdManager get() {
    return provide(applicationContextProvider.get(), appScopeProvider.get());
  }
}
