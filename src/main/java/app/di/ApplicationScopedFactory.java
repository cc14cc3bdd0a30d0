package app.di;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import x10.t0_2;

/**
 * get() builds a new StartupAdManager on every call from the current context and scope values.
 * provide() can be called directly when both are already at hand.
 */
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@ScopeMetadata("javax.inject.Singleton")
@DaggerGenerated
public final class ApplicationScopedFactory implements nx.e_2<StartupAdManager> {
  public final a00.a_2<Context> applicationContextProvider;

  public final a00.a_2<t0_2> appScopeProvider;

  public ApplicationScopedFactory(a00.a_2<Context> applicationContextProvider,
      a00.a_2<t0_2> appScopeProvider) {
    this.applicationContextProvider = applicationContextProvider;
    this.appScopeProvider = appScopeProvider;
  }

  public static ApplicationScopedFactory create(a00.a_2<Context> applicationContextProvider,
      a00.a_2<t0_2> appScopeProvider) {
    return new ApplicationScopedFactory(applicationContextProvider, appScopeProvider);
  }

  public static StartupAdManager provide(Context applicationContext, t0_2 appScope) {
    return new StartupAdManager(applicationContext, appScope);
  }

  @Override
  public StartupAdManager get() {
    return provide(applicationContextProvider.get(), appScopeProvider.get());
  }
}
