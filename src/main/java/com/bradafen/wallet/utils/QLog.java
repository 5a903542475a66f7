package com.bradafen.wallet.utils;

import android.util.Log;

/**
 * 支付页的日志.
 */
public class QLog {

	public static void i(String tag, String msg) {
		Log.i(tag, msg == null ? "null" : msg);
	}

	public static void e(String tag, String msg) {
		Log.e(tag, msg == null ? "null" : msg);
	}
}
