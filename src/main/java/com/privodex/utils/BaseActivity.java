/*
 * Base activity that gives subclasses a shared preferences store, a reusable custom toast, money
 * and card-number formatting, and a few device queries. onCreate registers the activity in
 * ActivityStack and opens the private "data" preferences together with one editor, so every
 * preference helper needs onCreate to have run first. onDestroy closes any open dialog and
 * unregisters the activity. exitApp uses the same stack, calling ActivityStack.finishAll after a
 * delay.
 */
package com.privodex.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.view.Gravity;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.bradafen.baselib.util.ActivityStack;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.Map;

public class BaseActivity extends Activity {

	protected Gson gson;
	private Toast toast;
	private TextView toast_text;
	private SharedPreferences readSpData;
	/**
	 * A single editor is reused by all the Save methods, and each of them commits synchronously
	 * before returning.
	 */
	private SharedPreferences.Editor writeSpData;
	private Dialog dialog;

	private String getIMEIString() {
		return ((TelephonyManager) getSystemService(TELEPHONY_SERVICE))
				.getDeviceId();
	}

	protected void SaveStringSpData(String key, String value) {
		writeSpData.putString(key, value);
		writeSpData.commit();
	}

	protected void SaveIntSpData(String key, int value) {
		writeSpData.putInt(key, value);
		writeSpData.commit();
	}

	/**
	 * Writes every entry and then commits once, so the whole batch is stored in a single commit.
	 */
	protected void SaveLotStringSpData(Map<String, String> spDataMap) {
		for (Map.Entry<String, String> item : spDataMap.entrySet()) {
			writeSpData.putString(item.getKey(), item.getValue());
		}
		writeSpData.commit();
	}

	protected void SaveLotIntSpData(Map<String, Integer> spDataMap) {
		for (Map.Entry<String, Integer> item : spDataMap.entrySet()) {
			writeSpData.putInt(item.getKey(), item.getValue());
		}
		writeSpData.commit();
	}

	protected boolean getBooleanSpData(String key) {
		return readSpData.getBoolean(key, false);
	}

	protected String getStringSpData(String key) {
		return readSpData.getString(key, null);
	}

	/**
	 * Returns -1 when the key is missing, which can't be told apart from a stored -1.
	 */
	protected int getIntSpData(String key) {
		return readSpData.getInt(key, -1);
	}

	protected void clearSpData() {
		writeSpData.clear();
		writeSpData.commit();
	}

