/*
 * True only while ActivityRegistry holds an activity under the main page's full class name.
 */
package app.core2;

import app.core.ActivityRegistry;

/**
 * Whether the app is already up, i.e. its main page is alive.
 */
public final class AppStatus {
    /**
     * Must match the name under which ActivityRegistry records the main page.
     */
    public static final String MAIN_ACTIVITY = "com.welvidor.natives.ivp.mainpage.MainActivity";

    private AppStatus() {
    }

    public static boolean isRunning() {
        return ActivityRegistry.getInstance().hasActivity(MAIN_ACTIVITY);
    }
}
