package com.bradafen.common;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.bradafen.common";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0";
  // Fields from default config.
  public static final String IP = "203.0.113.10";
  public static final String WALLET_IP = "wallet-test.example";
  public static final String WALLET_ETC_IP = "http://wallet-etc-test.example";
}
