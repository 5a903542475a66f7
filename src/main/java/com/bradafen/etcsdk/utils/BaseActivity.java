package com.bradafen.etcsdk.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.bradafen.baselib.util.ActivityStack;
import com.bradafen.common.net.RequestCallback;
import com.bradafen.etcsdk.R;
import com.bradafen.etcsdk.activity.YufuetcHelpActivity;
import com.bradafen.yufunfc_uim.base.LibBaseActivity;
import com.bradafen.yufunfc_uim.util.ETCReaderLib;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

/**
 * ETC页面基类: 读卡器、加载框、提示、请求与页面跳转的公共方法
 */
public class BaseActivity extends LibBaseActivity {
	protected ETCReaderLib mETCReaderLib;
	protected Gson gson;
	private Dialog dialog;

	private Toast toast;
	private TextView toast_text;

	Handler handler = new Handler() {

		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			showDialog();
		}
	};

	/**
	 * 请求回调: 失败时关闭加载框并提示, 成功与后台错误由页面处理
	 */
	public abstract class AbstractRequestCallback implements RequestCallback {

		@Override
		public void onFail(String content) {
			baseDissmissDialog();
			showToast(content);
			LogUtils.e("TAG", "响应失败---" + content);
		}

		@Override
		public void onErrorMsg(String info, String code) {
			baseDissmissDialog();
			showToast(info);
			LogUtils.e("TAG", "错误码: " + code + "---错误描述: " + info);
		}
	}

	@Override
	protected void initViews(Bundle savedInstanceState) {
	}

	@Override
	protected void initVariables() {
	}

	@Override
	protected void loadData() {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		mETCReaderLib = ETCReaderLib.getInstace();
		gson = new GsonBuilder().disableHtmlEscaping().create();
		ActivityStack.addActivity(this);
	}

	@Override
	protected void onDestroy() {
		try {
			baseDissmissDialog();
		} catch (Exception e) {
		}
		super.onDestroy();
		ActivityStack.removeActivity(this);
	}

	/**
	 * 执行支付平台请求
	 *
	 * @param showProgressDialog 是否显示进度对话框
	 */
	public void doRequest(boolean showProgressDialog, String json, RequestCallback callback) {
		try {
			if (showProgressDialog) {
				handler.sendEmptyMessage(0);
			}
			RemoteService.getInstance().invoke(json, this, callback);
		} catch (Exception e) {
			Log.e("TAG", "Exception" + e);
			Toast.makeText(this, "网络异常,请稍后重试", Toast.LENGTH_LONG).show();
		}
	}

	// 显示Loading
	public void showDialog() {
		if (!this.isFinishing()) {
			if (dialog == null) {
				dialog = ETCSDKUtils.createLoadingDialog(BaseActivity.this);
			}
			dialog.show();
		}
	}

	// 显示Loading(可在任意线程调用)
	public void baseShowDialog() {
		handler.sendEmptyMessage(0);
	}

	// 关闭Loading
	public void baseDissmissDialog() {
		handler.removeMessages(0);
		if (dialog != null && !this.isFinishing()) {
			dialog.dismiss();
			dialog = null;
		}
	}

	public void showToast(String text) {
		if (toast == null) {
			View view = getLayoutInflater().inflate(R.layout.etc_sdk_w_feedback_toast_view, null);
			toast_text = (TextView) view.findViewById(R.id.yf_sdk_id_toast_text);
			toast = new Toast(getApplicationContext());
			toast.setDuration(Toast.LENGTH_LONG);
			toast.setView(view);
			toast.setGravity(Gravity.NO_GRAVITY, 0, 0);
		}
		toast_text.setText(text == null ? "系统异常，请稍后再试" : text);
		toast.show();
	}

	/**
	 * 终端号参数
	 */
	public Map<String, String> getMapTerminalNo() {
		Map<String, String> pMap = new HashMap<String, String>();
		// 终端号
		pMap.put("terminalNo", "yufu123");
		return pMap;
	}

	public String getDeviceIdString() {
		TelephonyManager tm = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
		return tm.getDeviceId();
	}

	/**
	 * 结束所有Activity
	 */
	public void exitApp() {
		ActivityStack.finishAll();
	}

	/**
	 * 通知宿主应用(钱包)的ETC广播: resultCode[0] 为状态码, 其后为内容
	 */
	public void doOperation(String... value) {
		Intent intent = new Intent("com.bratenix.payplatform.etc.receiver");
		intent.putExtra("resultCode", value);
		if (Build.VERSION.SDK_INT >= 26) {
			intent.addFlags(16777216);
		}
		intent.setComponent(new ComponentName(getApplicationContext(), "com.bradafen.wallet.receiver.FKEtcSdkReceiver"));
		sendBroadcast(intent);
	}

	/**
	 * 断开读卡器(连接类型为绑定时保存的 type)
	 */
	public void disConnected() {
		int type = getSharedPreferences("sptest", MODE_PRIVATE).getInt("type", 0);
		mETCReaderLib.DisConnect(type);
	}

	/**
	 * 从缓冲区读取卡片信息(GB2312)
	 */
	public String readCardInformation(byte[] buffer, int offset, int len)
			throws UnsupportedEncodingException {
		byte[] bt = new byte[len];
		System.arraycopy(buffer, offset, bt, 0, len);
		return new String(bt, "GB2312").trim();
	}

	/**
	 * 返回键 销毁page
	 */
	public void goBack(final Activity ac) {
		ac.findViewById(R.id.etc_btn_return).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ac.finish();
			}
		});
	}

	public void OnClickBack() {
		findViewById(R.id.etc_btn_return).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	/**
	 * 标题右侧“帮助”跳转读卡帮助页
	 */
	public void OnClickHelp(final Activity ac) {
		ac.findViewById(R.id.etc_title_right_tv).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ac.startActivity(new Intent(ac, YufuetcHelpActivity.class));
			}
		});
	}

	/**
	 * 元转分
	 */
	public int changeY2Fen(String yuan) {
		return new BigDecimal(yuan).multiply(new BigDecimal(100)).intValue();
	}

	/**
	 * 分转元
	 */
	public String changeF2Yuan(int amt) {
		DecimalFormat df = new DecimalFormat("0.00");
		return df.format(amt / 100.0);
	}
}
