/*
 * Build flags for a release build of the mock application: DEBUG is false and FLAVOR is "xiyu".
 */
package app.mockconfig;

public final class MockBuildConfig {
    public static final boolean DEBUG = false;

    public static final String APPLICATION_ID = "com.welvidor.mock";

    public static final String BUILD_TYPE = "release";

    public static final String FLAVOR = "xiyu";
}
