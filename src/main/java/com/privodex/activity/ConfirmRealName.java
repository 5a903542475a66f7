/*
 * Collects a real name and an 18-character ID number, checks them as the user types, and submits
 * them with a stored user id and token through TokenAsyncTask. onCreate loads stored values, binds
 * views and then wires listeners, in that order, since the listeners use the views. The request
 * callback closes the screen on success, or turns a failure code into a toast, an app exit or a
 * confirm dialog.
 */
package com.privodex.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.privodex.request.CertificationRealNameRequest;
import com.privodex.task.TokenAsyncTask;
import com.privodex.utils.BaseActivity;
import com.privodex.utils.ConstantsInner;
import com.privodex.utils.RequestCallBack;
import com.privodex.utils.SDKUtils;
import com.privodex.utils.SdkTitleBar;

/**
 * 确认实名认证信息页面
 */
public class ConfirmRealName extends BaseActivity {
	private SdkTitleBar titleBar;
	private TextView btnOk;
	private EditText idName;
	private EditText idNum;
	/**
	 * Both are read once in initData from stored string data under the keys "token" and
	 * "personCustomId".
	 */
	private String token;
	private String personCustomId;
	private Context context;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Set before super.onCreate so the resource lookups below can use it.
		context = this;
		super.onCreate(savedInstanceState);
		setContentView(SDKUtils.getResourceID(context, getPackageName(),
				"layout", "yf_sdk_a_confirm_real_name"));
		// initView must run before initEvent, which attaches listeners to the views that initView
		// assigns.
		initData();
		initView();
		initEvent();
	}

	private void initData() {
		token = getStringSpData("token");
		personCustomId = getStringSpData("personCustomId");
	}

	private void initEvent() {
		// One watcher serves both fields, so editing either field re-checks both inputs.
		textChangeLisner lisner = new textChangeLisner();
		idName.addTextChangedListener(lisner);
		idNum.addTextChangedListener(lisner);
		btnOk.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				CertificationRealName();
			}
		});
		titleBar.setBackClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				ConfirmRealName.this.finish();
			}
		});
	}

	private void initView() {
		titleBar = (SdkTitleBar) findViewById(SDKUtils.getResourceID(context,
				getPackageName(), "id", "activity_title"));
		btnOk = (TextView) findViewById(SDKUtils.getResourceID(context,
				getPackageName(), "id", "btn_ok"));
		idName = (EditText) findViewById(SDKUtils.getResourceID(context,
				getPackageName(), "id", "real_name"));
		idNum = (EditText) findViewById(SDKUtils.getResourceID(context,
				getPackageName(), "id", "identity_num"));
		titleBar.setTitleBarBack(ConstantsInner.TITLE_BACK_COLOR);
		titleBar.setTitleColor(ConstantsInner.TITLE_COLOR);
		titleBar.setTitleBackDrawable(ConstantsInner.BACK_DRAWABLE);
		setBtnColor(btnOk, ConstantsInner.BTN_COLOR,
				ConstantsInner.BTN_BACK_COLOR);
		titleBar.setTitleName("实名信息认证");
	}

	/**
	 * 确定真实信息
	 */
	private void CertificationRealName() {
		// Builds the request from the current field text, serializes it with gson, and runs it
		// against NET_ADDRESS with the stored token.
		CertificationRealNameRequest request = new CertificationRealNameRequest(
				getDeviceId_2(), "CertificationRealName.Req");
		request.setUserId(personCustomId);
		request.setRealName(idName.getText().toString());
		request.setIdCardNo(idNum.getText().toString());
		String msg = gson.toJson(request);
		new TokenAsyncTask(ConfirmRealName.this, true, new RequestCallBack() {

			@Override
			public void onSuccess(String results) {
				ConfirmRealName.this.finish();
			}

			@Override
			public void onFailure(String results) {
				// Failure results are pipe-separated, with field 1 holding a code and field 2 an
				// encoded message.
				String e[] = results.split("\\|");
				if ("5031004".equals(e[1])) {
					showToast("支付超时，请重新支付");
					// Sets the SDK result to "2" before exiting the app.
					SDKUtils.setIresult("2");
					exitApp();
					return;
				} else if ("0013022".equals(e[1])) {
					// Confirm finishes this screen, while cancel only dismisses the dialog so the
					// user can edit and retry.
					AlertDialog dialog = new AlertDialog.Builder(context)
							.setTitle("             认证失败")
							.setMessage("          您的实名信息已被认证，请联系客户找回账号信息。")
							.setPositiveButton("确定",
									new DialogInterface.OnClickListener() {

										@Override
										public void onClick(DialogInterface arg0,
												int arg1) {
											arg0.dismiss();
											finish();
										}
									})
							.setNegativeButton("取消",
									new DialogInterface.OnClickListener() {

										@Override
										public void onClick(DialogInterface arg0,
												int arg1) {
											arg0.dismiss();
										}
									}).create();
					dialog.show();
					// Taps outside the dialog do not dismiss it, so the user must choose a button.
					dialog.setCanceledOnTouchOutside(false);
				} else {
					// Stays null if field 2 is absent or decoding throws, and that null is then
					// passed to showToast.
					String error_real = null;
					try {
						String error = e[2];
						error_real = SDKUtils.Errordecode(error);
					} catch (Exception e2) {
						e2.printStackTrace();
					}
					showToast(error_real);
					return;
				}
			}

			@Override
			public void onError(String results) {
				if ("connecteError".equals(results)) {
					showToast("连接超时，请检查网络");
					return;
				} else if ("rusultError".equals(results)) {
					showToast("请求无响应，请稍后再试");
					return;
				} else {
					showToast("系统异常，请稍后再试");
				}
				// Reached only for unrecognised errors, since the two known cases return first.
				Log.e("error", results);
			}
		}).execute(ConstantsInner.NET_ADDRESS, msg, token);
	}

	/**
	 * 判断输入是否合法
	 */
	private class textChangeLisner implements TextWatcher {
		@Override
		public void afterTextChanged(Editable arg0) {
		}

		@Override
		public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
				int arg3) {
		}

		@Override
		public void onTextChanged(CharSequence arg0, int arg1, int arg2,
				int arg3) {
			// Counts only characters in U+4E00–U+9FA5, the common CJK ideograph range, and ignores
			// Latin letters, digits and spaces.
			int n = 0;
			for (int i = 0; i < idName.getText().toString().length(); i++) {
				String string = Character.toString(idName.getText().toString()
						.charAt(i));
				if (string.matches("^[\u4e00-\u9fa5]{1}$")) {
					n += 1;
				}
			}
			// For example, the name "张三" gives n = 2, and with an 18-character ID the button is
			// enabled, while "Li" gives n = 0 and keeps it disabled whatever the ID length.
			if (n < 2 || idNum.getText().toString().length() != 18) {
				btnOk.setEnabled(false);
			} else {
				btnOk.setEnabled(true);
			}
		}
	}
}
