package com.galvovex.font.ui;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.galvovex.font.ui";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "Founder";
  public static final int VERSION_CODE = 439;
  public static final String VERSION_NAME = "4.3.9";
}
