/*
 * Fixed build settings for the app as constants: debug flag, application id, build type, flavor,
 * version, theme color, and key and secret values.
 */
package app.di;

public final class AppBuildConfig {
  /**
   *  记录app 相关的配置
   */

  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.example.chat";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "example";
  public static final int VERSION_CODE = 1010;
  public static final String VERSION_NAME = "1.0.1";
  public static final String THEME_COLOR = "#6236FF";
  public static final String appKey = "YOUR_APP_KEY";
  public static final String appSecret = "YOUR_APP_SECRET";
}
