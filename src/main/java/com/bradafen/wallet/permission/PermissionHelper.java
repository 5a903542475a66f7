package com.bradafen.wallet.permission;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 按顺序申请一组运行时权限. 未授权的权限若登记了 PermissionRequestCallback, 先交给它决定
 * (PermissionChain: NEXT 申请, IGNORE 跳过, STOP 停止整个申请并回调 onError);
 * 申请完后以 onResult 回调每个权限的状态.
 */
public class PermissionHelper {

	private static final String FRAGMENT_TAG = "wallet_permission_helper";
	private static final int REQUEST_CODE = 0x5a;

	private final Activity activity;
	private final Map<String, PermissionRequestCallback> permissions = new LinkedHashMap<String, PermissionRequestCallback>();
	private final Map<String, PermissionState> states = new LinkedHashMap<String, PermissionState>();
	private final List<String> toRequest = new ArrayList<String>();
	private PermissionListener listener;

	private PermissionHelper(Activity activity) {
		this.activity = activity;
	}

	public static PermissionHelper with(Activity activity) {
		return new PermissionHelper(activity);
	}

	/** 是否已有全部权限 */
	public static boolean hasPermissions(Context context, String... perms) {
		for (String perm : perms) {
			if (ContextCompat.checkSelfPermission(context, perm) != PackageManager.PERMISSION_GRANTED) {
				return false;
			}
		}
		return true;
	}

	public PermissionHelper add(String permission) {
		if (!permissions.containsKey(permission)) {
			permissions.put(permission, null);
		}
		return this;
	}

	public PermissionHelper add(String permission, PermissionRequestCallback callback) {
		permissions.put(permission, callback);
		return this;
	}

	public void request(PermissionListener listener) {
		this.listener = listener;
		PermissionUtils.checkManifestPermissions(activity, new ArrayList<String>(permissions.keySet()));
		next(new ArrayList<String>(permissions.keySet()), 0);
	}

	private void next(final List<String> perms, final int index) {
		if (index >= perms.size()) {
			requestQueued();
			return;
		}
		final String perm = perms.get(index);
		if (hasPermissions(activity, perm)) {
			states.put(perm, PermissionState.GRANT);
			next(perms, index + 1);
			return;
		}
		PermissionRequestCallback callback = permissions.get(perm);
		if (callback == null) {
			toRequest.add(perm);
			next(perms, index + 1);
			return;
		}
		boolean canRequest = PermissionUtils.isAtLeastMarshmallow();
		callback.requestPermission(perm, canRequest, new PermissionChain() {
			private boolean handled;

			@Override
			public void onAction(PermissionAction action) {
				if (handled) {
					return;
				}
				handled = true;
				if (action == PermissionAction.STOP) {
					listener.onError(perm);
					return;
				}
				if (action == PermissionAction.IGNORE) {
					states.put(perm, PermissionState.IGNORE);
				} else {
					toRequest.add(perm);
				}
				next(perms, index + 1);
			}
		});
	}

	private void requestQueued() {
		if (toRequest.isEmpty() || !PermissionUtils.isAtLeastMarshmallow()) {
			for (String perm : toRequest) {
				states.put(perm, hasPermissions(activity, perm) ? PermissionState.GRANT : PermissionState.DENIED);
			}
			deliver();
			return;
		}
		FragmentManager fm = activity.getFragmentManager();
		RequestFragment fragment = (RequestFragment) fm.findFragmentByTag(FRAGMENT_TAG);
		if (fragment == null) {
			fragment = new RequestFragment();
			fm.beginTransaction().add(fragment, FRAGMENT_TAG).commitAllowingStateLoss();
			fm.executePendingTransactions();
		}
		fragment.helper = this;
		fragment.requestPermissions(toRequest.toArray(new String[toRequest.size()]), REQUEST_CODE);
	}

	void onRequestResult(String[] perms, int[] grantResults) {
		List<String> asked = Arrays.asList(perms);
		for (String perm : toRequest) {
			int i = asked.indexOf(perm);
			boolean granted = i >= 0 && i < grantResults.length ? grantResults[i] == PackageManager.PERMISSION_GRANTED
					: hasPermissions(activity, perm);
			states.put(perm, granted ? PermissionState.GRANT : PermissionState.DENIED);
		}
		deliver();
	}

	private void deliver() {
		Map<String, PermissionState> result = new LinkedHashMap<String, PermissionState>();
		for (String perm : permissions.keySet()) {
			PermissionState state = states.get(perm);
			result.put(perm, state == null ? PermissionState.DENIED : state);
		}
		listener.onResult(result);
	}

	/** 接收系统权限对话框结果的无界面 Fragment */
	public static class RequestFragment extends Fragment {
		PermissionHelper helper;

		@Override
		public void onRequestPermissionsResult(int requestCode, String[] perms, int[] grantResults) {
			super.onRequestPermissionsResult(requestCode, perms, grantResults);
			if (requestCode == REQUEST_CODE && helper != null) {
				PermissionHelper h = helper;
				helper = null;
				h.onRequestResult(perms, grantResults);
			}
		}
	}
}
