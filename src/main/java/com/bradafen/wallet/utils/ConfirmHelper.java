package com.bradafen.wallet.utils;

import android.content.Intent;
import android.text.TextUtils;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.bradafen.wallet.base.BaseActivity;
import com.bradafen.wallet.callback.ActivityCallback;
import com.bradafen.wallet.cert.FKPaymentAccountActivity;
import com.bradafen.wallet.payment.NavigationHelper;
import com.bradafen.wallet.person.FKSetPayPwdActivity;
import com.bradafen.wallet.request.entity.CommonRequest;
import com.bradafen.wallet.response.entity.UserManagerPayStatusRsp;
import com.bradafen.etcsdk.utils.LogUtils;

/**
 * 操作前的账户校验: 已登录、已开通支付账户(设置了支付密码), 需要时还要求已实名认证.
 * 校验通过回调 onConfirm, 否则提示用户去登录/设置支付密码/实名认证并回调 onCancel.
 */
public class ConfirmHelper {

	public interface ConfirmCallback {
		void onConfirm();

		void onCancel();
	}

	private final BaseActivity activity;
	/** 是否还要求实名认证 (认证级别 >= 2) */
	private final boolean needRealName;
	private AlertView dialog;

	public ConfirmHelper(BaseActivity activity) {
		this(activity, false);
	}

	public ConfirmHelper(BaseActivity activity, boolean needRealName) {
		this.activity = activity;
		this.needRealName = needRealName;
	}

	public boolean isShowing() {
		return dialog != null && dialog.isShowing();
	}

	/** 查询开户与认证状态后校验 */
	public void check(final ConfirmCallback callback) {
		query(false, callback);
	}

	/** 向服务端查询开户与认证状态并保存, 按 setting (设置支付密码) 或一般校验决定 */
	private void query(final boolean setting, final ConfirmCallback callback) {
		if (TextUtils.isEmpty(activity.getLoginUserIds())) {
			NavigationHelper.startLogin(activity);
			callback.onCancel();
			return;
		}
		CommonRequest request = new CommonRequest(activity.getDeviceId_2(), "UserManagerPayStatus.Req");
		request.setUserId(activity.getLoginUserIds());
		activity.baseShowDialog();
		activity.BaseRequest(activity.gson.toJson(request), new ActivityCallback(activity) {
			@Override
			public void setOKData(String json) {
				super.setOKData(json);
				UserManagerPayStatusRsp rsp = activity.gson.fromJson(json, UserManagerPayStatusRsp.class);
				activity.savePayStatus(rsp);
				decide(setting, rsp.getOpenPaymentStatus(), rsp.getPayAuthLevel(), callback);
			}

			@Override
			public void setErrorData(String errorStr, String errorNumber) {
				LogUtils.e("ConfirmHelper", errorNumber + errorStr);
				activity.baseDissmissDialog();
				decide(setting, activity.getPayStatus(), activity.getCertStatus(), callback);
			}

			@Override
			public void setConnectDesc(String desc) {
				activity.baseDissmissDialog();
				decide(setting, activity.getPayStatus(), activity.getCertStatus(), callback);
			}

			@Override
			public void setNoData(String desc) {
				activity.baseDissmissDialog();
				decide(setting, activity.getPayStatus(), activity.getCertStatus(), callback);
			}
		});
	}

	private void decide(boolean setting, String payStatus, String certStatus, ConfirmCallback callback) {
		if (setting) {
			decideSetPassword(payStatus, certStatus, callback);
		} else if (level(payStatus) < 1) {
			prompt("您还未开通支付账户,请先设置支付密码", "去设置", FKSetPayPwdActivity.class, callback);
		} else if (needRealName && level(certStatus) < 2) {
			prompt("您还未实名认证,请先完成实名认证", "去认证", FKPaymentAccountActivity.class, callback);
		} else {
			callback.onConfirm();
		}
	}

	private static int level(String status) {
		try {
			return Integer.parseInt(status.trim());
		} catch (Exception e) {
			return 0;
		}
	}

	private void prompt(String message, String action, final Class<?> target, final ConfirmCallback callback) {
		if (activity.isFinishing()) {
			callback.onCancel();
			return;
		}
		dialog = new AlertView("提示", message, "取消", new String[]{action}, null, activity, AlertView.Style.Alert,
				new OnItemClickListener() {
					@Override
					public void onItemClick(Object o, int position) {
						dialog.dismiss();
						if (position == 0) {
							Intent intent = new Intent(activity, target);
							intent.putExtra("returnTag", 0);
							activity.startActivity(intent);
						}
						callback.onCancel();
					}
				});
		dialog.setCancelable(true);
		dialog.show();
	}

	public void confirm(ConfirmCallback callback) {
		check(callback);
	}

	public void show(ConfirmCallback callback) {
		check(callback);
	}

	public void showDialog(ConfirmCallback callback) {
		check(callback);
	}

	public void verify(ConfirmCallback callback) {
		check(callback);
	}

	/** 支付密码相关操作(修改/重置/付款码/充值)前校验 */
	public void showPayPasswordDialog(ConfirmCallback callback) {
		check(callback);
	}

	/** 校验后执行回调 */
	public void setConfirmCallback(ConfirmCallback callback) {
		check(callback);
	}

	public void checkBeforePay(ConfirmCallback callback) {
		check(callback);
	}

	public void checkBeforeTransfer(ConfirmCallback callback) {
		check(callback);
	}

	public void checkBeforeXinfu(ConfirmCallback callback) {
		check(callback);
	}

	/** 设置支付密码: 未开户时(需要时先实名)进入设置页, 已开户直接回调 onConfirm */
	public void setPassword(final ConfirmCallback callback) {
		query(true, callback);
	}

	private void decideSetPassword(String payStatus, String certStatus, ConfirmCallback callback) {
		if (level(payStatus) >= 1) {
			callback.onConfirm();
		} else if (needRealName && level(certStatus) < 2) {
			prompt("设置支付密码前请先完成实名认证", "去认证", FKPaymentAccountActivity.class, callback);
		} else {
			Intent intent = new Intent(activity, FKSetPayPwdActivity.class);
			intent.putExtra("returnTag", 0);
			activity.startActivity(intent);
		}
	}

	/** 启动时通知权限未开启的提示: 0 去开启, -1 取消 */
	public void showConfirm(OnItemClickListener listener) {
		dialog = new AlertView("开启通知", "通知权限未开启,开启后可及时收到交易和账户提醒", "取消", new String[]{"去开启"}, null,
				activity, AlertView.Style.Alert, listener);
		dialog.setCancelable(false);
		dialog.show();
	}
}