	protected void baseDissmissDialog() {
		if (dialog != null) {
			if (isFinishing()) {
				return;
			}
			dialog.dismiss();
			dialog = null;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActivityStack.addActivity(this);

		readSpData = getSharedPreferences("data", Context.MODE_PRIVATE);
		writeSpData = readSpData.edit();
		// HTML escaping is off, so characters such as < and = stay as they are in JSON output
		// instead of being written as Unicode escapes.
		gson = new GsonBuilder().disableHtmlEscaping().create();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		// Dialog errors are swallowed so that super.onDestroy and the ActivityStack removal still
		// run.
		try {
			baseDissmissDialog();
		} catch (Exception e) {
		}
		super.onDestroy();
		ActivityStack.removeActivity(this);
	}

	@SuppressWarnings("deprecation")
	protected void cancelToast() {
		if (toast != null) {
			toast.cancel();
		}
	}

	public void showToast(String msg) {
		// The toast and its text view are built once. Later calls only swap the text and keep the
		// duration and layout chosen on the first call.
		if (this.toast == null) {
			View toastView = getLayoutInflater().inflate(SDKUtils.getResourceID(this.getApplicationContext(), this.getPackageName(), "layout", "yf_sdk_w_feedback_toast_view"), null);
			this.toast_text = ((TextView) toastView.findViewById(SDKUtils.getResourceID(this.getApplicationContext(), this.getPackageName(), "id", "yf_sdk_id_toast_text")));
			this.toast_text.setText(msg);
			this.toast = new Toast(this.getApplicationContext());
			if (msg == null) {
				// A null message shows a fixed fallback text for a long duration.
				this.toast_text.setText("\u7cfb\u7edf\u5f02\u5e38\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5");
				this.toast.setDuration(Toast.LENGTH_LONG);
			} else {
				// The trimmed length decides the duration: "Paid ok" has 7 characters and shows
				// short, while anything over 10 characters shows long.
				if (msg.trim().length() <= 10) {
					this.toast.setDuration(Toast.LENGTH_SHORT);
				} else {
					this.toast.setDuration(Toast.LENGTH_LONG);
				}
			}
			this.toast.setView(toastView);
			this.toast.setGravity(Gravity.NO_GRAVITY, 0, 0);
		} else {
			this.toast_text.setText(msg);
		}
		this.toast.show();
	}

	public String getDeviceId_2() {
		return SDKUtils.getDeviceId(this);
	}

	public String getMacString() {
		return ((WifiManager) getSystemService(WIFI_SERVICE))
				.getConnectionInfo().getMacAddress();
	}

	public void setBtnColor(TextView textView, String colour,
			String backgroundColor) {
		// An empty text colour leaves the view untouched, background included. A malformed colour
		// string makes Color.parseColor throw IllegalArgumentException.
		if(TextUtils.isEmpty(colour))
			return;
		textView.setTextColor(Color.parseColor(colour));
		textView.setBackgroundColor(TextUtils.isEmpty(backgroundColor) ? Color.parseColor("#d8d7db") : Color.parseColor(backgroundColor));
	}

	protected void exitApp() {
		Handler handler = new Handler();
		Runnable runnable = new Runnable() {
			@Override
			public void run() {
				ActivityStack.finishAll();
			}
		};
		// finishAll runs 1500 ms later on the thread that called exitApp; new Handler() needs that
		// thread to have a Looper.
		handler.postDelayed(runnable, 1500);
	}

	/**
	 * Keeps the last four characters in parentheses, so "6222001234" gives "(1234)"; input shorter
	 * than four characters throws StringIndexOutOfBoundsException.
	 */
	public String cardNum24(String cardNum){
		StringBuilder sb = new StringBuilder();
		int len = cardNum.length();
		sb.append("(").append(cardNum.substring(len - 4, len)).append(")");
		return sb.toString();
	}

	/**
	 * 元 转 分
	 * @param s
	 * @return int
	 */
	public int changeY2Fen(String s) {
		// intValue drops any fraction of a fen, so "12.34" gives 1234 and "12.345" also gives 1234
		// (1234.5 cut down); a non-numeric string throws NumberFormatException.
		return new BigDecimal(s).multiply(new BigDecimal(100)).intValue();
	}

	/**
	 * 分 转 元
	 * @param n
	 * @return String
	 */
	public String changeF2Yuan(int n) {
		// The result always has two decimals: 1234 gives "12.34", 5 gives "0.05" and -150 gives
		// "-1.50".
		DecimalFormat df = new DecimalFormat("0.00");
		return df.format(n / 100.0);
	}

	/**
	 * 当前网络 是否可用
	 */
	public boolean isNetworkAvailable(Activity activity) {
		Context context = activity.getApplicationContext();
		// 获取手机所有连接管理对象（包括对wi-fi,net等连接的管理）
		ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connectivityManager == null) {
			return false;
		} else {
			// 获取网络连接管理的对象
			NetworkInfo[] info = connectivityManager.getAllNetworkInfo();
			// Returns true as soon as any network reports CONNECTED; a null array, or one with no
			// connected entry, gives false.
			if (info != null) {
				for (int i = 0; i < info.length; i++) {
					if (info[i].getState() == NetworkInfo.State.CONNECTED) {
						return true;
					}
				}
			}
		}
		return false;
	}
	
}
