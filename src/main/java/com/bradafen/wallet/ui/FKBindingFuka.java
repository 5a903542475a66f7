package com.bradafen.wallet.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.android.yufupay.R;
import com.bradafen.wallet.base.BaseActivity;
import com.bradafen.wallet.card.FKBindEntityCardAtivity;
import com.bradafen.wallet.payment.PurchaseStarter;
import com.bradafen.wallet.request.entity.BuyCardParam;

/**
 * 没有福卡时开启付款码的引导: 绑定一张实体福卡, 或购买一张电子卡.
 */
public class FKBindingFuka extends BaseActivity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.f_wallet_binding_fuka_layout);
		TextView title = (TextView) findViewById(com.bradafen.etcsdk.R.id.tv_title);
		title.setVisibility(View.VISIBLE);
		title.setText("添加福卡");
		findViewById(R.id.btn_return).setOnClickListener(this);
		findViewById(R.id.binding_fuka_entity_layout).setOnClickListener(this);
		findViewById(R.id.binding_fuka_buy_layout).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.btn_return) {
			mfinish();
		} else if (id == R.id.binding_fuka_entity_layout) {
			BuyCardParam buyCardParam = new BuyCardParam();
			buyCardParam.setFlags(3);
			Bundle bundle = new Bundle();
			bundle.putSerializable("buyCardParam", buyCardParam);
			bundle.putSerializable("bindCardFlag", "FKBindingFuka");
			openActivity(FKBindEntityCardAtivity.class, bundle);
			mfinish();
		} else if (id == R.id.binding_fuka_buy_layout) {
			PurchaseStarter.startPurchase(this, 3);
		}
	}
}
