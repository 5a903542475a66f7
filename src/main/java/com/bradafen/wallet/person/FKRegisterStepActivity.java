/*
 * Runs the second step of registration, where the user enters a password twice in PassGuard fields
 * and the strength of each entry is checked before the form is posted together with the phone
 * number, the verification code and a device fingerprint. The fingerprint is computed on a
 * background thread started in onCreate. The server reply is turned into message codes for
 * messageHandler, which shows a success dialog, a network toast or the error screen. A dialog
 * button then logs in with the code from the reply, stores the login data and saves the promotion
 * record before opening the next screen. retCode and customAuth are shared by the register
 * callback, the handler and the dialog listeners.
 */
package com.bradafen.wallet.person;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import cn.fingerprint.sdk.core.DeviceFingerprint;
import cn.passguard.PassGuardEdit;

import com.android.yufupay.R;
import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnDismissListener;
import com.bigkoo.alertview.OnItemClickListener;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.bradafen.wallet.base.BaseActivity;
import com.bradafen.wallet.callback.ActivityCallback;
import com.bradafen.wallet.http.RequestTask;
import com.bradafen.wallet.request.entity.TuiGuangSaveRequest;
import com.bradafen.wallet.request.entity.UserLogin;
import com.bradafen.wallet.response.entity.CustomAuth;
import com.bradafen.wallet.response.entity.UserLoginResponce;
import com.bradafen.wallet.ui.FKErrorDialogActivity;
import com.bradafen.wallet.ui.FKNewMainActivity;
import com.bradafen.etcsdk.utils.LogUtils;
import com.bradafen.wallet.utils.KeyBoardHelper;
import com.bradafen.wallet.utils.SpUtils;
import com.bradafen.wallet.utils.AppConstants;
import com.bratenix.payplatform.api.ApiService;
import com.bratenix.payplatform.callback.ResultCallback;

import java.util.HashMap;
import java.util.Map;

/**
 * 功能：注册步骤界面
 */
public class FKRegisterStepActivity extends BaseActivity implements View.OnClickListener, OnItemClickListener, OnDismissListener {

	/**
	 * Its encrypted output is read with getOutput0 both in onClick for validation and again in
	 * register for sending.
	 */
	@ViewInject(R.id.set_reg_pwd_et)
	private PassGuardEdit passwordEdit;
	private String password;

	@ViewInject(R.id.set_sure_reg_pwd_et)
	private PassGuardEdit confirmPasswordEdit;
	private String confirmPassword;

	/**
	 * Verification code received as the "mobileMac" extra and sent as phoneVerifyCode.
	 */
	private String mobileMac;
	/**
	 * Passed back to FKRegisterActivity by goback.
	 */
	private boolean isFace;

	@ViewInject(com.bradafen.etcsdk.R.id.tv_title)
	private TextView tvTitle;
	private String phone;
	/**
	 * diveceFinger is written by the thread started in onCreate and read by register and login, so
	 * it holds whatever that thread has stored by then.
	 */
	private String diveceFinger, aftdeviceId;
	/**
	 * Parsed reply of the last register call: messageHandler reads its head for the error screen
	 * and onItemClick reads its body code to log in.
	 */
	CustomAuth customAuth;
	/**
	 * Null until a register reply has been parsed; onItemClick and onDismiss treat null as having
	 * no result and open FKLoginActivity.
	 */
	String retCode;
	private AlertView alertDialog;

	/**
	 * passLevel is the strength level from onClick, sent as text, e.g. 2 becomes "2". The
	 * callbacks only post codes 1, 2 or 4 to messageHandler, so the dialogs are shown by the
	 * handler rather than inside the callback.
	 */
	private void register(int passLevel) {
		Map<String, String> maps = new HashMap<String, String>();
		maps.put("phoneNo", phone);
		// If reading either encrypted output throws, the trace is printed and the map goes out
		// without the password keys.
		try {
			LogUtils.i("TAG", "doRegister-1-->");
			LogUtils.i("TAG", "doRegister-2-->");
			maps.put("loginPassword", passwordEdit.getOutput0());
			maps.put("confirmLoginPassword",
					confirmPasswordEdit.getOutput0());
		} catch (Exception e) {
			e.printStackTrace();
		}
		maps.put("loginPasswordStrength", passLevel + "");// 密码强度
		maps.put("phoneVerifyCode", mobileMac);
		maps.put("deviceFinger", diveceFinger);
		maps.put("decryptType", "AES_RSA");
		maps.put("client_id", "YOUR_CLIENT_ID");
		maps.put("response_type", "code");
		maps.put("scope", "read");
		maps.put("redirect_uri", "layoutid");
		baseShowDialog();
		ApiService.registerPerson(maps, new ResultCallback() {
			@Override
			public void onResult(String result) {
				LogUtils.i("TAG", "doRegister--->" + result);
				// retCode is set before the message is posted, so the dialog listeners see this
				// reply's code; any code other than "0000000" leads to message 4.
				customAuth = gson.fromJson(result, CustomAuth.class);
				retCode = customAuth.getHead().getRetCode(); // 返回码
				if (retCode.equals("0000000")) {
					messageHandler.sendEmptyMessage(1);
				} else {
					messageHandler.sendEmptyMessage(4);
				}
			}

			@Override
			public void onError(Exception e) {
				messageHandler.sendEmptyMessage(2);
				LogUtils.i("TAG", "" + e.getClass());
			}
		});
	}

