package com.bratenix.platform.finger;

import android.content.Context;

import com.bratenix.platform.finger.core.FingerprintManager;

/**
 * 指纹登录入口：创建时初始化 FingerprintManager
 */
public class FingerprintHelper {

	private static FingerprintHelper instance;

	private FingerprintHelper(Context context) {
		FingerprintManager.getInstance(context).init();
	}

	public static synchronized FingerprintHelper getInstance(Context context) {
		if (instance == null) {
			instance = new FingerprintHelper(context);
		}
		return instance;
	}
}
