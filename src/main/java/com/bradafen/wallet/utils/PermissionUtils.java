package com.bradafen.wallet.utils;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

/**
 * 单个运行时权限: 已授权直接回调, 否则发起申请 (结果由页面的 onRequestPermissionsResult 处理).
 */
public class PermissionUtils {

	public interface PermissionCallback {
		void onHasPermission();
	}

	public static void requestPermission(Activity activity, String permission, int requestCode, PermissionCallback callback) {
		if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
			callback.onHasPermission();
		} else {
			ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
		}
	}

	/** 申请结果是否全部授权 */
	public static boolean isGranted(int[] grantResults) {
		if (grantResults == null || grantResults.length == 0) {
			return false;
		}
		for (int result : grantResults) {
			if (result != PackageManager.PERMISSION_GRANTED) {
				return false;
			}
		}
		return true;
	}
}