	/**
	 * 
	 * 推广保存，position =-1 进入主页， 0:开通支付
	 */
	private void submitPromotion(final int position) {
		TuiGuangSaveRequest request = new TuiGuangSaveRequest(getDeviceId_2(), "WalletPromotion.Req");
		// The id and phone come from the login data that login saves through SpUtils just before
		// calling this method.
		request.setNewUserId(getLoginUserIds());
		request.setNewUserPhone(getLoginPhoneNumbers());
		String json = gson.toJson(request);
		LogUtils.e("error", "推广保存请求- " + json);
		RequestTask task = new RequestTask(
				new ActivityCallback(FKRegisterStepActivity.this) {
					@Override
					public void setOKData(String data) {
						super.setOKData(data);
						LogUtils.e("error", "推广保存RSP- " + data);
						switch (position) {
						case -1:
							openActivity(FKNewMainActivity.class);
							mfinish();
							break;
						case 0:
							final Bundle bundle = new Bundle();
							bundle.putInt("returnTag", 1);//开通支付为1
							openActivity(FKSetPayPwdActivity.class, bundle);
							mfinish();
							break;

						default:
							break;
						}

					}
				});
		task.execute(json);

	}

	/**
	 * Message 1 shows the success dialog, 2 a network toast and 4 the error screen; each first
	 * closes the progress dialog opened by register.
	 */
	private Handler messageHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 1:
				baseDissmissDialog();
				// The cancel button "进入主页" reaches onItemClick as position -1 and "开通账户" as 0.
				// Because the dialog is not cancelable, it closes only through a button.
				alertDialog  = new AlertView("注册成功", "是否开通支付账户", "进入主页", new String[] { "开通账户" }, null,
						FKRegisterStepActivity.this, AlertView.Style.Alert,
						FKRegisterStepActivity.this).setCancelable(false);
				alertDialog.setOnDismissListener(FKRegisterStepActivity.this);
				alertDialog.show();
				break;
			case 2:
				baseDissmissDialog();
				showToast("网络异常,请稍后重试");
				break;
			case 4:
				baseDissmissDialog();
				// The head's code and message are copied into static AppConstants fields before
				// FKErrorDialogActivity is started.
				AppConstants.errorCode = customAuth.getHead().getRetCode();
				AppConstants.errorMessage = customAuth.getHead().getRetMsg();
				Intent i = new Intent(getApplicationContext(),
						FKErrorDialogActivity.class);
				startActivity(i);
			default:
				break;
			}

		};
	};

	/**
	 * Called from onCreate after ViewUtils.inject, since both fields are null until injection.
	 */
	private void setupPassGuardKeyboards() {
		setPassGuardKeyBoard(passwordEdit, 20, false);
		setPassGuardKeyBoard(confirmPasswordEdit, 20, false);
	}

	@Override
	@OnClick({ R.id.f_set_sure_reg_btn, R.id.btn_return })
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.f_set_sure_reg_btn:
			if (isNetworkConnected(FKRegisterStepActivity.this)) {
				// Checks run in order: empty password, password level, empty confirmation,
				// confirmation level. Only when all pass does register run and return before the
				// toast. For example, a password of level 1 shows the combination hint.
				password = passwordEdit.getOutput0();
				confirmPassword = confirmPasswordEdit.getOutput0();
				String Tips = "";
				if (TextUtils.isEmpty(password)) {
					Tips = "请输入密码！";
				} else {
					// The first element of getPassLevel is mapped by KeyBoardHelper.getLevel, and
					// both fields need a result above 1.
					int pwd = KeyBoardHelper.getLevel(
							passwordEdit.getPassLevel()[0]);
					if (pwd > 1) {
						if (TextUtils.isEmpty(confirmPassword)) {
							Tips = "请再次输入密码！";
						} else {
							int rpwd = KeyBoardHelper.getLevel(confirmPasswordEdit.getPassLevel()[0]);
							if (rpwd > 1) {
								register(pwd);
								return;
							} else {
								Tips = "请输入字母、数字和符号两种及以上的组合";
							}
						}
					} else {
						Tips = "请输入字母、数字和符号两种及以上的组合";
					}

				}
				showToast(Tips);
			} else {
				showToast("当前无网络连接");
			}
			break;
		case R.id.btn_return:
			goback();
			break;
		default:
			break;
		}
	}

	/**
	 * Opens FKRegisterActivity again with isFace and finishes this screen.
	 */
	private void goback() {
		final Bundle bundle = new Bundle();
		bundle.putBoolean("isFace", isFace);
		openActivity(FKRegisterActivity.class, bundle);
		mfinish();
	}

	/**
	 * 调用登录 ，-1 进入主页， 0开通账户
	 */
	private void login(String code, final int position) {
		// code is the authorization code from the register reply, and position is passed on to
		// submitPromotion. If the response is null or its code is not "0000000", nothing further
		// happens here.
		UserLogin logins = new UserLogin(getDeviceId_2(), "UserManagerLogin.Req");
		logins.setCode(code);
		logins.setPushToken(getClientid());
		logins.setDeviceFinger(diveceFinger);
		logins.setAftdeviceId(aftdeviceId);
		String json = gson.toJson(logins);
		LogUtils.i("TAG", json);
		baseShowDialog();
		RequestTask task = new RequestTask(
				new ActivityCallback(FKRegisterStepActivity.this) {
					@Override
					public void setOKData(String data) {
						LogUtils.i("TAG", data);
						UserLoginResponce responce = gson.fromJson(data,
								UserLoginResponce.class);
						if (responce != null
								&& responce
										.getRespCode().equals("0000000")) {
							SpUtils.saveLoginInfo(FKRegisterStepActivity.this,
									responce, true);
							SpUtils.setSaveString(FKRegisterStepActivity.this, "msg_ext", "msg", responce.getMsgExt());
							// The payment status falls back to "0" when the response has none.
							SpUtils.setSaveString(FKRegisterStepActivity.this, "pay_status", "status", responce.getOpenPaymentStatus()!=null?responce.getOpenPaymentStatus():"0");
							SpUtils.setSaveString(FKRegisterStepActivity.this, "gesture_lock", "gesture", "0");
							SpUtils.setSaveString(FKRegisterStepActivity.this, "private_key", "pky", responce.getPrivateKey());
							
							submitPromotion(position);
						} 

					}
				});
		task.execute(json);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.f_wallet_set_reg_pwd_layout);
		// Fills the @ViewInject fields; tvTitle and the PassGuard fields must not be used before
		// this line.
		ViewUtils.inject(this);
		tvTitle.setVisibility(View.VISIBLE);
		tvTitle.setText("注册");
		if (getIntent().hasExtra("phone")) {
			phone = getIntent().getStringExtra("phone");
		}
		if (getIntent().hasExtra("mobileMac")) {
			mobileMac = getIntent().getStringExtra("mobileMac");
		}
		if (getIntent().hasExtra("isFace")) {
			isFace = getIntent().getExtras().getBoolean("isFace");
		}
		setupPassGuardKeyboards();
        // The fingerprint is computed off the main thread, and diveceFinger stays null until it
        // finishes.
        new Thread(new Runnable() {
			@Override
			public void run() {
				diveceFinger = DeviceFingerprint.getFingerprint(FKRegisterStepActivity.this, "", "");
			}
		}).start();
	}

	@Override
	public void onItemClick(Object o, int position) {
		// Only the success code starts login; a failure code that is not null does nothing here.
		if (retCode!=null) {
			if (retCode.equals("0000000")) {
				login(customAuth.getBody().getCode(), position);
			}
		}else {
		  openActivity(FKLoginActivity.class);
		  mfinish();
		}	
	}

	@Override
	public void onDismiss(Object o) {
		// With no result the user is sent to the login page, and the dialog is dismissed in every
		// case.
		if (retCode==null) {
			openActivity(FKLoginActivity.class);
			mfinish();
		}
		alertDialog.dismiss();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// While the dialog is showing, back neither calls goback nor reaches the default key
			// handling.
			if (alertDialog!=null&&alertDialog.isShowing()) {
				return false;
			}
			goback();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
