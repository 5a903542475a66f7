package com.bradafen.purchase.base;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.widget.TextView;

import com.bradafen.baselib.base.BaseActivity;
import com.bradafen.baselib.callback.ResponseCallback;
import com.bradafen.purchase.entity.req.GetTextConfValueReq;
import com.bradafen.purchase.entity.rsp.GetTextConfValueRsp;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 购卡模块页面基类: 文案配置、通知钱包开通支付/实名、网络状态、输入校验
 */
public class PubBaseActivity extends BaseActivity {

	public ToastUtils toastUtils = new ToastUtils();

	/**
	 * 查询文案配置(GetTextConfValue), 文案中的两个%s依次用first、second替换后显示
	 */
	public void getGetTextConfValue(String cacheKey, final String first, final String second,
			final TextView textView) {
		GetTextConfValueReq req = new GetTextConfValueReq(getDeviceId_2(), "GetTextConfValue.Req");
		req.setCacheKey(cacheKey);
		BaseRequest(gson.toJson(req), new ResponseCallback(this) {
			@Override
			public void setOKData(String okStr) {
				GetTextConfValueRsp rsp = gson.fromJson(okStr, GetTextConfValueRsp.class);
				if (rsp == null || TextUtils.isEmpty(rsp.getValue())) {
					return;
				}
				String text = rsp.getValue();
				if (first != null) {
					text = text.replaceFirst(Pattern.quote("%s"), Matcher.quoteReplacement(first));
				}
				if (second != null) {
					text = text.replaceFirst(Pattern.quote("%s"), Matcher.quoteReplacement(second));
				}
				textView.setText(text);
			}
		});
	}

	/**
	 * 通知钱包打开开通支付(3)/实名认证(4)等页面
	 */
	public void openPayOrReal(int code) {
		openPayOrReal(code, null, null);
	}

	public void openPayOrReal(int code, String name, String idNo) {
		Intent intent = new Intent("com.bradafen.purchase.receiver");
		intent.putExtra("code", code);
		if (name != null) {
			intent.putExtra("name", name);
		}
		if (idNo != null) {
			intent.putExtra("idNo", idNo);
		}
		if (android.os.Build.VERSION.SDK_INT >= 26) {// 允许后台接收者接收广播
			intent.addFlags(0x01000000);
		}
		intent.setComponent(new ComponentName(getApplicationContext(), "com.bradafen.wallet.receiver.FKPurReceiver"));
		sendBroadcast(intent);
	}

	public boolean isNetworkConnected(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	/**
	 * 输入校验
	 */
	public static class ToastUtils {
		private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");

		public boolean isValidEmail(String email) {
			return email != null && EMAIL.matcher(email.trim()).matches();
		}
	}
}
