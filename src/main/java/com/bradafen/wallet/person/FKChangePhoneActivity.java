/*
 * Shows the logged-in phone number and a verification code field for changing the phone number. A
 * TextWatcher on the code field acts once the text grows past yzmLength + 4 characters. It trims
 * the last entry and opens FKChangePhoneNextActivity. The watcher callbacks share lastText and the
 * selection fields.
 */
package com.bradafen.wallet.person;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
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
 * 更改手机号
 *
 */
public class FKChangePhoneActivity extends BaseActivity implements OnClickListener{
	@ViewInject(com.bradafen.etcsdk.R.id.tv_title)
	private TextView tvTitle;
	
	@ViewInject(R.id.change_person_phone)
	private TextView phoneTv;
	@ViewInject(R.id.change_person_info_yzm)
	private EditText yzmEdit;
	/**
	 * Base length for the code field; the watcher's limit is this plus four, which is 10.
	 */
	private final int yzmLength = 6;
	
	private CharSequence lastText;
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.f_wallet_change_phone_layout);
		ViewUtils.inject(this);
		tvTitle.setVisibility(View.VISIBLE);
		tvTitle.setText("更改手机号");
		String phone = getLoginPhoneNumbers();
		phoneTv.setText("当前手机号  "+phone);
		yzmEdit.addTextChangedListener(phoneWatcher);
	}

	private int selectionStart, selectionEnd;
	TextWatcher phoneWatcher = new TextWatcher() {
		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			// Records the current text so afterTextChanged can test its length; for each edit this
			// runs before afterTextChanged, so the value is set before it is read.
			lastText = s;
		}
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}
		@Override
		public void afterTextChanged(Editable s) {
			selectionStart = yzmEdit.getSelectionStart();
			selectionEnd = yzmEdit.getSelectionEnd();
			// With the limit of 10, typing an 11th character at the end gives selectionStart 11,
			// and delete(10, 11) removes just that character.
			if (lastText.length() > yzmLength + 4) {
				s.delete(selectionStart - 1, selectionEnd);
				int tempSelection = selectionStart;
				// setText fires the watcher again, but the text now holds 10 characters, so the
				// check fails and the watcher does not recurse.
				yzmEdit.setText(s);
				yzmEdit.setSelection(tempSelection);
				openActivity(FKChangePhoneNextActivity.class);
			}
		}
	};
	
	@OnClick({R.id.btn_return,
		R.id.change_person_send_yzm
	})
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_return:
			mfinish();
			break;
		case R.id.change_person_send_yzm:
			getLoginPhoneNumbers();
			break;

		default:
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(keyCode == KeyEvent.KEYCODE_BACK){
			mfinish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
