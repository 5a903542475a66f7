/*
 * Sets a new payment password once the phone number has been verified. The phone, ID number, real
 * name and mobileMac arrive as intent extras. The new password is read twice from PassGuardEdit
 * keyboard fields and sent as a "UserResetPayPwd.Req" request through RequestTask. On the
 * "0000000" code it opens FKPopupWindowActivity: with type 10 when launched from a payment (the
 * "payment" extra), then finishing; otherwise with type 4 and isPay.
 */
package com.bradafen.wallet.person;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import cn.passguard.PassGuardEdit;

import com.android.yufupay.R;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.bradafen.wallet.base.BaseActivity;
import com.bradafen.wallet.http.RequestTask;
import com.bradafen.wallet.callback.ActivityCallback;
import com.bradafen.wallet.request.entity.UserResetPayPwdInfo;
import com.bradafen.wallet.response.entity.UserResetPayPwdResponce;
import com.bradafen.wallet.ui.FKPopupWindowActivity;

/**
 * 得到手机号码之后，并进行验证，此处进入设置新密码的界面
 */
public class FKPhoneUpdStepActivity extends BaseActivity implements
		View.OnClickListener {
	@ViewInject(R.id.f_set_sure_upd_step_btn1)
	private String phone;
	@ViewInject(R.id.set_new_upd_pwd_et1)
	private PassGuardEdit newPwdEt;
	@ViewInject(R.id.set_sure_upd_pwd_et2)
	private PassGuardEdit sureNewPwdEt;
	@ViewInject(R.id.tv_title)
	private TextView tvTitle;

	private String certNo;
	private String realName;
	private String mobileMac;
	/**
	 * Set in onCreate to the most recently created instance, so other code can reach this activity
	 * through the class.
	 */
	public static FKPhoneUpdStepActivity instance = null;
	/**
	 * Non-null only when the launch intent carried "payment"; it chooses the popup type after a
	 * successful reset.
	 */
	public String paymentType; //支付过来的标识

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.f_wallet_set_upd_step_layout);// 找回支付密码设置
		instance = this;
		ViewUtils.inject(this);
		tvTitle.setText("重置支付密码");
		initPassGuardKeyboard();

		// The launching intent must carry extras, or the getString calls below fail on a null
		// bundle.
		Bundle mBundle = getIntent().getExtras();
		phone = mBundle.getString("phone");
		certNo = mBundle.getString("certNo");
		realName = mBundle.getString("realName");
		mobileMac = mBundle.getString("mobileMac");
		if (getIntent().hasExtra("payment")){
			paymentType = getIntent().getExtras().getString("payment");
		}

	}

	/**
	 *  重置支付（提交重置的新密码修改）
	 */
	private void submitResetPwd() {
		// The request is tagged with the device id and the message type string, and carries the
		// logged-in user id.
		UserResetPayPwdInfo userResetPayPwdInfo = new UserResetPayPwdInfo(getDeviceId_2(),"UserResetPayPwd.Req");
		userResetPayPwdInfo.setUserId(getLoginUserIds());
		userResetPayPwdInfo.setMobileMac(mobileMac);
		userResetPayPwdInfo.setMobileNum(phone);
		userResetPayPwdInfo.setNewPayPassWord(sureNewPwdEt.getOutput0());
		userResetPayPwdInfo.setNewPayPassWord1(newPwdEt.getOutput0());
		// The ID number and real name are only added when non-empty, so callers without them send
		// the request without those fields.
		if (!TextUtils.isEmpty(certNo)) {
			userResetPayPwdInfo.setCertNo(certNo);
		}
		if (!TextUtils.isEmpty(realName)) {
			userResetPayPwdInfo.setCardNo(realName);
		}

		baseShowDialog();
		new RequestTask(new ActivityCallback(this) {

			@Override
			public void setOKData(String result) {
				baseDissmissDialog();
				UserResetPayPwdResponce userResetPayPwdResponce = gson.fromJson(result,UserResetPayPwdResponce.class);
				// On any other response code only the dialog is dismissed; no message is shown
				// here.
				if (userResetPayPwdResponce.getRespCode().equals("0000000")) {
					Intent intent2 = new Intent(FKPhoneUpdStepActivity.this, FKPopupWindowActivity.class);
					if (paymentType != null){
						// In the payment flow this page finishes after opening the popup; in the
						// other flow it stays open underneath.
						intent2.putExtra("type", 10);
						startActivity(intent2);
						finish();
					}else {
						intent2.putExtra("type", 4);
						intent2.putExtra("isPay",true);
						startActivity(intent2);
					}

				}
			}
		}).execute(gson.toJson(userResetPayPwdInfo));
	}

	/**
	 * 初始化密码键盘
	 */
	private void initPassGuardKeyboard() {
		setPassGuardKeyBoard(newPwdEt, 20, true);
		setPassGuardKeyBoard(sureNewPwdEt, 20, true);
		resigerInvalidTimeHander(newPwdEt, sureNewPwdEt);
	}

	@OnClick({R.id.btn_return, R.id.f_set_sure_upd_step_btn1})
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btn_return:
				finish();
				break;
			case R.id.f_set_sure_upd_step_btn1:
				String newPwd = newPwdEt.getOutput0();
				String surePwd = sureNewPwdEt.getOutput0();
				// The first entry is checked before the second, so only one toast is shown per
				// click.
				if (TextUtils.isEmpty(newPwd)){
					Toast.makeText(this,"请输入支付密码！",Toast.LENGTH_SHORT).show();
				}else if (TextUtils.isEmpty(surePwd)){
					Toast.makeText(this,"请再次输入支付密码！",Toast.LENGTH_SHORT).show();
				}else if(isNetworkConnected(this)){
					submitResetPwd();
				}else{
					Toast.makeText(this,"当前无网络连接",Toast.LENGTH_SHORT).show();
				}
		}
	}
}
