/*
 * Confirms a bank-card binding by sending the SMS code the user types, together with card and
 * identity details passed in the starting Intent. On create it loads saved session values and the
 * Intent extras, starts a device-fingerprint lookup on a background thread, and starts a 60-second
 * countdown that locks the resend link. Typing exactly six characters enables the confirm button,
 * which posts a bind request; the resend link restarts the countdown and posts a new SMS request
 * whose reply replaces the cached id that the bind request later sends.
 */
package com.privodex.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.fingerprint.sdk.core.DeviceFingerprint;
import com.google.gson.reflect.TypeToken;
import com.privodex.request.BindCardRequest;
import com.privodex.request.SendSmsBindCardRequest;
import com.privodex.responce.BindCardResponce;
import com.privodex.responce.SendSmsBindCardResponce;
import com.privodex.task.TokenAsyncTask;
import com.privodex.utils.BaseActivity;
import com.privodex.utils.ConstantsInner;
import com.privodex.utils.RequestCallBack;
import com.privodex.utils.SDKUtils;
import com.privodex.utils.SdkTitleBar;

/**
 * 绑定银行卡确认界面
 */

public class BankCardConfirm extends BaseActivity {
	/**
	 * Session values read from saved preferences in initData; the bind and SMS calls send this
	 * token alongside their JSON body.
	 */
	private String token;
	private String personCustomId;
	private String PayWay;
	private TextView btnOk;
	private EditText inputYzm;
	private TextView findYzm;
	private TimeCount time;
	private Context context;
	private Bundle bundle = new Bundle();
	private String cardNo;
	private String tractId;
	private String cardType;
	private String bankNo;
	private String bankName;
	private String cacheId;
	private String needSMS;
	private String certNo;
	private String cvn2;
	private String exp_date;
	private String name;
	private String phone;
	private SdkTitleBar titleBar;
	/**
	 * Filled by the background fingerprint thread; a request built before that thread finishes
	 * carries whatever value the field holds at that moment, which may still be null.
	 */
	String diveceFinger;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// context is set before setContentView and initView, which pass it to
		// SDKUtils.getResourceID to look up layout and view ids by name.
		context = this;
		super.onCreate(savedInstanceState);
		setContentView(SDKUtils.getResourceID(context, getPackageName(), "layout",
				"yf_sdk_a_bank_card_confirm"));
		// initView must run after setContentView, since it finds views in the inflated layout, and
		// initEvent needs those views to attach listeners.
		initData();
		initView();
		initEvent();
		// 60000 ms total with 1000 ms ticks, so the resend link stays disabled for about a minute
		// after the screen opens.
		time = new TimeCount(60000, 1000);
		time.start();
	}

	private void initData() {
		token = getStringSpData("token");
		personCustomId = getStringSpData("personCustomId");
		PayWay = getStringSpData("PayWay");
		// The Intent extras replace the empty Bundle created at field declaration, so the screen
		// expects to be started with these extras.
		bundle = getIntent().getExtras();
		cardNo = bundle.getString("cardNo");
		tractId = bundle.getString("tractId");
		cardType = bundle.getString("cardType");
		bankNo = bundle.getString("bankNo");
		bankName = bundle.getString("bankName");
		cacheId = bundle.getString("cacheId");
		needSMS = bundle.getString("needSMS");
		// The Intent key is idNo while the field and request setter use certNo.
		certNo = bundle.getString("idNo");
		// cvv2 and exp_date are copied only when present, so either field stays null when the
		// extra is absent.
		if (null != bundle.getString("cvv2")) {
			cvn2 = bundle.getString("cvv2");
		}
		if (null != bundle.getString("exp_date")) {
			exp_date = bundle.getString("exp_date");
		}
		name = bundle.getString("name");
		phone = bundle.getString("phone");

		new Thread(new Runnable() { // 获取设备指纹
			public void run() {

				diveceFinger = DeviceFingerprint.getFingerprint(BankCardConfirm.this, "", "");

			}
		}).start();

	}

	private void initView() {
		btnOk = (TextView) findViewById(SDKUtils.getResourceID(context,
				getPackageName(), "id", "btn_ok"));
		findYzm = (TextView) findViewById(SDKUtils.getResourceID(context,
				getPackageName(), "id", "bank_card_confirm_get_yzm"));
		inputYzm = (EditText) findViewById(SDKUtils.getResourceID(context,
				getPackageName(), "id", "bank_card_confirm_input_yzm"));
		titleBar = (SdkTitleBar) findViewById(SDKUtils.getResourceID(context, getPackageName(), "id", "activity_title"));
		titleBar.setTitleBarBack(ConstantsInner.TITLE_BACK_COLOR);
		titleBar.setTitleColor(ConstantsInner.TITLE_COLOR);
		titleBar.setTitleBackDrawable(ConstantsInner.BACK_DRAWABLE);
		setBtnColor(btnOk, ConstantsInner.BTN_COLOR, ConstantsInner.BTN_BACK_COLOR);
		
		titleBar.setTitleName("填写验证码");
	}

	private void initEvent() {
		titleBar.setBackClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		inputYzm.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// The button is enabled only for a length of exactly six: for example, five
				// characters disable it and so do seven.
				if (6 == inputYzm.getText().length()) {
					btnOk.setEnabled(true);
				}
				if (6 != inputYzm.getText().length()) {
					btnOk.setEnabled(false);
				}

			}
		});
		btnOk.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (isNetworkAvailable(BankCardConfirm.this)) {
					// The bind request goes out only when SDKUtils.isFastDoubleClick() returns
					// true; otherwise the user gets a do-not-repeat toast.
					if (SDKUtils.isFastDoubleClick()) {
						bindBankCard();
					} else {
						showToast("请勿连续操作");
					}
				} else {
					showToast("请检查网络连接");
				}
			}
		});
		findYzm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The countdown is restarted before the SMS request is sent, so the link is locked
				// again whether or not the request succeeds.
				time.start();
				get_confirm_smsOnClick();
			}
		});
	}

	// 绑定银行卡
	private void bindBankCard() {
		BindCardRequest bRequest = new BindCardRequest(getDeviceId_2(),
				"BindCardSign.Req");
		bRequest.setUserId(personCustomId);
		bRequest.setCardNo(cardNo);
		bRequest.setTractId(tractId);
		bRequest.setCardType(cardType);
		// A needSMS extra of "0" maps to true; any other value, including null, maps to false. The
		// SMS request uses the same rule.
		if ("0".equals(needSMS)) {
			bRequest.setNeedSMS(true);
		} else {
			bRequest.setNeedSMS(false);
		}
		bRequest.setBankNo(bankNo);
		bRequest.setBankName(bankName);
		bRequest.setCertNo(certNo);
		bRequest.setName(name);
		bRequest.setDeviceFinger(diveceFinger);
		// The SMS code is read from the input at click time; the text watcher has already limited
		// this to a six-character entry.
		bRequest.setSmsCode(inputYzm.getText().toString());
		bRequest.setPhone(phone);
		bRequest.setCacheId(cacheId);
		bRequest.setCvn2(cvn2);
		bRequest.setExpired(exp_date);
		String json = gson.toJson(bRequest);
		// The success, failure and error callbacks all show their result to the user through
		// toasts.
		TokenAsyncTask token = new TokenAsyncTask(BankCardConfirm.this, true,
				new RequestCallBack() {
					@Override
					public void onError(String code) {
						if ("connecteError".equals(code)) {
							showToast("连接超时，请检查网络");
						} else if ("rusultError".equals(code)) {
							showToast("请求无响应，请稍后再试");
						} else {
							showToast("系统异常，请稍后再试");
							Log.e("error", code);
						}
					}

					@Override
					public void onFailure(String code) {
						// Failure codes are split on "|": segment 1 is matched against the timeout
						// code and segment 2 is decoded for display. For example, "a|5031004"
						// takes the timeout path, and a code with fewer than two segments throws
						// when segment 1 is read.
						String[] errorCode = code.split("\\|");
						if ("5031004".equals(errorCode[1])) { // 超时，退出应用
							showToast("支付超时，请重新支付");
							// Records result "2" through SDKUtils before exitApp, marking this
							// exit as a timeout.
							SDKUtils.setIresult("2"); // 超时
							exitApp();
						} else {
							String errorValue = null;
							try {
								// If decoding throws, or segment 2 is missing, the exception is
								// caught here, errorValue stays null, and that null is passed to
								// showToast.
								errorValue = SDKUtils.Errordecode((errorCode[2]));
							} catch (Exception e) {
								e.printStackTrace();
							}
							showToast(errorValue);
						}
					}

					@Override
					public void onSuccess(String json) {
						BindCardResponce bResponce = (BindCardResponce) gson.fromJson(json,
								new TypeToken<BindCardResponce>() {
								}.getType());
						// A null misc is treated the same as "0000000", so a reply without a misc
						// value counts as a success.
						if ("0000000".equals(bResponce.getMisc())
								|| bResponce.getMisc() == null) {
							showToast("绑卡成功");
							// With PayWay "1" the flow continues to BankQuickPay; otherwise any
							// earlier card-entry screens still held in the static BankCardBin and
							// BankCardInfo fields are closed. In both cases this screen then
							// finishes.
							if ("1".equals(PayWay)) {
								Intent intent = new Intent(
										BankCardConfirm.this,
										BankQuickPay.class);
								startActivity(intent);
							} else {
								if (BankCardBin.bankCardBin != null) {
									BankCardBin.bankCardBin.finish();
								}
								if (BankCardInfo.bankCardInfo != null) {
									BankCardInfo.bankCardInfo.finish();
								}
							}
							finish();
						} else if ("0013012".equals(bResponce.getMisc())) {
							showToast("绑卡失败，该卡已被其他示例钱包账户绑定");
						} else if ("0013013".equals(bResponce.getMisc())) {
							showToast("绑卡失败，请联系客服");
						} else if ("0010011".equals(bResponce.getMisc())) {
							showToast("请稍后再次尝试，或联系客服");
						} else if ("5031004".equals(bResponce.getMisc())) {
							showToast("支付超时，请重新支付");
							SDKUtils.setIresult("2"); // 超时
							exitApp();
						} else if ("0070005".equals(bResponce.getMisc())) {
							showToast("卡号错误，或不支持该银行。");
						} else {
							showToast("绑卡失败，请重试，或联系客服");
						}
					}
				});
		// this.token is the session token field, not the local task variable of the same name
		// declared above.
		token.execute(ConstantsInner.NET_ADDRESS, json, this.token);
	}

	// 重新获取验证码
	private void get_confirm_smsOnClick() {
		SendSmsBindCardRequest gsRequest = new SendSmsBindCardRequest(
				getDeviceId_2(), "SendSmsBindCardSign.Req");
		gsRequest.setUserId(personCustomId);
		gsRequest.setCardNo(cardNo);
		gsRequest.setTractId(tractId);
		gsRequest.setBankNo(bankNo);
		if ("0".equals(needSMS)) {
			gsRequest.setNeedSMS(true);
		} else {
			gsRequest.setNeedSMS(false);
		}
		gsRequest.setPhone(phone);
		gsRequest.setCertNo(certNo);
		gsRequest.setName(name);
		gsRequest.setCardType(cardType);
		gsRequest.setCvn2(cvn2);
		gsRequest.setExpired(exp_date);
		gsRequest.setDeviceFinger(diveceFinger);
		String json = gson.toJson(gsRequest);
		TokenAsyncTask token = new TokenAsyncTask(BankCardConfirm.this, false,
				new RequestCallBack() {
					@Override
					public void onError(String code) {
						if ("connecteError".equals(code)) {
							showToast("连接超时，请检查网络");
						} else if ("rusultError".equals(code)) {
							showToast("请求无响应，请稍后再试");
						} else {
							showToast("系统异常，请稍后再试");
							Log.e("error", code);
						}
					}

					@Override
					public void onFailure(String code) {
						String[] errorCode = code.split("\\|");
						if ("5031004".equals(errorCode[1])) { // 超时，退出应用
							showToast("支付超时，请重新支付");
							SDKUtils.setIresult("2"); // 超时
							exitApp();
						} else {
							String errorValue = null;
							try {
								errorValue = SDKUtils.Errordecode((errorCode[2]));
							} catch (Exception e) {
								e.printStackTrace();
							}
							showToast(errorValue);
						}

					}

					@Override
					public void onSuccess(String json) {
						SendSmsBindCardResponce gsResponce = (SendSmsBindCardResponce) gson.fromJson(json,
								new TypeToken<SendSmsBindCardResponce>() {
								}.getType());
						// cacheId is replaced and saved before misc is checked, so even a reply
						// carrying an error code overwrites the id that the next bind request
						// sends.
						cacheId = gsResponce.getCacheId();
						SaveStringSpData("cacheId", cacheId);
						// Misc codes not matched here show no toast at all.
						if ("0000000".equals(gsResponce.getMisc())
								|| gsResponce.getMisc() == null) {
							// 发送成功，无需提示
						} else if ("0010011".equals(gsResponce.getMisc())) {
							showToast("请稍后再次尝试，或联系客服");
						} else if ("5031004".equals(gsResponce.getMisc())) {
							showToast("支付超时，请重新支付");
							SDKUtils.setIresult("2"); // 超时
							exitApp();
						}
					}
				});
		token.execute(ConstantsInner.NET_ADDRESS, json, this.token);
	}

	/* 定义一个倒计时的内部类 */
	class TimeCount extends CountDownTimer {

		public TimeCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
		}

		@Override
		public void onFinish() {// 计时完毕时触发
			findYzm.setText("重新获取");
			findYzm.setEnabled(true);
		}

		@Override
		public void onTick(long millisUntilFinished) {// 计时过程显示
			findYzm.setEnabled(false);
			// Integer division floors the seconds: 59999 ms remaining shows as "59秒后重发".
			findYzm.setText(millisUntilFinished / 1000 + "秒后重发");

		}

		/**
		 * Puts the link back to its original label and enables it, unlike onFinish, which shows
		 * the resend label.
		 */
		public void onCancel() {
			findYzm.setText("获取验证码");
			findYzm.setEnabled(true);
		}
	}

}
