package com.bradafen.wallet.person;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.fingerprint.sdk.core.DeviceFingerprint;
import cn.passguard.PassGuardEdit;

import com.android.yufupay.R;
import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.bradafen.etcsdk.utils.LogUtils;
import com.bradafen.wallet.base.BaseActivity;
import com.bradafen.wallet.callback.ActivityCallback;
import com.bradafen.wallet.gesture.ClosePatternPswActivity;
import com.bradafen.wallet.request.entity.UserLogin;
import com.bradafen.wallet.response.entity.CustomAuth;
import com.bradafen.wallet.response.entity.UserLoginResponce;
import com.bradafen.wallet.response.entity.ValidateSms;
import com.bradafen.wallet.ui.FKNewMainActivity;
import com.bradafen.wallet.utils.AppConstants;
import com.bradafen.wallet.utils.KeyBoardHelper;
import com.bradafen.wallet.utils.SpUtils;
import com.bratenix.payplatform.api.ApiService;
import com.bratenix.payplatform.callback.ResultCallback;
import com.bratenix.platform.gesture.view.util.GestureLockUtils;

/**
 * 登录: 密码登录(loginType 0) 或短信验证码登录(loginType 1); 经统一认证取得授权码后以 UserManagerLogin.Req 登录钱包.
 * 附加参数: isFace 从人脸登录页进入, isGesture/gestureType 从手势页进入(登录后关闭手势解锁; gestureType 3 为关闭手势密码的验证).
 */
public class FKLoginActivity extends BaseActivity implements View.OnClickListener, MessageCallback {

	private EditText phoneEdit;
	private PassGuardEdit passwordEdit;
	private EditText smsCodeEdit;
	private TextView sendCodeButton;
	private TextView switchTypeText;
	private View passwordLayout, smsLayout;

