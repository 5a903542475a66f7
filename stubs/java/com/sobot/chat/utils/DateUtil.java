// Stand-in for Sobot chat SDK's DateUtil (com.sobot.chat.utils): the current time as yyyyMMddHHmmss.
package com.sobot.chat.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtil {
    public static String getCurrentTime22() {
        return new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date());
    }
}
