/*
 * Keeps one shared callback in a static field: the static setter replaces it for every caller, and
 * the instance getter reads it.
 */
package com.bradafen.common.util;

/**
 * 接口回调
 */
public class CallBackUtils {
	static CallBackInter backInter;

	public static void setBackInter(CallBackInter backInter) {
		CallBackUtils.backInter = backInter;
	}

	public CallBackInter getBackInter() {
		return backInter;
	}
}
