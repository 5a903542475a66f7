/*
 * SMS unlock screen for the phone passed in the "phone" extra. The send button requests a code
 * with mac type "7" and runs a 60-second countdown on itself, using a Timer thread that posts
 * ticks to a main-thread Handler. Confirm checks the typed code against the last code response,
 * then sends an unfreeze request, and success opens FKPopupWindowActivity with type 1. Each
 * request first checks for a network connection, and return or back goes to FKLoginActivity.
 */
package com.bradafen.wallet.person;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.android.yufupay.R;
import com.google.gson.Gson;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.bradafen.wallet.base.BaseActivity;
import com.bradafen.wallet.callback.ActivityCallback;
import com.bradafen.wallet.http.RequestTask;
import com.bradafen.wallet.request.entity.UserGetSimpleMobileMac;
import com.bradafen.wallet.request.entity.UserUnfreezeAccount;
import com.bradafen.wallet.response.entity.ResponseBaseEntity;
import com.bradafen.wallet.response.entity.UserGetSimpleMobileMacResponce;
import com.bradafen.wallet.ui.FKPopupWindowActivity;
import com.bradafen.etcsdk.utils.LogUtils;

import java.util.Timer;
import java.util.TimerTask;

public class FKPhoneActivity extends BaseActivity implements View.OnClickListener {

	@ViewInject(com.bradafen.etcsdk.R.id.tv_title)
    private TextView tvTitle;
	
	@ViewInject(R.id.f_phone_et)
	private TextView phoneText;

	@ViewInject(R.id.tv_send_phone_yzm)
	private TextView sendCodeButton;

	@ViewInject(R.id.f_phone_yzm_et)
	private EditText codeEdit;

	private String phone;
	/**
	 * Null until a code response arrives; it is passed to the SMS validation on confirm.
	 */
	private UserGetSimpleMobileMacResponce macResponse;

	private String mobileMac;

	/**
	 * Read from the input when confirm is tapped and sent as the mobileMac field of the unfreeze
	 * request.
	 */
	private String verifyCode;
	private Gson gson = new Gson();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.f_wallet_phone_layout);
		ViewUtils.inject(this);
		
		tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText("短信解锁");

		// If the extra is absent, phone stays null and the label keeps its layout text.
		phone = getIntent().getStringExtra("phone");

		if (phone != null) {
			phoneText.setText(phone);
		}
	}

	@Override
	@OnClick({ R.id.btn_return, R.id.f_phone_sure_btn, R.id.tv_send_phone_yzm })
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.btn_return:
			openActivity(FKLoginActivity.class);
			mfinish();
			break;
		case R.id.f_phone_sure_btn:

			verifyCode = codeEdit.getText().toString();
			// A false result from the validation ends the click with no request sent.
			if (!toastUtils.validateSmsCodeWithResponse(macResponse, verifyCode)) {
				return;
			}
			if (isNetworkConnected(this)) {
				unfreezeAccount();
			} else {
				showToast("当前无网络连接");
			}

			break;

		case R.id.tv_send_phone_yzm:
			if (isNetworkConnected(this)) {
				requestVerifyCode();
			} else {
				showToast("当前无网络连接");
			}

			break;

		default:
			break;
		}
	}

	// arg1 == 0 is a countdown tick, arg2 holds the remaining seconds
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			// Each message also dismisses the progress dialog, so countdown ticks close it too.
			baseDissmissDialog();

			switch (msg.arg1) {
			case 0:
				// The tick with 0 seconds left makes the button clickable again with the re-fetch
				// label; any other value keeps it locked and shows the remaining seconds.
				if (msg.arg2 == 0) {
					sendCodeButton.setClickable(true);
					sendCodeButton.setText("重新获取");
				} else {
					sendCodeButton.setClickable(false);
					sendCodeButton.setText("剩余" + msg.arg2 + "秒");
				}
				break;
			}
		}
	};

	private void requestVerifyCode() {
		UserGetSimpleMobileMac requestEntity = new UserGetSimpleMobileMac(getDeviceId_2(), "GetSimpleMobileMac.Req");
		requestEntity.setMacType("7");
		requestEntity.setMobileNum(phone);
		// Runs at once and then every 1000 ms on the Timer thread. time goes 60, 59 … 0, so there
		// are 61 messages over about 60 seconds, and the next run cancels the task. The countdown
		// runs whatever the request returns.
		new Timer().schedule(new TimerTask() {
			int time = 60;

			@Override
			public void run() {
				if (time >= 0) {
					// Ticks go through the Handler because the Timer thread must not touch views;
					// the Handler, created as a field on the main thread, runs handleMessage
					// there.
					Message msg = new Message();
					msg.arg1 = 0;
					msg.arg2 = time;
					handler.sendMessage(msg);
					time--;

				} else {
					cancel();
				}
			}
		}, 0, 1000);
		baseShowDialog();
		new RequestTask(new ActivityCallback(this) {

			@Override
			public void setOKData(final String data) {

				LogUtils.i("TAG", data);
				baseDissmissDialog();
				macResponse = gson.fromJson(data, UserGetSimpleMobileMacResponce.class);
				// On "0000000", the returned mac is kept and the send button stays unclickable.
				if (macResponse.getRespCode().equals("0000000")) {
					mobileMac = macResponse.getMobileMac();
					sendCodeButton.setClickable(false);
					LogUtils.i("TAG", mobileMac);
				} 
			}
		}).execute(new String[]{gson.toJson(requestEntity)});
	}

	private void unfreezeAccount() {
		UserUnfreezeAccount requestEntity = new UserUnfreezeAccount(
				getDeviceId_2(), "UnfreezeAccount.Req");
		requestEntity.setMobileNum(phone);
		requestEntity.setMobileMac(verifyCode);
		baseShowDialog();
		new RequestTask(new ActivityCallback(this) {
			
			@Override
			public void setOKData(String data) {
				LogUtils.i("TAG", data);
				baseDissmissDialog();
				ResponseBaseEntity responce = gson.fromJson(data, ResponseBaseEntity.class);
				// Success opens the popup with type 1 while this activity stays on the stack; any
				// other code only dismisses the dialog.
				if (responce.getRespCode().equals("0000000")) {
					Intent intent = new Intent(FKPhoneActivity.this,
							FKPopupWindowActivity.class);
					intent.putExtra("type", 1);
					startActivity(intent);
				} 
				
			}
		}).execute(new String[]{gson.toJson(requestEntity)});
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back always goes to the account login screen and finishes this one.
		if(keyCode == KeyEvent.KEYCODE_BACK){
			openActivity(FKLoginActivity.class);
			mfinish();
			return true;
		} 
		return super.onKeyDown(keyCode, event);
	}

}
