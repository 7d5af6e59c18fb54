package com.galdetia.pocstar;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.poc.global.ptt";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 20403033;
  public static final String VERSION_NAME = "2.4.3.33";
}
