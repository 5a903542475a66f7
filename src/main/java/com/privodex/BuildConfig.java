package com.privodex;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
  public static final String APPLICATION_ID = "com.privodex";
  public static final String BUILD_TYPE = "debug";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 12;
  public static final String VERSION_NAME = "1.1.2";
  public static final String PAY_SDK_VERSION = "1.1.2";
  public static final String PAY_SDK_VERSION_CODE = "12";
  public static final String IP = "192.168.10.215";
  public static final String WALLET_IP = "192.168.10.215";
}
