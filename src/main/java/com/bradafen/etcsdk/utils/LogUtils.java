/*
 * Defines log level constants and logging methods whose bodies are empty, so every call does
 * nothing and prints nothing.
 */
package com.bradafen.etcsdk.utils;

public class LogUtils {
    /**
     * The private constructor blocks instances, so everything is used statically.
     */
    private LogUtils() {
    }

    public static final String TAG = "TAG";
    /**
     * 以下是日志级别
     */

    private static final int VERBOSE = 2;

    private static final int DEBUG = 3;

    private static final int INFO = 4;

    private static final int WARN = 5;

    private static final int ERROR = 6;

    /**
     * The levels run from 2 to 7 and are not read by any method shown.
     */
    private static final int CHECK = 7;


    /**
     * 以下是调用方法的工具方法
     */

    public static void i(String tag, String msg) {
    }

    public static void d(String tag, String msg) {
    }

    public static void e(String tag, String msg) {
    }


    public static void v(String tag, String msg) {
    }

    public static void w(String tag, String msg) {
    }

    public static void debug(String tag, String msg) {
    }

    public static void info(String tag, String msg) {
    }

}
