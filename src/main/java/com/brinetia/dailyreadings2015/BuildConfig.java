package com.brinetia.dailyreadings2015;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.brinetia.dailyreadings2015";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "9.0.7.";
  public static final int VERSION_CODE = 42;
}
