package com.bradafen.wallet.card;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.android.yufupay.R;
import com.bradafen.wallet.base.BaseActivity;
import com.bradafen.wallet.fragment.NotUsedCouponsFragment;
import com.bradafen.wallet.request.entity.PosRequest;

/**
 * 我的优惠券: 未使用 / 已使用 / 已过期 三页 (NotUsedCouponsFragment, QueryCouponUser.Req).
 * 从 POS 扫码付款进入时 (isCardPay, posRequest, qufens) 只列可用的券, 选券后进入收银台.
 */
public class CardCouponsActivity extends BaseActivity implements View.OnClickListener {

	/** 优惠券有变动(如支付用掉了), 回到本页时重新查询 */
	public static boolean couponsChanged;
	/** 本页是否已打开 */
	public static boolean launchFlag;

	public boolean isCardPay;
	public PosRequest posRequest;
	public String qufens;

	private TextView[] tabs;
	private FrameLayout container;
	private int currentTag = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.f_wallet_card_coupons_layout);
		TextView title = (TextView) findViewById(com.bradafen.etcsdk.R.id.tv_title);
		title.setVisibility(View.VISIBLE);
		title.setText("我的优惠券");
		findViewById(R.id.btn_return).setOnClickListener(this);
		container = (FrameLayout) findViewById(R.id.coupons_container);
		tabs = new TextView[] { (TextView) findViewById(R.id.coupons_unused_tv), (TextView) findViewById(R.id.coupons_used_tv),
				(TextView) findViewById(R.id.coupons_expired_tv) };
		for (TextView tab : tabs) {
			tab.setOnClickListener(this);
		}
		isCardPay = getIntent().getBooleanExtra("isCardPay", false);
		posRequest = (PosRequest) getIntent().getSerializableExtra("posRequest");
		qufens = getIntent().getStringExtra("qufens");
		if (isCardPay) {
			title.setText("选择优惠券");
			findViewById(R.id.coupons_tab_layout).setVisibility(View.GONE);
		}
		launchFlag = true;
		showCoupons(1);
	}

	/** tag: 1 未使用, 2 已使用, 3 已过期 */
	private void showCoupons(int tag) {
		currentTag = tag;
		for (int i = 0; i < tabs.length; i++) {
			tabs[i].setSelected(i == tag - 1);
		}
		NotUsedCouponsFragment fragment = new NotUsedCouponsFragment();
		fragment.setTag(tag);
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		transaction.replace(container.getId(), fragment);
		transaction.commitAllowingStateLoss();
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (couponsChanged) {
			couponsChanged = false;
			showCoupons(currentTag);
		}
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.btn_return) {
			mfinish();
		} else if (id == R.id.coupons_unused_tv) {
			showCoupons(1);
		} else if (id == R.id.coupons_used_tv) {
			showCoupons(2);
		} else if (id == R.id.coupons_expired_tv) {
			showCoupons(3);
		}
	}

	@Override
	protected void onDestroy() {
		launchFlag = false;
		super.onDestroy();
	}
}
