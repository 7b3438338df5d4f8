package com.jalrevio.ui;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.jalrevio.ui";
  public static final String BUILD_TYPE = "release";
  public static final int ID = 721;
  public static final String pushApiUrl = "https://push.sample-platform.example";
  public static final String domain = "https://admin.sample-platform.example";
  public static final String org = "";
  public static final String FLAVOR = "SampleChurch";
}
