package com.privodex.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferencesUtils {

    /**
     * @param context
     * @param name  文件名
     * @param key   键
     * @param value 值
     */
    public static void setSaveString(Context context, String name, String key, String value) {
        // 生成一个SharedPreferences对象
        SharedPreferences sharedPreferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        // 保存数据
        sharedPreferences.edit().putString(key, value).commit();
    }

    /**
     * 根据键得到上次保存的值
     *
     * @param context
     * @param key
     * @return
     */
    public static String getSaveString(Context context, String name, String key) {
        // 创建一个SharedPreferences对象
        SharedPreferences sharedPreferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        String result = sharedPreferences.getString(key, "");
        return result;
    }

    public static void clear(Context context, String name) {
        // 生成一个SharedPreferences对象
        SharedPreferences sharedPreferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        // 将上次保存的数据置为空
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.clear();
        editor.commit();
    }
}
