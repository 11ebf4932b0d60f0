/*
 * Holds fixed build settings, such as the debug switch, the package name and the version code and
 * name, as compile-time constants.
 */
package app.zalletix;

/**
 * 应用常量
 */
public final class AppConstants {
  public static final boolean DEBUG = false;
  public static final String PACKAGE_NAME = "app.zalletix.mofangcity";
  public static final String BUILD_TYPE = "mofangcity_release";
  public static final String FLAVOR = "mofangcity";
  public static final int VERSION_CODE = 100040;
  public static final String VERSION_NAME = "1.0.4";
}
