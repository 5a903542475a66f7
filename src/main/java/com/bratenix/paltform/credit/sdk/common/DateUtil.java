package com.bratenix.paltform.credit.sdk.common;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * 日期字符串与 Calendar 转换
 */
public class DateUtil {
    public static final String FORMAT_YMDHMS = "yyyy-MM-dd HH:mm:ss";

    /**
     * 按格式解析时间字符串, 无法解析时返回null
     */
    public static Calendar str2Calendar(String str, String format) {
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(new SimpleDateFormat(format).parse(str));
            return calendar;
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * 按格式输出时间, 空值返回"#"
     */
    public static String date2Str(Calendar calendar, String format) {
        if (calendar == null) {
            return "#";
        }
        return new SimpleDateFormat(format).format(calendar.getTime());
    }
}
