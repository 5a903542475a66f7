// Stand-in for xUtils 2 (com.lidroid.xutils): logs through android.util.Log, tagged with the calling class.
package com.lidroid.xutils.util;

import android.util.Log;

public class LogUtils {

    public static void w(String msg) {
        Log.w(callerTag(), msg);
    }

    private static String callerTag() {
        StackTraceElement[] st = new Throwable().getStackTrace();
        String cls = st.length > 2 ? st[2].getClassName() : "LogUtils";
        return cls.substring(cls.lastIndexOf('.') + 1);
    }
}
