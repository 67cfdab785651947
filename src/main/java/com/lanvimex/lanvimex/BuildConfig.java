package com.lanvimex.lanvimex;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.lanvimex.lanvimex";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "lanvimex";
  public static final int VERSION_CODE = 70;
  public static final String VERSION_NAME = "5.0";
}
