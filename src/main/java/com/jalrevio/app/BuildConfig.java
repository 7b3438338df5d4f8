package com.jalrevio.app;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.jalrevio.samplechurch.rj";
  public static final String BUILD_TYPE = "release";
  public static final String domain = "https://admin.appvendor.example";
  public static final String FLAVOR = "SampleChurch";
  public static final int VERSION_CODE = 57;
  public static final String VERSION_NAME = "4.5.1";
  public static final String pushApiUrl = "https://push.appvendor.example";
  public static final int ID = 721;
  public static final String org = "";
}
