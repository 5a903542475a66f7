package com.bradafen.wallet.base;

import android.app.Application;

/**
 * 钱包应用.
 */
public class MyBaseApplication extends Application {

	/** 手势密码锁是否开启 */
	public static boolean gestureLockEnabled = false;

}
