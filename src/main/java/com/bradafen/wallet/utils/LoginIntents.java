package com.bradafen.wallet.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

/**
 * 打开本应用系统设置页的 Intent: 通知设置 (启动时的通知提示) 与应用详情/权限设置 (隐私设置页).
 */
public class LoginIntents {

	/** 本应用的通知设置页 */
	public static Intent buildIntent(Activity activity) {
		Intent intent;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
			intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
		} else {
			intent = createIntent(activity);
		}
		return intent;
	}

	/** 本应用的详情页 (在其中管理各项权限) */
	public static Intent createIntent(Activity activity) {
		Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
		intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
		return intent;
	}
}
