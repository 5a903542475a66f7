/*
 * Queries the server for coupon status and shows the answer on a state image and a text view of
 * PurAddNewCardActivity. It also supplies fixed lists of preset amount strings. queryCoupon builds
 * the request and sends it through the activity's BaseRequest and gson. The callback hides the
 * image on every failure path; on a success code it passes the response's msgExt to
 * showCouponState, which picks what to display.
 */
package com.bradafen.purchase.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradafen.baselib.callback.ResponseCallback;
import com.bradafen.baselib.util.Logger;
import com.bradafen.baselib.entity.RequestBaseEntity;
import com.bradafen.purchase.R;
import com.bradafen.purchase.entity.rsp.IsHaveCouponsResponse;

import java.util.ArrayList;
import java.util.List;

public class CouponUtil {

	public static void queryCoupon(final PurAddNewCardActivity activity,
			final ImageView iv_state_image, final TextView youhuiquan_tv) {

		RequestBaseEntity requestBaseEntity = new RequestBaseEntity(
				activity.getDeviceId_2(), "IsHaveCoupons.Req");

		requestBaseEntity.setMsgExt("1");

		Logger.logInfo("TAG",
				"isHaveConpons=" + activity.gson.toJson(requestBaseEntity));
		activity.BaseRequest(activity.gson.toJson(requestBaseEntity),
				new ResponseCallback(activity) {

					@Override
					public void setErrorData(String errorCode, String errorDesc) {
						// Unlike the other failure callbacks, this one skips super and instead
						// opens a confirm dialog, passing 3 as its second argument.
						activity.showConfirmDialog("是否去开通支付账户？", 3);

						iv_state_image.setVisibility(View.GONE);

					}

					@Override
					public void setConnectDesc(String connectDesc) {
						super.setConnectDesc(connectDesc);
						iv_state_image.setVisibility(View.GONE);
					}

					@Override
					public void setNoData(String noData) {
						super.setNoData(noData);
						iv_state_image.setVisibility(View.GONE);
					}

					@Override
					public void setOKData(String OKData) {
						super.setOKData(OKData);
						IsHaveCouponsResponse isHaveCouponsResponse = activity.gson
								.fromJson(OKData,
										IsHaveCouponsResponse.class);
						// Only the exact code "0000000" counts as success; any other code leaves
						// the image and text as they were.
						if ((isHaveCouponsResponse != null)
								&& (isHaveCouponsResponse.getRespCode()
										.equals("0000000"))) {
							showCouponState(isHaveCouponsResponse.getMsgExt(),
									iv_state_image, youhuiquan_tv);
						}
					}
				});
	}

	private static void showCouponState(String msgExt,
			ImageView iv_state_image, TextView youhuiquan_tv) {
		// A null msgExt maps to 0 and falls to the default branch, which hides the image. For
		// example, "1" clears the text and shows the youhuiquan drawable, while "2" sets the text
		// below and shows the youhuiquan_end drawable.
		switch (msgExt == null ? 0 : Integer.parseInt(msgExt)) {
		case 1:
			youhuiquan_tv.setText("");
			iv_state_image.setVisibility(View.VISIBLE);
			iv_state_image.setBackgroundResource(R.drawable.youhuiquan);
			break;
		case 2:
			youhuiquan_tv.setText("星河商场代金券已领光");
			iv_state_image.setVisibility(View.VISIBLE);
			iv_state_image.setBackgroundResource(R.drawable.youhuiquan_end);
			break;

		default:
			iv_state_image.setVisibility(View.GONE);
			break;
		}
	}

	/**
	 * 固定金额
	 */
	public static List<String> getStrings() {
		// A new list is built on each call, so a caller may change it without affecting later
		// callers; it holds nine entries from 100 to 5000.
		List<String> list = new ArrayList<String>();
		list.add("100");
		list.add("200");
		list.add("300");
		list.add("500");
		list.add("1000");
		list.add("2000");
		list.add("3000");
		list.add("4000");
		list.add("5000");

		return list;
	}

	/**
	 * 快捷金额
	 */
	public static List<String> getQuickAmounts() {
		// This list is also built fresh on each call; it holds six entries, and 1000 also appears
		// in getStrings.
		List<String> list = new ArrayList<String>();
		list.add("66");
		list.add("88");
		list.add("520");
		list.add("666");
		list.add("888");
		list.add("1000");
		return list;
	}
}
