/*
 * Static helpers that convert between date strings, Date objects and second-based timestamps. Each
 * call creates a new SimpleDateFormat, which uses the default locale and time zone.
 */
package com.bratenix.paltform.credit.sdk.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtils {
    /**
     * 字符转化为时间
     *
     * @param date
     * @param formChar
     */
    public static Date parseStringToDate(String date, String formChar) {
        // Stays null when parsing fails, so callers get null instead of an exception.
        Date returnDate = null;

        SimpleDateFormat formatter = new SimpleDateFormat(formChar);
        try {
            returnDate = formatter.parse(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return returnDate;
    }

    /**
     * 将时间字符串从一种格式转换为另一种格式
     *
     * @param date
     * @param preChar
     * @param formChar
     */
    public static String formatStringToString(String date, String preChar, String formChar) {
        // Empty input, or a string that does not match preChar, gives an empty string. For
        // example, "0930" with "HHmm" converted to "HH:mm" yields "09:30".
        if (date == null || "".equals(date)) {
            return "";
        }
        Date parsed = parseStringToDate(date, preChar);
        if (parsed == null) {
            return "";
        }
        return formatDateToString(parsed, formChar);
    }

    /**
     * 时间转化为字符型
     *
     * @param date
     * @param formChar
     */
    public static String formatDateToString(Date date, String formChar) {
        // date must be non-null.
        SimpleDateFormat formatter = new SimpleDateFormat(formChar);
        return formatter.format(date);
    }

    /**
     * 获取日期
     *
     * @return String
     */
    public static String getDate() {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");
        Date curDate = new Date();//获取当前时间
        return formatter.format(curDate);
    }

    /**
     * 格式化日期 yyyy-MM-dd HH:mm:ss
     */
    public static String getStringDate() {
        Date currentTime = new Date();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String dateString = formatter.format(currentTime);
        return dateString;
    }

    /**
     * 按格式格式化秒级时间戳，为0时返回空串
     *
     * @param format
     * @param date
     * @return
     */
    public static String formatData(String format, long date) {
        // Zero is treated as no value. Other values are seconds and are scaled to milliseconds, so
        // 90 becomes 90000.
        if (date == 0) {
            return "";
        }
        SimpleDateFormat data = new SimpleDateFormat(format);
        return data.format(new Date(date * 1000L));
    }
}
