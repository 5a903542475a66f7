/*
 * Tells whether this app may post notifications by asking AppOpsManager, through reflection, for
 * the mode of its post-notification op under the app's uid and package name; only MODE_ALLOWED
 * counts as enabled.
 */
package com.bradafen.wallet.utils;

import android.annotation.SuppressLint;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class AppOpsUtils {
	@SuppressLint("NewApi")
	public static boolean isNotificationEnabled(Context context) {
		boolean isEnabled = false;
		AppOpsManager mAppOps = (AppOpsManager) context.getSystemService(context.APP_OPS_SERVICE);
		ApplicationInfo appInfo = context.getApplicationInfo();
		String pkg = context.getApplicationContext().getPackageName();
		int uid = appInfo.uid;
		Class appOpsClass;

		try {
			appOpsClass = Class.forName(AppOpsManager.class.getName());
			// checkOpNoThrow and OP_POST_NOTIFICATION are looked up by name; if either is missing,
			// or any later call fails, the catch logs it and the method returns false.
			Method checkOpNoThrowMethod = appOpsClass.getMethod("checkOpNoThrow", new Class[]{int.class, int.class, String.class});
			Field opPostNotificationValue = appOpsClass.getDeclaredField("OP_POST_NOTIFICATION");
			int value = (int) opPostNotificationValue.get(Integer.class);

			isEnabled = ((int) checkOpNoThrowMethod.invoke(mAppOps, value, uid, pkg) == AppOpsManager.MODE_ALLOWED);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return isEnabled;
	}
}
