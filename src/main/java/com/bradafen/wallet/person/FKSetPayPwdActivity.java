/*
 * Collects a new payment password twice through two secure input fields and sends both values to
 * the server as a UserManagerPayAccount request. On a success code it saves the returned payment
 * status and opens FKPopupWindowActivity with type 3, passing on returnTag and isEntity from the
 * launching intent. onCreate starts a background thread that fills the device fingerprint, which
 * submitPayPwd later reads, and then configures both fields through setupKeyboards. The return
 * button and the back key both go through goBack.
 */
package com.bradafen.wallet.person;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import cn.fingerprint.sdk.core.DeviceFingerprint;
import cn.passguard.PassGuardEdit;

import com.android.yufupay.R;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.bradafen.wallet.base.BaseActivity;
import com.bradafen.wallet.callback.ActivityCallback;
import com.bradafen.wallet.request.entity.UserManagerPayAccount;
import com.bradafen.wallet.response.entity.UserManagerPayAccountRsp;
import com.bradafen.wallet.ui.FKNewMainActivity;
import com.bradafen.wallet.ui.FKPopupWindowActivity;
import com.bradafen.etcsdk.utils.LogUtils;
import com.bradafen.wallet.utils.SpUtils;

/**
 * 
 *类描述：设置支付密码页面
 */
public class FKSetPayPwdActivity extends BaseActivity implements View.OnClickListener{
	@ViewInject(R.id.set_pay_new_pwd_et)
	private PassGuardEdit newPwdEdit;
	@ViewInject(R.id.set_pay_sure_pwd_et)
	private PassGuardEdit surePwdEdit;
	/**
	 * Assigned in onCreate, so it holds the most recently created instance of this activity.
	 */
	public static FKSetPayPwdActivity current;
	/**
	 * Read from the "returnTag" extra and 0 when that extra is absent. goBack opens the main
	 * screen only for 1, and the value is forwarded to the popup on success.
	 */
	private int returnTag;
	/**
	 * Read from the "isEntity" extra and false when it is absent. It is only forwarded to the
	 * popup activity.
	 */
	private boolean isEntity;
	// 用于存储设备指纹
	private String diveceFinger;
	// 用于存储设备ID
	private String aftdeviceId;
	@Override
	@OnClick({R.id.f_set_sure_pay_btn,R.id.btn_return})
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.f_set_sure_pay_btn:
			// The client checks only that each value is non-empty and does not compare the two.
			// Both are sent, as payPwd and confirmPayPwd.
			String newPwd=newPwdEdit.getOutput0();
			String surePwd=surePwdEdit.getOutput0();
			if(TextUtils.isEmpty(newPwd)){
				showToast("请输入支付密码！");
			}else if (TextUtils.isEmpty(surePwd)) {
				showToast("请再次输入支付密码！");
			}else {
				// Without a connection nothing is sent, and the user only sees a toast.
				if(isNetworkConnected(this))
				submitPayPwd(newPwd, surePwd);
				else showToast("当前无网络连接");
			}
			break;
		case R.id.btn_return:
			goBack();
			break;
		}
	}
	
	@ViewInject(com.bradafen.etcsdk.R.id.tv_title)
	private TextView tvTitle;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.f_wallet_set_pay_pwd_layout);
		ViewUtils.inject(this);
		tvTitle.setVisibility(View.VISIBLE);
		tvTitle.setText("设置支付密码");
		current=this;
		if(getIntent().hasExtra("returnTag")){
			returnTag=getIntent().getExtras().getInt("returnTag");
		}
		if(getIntent().hasExtra("isEntity")){
			isEntity=getIntent().getExtras().getBoolean("isEntity");
		}
		// The fingerprint is computed off the main thread. diveceFinger holds null until this
		// thread assigns it.
		new Thread(new Runnable() {
			@Override
			public void run() {
				diveceFinger =DeviceFingerprint.getFingerprint(FKSetPayPwdActivity.this,"","");
			}
		}).start();
		setupKeyboards();
	}
	
	/**
	 * 返回
	 */
	private void goBack() {
		// The main screen is opened only when returnTag is 1. The activity finishes in every case.
		if(returnTag==1)
			openActivity(FKNewMainActivity.class);
		mfinish();
	}
	/**
	 * 用户管理中心-设置支付密码
	 */
	private void submitPayPwd(String newPayPwd,String surePayPwd) {
		// The request carries the device id and the command name "UserManagerPayAccount.Req". It
		// is serialized with gson and posted through BaseRequest.
		UserManagerPayAccount userManagerPayAccount = new UserManagerPayAccount(getDeviceId_2(), "UserManagerPayAccount.Req");
		userManagerPayAccount.setUserId(getLoginUserIds());
		userManagerPayAccount.setPayPwd(newPayPwd);
		userManagerPayAccount.setConfirmPayPwd(surePayPwd);
		userManagerPayAccount.setAftdeviceId(aftdeviceId);
		userManagerPayAccount.setDeviceFinger(diveceFinger);
		BaseRequest(gson.toJson(userManagerPayAccount), new ActivityCallback(this) {
			@Override
			public void setOKData(String strData) {
				LogUtils.i("TAG", strData);
				// The dialog is dismissed before the response is parsed, so it closes whatever the
				// result.
				baseDissmissDialog();
				UserManagerPayAccountRsp managerPayAccountRsp=gson.fromJson(strData, UserManagerPayAccountRsp.class);
				// Only the exact code "0000000" counts as success. Any other code leaves this
				// screen open, and this callback shows no message.
				if(managerPayAccountRsp.getRespCode().equals("0000000"))
				{
					// 设置支付状态
					SpUtils.setSaveString(FKSetPayPwdActivity.this, "pay_status", "status", managerPayAccountRsp.getOpenPaymentStatus());
					Intent intent=new Intent(getApplicationContext(), FKPopupWindowActivity.class);
					intent.putExtra("type", 3);
					intent.putExtra("returnTag", returnTag);
					intent.putExtra("isEntity", isEntity);
					startActivity(intent);
				}
			}
		});
	}
	
	/**
	 * 初始化密码控件
	 */
	private void setupKeyboards(){
		// Both fields get identical settings (6, true). They are then registered together for the
		// invalid-time handler.
		setPassGuardKeyBoard(newPwdEdit,6,true);
		setPassGuardKeyBoard(surePwdEdit,6,true);
		
		resigerInvalidTimeHander(newPwdEdit,surePwdEdit);
		
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is consumed (true) after goBack, so the default back handling does not also
		// run. Other keys go to the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
