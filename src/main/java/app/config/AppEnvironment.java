/*
 * Picks the environment from a preference that is read on every call, so a change applies at the
 * next lookup without a restart.
 */
package app.config;

import android.content.Context;

import app.core.AppUtils;

/**
 * The server environment the app talks to: the test one when the debug setting "isTest" (in the
 * share_data preferences) is on, else the release one.
 */
public enum AppEnvironment {
    RELEASE,
    TEST;

    public static AppEnvironment getEnvironment() {
        Context context = AppUtils.getApplication();
        // Without an application context, for example very early in startup, the release
        // environment is used.
        if (context == null) {
            return RELEASE;
        }
        boolean test = context.getSharedPreferences("share_data", Context.MODE_PRIVATE)
                .getBoolean("isTest", false);
        return test ? TEST : RELEASE;
    }

    /**
     * getCurrent and current both just return getEnvironment().
     */
    public static AppEnvironment getCurrent() {
        return getEnvironment();
    }

    public static AppEnvironment current() {
        return getEnvironment();
    }
}
