package com.bradafen.etcsdk.utils;

import android.content.Context;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;

import com.bradafen.etcsdk.activity.EtcHomeMainActivity;
import com.bradafen.etcsdk.activity.YufuetcGoOutSelect;
import com.bradafen.etcsdk.activity.YufuetcRechargeSelect;
import com.bradafen.etcsdk.activity.YufuetcRingWriteDefault;
import com.bradafen.etcsdk.activity.YufuetcRingWriteSuccess;
import com.bradafen.etcsdk.activity.YufuetcWeiQuanCunOrder;
import com.bradafen.etcsdk.activity.YufuetcYueSelect;
import com.bradafen.etcsdk.response.EtcCheckOrderResponse;

/**
 * ETC页面跳转: 打开下一页并关闭当前页
 */
public class ActivityUtils {

	/**
	 * 回到ETC首页
	 */
	public static void openHomeActivity(Activity activity) {
		Intent intent = new Intent(activity, EtcHomeMainActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		activity.startActivity(intent);
		activity.finish();
	}

	/**
	 * 未圈存订单处理
	 *
	 * @param from  来源 1:充值前检测到未完成的圈存 2:圈存失败后重新写卡
	 * @param count 已圈存的次数
	 */
	public static void openYufuetcWeiQuanCunOrder(Activity activity, String from, EtcCheckOrderResponse response,
			String etcCardNo, String cardBalance, int count) {
		Intent intent = new Intent(activity, YufuetcWeiQuanCunOrder.class);
		intent.putExtra("from", from);
		intent.putExtra("etcCheckOrderResponse", response);
		intent.putExtra("etcCardNo", etcCardNo);
		intent.putExtra("cardBalance", cardBalance);
		intent.putExtra("count", count);
		activity.startActivity(intent);
		activity.finish();
	}

	/**
	 * 圈存失败页
	 */
	public static void openYufuetcRingWriteDefault(Activity activity, int count) {
		Intent intent = new Intent(activity, YufuetcRingWriteDefault.class);
		intent.putExtra("count", count);
		activity.startActivity(intent);
		activity.finish();
	}

	/**
	 * 圈存成功页 (金额、余额单位为分)
	 */
	public static void openYufuetcRingWriteSuccess(Activity activity, String etcCardNo, String vehiclePlateNo,
			String amount, String cardBalance) {
		Intent intent = new Intent(activity, YufuetcRingWriteSuccess.class);
		intent.putExtra("etcCardNo", etcCardNo);
		intent.putExtra("vehiclePlateNo", vehiclePlateNo);
		intent.putExtra("amt", amount);
		intent.putExtra("cardBalance", cardBalance);
		SharedPreferences prefs = activity.getSharedPreferences("sptest", Context.MODE_PRIVATE);
		intent.putExtra("phone", prefs.getString("phone", ""));
		intent.putExtra("mSelectedDevAddr", prefs.getString("mSelectedDevAddr", ""));
		activity.startActivity(intent);
		activity.finish();
	}

	/**
	 * 余额查询结果
	 */
	public static void nextBalanceInquireFunction(Activity activity, String etcCardNo, String vehiclePlateNo,
			String cardBalance) {
		Intent intent = new Intent(activity, YufuetcYueSelect.class);
		intent.putExtra("etcCardNo", etcCardNo);
		intent.putExtra("vehiclePlateNo", vehiclePlateNo);
		intent.putExtra("cardBalance", cardBalance);
		activity.startActivity(intent);
		activity.finish();
	}

	/**
	 * 充值记录查询
	 */
	public static void nextRechargeInquireFunction(Activity activity, int path, String etcCardNo) {
		Intent intent = new Intent(activity, YufuetcRechargeSelect.class);
		intent.putExtra("path", path);
		intent.putExtra("etcCardNo", etcCardNo);
		activity.startActivity(intent);
		activity.finish();
	}

	/**
	 * 出行记录查询
	 */
	public static void nextTravelInquireFunction(Activity activity, String etcCardNo) {
		Intent intent = new Intent(activity, YufuetcGoOutSelect.class);
		intent.putExtra("etcCardNo", etcCardNo);
		activity.startActivity(intent);
		activity.finish();
	}
}
