/*
 * Shows an electronic-card notice screen. onCreate inflates the layout and injects the annotated
 * views, then initIntent fills the message from the launching intent's "msg" extra and sets the
 * title. Both the return button and the back key leave through mfinish.
 */
package com.bradafen.wallet.card;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.android.yufupay.R;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.bradafen.wallet.base.BaseActivity;

public class FKKongTaiCardActivity extends BaseActivity implements View.OnClickListener {
	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.f_wallet_payment_dianzika_kongtai);
		ViewUtils.inject(this);
		tvTitle.setVisibility(View.VISIBLE);
		// Must run after ViewUtils.inject, because msgText and tvTitle stay null until injection
		// fills them.
		initIntent();
	}
	String category;
	private void initIntent(){
		category = getIntent().getStringExtra("qufen");
		msgText.setText(getIntent().getStringExtra("msg"));
		tvTitle.setText("电子卡");
	}

	@Override
	@OnClick({R.id.btn_return})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.btn_return:
				mfinish();
				break;
		}
	}

	@ViewInject(R.id.kongtai_msg) private TextView msgText;
	@ViewInject(com.bradafen.etcsdk.R.id.tv_title) private TextView tvTitle;

	@Override
	public boolean onKeyDown(int paramInt, KeyEvent paramKeyEvent) {
		// Key code 4 is KeyEvent.KEYCODE_BACK; returning true consumes it so the default back
		// handling is skipped and mfinish runs instead.
		if(paramInt == 4){
			mfinish();
			return true;
		}
		return super.onKeyDown(paramInt, paramKeyEvent);
	}

}
