/*
 * Shows an all-orders menu: the xUtils OnClick annotation routes taps on the return button and
 * three rows into onClick, which opens the entity or virtual order lists, or a web page for mall
 * orders.
 */
package com.bradafen.wallet.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.bradafen.etcsdk.R;
import com.bradafen.wallet.payment.NavigationHelper;
import com.bradafen.wallet.base.BaseActivity;
import com.bradafen.wallet.card.FKDianzikaOrderManagerActivity;
import com.bradafen.wallet.card.FKOrderManagerActivity;
import com.bradafen.wallet.utils.SpUtils;

public class FKAllOrderActivity extends BaseActivity implements View.OnClickListener{

	/**
	 * Null until ViewUtils.inject runs in onCreate.
	 */
	@ViewInject(R.id.tv_title)
	private TextView tvTitle;
	@Override

	@OnClick(value = { com.android.yufupay.R.id.btn_return,//返回键
			com.android.yufupay.R.id.entity_order_layout, //实体订单
			com.android.yufupay.R.id.mall_order_layout, //商城订单
			com.android.yufupay.R.id.virtual_order_layout //虚拟订单
					})
	public void onClick(View view) {
		switch (view.getId()) {
			case com.android.yufupay.R.id.btn_return://返回键

				mfinish();

				break;
			case com.android.yufupay.R.id.entity_order_layout://实体订单

				openActivity(FKOrderManagerActivity.class);

				break;
			case com.android.yufupay.R.id.mall_order_layout://商城订单

				// The mall order URL is read from saved preferences; if none is stored, the tap
				// does nothing.
				String mUrl = SpUtils.getSaveString(this, "fuka_mall_order_file", "fuka_mall_order");
				if(!TextUtils.isEmpty(mUrl)) {
					NavigationHelper.openWebPage(this,2,"全部订单",mUrl);
				}

				break;
			case com.android.yufupay.R.id.virtual_order_layout://虚拟订单

				openActivity(FKDianzikaOrderManagerActivity.class);

				break;

		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(com.android.yufupay.R.layout.f_wallet_all_order_layout);
		// Must follow setContentView so injected views and click bindings resolve against the
		// layout.
		ViewUtils.inject(this);

		tvTitle.setVisibility(View.VISIBLE);
		tvTitle.setText("全部订单");
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning true skips default back handling, so the back key closes through mfinish like
		// the return button.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			mfinish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

}
