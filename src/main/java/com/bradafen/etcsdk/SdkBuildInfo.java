/*
 * Compile-time constants that describe this SDK build: its application id, a release build type,
 * SDK type "1", an empty flavor, debug off, and current and previous version codes.
 */
package com.bradafen.etcsdk;

public final class SdkBuildInfo {

    public static final String APPLICATION_ID = "com.bradafen.etcsdk";
    public static final String BUILD_TYPE = "release";
    public static final String SDK_TYPE = "1";
    public static final String FLAVOR = "";
    public static final boolean IS_DEBUG = false;

    public static final int VERSION_CODE = 8;
    public static final String VERSION_NAME = "1.0.8";

    public static final int PREVIOUS_VERSION_CODE = 7;

}
