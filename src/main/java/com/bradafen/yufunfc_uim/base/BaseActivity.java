/*
 * Base activity for the UIM/NFC screens. onCreate drops the title bar, takes the ETCReaderLib
 * singleton, opens the "uim" preferences, builds a Gson that does not HTML-escape, and registers
 * the activity in ActivityStack. onDestroy undoes the registration after dismissing any loading
 * dialog. doRequestForOrder can ask the handler to show the shared loading dialog before calling
 * RemoteService. showDialog and dissmissDialog manage that single dialog instance. The rest are
 * helpers for fen/yuan conversion, card text, a reusable custom toast and back-button wiring.
 */
package com.bradafen.yufunfc_uim.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.bradafen.common.net.NetAddressURL;
import com.bradafen.common.net.RequestCallback;
import com.bradafen.yufunfc_uim.R;
import com.bradafen.yufunfc_uim.model.net.RemoteService;
import com.bradafen.baselib.util.ActivityStack;
import com.bradafen.yufunfc_uim.util.ETCReaderLib;
import com.bradafen.yufunfc_uim.util.NFC_UIMUtils;
import com.bradafen.yufunfc_uim.util.PaySuccessUtils;
import com.bradafen.yufunfc_uim.util.UIMSDKUtils;
import com.bradafen.yufunfc_uim.view.activity.NFC_UIMHomeActivity;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

public class BaseActivity extends LibBaseActivity {
	private SharedPreferences sharedPreferences;
	protected ETCReaderLib mETCReaderLib;
	private Dialog dialog;
	protected Gson gson;

	private Toast toast;
	private TextView toast_text;

