/*
 * Offers info and error log calls, each with or without a tag, that produce no output. Callers
 * still evaluate their argument expressions before each call.
 */
package com.bradafen.baselib.util;

/**
 * 日志记录（空实现，不输出任何内容）
 */
public class Logger {

    //信息级记录
    public static void logInfo(String string) {
    }

    public static void logInfo(String tag, String string) {
    }

    //错误级记录
    public static void logError(String string) {
    }

    public static void logError(String tag, String string) {
    }


}
