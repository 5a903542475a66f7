/*
 * Collects a member's real name and ID number, validates them and sends a "MemberRealName.Req"
 * request. onCreate prefills both fields from the "name" and "idNo" extras, reads the "isRegName"
 * flag and creates the validator that onClick needs. onClick checks for an empty name, then an
 * empty ID, then ID validity, then the network, before calling submitRealName. That method shows a
 * progress dialog, posts the request through RequestTask and, on code "0000000", closes the screen
 * through finishWithSexFlag.
 */
package com.bradafen.wallet.cert;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.bradafen.purchase.R;
import com.bradafen.purchase.transform.PurchaseConfig;
import com.bradafen.wallet.base.BaseActivity;
import com.bradafen.wallet.callback.ActivityCallback;
import com.bradafen.wallet.http.RequestTask;
import com.bradafen.wallet.response.entity.CertificationRealNameRespsone;
import com.bradafen.purchase.entity.req.UserCertificationRealName;
import com.bradafen.baselib.util.IdCardValidator;
import com.bradafen.wallet.utils.InputUtils;
import com.bradafen.etcsdk.utils.LogUtils;

/**会员实名认证
 */
public class FKMemberCertNameActivity extends BaseActivity implements
		View.OnClickListener {

	@ViewInject(R.id.real_name_et)
	private EditText realNameEt;

	@ViewInject(R.id.real_name_number_et)
	private EditText realNameNumberEt;
	
	@ViewInject(com.bradafen.etcsdk.R.id.tv_title)
	private TextView tvTitle;
	
	private IdCardValidator idCardValidator;

	private String name;

	private String idNo;

	/**
	 * Read from the "isRegName" extra, default 0; only the value 8 changes the shared flag on
	 * success.
	 */
	private int regFlag;

	/**
	 * Re-reads both text fields rather than the prefilled name and idNo fields; the local idNo
	 * hides the field of the same name.
	 */
	private void submitRealName() {
		String realName = realNameEt.getText().toString();
		String idNo = realNameNumberEt.getText().toString();

		UserCertificationRealName req = new UserCertificationRealName(
				getDeviceId_2(), "MemberRealName.Req");
		req.setRealName(realName);
		req.setIdCardNo(idNo);
		req.setUserId(getLoginUser().getUserId());
		// The dialog is dismissed in setOKData, before the response is parsed.
		baseShowDialog();

		RequestTask work = new RequestTask(new ActivityCallback(
				FKMemberCertNameActivity.this) {

			@Override
			public void setOKData(String req) {
				LogUtils.i("TAG", req);
				baseDissmissDialog();
				CertificationRealNameRespsone response = gson.fromJson(req,
						CertificationRealNameRespsone.class);

				// Only this code closes the screen, setting the flag first and then showing a long
				// toast.
				if (response.getRespCode().equals("0000000")) {
					finishWithSexFlag();
					Toast.makeText(getApplicationContext(), "填写会员实名信息成功",
							Toast.LENGTH_LONG).show();
				}
			}

		});

		work.execute(gson.toJson(req));
	}

	private void finishWithSexFlag() {
		// PurchaseConfig.realNameFlag is static, so this value stays visible outside this screen
		// after it closes.
		if (regFlag == 8) {
            PurchaseConfig.realNameFlag = "2";
		}

		mfinish();
	}

	/**
	 * 返回上一个页面
	 */
	private void goBack() {
		mfinish();
	}

	@OnClick({ com.android.yufupay.R.id.btn_return, com.android.yufupay.R.id.f_real_name_btn })
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case com.android.yufupay.R.id.btn_return:

			goBack();
			break;
		case com.android.yufupay.R.id.f_real_name_btn:
			String msg;
			String realName = realNameEt.getText().toString();
			String idNo = realNameNumberEt.getText().toString();
			// Checks stop at the first failure and show one toast at the end of the case.
			if (TextUtils.isEmpty(realName)) {
				msg = "请输入名字";
			} else if (TextUtils.isEmpty(idNo)) {
				msg = "请输入身份证号";
			} else {
				if (!idCardValidator.isValid(idNo)) {
					msg = "身份证信息有误";
				} else {
					// In the no-network branch the toast is shown here, and the break below skips
					// the shared toast, so only one message appears.
					if (isNetworkConnected(FKMemberCertNameActivity.this)) {
						submitRealName();
					} else {
						msg = "当前无网络连接";
						showToast(msg);
					}
					break;
				}
			}
			showToast(msg);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(com.android.yufupay.R.layout.f_wallet_real_name_step_layout);
		ViewUtils.inject(this);
		tvTitle.setVisibility(View.VISIBLE);
		
		regFlag = getIntent().getIntExtra("isRegName", 0);
		
		tvTitle.setText("填写会员实名信息");

		if (getIntent().hasExtra("name")) {
			name = getIntent().getStringExtra("name");
			realNameEt.setText(name);
		}

		if (getIntent().hasExtra("idNo")) {
			idNo = getIntent().getStringExtra("idNo");
			realNameNumberEt.setText(idNo);
		}

		// Created here, so onClick depends on onCreate having run first.
		idCardValidator = new IdCardValidator();

		InputUtils.setupIdCardInput(realNameNumberEt);
	}

	/**
	 * The back key closes the screen the same way as the return button.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			goBack();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

}
