/*
 * Collects a new phone number, a verification code, a name and an ID number for changing the phone
 * number. onClick reads the inputs into instance strings and checks the phone with
 * toastUtils.validatePhone for both actions. The back key and the return button close the screen
 * through mfinish.
 */
package com.bradafen.wallet.person;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.TextView;

import com.android.yufupay.R;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.bradafen.wallet.base.BaseActivity;

/**
 * 更改手机号1
 *
 */
public class FKChangePhoneNextActivity extends BaseActivity implements OnClickListener{
	@ViewInject(com.bradafen.etcsdk.R.id.tv_title)
	private TextView tvTitle;
	
	@ViewInject(R.id.change_next_phone_et)
	private EditText phoneEdit;
	@ViewInject(R.id.change_next_yzm_et)
	private EditText yzmEdit;
	
	@ViewInject(R.id.change_next_name_et)
	private EditText nameEdit;
	@ViewInject(R.id.change_next_idno_et)
	private EditText idNoEdit;
	
	String phone;
	String yzmCode;
	String name;
	String idNo;
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.f_wallet_change_phone_next_layout);
		ViewUtils.inject(this);
		tvTitle.setVisibility(View.VISIBLE);
		tvTitle.setText("更改手机号");
		
	}

	@OnClick({R.id.btn_return,
		R.id.change_next_btn,
		R.id.change_person_next_send_yzm
	})
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_return:
			mfinish();
			break;
		// Reads all four inputs, then returns early when validatePhone rejects the phone.
		case R.id.change_next_btn:
			phone = phoneEdit.getText().toString();
			yzmCode = yzmEdit.getText().toString();
			name = nameEdit.getText().toString();
			idNo = idNoEdit.getText().toString();
			if(!toastUtils.validatePhone(phone)) return;
			break;

		// The send-code button reads and validates only the phone number.
		case R.id.change_person_next_send_yzm:
			phone = phoneEdit.getText().toString();
			if(!toastUtils.validatePhone(phone)) return;
			break;
		default:
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Consuming the back key makes it behave the same as the return button.
		if(keyCode == KeyEvent.KEYCODE_BACK){
			mfinish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
