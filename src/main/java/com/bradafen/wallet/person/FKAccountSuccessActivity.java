/*
 * Shows the success screen at the end of real-name verification. The title-bar button, the back
 * button and the hardware back key all close it through mfinish.
 */
package com.bradafen.wallet.person;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.bradafen.etcsdk.R;
import com.bradafen.wallet.base.BaseActivity;

/**
 * 银行卡号输入成功
 *
 */
public class FKAccountSuccessActivity extends BaseActivity implements OnClickListener{
	@ViewInject(R.id.tv_title)
	private TextView tvTitle;
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(com.android.yufupay.R.layout.f_wallet_account_success_layout);
		ViewUtils.inject(this);
		tvTitle.setVisibility(View.VISIBLE);
		tvTitle.setText("实名认证");
	}

	@OnClick({com.android.yufupay.R.id.btn_return,
		com.android.yufupay.R.id.back_btn
	})
	@Override
	public void onClick(View v) {
		// Both the title-bar return button and the back button close the screen in the same way.
		switch (v.getId()) {
		case com.android.yufupay.R.id.btn_return:
			mfinish();
			break;
		case com.android.yufupay.R.id.back_btn:
			mfinish();
			break;

		default:
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning true consumes the back key, so only mfinish runs and the default back handling
		// is skipped.
		if(keyCode == KeyEvent.KEYCODE_BACK){
			mfinish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
