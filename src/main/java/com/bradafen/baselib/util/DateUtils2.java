/*
 * Returns today's date as yyyy-MM-dd in the default time zone. A new formatter is built on each
 * call, so no formatter instance is shared.
 */
package com.bradafen.baselib.util;

import android.annotation.SuppressLint;

import java.text.SimpleDateFormat;
import java.util.Date;

@SuppressLint("SimpleDateFormat")
public class DateUtils2 {

    public static String formatToday() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(new Date());
    }


}