	/**
	 * Built with the no-argument constructor, so it runs on the thread that created the activity;
	 * any message it receives shows the loading dialog.
	 */
	Handler handler = new Handler() {

		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			showDialog();
		}
	};

	@Override
	protected void initViews(Bundle savedInstanceState) {
	}

	@Override
	protected void initVariables() {

	}

	@Override
	protected void loadData() {
	}

	/**
	 * 执行请求
	 *
	 * @param showProgressDialog
	 *            是否显示进度对话框
	 * @param json
	 * @param callback
	 */
	public void doRequestForOrder(boolean showProgressDialog, String json,
			RequestCallback callback) {
		try {
			// 显示进度对话框
			if (showProgressDialog) {
				handler.sendEmptyMessage(0);
			}
			// The callback receives the response; exceptions thrown while starting the call are
			// logged and shown as a network-error toast.
			RemoteService.getInstance().invokeOrder(json, this, callback);

		} catch (Exception e) {
			Log.e("TAG", "Exception" + e);
			Toast.makeText(this, "网络异常,请稍后重试", Toast.LENGTH_LONG).show();
		}
	}

	// 关闭Loading
	public void dissmissDialog() {
		// Clearing the reference makes the next showDialog create a fresh dialog; nothing happens
		// while the activity is finishing.
		if (dialog != null && !this.isFinishing()) {
			dialog.dismiss();
			dialog = null;
		}
	}

	// 显示Loading
	public void showDialog() {
		if (!this.isFinishing()) {
			// Reuses one dialog per activity, so repeated requests do not stack several dialogs.
			if (dialog == null) {
				dialog = UIMSDKUtils.createLoadingDialog(BaseActivity.this);
			}
			dialog.show();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		mETCReaderLib = ETCReaderLib.getInstace();

		// The same "uim" file supplies "phone" to getPhoneNum and "types" to disConnectDevice.
		sharedPreferences = getSharedPreferences("uim", MODE_PRIVATE);
		gson = new GsonBuilder().disableHtmlEscaping().create();
		ActivityStack.addActivity(this);

		//开关固定关闭
		if("1".equals("0")){
			PaySuccessUtils.initPaySuccess(this);
		}
	}

	/**
	 * 获取手机号
	 */
	public String getPhoneNum() {

		return sharedPreferences.getString("phone", "");
	}

	/**
	 * 终端号与商户号参数
	 * @return
	 */
	public Map<String, String> getMap(){
		// The terminal number is fixed; NetAddressURL.RELEASE chooses which merchant number is
		// sent.
		Map<String, String> pMap = new HashMap<String, String>();
		// 终端号
		pMap.put("terminalNo", "yufu123");
		// 商户号
		pMap.put("merNo",NetAddressURL.RELEASE ? "000001520100000305" : "000001110100000671");
		return pMap;
	}

	/**
	 * 终端号参数
	 * @return
	 */
	public Map<String, String> getMapTerminalNo(){
		Map<String, String> pMap = new HashMap<String, String>();
		// 终端号
		pMap.put("terminalNo", "yufu123");
		return pMap;
	}

	public String getDeviceId_2() {
		String deviceId = null;
		TelephonyManager tm = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
		deviceId = tm.getDeviceId();
		return deviceId;
	}

	/**
	 * 结束所有Activity
	 */
	protected void exitApp() {
		ActivityStack.finishAll();
	}

	@Override
	protected void onDestroy() {
		// Dismissal errors are swallowed so that super.onDestroy and the ActivityStack removal
		// still run.
		try {
			dissmissDialog();
		} catch (Exception e) {
		}
		super.onDestroy();
		ActivityStack.removeActivity(this);
	}

	/**
	 * 从缓冲区读取卡片信息(GB2312)
	 *
	 * @param buffer
	 * @param offset
	 * @param len
	 * @return
	 * @throws UnsupportedEncodingException
	 */
	public String readCardInformation(byte[] buffer, int offset, int len)
			throws UnsupportedEncodingException {
		byte[] bt = new byte[len];
		System.arraycopy(buffer, offset, bt, 0, len);
		// Copies len bytes starting at offset and decodes them as GB2312; trim also strips
		// trailing NUL or space padding. An offset or length outside the buffer throws.
		String result = new String(bt, "GB2312").trim();
		return result;
	}

	/**
	 * 断开连接
	 */
	public void disConnectDevice() {
		SharedPreferences getType = getSharedPreferences("uim", MODE_PRIVATE);
		int type = getType.getInt("types", 0); // 未设置时默认为0
		// The stored "types" value tells the reader which connection kind to close.
		mETCReaderLib.DisConnect(type);
	}

	// 读写卡失败跳转首页
	public void returnNFC_UIMHomeActivity(int i) {
		// 1 means a read failure and any other value a write failure; both then open the home
		// screen and close this one.
		if (i == 1) {
			showToast("读卡失败，请重新操作 !");
		} else {
			showToast("写卡失败，请重新操作 !");
		}
		Intent intent = new Intent(BaseActivity.this, NFC_UIMHomeActivity.class);
		startActivity(intent);
		finish();
	}

	public void showToast(String text) {
		// The custom toast view is built once and reused, so later calls only swap the text on the
		// same toast. The null-text fallback message is applied only when the toast is first
		// built.
		if (toast == null) {

			LayoutInflater mInflater = getLayoutInflater();
			int mlayout = NFC_UIMUtils.getResourceID(getApplicationContext(), this.getPackageName(), "layout",
					"etc_sdk_w_feedback_toast_view");
			View view = mInflater.inflate(mlayout, null);

			int toastId = NFC_UIMUtils.getResourceID(getApplicationContext(), this.getPackageName(), "id",
					"yf_sdk_id_toast_text");
			toast_text = (TextView) view.findViewById(toastId);
			toast_text.setText(text);

			toast = new Toast(getApplicationContext());

			if (text == null) {
				toast_text.setText("系统异常，请稍后再试");
			} else if (text.trim().length() == 0) {

			}
			toast.setDuration(Toast.LENGTH_LONG);
			toast.setView(view);
			toast.setGravity(Gravity.NO_GRAVITY, 0, 0);
		} else {
			toast_text.setText(text);
		}
		toast.show();
	}

	/**
	 * 返回的金额分转元
	 *
	 */
	public String changeF2Yuan(int amt) {
		DecimalFormat df = new DecimalFormat("0.00");
		// Divides by 100.0 and keeps two decimals, e.g. 1234 gives "12.34" and 5 gives "0.05".
		double d = amt / 100.0;
		return df.format(d);
	}

	/**
	 * 返回键 销毁page
	 */
	public void goBack(final Activity ac) {
		ac.findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Closes this activity, not the one passed as ac, which only supplies the view to
				// bind.
				finish();
			}
		});
	}

	/**
	 *  跳转回首页
	 */
	public void openHomeActivity(Activity activity){
		activity.findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The intent is built from the passed activity, but it is started and closed from
				// this one.
				Intent intent = new Intent(activity, NFC_UIMHomeActivity.class);
				startActivity(intent);
				finish();
			}
		});
	}

	/**
	 * 元转分
	 *
	 * @param yuan
	 * @return
	 */
	public int changeY2Fen(String yuan) {

		// Multiplies exactly, then intValue drops any fraction, e.g. "12.34" gives 1234 and
		// "0.015" gives 1; a non-numeric string throws NumberFormatException.
		return new BigDecimal(yuan)
				.multiply((new BigDecimal(100))).intValue();
	}

	public void OnClickBack() {
		findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	public String cardNum24(String CD_NO){
		String info = "";
		int len = CD_NO.length();
		// Masks all but the last four characters, e.g. "6222001234567890" gives "(****7890)"; the
		// input needs at least four characters.
		info = CD_NO.substring((len - 4), len);
		return "(****" + info +")";
	}
}
