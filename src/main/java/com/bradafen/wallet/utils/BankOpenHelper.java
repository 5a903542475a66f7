package com.bradafen.wallet.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.bradafen.wallet.activity.ActivityStack;
import com.bradafen.wallet.request.entity.BuyCardParam;
import com.bradafen.wallet.ui.FKAllOrderActivity;
import com.bradafen.wallet.ui.FKNewMainActivity;

/**
 * 主页的"再按一次退出", 以及购卡/充值订单支付完成后的去向:
 * 提示结果, 关闭支付流程的页面回到首页, 购卡订单 (企业 1 / 个人 2) 再打开我的订单.
 */
public class BankOpenHelper {

	private static long lastBackTime;

	public static void exitApp(Activity activity) {
		long now = System.currentTimeMillis();
		if (now - lastBackTime > 2000) {
			lastBackTime = now;
			Toast.makeText(activity.getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
		} else {
			lastBackTime = 0;
			ActivityStack.finishAll();
			activity.finish();
		}
	}

	/**
	 * @param respDesc 服务器给的结果说明, 可为空
	 * @param isPerson 订单类型: 1 企业购卡, 2 个人购卡, 3 线下购卡, 4/5 卡充值
	 */
	public static void handlePayResult(String respDesc, final int isPerson, final Activity activity, BuyCardParam buyCardParam) {
		String message = respDesc;
		if (TextUtils.isEmpty(message)) {
			message = (isPerson == 1 || isPerson == 2) ? "支付成功,可在我的订单中查看订单进度" : "支付成功";
		}
		if (activity.isFinishing()) {
			goHome(activity, isPerson);
			return;
		}
		new AlertDialog.Builder(activity).setTitle("提示").setMessage(message).setCancelable(false)
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						goHome(activity, isPerson);
					}
				}).show();
	}

	/** 银行卡支付完成, 去向同 handlePayResult */
	public static void handleBankOpen(String respDesc, int isPerson, Activity activity, BuyCardParam buyCardParam) {
		handlePayResult(respDesc, isPerson, activity, buyCardParam);
	}

	private static void goHome(Activity activity, int isPerson) {
		ActivityStack.finishAll();
		activity.startActivity(new Intent(activity, FKNewMainActivity.class));
		if (isPerson == 1 || isPerson == 2) {
			activity.startActivity(new Intent(activity, FKAllOrderActivity.class));
		}
		activity.finish();
	}
}
