/*
 * Shows the card bag screen and turns a tap on one of its entries into a navigation. The first two
 * card entries switch tab 2 of the main screen's shared instance, passing "1" or "2". The third
 * opens the entity card screen with a prepared purchase parameter, and the fourth opens the other
 * bag screen. The return button and the hardware back key both close the screen through mfinish.
 */
package com.bradafen.wallet.ui;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.bradafen.etcsdk.R;
import com.bradafen.wallet.base.BaseActivity;
import com.bradafen.wallet.card.FKEntityCardActivity;
import com.bradafen.wallet.request.entity.BuyCardParam;

/**
 * 卡包
 */
public class FKFukaBagActivity extends BaseActivity implements View.OnClickListener {

	@ViewInject(R.id.tv_title)
	private TextView tvTitle;

	
	@Override
	@OnClick({R.id.btn_return,R.id.virtual_card_layout,R.id.entity_card_layout,R.id.yezhu_card_layout,R.id.other_card_layout})
	public void onClick(View v) {
		// A fresh parameter and bundle are built on every tap, but only the yezhu branch fills
		// them and uses them.
		BuyCardParam param = new BuyCardParam();
		Bundle bundle = new Bundle();
		switch (v.getId()) {
		case com.android.yufupay.R.id.btn_return:
			mfinish();
			break;
		case com.android.yufupay.R.id.virtual_card_layout:
			FKNewMainActivity.getInstance().gotoTab(2, "1");
			break;
		case com.android.yufupay.R.id.entity_card_layout:
			FKNewMainActivity.getInstance().gotoTab(2, "2");
			break;
		case com.android.yufupay.R.id.yezhu_card_layout:
			// Position and flags are both set to 5, and the object is then serialized into the
			// bundle under the key "buyCardParam".
			param.setPosition(5);
			param.setFlags(5);
			bundle.putSerializable("buyCardParam",param);
			openActivity(FKEntityCardActivity.class,bundle);
			break;
		case com.android.yufupay.R.id.other_card_layout:
			openActivity(FKOtherBagActivity.class);
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(com.android.yufupay.R.layout.f_wallet_fukabag_layout);
		// Injection has to run after setContentView, because tvTitle is looked up in the layout
		// that was just inflated; before that it would still be null at the next line.
		ViewUtils.inject(this);
		tvTitle.setVisibility(View.VISIBLE);
		tvTitle.setText("卡包");
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning true consumes the key, so the default back handling does not also run after
		// mfinish.
		if (keyCode == KeyEvent.KEYCODE_BACK) { // 监控/拦截/屏蔽返回键
			mfinish();
			return true;
		} 
		return super.onKeyDown(keyCode, event);
	}
}
