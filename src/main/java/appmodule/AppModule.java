/*
 * Hilt module in the singleton component. The preferences binding is scoped, so the component
 * keeps one instance. The application and scope bindings are unscoped and computed again on each
 * request; the scope is read from the cast application each time.
 */
package appmodule;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.welvidor.natives.ivp.IvpApplication;

import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.qualifiers.ApplicationContext;
import dagger.hilt.components.SingletonComponent;

import javax.inject.Singleton;

import kotlinx.coroutines.CoroutineScope;

/**
 * App-wide bindings: the default preferences file, the application as IvpApplication and the
 * application's own coroutine scope.
 */
@dagger.Module
@InstallIn({SingletonComponent.class})
public final class AppModule {

    /**
     * The default preferences file (the one PreferenceManager and SharedPrefs.getDefault() use),
     * where the privacy consent "show_privacy" is kept.
     */
    @Provides
    @Singleton
    public final SharedPreferences provideSharedPreferences(@ApplicationContext Context context) {
        // The file name is the package name plus _preferences; for example, a package a.b gives
        // the file a.b_preferences.
        return context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    @Provides
    public final IvpApplication provideApplication(Application application) {
        // Fails with ClassCastException if the running application is not an IvpApplication.
        return (IvpApplication) application;
    }

    /** The scope that lives as long as the application (IvpApplication.appScope). */
    @Provides
    public final CoroutineScope provideAppScope(IvpApplication application) {
        return application.getAppScope();
    }
}
