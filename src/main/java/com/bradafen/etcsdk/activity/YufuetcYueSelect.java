/*
 * Shows an ETC card's number, plate number and wallet balance, all passed in through the Intent,
 * and routes to three pages. The consume and recharge buttons open their pages with only the card
 * number. The back button and the back key both return to the home page with the phone number kept
 * in the "sptest" preferences. Each route finishes this activity, so it does not stay in the back
 * stack.
 */
package com.bradafen.etcsdk.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradafen.etcsdk.R;
import com.bradafen.etcsdk.utils.BaseActivity;
import com.bradafen.etcsdk.utils.ETCSDKUtils;

/**
 * ETC余额界面
 */
public class YufuetcYueSelect extends BaseActivity {

	private TextView cardNoView;                // ETC卡号
	private TextView plateNoView;               // 车牌号码
	private TextView balanceView;               // 钱包余额
	private Button consumeButton;                 // 消费出行
	private Button rechargeButton;                // 充值入账
	private ImageView backButton;                   // 返回按钮

	private TextView serviceTitleView;              // ETC服务标题
	private TextView titleView;                     // 余额查询标题
	private TextView titleRightView;                // 标题右侧标签

	private String etcCardNo;                   // 从页面传递进来的ETC卡号
	private String vehiclePlateNo;              // 从页面传递进来的车牌号
	private String cardBalance;                // 从页面传递进来的钱包余额
	/**
	 * Read from preferences in initViews and passed to the home page by both back routes.
	 */
	private String phone;

	/**
	 * Each listener starts its page and then finishes this activity; plate number and balance are
	 * not forwarded.
	 */
	private void bindClickListeners() {
		consumeButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(YufuetcYueSelect.this,
						YufuetcGoOutSelect.class);
				intent.putExtra("etcCardNo", etcCardNo);
				startActivity(intent);
				YufuetcYueSelect.this.finish();
			}
		});

		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Behaves the same as the hardware back key handled in onKeyDown.
				Intent intent = new Intent(YufuetcYueSelect.this, EtcHomeMainActivity.class);
				intent.putExtra("phone", phone);
				startActivity(intent);
				YufuetcYueSelect.this.finish();
			}
		});

		rechargeButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(YufuetcYueSelect.this,
						YufuetcRechargeSelect.class);
				intent.putExtra("etcCardNo", etcCardNo);
				startActivity(intent);
				YufuetcYueSelect.this.finish();
			}
		});
	}

	public void initViews() {
		// The phone number defaults to an empty string when the preferences have no "phone" entry.
		SharedPreferences sp = this.getSharedPreferences("sptest", MODE_PRIVATE);
		phone = sp.getString("phone", "");

		// 获取页面传递进来的ETC卡号、车牌号和钱包余额
		etcCardNo = getIntent().getStringExtra("etcCardNo");
		// getStringExtra returns null for any extra the caller did not pass.
		vehiclePlateNo = getIntent().getStringExtra("vehiclePlateNo");
		cardBalance = getIntent().getStringExtra("cardBalance");

		cardNoView = (TextView) findViewById(R.id.cardno);
		plateNoView = (TextView) findViewById(R.id.chepaino);
		balanceView = (TextView) findViewById(R.id.yueno);
		consumeButton = (Button) findViewById(R.id.xiaofeitv);
		rechargeButton = (Button) findViewById(R.id.chongzhitv);
		backButton = (ImageView) findViewById(R.id.etc_btn_return);
		serviceTitleView = (TextView) findViewById(R.id.etcservice_title);
		titleView = (TextView) findViewById(R.id.yueselect_title);
		titleRightView = (TextView) findViewById(R.id.etc_title_right_tv);

		cardNoView.setText(etcCardNo);
		plateNoView.setText(vehiclePlateNo);
		// The balance is formatted by ETCSDKUtils.fenToYuan before display.
		balanceView.setText(ETCSDKUtils.fenToYuan(cardBalance));
		// The generic service title and the right label are hidden so that only the balance page
		// title shows.
		serviceTitleView.setVisibility(View.GONE);
		titleView.setVisibility(View.VISIBLE);
		titleRightView.setVisibility(View.GONE);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_yufuetc_yueselect);

		// initViews must come first because the listeners attach to buttons it finds.
		initViews();
		bindClickListeners();
	}

	/**
	 * 点击返回跳转操作
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back opens the home page with the stored phone and finishes this page; returning true
		// stops the default back handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			//跳转到首页(传递手机号码)
			Intent intent = new Intent(YufuetcYueSelect.this, EtcHomeMainActivity.class);
			intent.putExtra("phone", phone);
			startActivity(intent);
			finish();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
}
