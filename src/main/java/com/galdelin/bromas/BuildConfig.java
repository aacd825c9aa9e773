package com.galdelin.bromas;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.viral.wapp";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "bromas2";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.1";
  public static final String BASE_URL = "http://backend.example/zueira/";
}