	private int loginType;
	private boolean isFace, isGesture;
	private int gestureType;
	private String deviceFinger = "";
	private String phone;
	private LoginHelper loginHelper;
	private CountDownTimer countDown;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.f_wallet_login_layout);
		TextView title = (TextView) findViewById(com.bradafen.etcsdk.R.id.tv_title);
		title.setVisibility(View.VISIBLE);
		title.setText("登录");
		phoneEdit = (EditText) findViewById(R.id.f_login_phone_et);
		passwordEdit = (PassGuardEdit) findViewById(R.id.f_login_pwd_et);
		smsCodeEdit = (EditText) findViewById(R.id.f_login_sms_et);
		sendCodeButton = (TextView) findViewById(R.id.f_login_send_sms_tv);
		switchTypeText = (TextView) findViewById(R.id.f_login_switch_tv);
		passwordLayout = findViewById(R.id.f_login_pwd_layout);
		smsLayout = findViewById(R.id.f_login_sms_layout);
		Button loginButton = (Button) findViewById(R.id.f_login_btn);
		loginButton.setOnClickListener(this);
		sendCodeButton.setOnClickListener(this);
		switchTypeText.setOnClickListener(this);
		findViewById(R.id.btn_return).setOnClickListener(this);
		findViewById(R.id.f_login_register_tv).setOnClickListener(this);
		findViewById(R.id.f_login_forget_tv).setOnClickListener(this);

		Intent intent = getIntent();
		loginType = intent.getIntExtra("loginType", 0);
		isFace = intent.getBooleanExtra("isFace", false);
		isGesture = intent.getBooleanExtra("isGesture", false);
		gestureType = intent.getIntExtra("gestureType", 0);

		UserLoginResponce last = (UserLoginResponce) SpUtils.getLoginState(this)[0];
		if (last != null && !TextUtils.isEmpty(last.getMobileNum())) {
			phoneEdit.setText(last.getMobileNum());
		}
		setPassGuardKeyBoard(passwordEdit, 20, false);
		loginHelper = new LoginHelper(this, this, loginHandler);
		showLoginType();
		new Thread(new Runnable() {
			@Override
			public void run() {
				deviceFinger = DeviceFingerprint.getFingerprint(FKLoginActivity.this, "", "");
			}
		}).start();
	}

	private void showLoginType() {
		passwordLayout.setVisibility(loginType == 1 ? View.GONE : View.VISIBLE);
		smsLayout.setVisibility(loginType == 1 ? View.VISIBLE : View.GONE);
		switchTypeText.setText(loginType == 1 ? "密码登录" : "短信登录");
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.btn_return) {
			mfinish();
		} else if (id == R.id.f_login_switch_tv) {
			loginType = loginType == 1 ? 0 : 1;
			showLoginType();
		} else if (id == R.id.f_login_send_sms_tv) {
			phone = phoneEdit.getText().toString().trim();
			if (toastUtils.validatePhone(phone)) {
				if (isNetworkConnected(this)) {
					sendSmsCode();
				} else {
					showToast("当前无网络连接");
				}
			}
		} else if (id == R.id.f_login_btn) {
			login();
		} else if (id == R.id.f_login_register_tv) {
			Bundle bundle = new Bundle();
			bundle.putBoolean("isFace", isFace);
			openActivity(FKRegisterActivity.class, bundle);
		} else if (id == R.id.f_login_forget_tv) {
			// 未登录时找回登录密码 (isFind 为账户安全中修改已登录用户的密码)
			openActivity(FKPhoneFindActivity.class);
		}
	}

	private void login() {
		phone = phoneEdit.getText().toString().trim();
		if (loginType == 1) {
			String smsCode = smsCodeEdit.getText().toString().trim();
			if (!toastUtils.validatePhone(phone) || !toastUtils.validateSmsCode(smsCode)) {
				return;
			}
			loginHelper.validateAndLogin(phone, "", 0, "", deviceFinger, smsCode, 1);
		} else {
			int level = KeyBoardHelper.getLevel(passwordEdit.getPassLevel()[0]);
			loginHelper.validateAndLogin(phone, passwordEdit.getText().toString(), level,
					passwordEdit.getOutput0(), deviceFinger, "", 0);
		}
	}

	private void sendSmsCode() {
		baseShowDialog();
		ApiService.sendIncreaseSms(phone, new ResultCallback() {
			@Override
			public void onResult(final String result) {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						baseDissmissDialog();
						ValidateSms sms = gson.fromJson(result, ValidateSms.class);
						if (sms != null && sms.getHead() != null && "0000000".equals(sms.getHead().getRetCode())) {
							showToast("发送成功,请注意查收");
							startCountDown();
						} else {
							showToast(sms == null || sms.getHead() == null ? null : sms.getHead().getRetMsg());
						}
					}
				});
			}

			@Override
			public void onError(Exception e) {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						baseDissmissDialog();
						showToast("网络异常,请稍后重试");
					}
				});
			}
		});
	}

	private void startCountDown() {
		sendCodeButton.setClickable(false);
		countDown = new CountDownTimer(60000, 1000) {
			@Override
			public void onTick(long millisUntilFinished) {
				sendCodeButton.setText("剩余" + millisUntilFinished / 1000 + "秒");
			}

			@Override
			public void onFinish() {
				sendCodeButton.setClickable(true);
				sendCodeButton.setText("重新获取");
			}
		}.start();
	}

	@Override
	public void showMessage(String msg) {
		showToast(msg);
	}

	/** LoginHelper 的结果: 1 请求失败, 2 登录被拒, 4 授权码, 5 带返回内容的失败(账户已冻结) */
	private final Handler loginHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.arg1) {
			case 1:
				baseDissmissDialog();
				showToast("网络异常,请稍后重试");
				break;
			case 2:
				baseDissmissDialog();
				showToast((String) msg.obj);
				break;
			case 4:
				walletLogin((String) msg.obj);
				break;
			case 5:
				baseDissmissDialog();
				showFrozenDialog((CustomAuth) msg.obj);
				break;
			default:
				break;
			}
		}
	};

	private void showFrozenDialog(CustomAuth auth) {
		String message = auth.getHead() != null ? auth.getHead().getRetMsg() : AppConstants.errorMessage;
		new AlertView("提示", message, "取消", new String[] { "短信解锁" }, null, this, AlertView.Style.Alert,
				new OnItemClickListener() {
					@Override
					public void onItemClick(Object o, int position) {
						if (position == 0) {
							Bundle bundle = new Bundle();
							bundle.putString("phone", phone);
							openActivity(FKPhoneActivity.class, bundle);
						}
					}
				}).show();
	}

	/** 以授权码登录钱包 */
	private void walletLogin(String code) {
		UserLogin login = new UserLogin(getDeviceId_2(), "UserManagerLogin.Req");
		login.setCode(code);
		login.setLoginName(phone);
		login.setPushToken(getClientid());
		login.setDeviceFinger(deviceFinger);
		login.setAftdeviceId(getDeviceId_2());
		BaseRequest(gson.toJson(login), new ActivityCallback(this) {
			@Override
			public void setOKData(String data) {
				super.setOKData(data);
				LogUtils.i("TAG", "login " + data);
				UserLoginResponce responce = gson.fromJson(data, UserLoginResponce.class);
				if (responce != null && "0000000".equals(responce.getRespCode())) {
					onLoggedIn(responce);
				}
			}
		});
	}

	private void onLoggedIn(UserLoginResponce responce) {
		SpUtils.saveLoginInfo(this, responce, true);
		SpUtils.setSaveString(this, "msg_ext", "msg", responce.getMsgExt());
		SpUtils.setSaveString(this, "pay_status", "status",
				responce.getOpenPaymentStatus() != null ? responce.getOpenPaymentStatus() : "0");
		SpUtils.setSaveString(this, "pay_status_file", responce.getUserId() + "payAuthLevel", responce.getAuthLevel());
		SpUtils.setSaveString(this, "private_key", "pky", responce.getPrivateKey());
		SpUtils.putSaveBoolean(this, "login_file", "loginstate", true);
		AppConstants.userId = responce.getUserId();
		if (isGesture) {
			GestureLockUtils.setGestureEnabled(this, false);
			SpUtils.setSaveString(this, "gesture_lock", "gesture", "0");
			if (ClosePatternPswActivity.instance != null) {
				ClosePatternPswActivity.instance.mfinish();
			}
			if (gestureType == 3) {
				// 从账户安全关闭手势密码时, 验证通过后回到原页面
				showToast("手势密码已关闭");
				mfinish();
				return;
			}
		}
		showToast("登录成功");
		Intent intent = new Intent(this, FKNewMainActivity.class);
		intent.putExtra("password", true);
		startActivity(intent);
		mfinish();
	}

	@Override
	protected void onDestroy() {
		if (countDown != null) {
			countDown.cancel();
		}
		super.onDestroy();
	}
}
