/*
 * Displays the opened account's details from a ThreeAccountInfoRsp passed in the "accountInfoRsp"
 * extra. onCreate fills a fixed bank name, the account-type label, the account number run through
 * CardNoUtils2.getStringBankNo then BankCardUtils.formBankCard, and the bound card section when
 * both its fields are present. The eye checkbox switches the account number between that form and
 * the formatted raw number, and the copy button puts the raw number on the clipboard.
 */
package com.bradafen.wallet.xinfu;

import android.content.Context;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.yufupay.R;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.bradafen.wallet.base.BaseActivity;
import com.bradafen.wallet.response.entity.ThreeAccountInfoRsp;
import com.bradafen.wallet.utils.CardNoUtils2;
import com.bradafen.wallet.utils.BankCardUtils;

/**
 * shows the opened account information
 */
public class FKXinfuInfoActivity extends BaseActivity implements View.OnClickListener,CompoundButton.OnCheckedChangeListener {
	
	@ViewInject(R.id.xinfu_eye_check)
	private CheckBox eyeCheckBox;
	
	@ViewInject(R.id.xinfu_bind_type_name)
	private TextView xinfuBindTypeNameTextView;
	
	@ViewInject(R.id.xinfu_bind_type3_name)
	private TextView xinfuBindType3NameTextView;
	
	@ViewInject(R.id.bind_bank_info_layout)
	private LinearLayout bindBankInfoLayout;

	@ViewInject(R.id.bind_type_name)
	private TextView bindTypeNameTextView;
	
	@ViewInject(R.id.bind_type2_name)
	private TextView bindType2NameTextView;
	
	@ViewInject(R.id.bind_type3_name)
	private TextView bindType3NameTextView;
	
	
	@ViewInject(com.bradafen.etcsdk.R.id.tv_title)
	private TextView tvTitle;
	
	/**
	 * Null when the extra is missing; onCheckedChanged and the copy button read its body without
	 * checking, so the extra must be supplied.
	 */
	private ThreeAccountInfoRsp accountInfoRsp;
	
	/**
	 *账户类型名称
	 */
	private String getAccountTypeName(String superviseType)
	{
		// Empty or null input returns null, and so does any value other than "1", "2" or "3", each
		// of which maps to its own fixed label.
		if(TextUtils.isEmpty(superviseType))
			return null;
		
		String name = null;
		if("1".equals(superviseType))
		{
			name = "I类账户";
		}else if("2".equals(superviseType)){
			name = "Ⅱ类账户";
		}else if("3".equals(superviseType)){
			name = "Ⅲ类账户";
		}
		return name;
	}
	
	/**
	 *{@inheritDoc} :show or hide bank card no
	 */
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
	{
		if(isChecked)
		{
			// Checked shows the raw account number with only formBankCard formatting applied.
			bindType3NameTextView.setText(BankCardUtils.formBankCard(accountInfoRsp.getBody().getEaccno()));
		}else{
			// Unchecked goes back to the same getStringBankNo form that onCreate shows first.
			bindType3NameTextView.setText(BankCardUtils.formBankCard(CardNoUtils2.getStringBankNo(accountInfoRsp.getBody().getEaccno())));
		}
	}

	@Override
	@OnClick({ R.id.btn_return, R.id.copy_account_img })
	public void onClick(View v)
	{
		switch (v.getId()) 
		{
			case R.id.btn_return:
				mfinish();
				break;
			case R.id.copy_account_img://copy to clipbord
				ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
				String text = bindType3NameTextView.getText().toString().trim();
				// 将文本内容放到系统剪贴板里。
				cm.setText(accountInfoRsp.getBody().getEaccno());
				showToast("复制成功");
				break;
		}
	}

	/**
	 *{@inheritDoc} 
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.f_wallet_xinfu_info_layout);
		ViewUtils.inject(this);
		tvTitle.setVisibility(View.VISIBLE);
		tvTitle.setText("开户信息");
		
		// Without the extra, accountInfoRsp stays null and none of the fields below are filled.
		if(getIntent().hasExtra("accountInfoRsp"))
		{
			accountInfoRsp = (ThreeAccountInfoRsp) getIntent().getExtras().getSerializable("accountInfoRsp");
		}
		// Set before the fields are filled; onCreate itself never changes the checkbox, so this
		// does not run here.
		eyeCheckBox.setOnCheckedChangeListener(this);
		
		if(accountInfoRsp!=null && accountInfoRsp.getBody()!=null)
		{
			// The bank name is a fixed string, not taken from the response.
			bindTypeNameTextView.setText("中信银行");
			if(!TextUtils.isEmpty(accountInfoRsp.getBody().getSuperviseType()))
			{
				bindType2NameTextView.setText(getAccountTypeName(accountInfoRsp.getBody().getSuperviseType()));
			}
			if(!TextUtils.isEmpty(accountInfoRsp.getBody().getEaccno()))
			{
				bindType3NameTextView.setText(BankCardUtils.formBankCard(CardNoUtils2.getStringBankNo(accountInfoRsp.getBody().getEaccno())));
			}
			
			// The bound card section is shown only when both the bank name and the card number are
			// present; otherwise the whole layout is hidden.
			if(!TextUtils.isEmpty(accountInfoRsp.getBody().getBindCardBankname()) && !TextUtils.isEmpty(accountInfoRsp.getBody().getBindCardNo()))
			{
				bindBankInfoLayout.setVisibility(View.VISIBLE);
				xinfuBindTypeNameTextView.setText(accountInfoRsp.getBody().getBindCardBankname());
				xinfuBindType3NameTextView.setText(BankCardUtils.formBankCard(CardNoUtils2.getStringBankNo(accountInfoRsp.getBody().getBindCardNo())));
			}else{
				bindBankInfoLayout.setVisibility(View.GONE);
			}
		}
	}

	/**
	 *{@inheritDoc} 
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			mfinish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
