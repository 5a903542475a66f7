package com.bradafen.etcsdk.utils;

/**
 * 接口回调: 页面登记回调, 列表项通过它通知页面
 */
public class CopyOfCallBackUtils {
	static CopyOfCallBackInter backInter;

	public static void setBackInter(CopyOfCallBackInter backInter) {
		CopyOfCallBackUtils.backInter = backInter;
	}

	public CopyOfCallBackInter getBackInter() {
		return backInter;
	}
}
