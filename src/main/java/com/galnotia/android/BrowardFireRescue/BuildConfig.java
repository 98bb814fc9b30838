package com.galnotia.android.BrowardFireRescue;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.galnotia.android.BrowardFireRescue";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 469;
  public static final String VERSION_NAME = "4.69";
}
