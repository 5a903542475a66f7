/*
 * Shows a pay-password entry page: the return button and back key finish it, the find-password
 * link opens FKResetPayPwdActivity, and the confirm button only checks that the PassGuard field is
 * not empty.
 */
package com.bradafen.wallet.xinfu;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import cn.passguard.PassGuardEdit;

import com.android.yufupay.R;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.bradafen.wallet.base.BaseActivity;
import com.bradafen.wallet.person.FKResetPayPwdActivity;

/**
 * pay password verification page
 */
public class FKXinfuCheckPassActivity extends BaseActivity implements View.OnClickListener {
	@ViewInject(R.id.xinfu_passguard)
	PassGuardEdit passGuardEdit;
	
	@ViewInject(com.bradafen.etcsdk.R.id.tv_title)
	private TextView tvTitle;
	
	/**
	 * Read from the optional "body" extra; stays false when the extra is absent.
	 */
	boolean body;
	
	@Override
	@OnClick({ R.id.btn_return,R.id.xinfu_find_pwd_tv,R.id.xinfu_sure_btn })
	public void onClick(View v)
	{
		switch (v.getId()) 
		{
			case R.id.btn_return:
				mfinish();
				break;
			case R.id.xinfu_find_pwd_tv:
				Bundle bundle = new Bundle();
				// Tells the reset page which flow it was opened from; the value "2" is passed as
				// is.
				bundle.putString("payment", "2");
				openActivity(FKResetPayPwdActivity.class,bundle);
				break;
			case R.id.xinfu_sure_btn:
				// An empty entry shows a toast and stops; a non-empty entry just leaves the
				// switch.
				if(TextUtils.isEmpty(passGuardEdit.getText().toString())){
					showToast("请输入支付密码");
					return;
				}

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
		setContentView(R.layout.f_wallet_xinfu_paypass_layout);
		ViewUtils.inject(this);
		tvTitle.setVisibility(View.VISIBLE);
		tvTitle.setText("验证支付密码");
		
		// Checked first so that a missing extra keeps the default false.
		if(getIntent().hasExtra("body"))
		{
			body = getIntent().getExtras().getBoolean("body");
		}
		this.setPassGuardKeyBoard(passGuardEdit, 20, true);
		this.resigerInvalidTimeHander(passGuardEdit);
		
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
