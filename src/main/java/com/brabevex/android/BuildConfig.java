package com.brabevex.android;

/**
 * Build constants of the app (the build writes no BuildConfig of its own). VERSION_NAME is the
 * version the app reports to its modules (AgoraApplication); VERSION_CODE is derived from it as
 * major * 10000 + minor * 100 + patch. A release build type keeps HomeActivity's forced-update
 * check in force.
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.brabevex.android";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 111200;
  public static final String VERSION_NAME = "11.12.0";
}
