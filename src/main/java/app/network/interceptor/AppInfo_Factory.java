/*
 * Dagger factory for AppInfo that pulls the Context and the SharedPreferences from their providers
 * on every get(), so each get() constructs a new AppInfo.
 */
package app.network.interceptor;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The qualifier metadata records that the Context binding must be the application context,
 * matching the constructor's qualifier.
 */
@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class AppInfo_Factory implements Factory<AppInfo> {
  public final Provider<Context> contextProvider;

  public final Provider<SharedPreferences> sharedPrefsProvider;

  public AppInfo_Factory(Provider<Context> contextProvider,
      Provider<SharedPreferences> sharedPrefsProvider) {
    this.contextProvider = contextProvider;
    this.sharedPrefsProvider = sharedPrefsProvider;
  }

  @Override
  public AppInfo get() {
    return newInstance(contextProvider.get(), sharedPrefsProvider.get());
  }

  public static AppInfo_Factory create(Provider<Context> contextProvider,
      Provider<SharedPreferences> sharedPrefsProvider) {
    return new AppInfo_Factory(contextProvider, sharedPrefsProvider);
  }

  /**
   * Static path for generated code that already has both dependencies, skipping the providers.
   */
  public static AppInfo newInstance(Context context, SharedPreferences sharedPrefs) {
    return new AppInfo(context, sharedPrefs);
  }
}
