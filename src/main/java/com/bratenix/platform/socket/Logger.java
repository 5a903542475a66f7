/*
 * Logging stub: info accepts a tag and message but discards both, so calls have no effect.
 */
package com.bratenix.platform.socket;

public class Logger {
    public static void info(String tag, String s) {
        // 不输出日志
    }
}
