/*
 * Shows a single reward record received as a serialized DetailBean under the "detailsBean" extra.
 * onCreate inflates the layout, injects the views and sets the title, then calls init. init copies
 * the bean's fields into the text views, masking the client phone number through maskPhone.
 * Without the extra, every field keeps its layout default.
 */
package com.bradafen.wallet.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.android.yufupay.R;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.bradafen.wallet.base.BaseActivity;
import com.bradafen.wallet.response.entity.DetailBean;

/**
 * 奖励详情页面
 */
public class FKMyJiangLiXiangQingActivity extends BaseActivity implements
		View.OnClickListener {

	@OnClick({ R.id.btn_return })
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btn_return:
			finish();
			break;
		default:
			break;
		}
	}
	


	@ViewInject(com.bradafen.etcsdk.R.id.tv_title)
	private TextView tvTitle;
	@ViewInject(R.id.phonenumtv)
	TextView phoneText;
	@ViewInject(R.id.cardnumtv)
	TextView cardNumText;
	@ViewInject(R.id.timetv)
	TextView timeText;
	@ViewInject(R.id.ordernum)
	TextView orderNumText;
	@ViewInject(R.id.tvprice)
	TextView priceText;
	@ViewInject(R.id.tvname)
	TextView nameText;
	DetailBean detail;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.f_wallet_jianglixiangqing);
		ViewUtils.inject(this);
		tvTitle.setVisibility(View.VISIBLE);
		tvTitle.setText("详情");

		init();
	}

	public void init(){
		 detail=(DetailBean) this.getIntent().getSerializableExtra("detailsBean");
		if(detail != null){
			// Wraps the amount with a currency sign and unit, e.g. money 30 gives "¥ 30元".
			priceText.setText("¥ "+detail.getMoney()+"元");
			nameText.setText(detail.getName());
			orderNumText.setText(detail.getOrderId());
			phoneText.setText(maskPhone(detail.getClientPhone()));
			cardNumText.setText(detail.getEcardNo());
			timeText.setText(detail.getDate());
		}
	}

	public String maskPhone(String phoneStr){
		
		// Keeps the first three and last four of eleven consecutive digits, e.g. "13812345678"
		// becomes "138****5678". A string with no run of eleven digits is returned unchanged.
		phoneStr = phoneStr.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
		
		return phoneStr;
		
	}

}
