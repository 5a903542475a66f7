/*
 * Runs the first step of phone registration: the user enters a phone number, requests an SMS code,
 * then submits the code once the agreement box is ticked. Requesting a code starts a 60-second
 * Timer countdown whose ticks are posted to handler, which relabels the send button and re-enables
 * it at zero. When validation returns "0000000", FKRegisterStepActivity opens with the phone, the
 * code and isFace; any other return code is stored in AppConstants and FKErrorDialogActivity is
 * started. The click handler and the server callbacks share the fields phone, smsCode, codeSent
 * and isRead.
 */
package com.bradafen.wallet.person;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.android.yufupay.R;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.bradafen.common.net.NetAddressURL;
import com.bradafen.wallet.base.BaseActivity;
import com.bradafen.wallet.response.entity.ValidateSms;
import com.bradafen.wallet.ui.FKErrorDialogActivity;
import com.bradafen.wallet.ui.FKProtocolActivity;
import com.bradafen.etcsdk.utils.LogUtils;
import com.bradafen.wallet.utils.AppConstants;
import com.bratenix.payplatform.api.ApiService;
import com.bratenix.payplatform.callback.ResultCallback;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 功能：注册界面
 */
public class FKRegisterActivity extends BaseActivity implements
		View.OnClickListener, CompoundButton.OnCheckedChangeListener {

	@ViewInject(R.id.f_phones_yzm_reg_et)
	private EditText smsCodeEdit;
	@ViewInject(R.id.f_phones_reg_et)
	private EditText phoneEdit;
	private String smsCode;
	/**
	 * Read from the launching intent and passed on to the next step; when true, leaving by back or
	 * return does not open FKLoginActivity.
	 */
	private boolean isFace;
	@ViewInject(R.id.tv_send_reg_yzm)
	private TextView sendCodeButton;
	@ViewInject(R.id.read_xieyi_cb)
	private CheckBox agreementCheckBox;
	private String phone;
	@ViewInject(com.bradafen.etcsdk.R.id.tv_title)
	private TextView tvTitle;

	/**
	 * Set true on any reply to a send request, including error return codes, and false on a
	 * network error; submit is refused until it is true.
	 */
	boolean codeSent = false;
	private boolean isRead = false;

	/**
	 * Keeps isRead in step with the agreement checkbox, which submit requires to be ticked.
	 */
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		this.isRead = isChecked;
	}

	@Override
	@OnClick({ R.id.tv_send_reg_yzm, R.id.f_phone_reg_sure_btn,
			R.id.btn_return, R.id.tvs2, R.id.tvs3, R.id.tvs5 })
	public void onClick(View v) {
		int id = v.getId();
		// Built on every click but used only by the three protocol links, each of which adds its
		// own url and title extras.
		Intent intent = new Intent(this, FKProtocolActivity.class);
		switch (id) {
		case R.id.btn_return:
			if (!isFace) {
				openActivity(FKLoginActivity.class);
			}
			mfinish();
			break;
		case R.id.tv_send_reg_yzm:
			phone = phoneEdit.getText().toString();
			if (toastUtils.validatePhone(phone)) {
				if (isNetworkConnected(getApplicationContext())) {
					sendSmsCode();
				} else {
					showToast("当前无网络连接");
				}
			}
			break;
		case R.id.f_phone_reg_sure_btn:
			smsCode = smsCodeEdit.getText().toString();
			phone = phoneEdit.getText().toString();
			boolean temp = toastUtils.validatePhoneAndSmsCode(phone, smsCode);
			// Checks run in order: code requested, phone and code format, agreement ticked,
			// network available; the first failure stops the submit.
			if (!codeSent) {
				showToast("请点击获取验证码！");
				return;
			}
			if (temp) {
				if (isRead) {
					if (isNetworkConnected(getApplicationContext())) {
						verifySmsCode();
					} else {
						showToast("当前无网络连接");
					}
				} else {
					showToast("请阅读《示例钱包支付服务协议》！");
				}
			}
			break;
		case R.id.tvs2:
			intent.putExtra("url", NetAddressURL.USER_PROTOCOL);
			intent.putExtra("title", "示例在线会员注册协议");
			startActivity(intent);
			break;
		case com.bradafen.purchase.R.id.tvs3:
			intent.putExtra("url", NetAddressURL.USER_PAY_URL);
			intent.putExtra("title", "支付服务协议");
			startActivity(intent);
			break;
		case R.id.tvs5:
			intent.putExtra("url", NetAddressURL.USER_PRIVACY_URL);
			intent.putExtra("title", "用户隐私权政策");
			startActivity(intent);
			break;

		default:
			break;
		}

	}

	/**
	 * Message arg1 0 marks a countdown tick, with arg2 holding the seconds left. The loading
	 * dialog is dismissed on every message, so the first tick, which is sent at once, closes the
	 * dialog opened by sendSmsCode.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			baseDissmissDialog();
			switch (msg.arg1) {
			case 0:
				int time = msg.arg2;
				// A value of 0 is the last tick, which lets the user request a new code.
				if (time == 0) {
					sendCodeButton.setClickable(true);
					sendCodeButton.setText("重新获取");
				} else {
					sendCodeButton.setText("剩余" + time + "秒");
				}
				break;

			default:
				break;
			}
		};
	};

	private void verifySmsCode() {
		baseShowDialog();
		ApiService.validateSmsCode(phone, smsCode, "MAC_PSON_REGISTER", new ResultCallback() {
			@Override
			public void onResult(String result) {
				baseDissmissDialog();
				LogUtils.i("TAG", "doValidateSendSMS--->" + result.toString());
				ValidateSms validateSms = gson.fromJson(result, ValidateSms.class);
				// "0000000" is the only return code treated as success.
				if (validateSms.getHead().getRetCode().equals("0000000")) {
					final Bundle bundle = new Bundle();
					bundle.putString("phone", phone);
					bundle.putString("mobileMac", smsCode);
					bundle.putBoolean("isFace", isFace);
					openActivity(FKRegisterStepActivity.class,bundle);
					mfinish();
				} else {
					// The server's code and message are stored in static AppConstants fields
					// before the error dialog activity starts.
					AppConstants.errorCode = validateSms.getHead().getRetCode();
					AppConstants.errorMessage = validateSms.getHead().getRetMsg();
					Intent i = new Intent(getApplicationContext(), FKErrorDialogActivity.class);
					startActivity(i);
				}
				
			}

			@Override
			public void onError(Exception e) {
				baseDissmissDialog();
				LogUtils.i("TAG", "" + e.getClass());
				messageHandler.sendEmptyMessage(1);
			}
		});
	}
    /**
     * Callbacks post here instead of showing toasts directly: what 1 is a network failure and what
     * 2 is a successful send.
     */
    private	 Handler messageHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 1:
				showToast("网络异常,请稍后重试");
				break;
			case 2:
				showToast("发送成功,请注意查收");
				break;
			default:
				break;
			}

		};
	};
	/**
	 * 倒计时1分钟
	 */
	private void startCountdown(){
		// The button stays disabled until handler receives the tick with 0 seconds.
		sendCodeButton.setClickable(false);
		Timer timer = new Timer();
		timer.schedule(new TimerTask() {
			public int time = 60;

			public void run() {
				// Example: time starts at 60, so runs at 0 s to 60 s post 60 down to 0 (61
				// messages), and the run at 61 s cancels the task.
				if (this.time >= 0) {
					Message message = new Message();
					message.arg1 = 0;
					message.arg2 = time;
					handler.sendMessage(message);
					this.time--;
				} else {
					cancel();
				}
			}
		}, 0, 1000);
	}

	private void sendSmsCode() {
		baseShowDialog();
		// The countdown starts before the server answers, so it runs even if the send later fails.
		startCountdown();
		ApiService.sendSmsCode(phone, "MAC_PSON_REGISTER",
				new ResultCallback() {
					@Override
					public void onResult(String result) {
						baseDissmissDialog();
						// Set before the return code is checked, so a rejected send still allows a
						// submit attempt.
						codeSent = true;
						ValidateSms sendSMS = gson.fromJson(result, ValidateSms.class);
						LogUtils.i("TAG", "doSendSMS--->" + sendSMS.toString());
						if (sendSMS.getHead().getRetCode().equals("0000000")) {
							messageHandler.sendEmptyMessage(2);
						} else {
							AppConstants.errorCode = sendSMS.getHead().getRetCode();
							AppConstants.errorMessage = sendSMS.getHead().getRetMsg();
							Intent i = new Intent(getApplicationContext(),FKErrorDialogActivity.class);
							startActivity(i);
						}
					}

					@Override
					public void onError(Exception e) {
						baseDissmissDialog();
						codeSent = false;
						messageHandler.sendEmptyMessage(1);
					}
				});
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.f_wallet_register_layout);
		ViewUtils.inject(this);
		tvTitle.setVisibility(View.VISIBLE);
		tvTitle.setText("注册");
		if (getIntent().hasExtra("isFace")) {
			isFace = getIntent().getExtras().getBoolean("isFace");
		}
		agreementCheckBox.setOnCheckedChangeListener(this);
		phoneEdit.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Clearing the phone number also clears any entered SMS code.
				if (phoneEdit.getText().length()==0) {
					smsCodeEdit.setText("");
				}
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}
			@Override
			public void afterTextChanged(Editable s) {
                // Keeps phone current as the user types, in addition to the reads done on each
                // click.
                phone = phoneEdit.getText().toString();
			}
		});
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Handles the back key the same way as btn_return and returns true so the default back
		// handling is skipped.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (!isFace) {
				openActivity(FKLoginActivity.class);
			}
			mfinish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
