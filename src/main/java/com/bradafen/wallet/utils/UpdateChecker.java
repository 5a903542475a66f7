package com.bradafen.wallet.utils;

import android.text.TextUtils;

import com.bradafen.etcsdk.utils.LogUtils;
import com.bradafen.wallet.base.BaseActivity;
import com.bradafen.wallet.callback.ActivityCallback;
import com.bradafen.wallet.request.entity.RequestBaseEntity;
import com.bratenix.platform.update.entity.UpdateInfo;

/**
 * 启动时的版本检查: 向服务器查询最新版本 (GetVersion.Req, msgExt 带当前版本号),
 * 服务器版本比本机新时回调 onUpdateRequired, 否则 (含请求失败) 回调 onNoUpdate.
 */
public class UpdateChecker {

	public interface UpdateListener {
		void onUpdateRequired(UpdateInfo info);

		void onNoUpdate();
	}

	private final BaseActivity activity;
	/** 启动时键盘密钥是否已取到; 取不到说明服务器连不上, 不再查版本 */
	private final boolean serverReachable;

	public UpdateChecker(BaseActivity activity, boolean keyOk) {
		this.activity = activity;
		this.serverReachable = keyOk;
	}

	public void checkUpdate(final UpdateListener listener) {
		final String current = CardNoUtils2.getVersion(activity);
		if (!serverReachable) {
			listener.onNoUpdate();
			return;
		}
		RequestBaseEntity request = new RequestBaseEntity(activity.getDeviceId_2(), "GetVersion.Req");
		request.setMsgExt(current);
		activity.BaseRequest(activity.gson.toJson(request), new ActivityCallback(activity) {
			@Override
			public void setOKData(String json) {
				super.setOKData(json);
				UpdateInfo info = null;
				try {
					info = activity.gson.fromJson(json, UpdateInfo.class);
				} catch (Exception e) {
					LogUtils.e("UpdateChecker", "bad answer " + json);
				}
				if (info != null && !TextUtils.isEmpty(info.getUrl()) && isNewer(info.getVersion(), current)) {
					listener.onUpdateRequired(info);
				} else {
					listener.onNoUpdate();
				}
			}

			@Override
			public void setErrorData(String desc, String code) {
				LogUtils.e("UpdateChecker", code + desc);
				listener.onNoUpdate();
			}

			@Override
			public void setConnectDesc(String desc) {
				listener.onNoUpdate();
			}

			@Override
			public void setNoData(String desc) {
				listener.onNoUpdate();
			}
		});
	}

	/** 按点分的数字段比较版本号, 如 2.10.1 比 2.9 新 */
	static boolean isNewer(String server, String local) {
		if (TextUtils.isEmpty(server)) {
			return false;
		}
		String[] a = server.trim().split("\\.");
		String[] b = local == null ? new String[0] : local.trim().split("\\.");
		for (int i = 0; i < Math.max(a.length, b.length); i++) {
			int x = i < a.length ? number(a[i]) : 0;
			int y = i < b.length ? number(b[i]) : 0;
			if (x != y) {
				return x > y;
			}
		}
		return false;
	}

	private static int number(String part) {
		String digits = part.replaceAll("[^0-9]", "");
		try {
			return digits.length() == 0 ? 0 : Integer.parseInt(digits);
		} catch (NumberFormatException e) {
			return 0;
		}
	}
}
