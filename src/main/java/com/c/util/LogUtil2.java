package com.c.util;

import android.util.Log;

import com.c.config.SwitchConfig;

/**
 * 受 SwitchConfig.PRINTLOG 控制的日志
 */
public final class LogUtil2 {

	public static void log(String tag, String msg) {
		if (SwitchConfig.PRINTLOG) {
			Log.e(tag, msg);
		}
	}

	public static void info(String tag, String msg) {
		if (SwitchConfig.PRINTLOG) {
			Log.i(tag, msg);
		}
	}

	public static void debug(String tag, String msg) {
		if (SwitchConfig.PRINTLOG) {
			Log.d(tag, msg);
		}
	}
}
