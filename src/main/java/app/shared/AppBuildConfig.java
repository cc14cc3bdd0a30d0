/*
 * Build flags for the core application: a release build with DEBUG false and FLAVOR "xiyu".
 */
package app.shared;

public final class AppBuildConfig {
    public static final boolean DEBUG = false;

    public static final String APPLICATION_ID = "com.welvidor.ivp.core";

    public static final String BUILD_TYPE = "release";

    public static final String FLAVOR = "xiyu";
}
