/*
 * Holds fixed compile-time build constants: application id, build type, flavor, version code and
 * name, and a default flag array.
 */
package app.build;

public final class AppBuildConfig {
  public static final boolean DEBUG = false;

  public static final String APPLICATION_ID = "com.welvidor.natives.ivp.sdk";

  public static final String BUILD_TYPE = "release";

  public static final String FLAVOR = "xiyu";

  public static final int VERSION_CODE = 1000;

  public static final String VERSION_NAME = "9.7.1";

  public static final int[] DEFAULT_FLAGS = new int[] {0};
}
