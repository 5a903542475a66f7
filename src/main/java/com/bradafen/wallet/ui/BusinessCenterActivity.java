/*
 * Shows a titled screen with a back button and two buttons that each open FKEtcBuyCardActivity on
 * a web page under NetAddressURL.ETCBuyHost. Each page address carries the logged-in phone number
 * twice, as both loginPhone and extendPhone. xUtils binds mTitle and the click ids, so onCreate
 * has to inject after setContentView and before the title is set.
 */
package com.bradafen.wallet.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.bradafen.common.net.NetAddressURL;
import com.bradafen.etcsdk.R;
import com.bradafen.wallet.base.BaseActivity;

/**
 *业务中心
 */
public class BusinessCenterActivity extends BaseActivity implements View.OnClickListener {
	@ViewInject(R.id.tv_title)
	private TextView mTitle;

	@Override
	@OnClick({com.android.yufupay.R.id.btn_return, com.android.yufupay.R.id.etc_buy_card, com.android.yufupay.R.id.order_query})
	public void onClick(View v) {
		int id = v.getId();
		if (id == com.android.yufupay.R.id.btn_return) {
			mfinish();

		} else if (id == com.android.yufupay.R.id.etc_buy_card) {
			// The two branches differ in loadFlags (1 or 2), the page (index.html or
			// orderList.html) and the title, and only the buy-card branch adds isDiTui; both pass
			// the member id and isShare false.
			Intent intentetc = new Intent(this, FKEtcBuyCardActivity.class);
            intentetc.putExtra("loadFlags", 1);//1:ETC; 2:ETC订单
            intentetc.putExtra("isDiTui",true);
            intentetc.putExtra("url", NetAddressURL.ETCBuyHost + "/pages/extendEtc/index.html?merNo=009&loginPhone="+getLoginPhoneNumbers()+
                    "&extendPhone="+getLoginPhoneNumbers());
            intentetc.putExtra("memberId", getLoginUserIds() );
            intentetc.putExtra("isShare", false);
            intentetc.putExtra("title", "ETC购卡");
            startActivity(intentetc);

		} else if (id == com.android.yufupay.R.id.order_query) {
			Intent intenttwo = new Intent(this, FKEtcBuyCardActivity.class);
            intenttwo.putExtra("loadFlags", 2);//1:ETC; 2:ETC订单
            intenttwo.putExtra("url",NetAddressURL.ETCBuyHost + "/pages/extendEtc/orderList.html?merNo=009&loginPhone="+getLoginPhoneNumbers()+
                    "&extendPhone="+getLoginPhoneNumbers());
            intenttwo.putExtra("memberId", getLoginUserIds());
            intenttwo.putExtra("isShare", false);
            intenttwo.putExtra("title", "订单查询");
            startActivity(intenttwo);

		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(com.android.yufupay.R.layout.activity_business_center);
		// Injection needs the inflated layout to find tv_title and the clickable ids, and mTitle
		// stays null until it runs, so setText must come after it.
		ViewUtils.inject(this);
		mTitle.setText("业务中心");
	}
}
