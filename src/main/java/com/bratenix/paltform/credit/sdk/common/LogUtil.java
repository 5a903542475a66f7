package com.bratenix.paltform.credit.sdk.common;

import android.util.Log;

/**
 * 日志: 仅在 isShow 为 true 时输出
 */
public class LogUtil {
    public static void v(String tag, String msg, boolean isShow) {
        if (isShow) {
            Log.v(tag, msg + "");
        }
    }
}
