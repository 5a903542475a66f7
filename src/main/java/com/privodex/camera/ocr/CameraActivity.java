package com.privodex.camera.ocr;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.privodex.request.CardNoOcrReq;
import com.privodex.task.TokenAsyncTask;
import com.privodex.utils.ConstantsInner;
import com.privodex.utils.RequestCallBack;
import com.privodex.utils.SDKUtils;

/**
 * 支付SDK的卡号识别拍照：拍照界面同证件拍照，卡号识别走支付SDK接口（CardNoOcr.Req）
 */
public class CameraActivity extends com.bratenix.camera.photo.CameraActivity {

	public static void openCertificateCamera(Activity activity, int type, String deviceId) {
		open(activity, CameraActivity.class, type, deviceId);
	}

	@Override
	protected void recognizeCardNo(String cardImg) {
		SharedPreferences sp = getSharedPreferences("data", Context.MODE_PRIVATE);
		CardNoOcrReq req = new CardNoOcrReq(deviceId, "CardNoOcr.Req");
		req.setCardImg(cardImg);
		req.setUserId(sp.getString("personCustomId", null));
		new TokenAsyncTask(this, true, new RequestCallBack() {
			@Override
			public void onSuccess(String result) {
				finishWithResult(result, "0000000");
			}

			@Override
			public void onFailure(String result) {
				String[] parts = result.split("\\|");
				String msg = null;
				try {
					msg = SDKUtils.Errordecode(parts[2]);
				} catch (Exception e) {
					e.printStackTrace();
				}
				finishWithResult(msg, parts[1]);
			}

			@Override
			public void onError(String result) {
				finishWithResult("connecteError".equals(result) ? "连接超时，请检查网络" : "请求无响应，请稍后再试", "1");
			}
		}).execute(ConstantsInner.NET_ADDRESS, new Gson().toJson(req), sp.getString("token", null));
	}
}
