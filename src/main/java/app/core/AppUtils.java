/*
 * Static holder for the Application; both getters return null until setApplication runs, and
 * SharedPrefs depends on it being set.
 */
package app.core;

import android.app.Application;

/**
 * Holds the running Application, set once when it starts.
 */
public final class AppUtils {
    private static Application application;

    private AppUtils() {
    }

    public static void setApplication(Application app) {
        application = app;
    }

    public static Application getApplication() {
        return application;
    }

    public static Application getApp() {
        return application;
    }
}
