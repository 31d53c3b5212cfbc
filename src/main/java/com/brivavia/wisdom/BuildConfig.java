package com.brivavia.wisdom;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.brivavia.wisdom";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 168;
  public static final String VERSION_NAME = "3.1.48";
  public static final String DEFAULT_PATCH_ID = "20260630145510038";
}
