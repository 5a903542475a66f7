package com.bradafen.etcsdk.utils;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.TextView;

import com.google.gson.Gson;
import com.reader.lib.ReaderLib;
import com.bradafen.common.bean.RequestParameter;
import com.bradafen.common.bean.ResponseBean;
import com.bradafen.etcsdk.activity.ETCAbnormityOrderActivity;
import com.bradafen.etcsdk.activity.YufuetcRechargePay;
import com.bradafen.etcsdk.response.EtcCheckAbnormityOrderResponse;
import com.bradafen.etcsdk.response.EtcCheckOrderResponse;
import com.bradafen.etcsdk.response.EtcCreateOrderResponse;

import java.util.List;
import java.util.Map;

/**
 * ETC充值的订单请求: 充值前检查未完成订单, 创建充值订单, 执行写卡指令
 */
public class ETCDataUtils {

	/**
	 * 创建ETC充值订单(金额单位: 分), 成功后交由钱包支付(广播状态码4, 订单状态1)并退出ETC页面
	 */
	public static void etcCreateOrderFunction(final BaseActivity activity, final TextView amountView,
			final String devAddr, final String vehiclePlateNo, final String cardBalance, final String merchantUserId,
			final String phone, final String etcCardNo, final String amount) {
		BaseActivity.AbstractRequestCallback callback = activity.new AbstractRequestCallback() {
			@Override
			public void onError(ResponseBean response) {
				activity.baseDissmissDialog();
				activity.showToast(response.getRetMsg());
			}

			@Override
			public void onSuccess(String result) {
				activity.baseDissmissDialog();
				EtcCreateOrderResponse order = new Gson().fromJson(result, EtcCreateOrderResponse.class);
				amountView.setText(ETCSDKUtils.fenToYuan(amount));
				SharedPreferences.Editor editor = activity.getSharedPreferences("sptest", Context.MODE_PRIVATE).edit();
				editor.putString("etcOrderId", order.getEtcOrderId());
				editor.putString("amt", amount);
				editor.putString("mSelectedDevAddr", devAddr);
				editor.commit();
				// 状态|订单号|下单时间|金额|ETC卡号|车牌号|卡余额|会员ID|设备地址
				activity.doOperation("4", "1|" + order.getEtcOrderId() + "|" + order.getOrderTime() + "|" + amount
						+ "|" + etcCardNo + "|" + vehiclePlateNo + "|" + cardBalance + "|" + merchantUserId + "|" + devAddr);
				activity.exitApp();
			}
		};
		Map<String, String> params = activity.getMapTerminalNo();
		params.put("etcCardNo", etcCardNo);
		params.put("vehiclePlateNo", vehiclePlateNo);
		params.put("cardBalance", cardBalance);
		params.put("amount", amount);
		params.put("phone", phone);
		params.put("merchantUserId", merchantUserId);
		List<RequestParameter> paramList = RemoteService.getInstance().getEncString(activity, params, "");
		RemoteService.getInstance().invoke(activity, ConstantsInner.NewEtcAdress + "createOrder.do", paramList, callback);
		activity.baseShowDialog();
	}

	/**
	 * 充值前检查: 有异常订单先还款, 有未完成的圈存先处理, 否则进入充值页
	 */
	public static void etcCheckNotFinishOrderFunction(final BaseActivity activity, final String etcCardNo,
			final String phone, final String vehiclePlateNo, final String cardBalance, final String merchantUserId,
			final String devAddr) {
		EtcHomeDataUtils.checkOrder(activity, etcCardNo, new EtcHomeDataUtils.CallBacks() {
			@Override
			public void onSuccess(String result) {
				EtcCheckAbnormityOrderResponse abnormity = new Gson().fromJson(result, EtcCheckAbnormityOrderResponse.class);
				if (abnormity != null && abnormity.getData() != null && !abnormity.getData().isEmpty()) {
					SharedPreferences.Editor editor = activity.getSharedPreferences("sptest", Context.MODE_PRIVATE).edit();
					editor.putString("etcCheckAbnormityOrder", result);
					editor.commit();
					Intent intent = new Intent(activity, ETCAbnormityOrderActivity.class);
					intent.putExtra("memberId", merchantUserId);
					intent.putExtra("etcCardNo", etcCardNo);
					intent.putExtra("cardBalance", cardBalance);
					intent.putExtra("vehiclePlateNo", vehiclePlateNo);
					intent.putExtra("abnormityOrder", abnormity);
					activity.startActivity(intent);
					activity.finish();
				} else {
					checkRechargeOrder(activity, etcCardNo, phone, vehiclePlateNo, cardBalance, devAddr);
				}
			}
		});
	}

	/**
	 * 圈存检测: 有已支付未写卡的订单时进入未圈存订单处理, 否则进入充值页
	 */
	private static void checkRechargeOrder(final BaseActivity activity, final String etcCardNo, final String phone,
			final String vehiclePlateNo, final String cardBalance, final String devAddr) {
		BaseActivity.AbstractRequestCallback callback = activity.new AbstractRequestCallback() {
			@Override
			public void onError(ResponseBean response) {
				activity.baseDissmissDialog();
				activity.showToast(response.getRetMsg());
			}

			@Override
			public void onSuccess(String result) {
				activity.baseDissmissDialog();
				EtcCheckOrderResponse response = new Gson().fromJson(result, EtcCheckOrderResponse.class);
				String chargeStatus = response.getChargeStatus();
				if ("1".equals(chargeStatus) || "2".equals(chargeStatus)) {
					ActivityUtils.openYufuetcWeiQuanCunOrder(activity, "1", response, etcCardNo, cardBalance, 0);
				} else {
					Intent intent = new Intent(activity, YufuetcRechargePay.class);
					intent.putExtra("phone", phone);
					intent.putExtra("etcCardNo", etcCardNo);
					intent.putExtra("cardBalance", cardBalance);
					intent.putExtra("vehiclePlateNo", vehiclePlateNo);
					intent.putExtra("mSelectedDevAddr", devAddr);
					activity.startActivity(intent);
					activity.finish();
				}
			}
		};
		Map<String, String> params = activity.getMapTerminalNo();
		params.put("etcCardNo", etcCardNo);
		params.put("cardBalance", String.valueOf(Long.parseLong(cardBalance)));
		List<RequestParameter> paramList = RemoteService.getInstance().getEncString(activity, params, "");
		RemoteService.getInstance().invoke(activity, ConstantsInner.NewEtcAdress + "orderCheck.do", paramList, callback);
		activity.baseShowDialog();
	}

	/**
	 * 通过读卡器执行服务端下发的卡片指令, 返回卡片应答(含状态字); 失败时返回 null
	 */
	public static String getCosResponse(BaseActivity activity, ReaderLib reader, String command, int type) {
		String result = reader.ApduStr(command, 3000, type);
		Log.e("TAG", "写卡指令:" + command + "结果:" + result);
		if (result != null && result.toUpperCase().endsWith("9000")) {
			return result;
		}
		return null;
	}
}
