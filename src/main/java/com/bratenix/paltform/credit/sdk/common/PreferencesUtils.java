package com.bratenix.paltform.credit.sdk.common;

import android.content.Context;

/**
 * SharedPreferences 读写 (name 为文件名)
 */
public class PreferencesUtils {

    public static void putString(Context context, String name, String key, String value) {
        context.getSharedPreferences(name, Context.MODE_PRIVATE).edit().putString(key, value).commit();
    }

    public static String getString(Context context, String name, String key) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE).getString(key, "");
    }
}
