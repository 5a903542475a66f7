package com.bratenix.platform.gesture.view.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.security.MessageDigest;

/**
 * 手势密码存储：开关状态与手势摘要保存在 SharedPreferences "gesture_lock"
 */
public class GestureLockUtils {

	private static final String SP_NAME = "gesture_lock";
	private static final String KEY_ENABLED = "enabled";
	private static final String KEY_PATTERN = "pattern";

	private static SharedPreferences sp(Context context) {
		return context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
	}

	public static void setGestureEnabled(Context context, boolean enabled) {
		sp(context).edit().putBoolean(KEY_ENABLED, enabled).commit();
	}

	/** 手势锁是否开启 */
	public static boolean isGestureLockOpen(Context context) {
		return sp(context).getBoolean(KEY_ENABLED, false);
	}

	/** 手势锁已开启且已设置手势 */
	public static boolean isGestureLockSet(Context context) {
		return isGestureLockOpen(context) && hasPattern(context);
	}

	public static boolean hasPattern(Context context) {
		return sp(context).getString(KEY_PATTERN, null) != null;
	}

	public static void savePattern(Context context, String pattern) {
		sp(context).edit().putString(KEY_PATTERN, digest(pattern)).commit();
	}

	public static boolean checkPattern(Context context, String pattern) {
		String saved = sp(context).getString(KEY_PATTERN, null);
		return saved != null && saved.equals(digest(pattern));
	}

	public static void clearPattern(Context context) {
		sp(context).edit().remove(KEY_PATTERN).commit();
	}

	private static String digest(String pattern) {
		try {
			byte[] bytes = MessageDigest.getInstance("SHA-256").digest(pattern.getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder();
			for (byte b : bytes) {
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (Exception e) {
			return pattern;
		}
	}
}
