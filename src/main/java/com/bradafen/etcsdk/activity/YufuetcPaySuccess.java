/*
 * Shows a payment-success screen, then moves the user on to the card-reading recharge screen after
 * two seconds. onCreate builds the views and loads the phone, order ID, amount and device address
 * from the "sptest" preferences, which the delayed step and the exit paths then send on as extras.
 * If the return button or back key is used first, the user goes to the ETC home screen with only
 * the phone, and the delayed move is skipped.
 */
package com.bradafen.etcsdk.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradafen.etcsdk.R;
import com.bradafen.etcsdk.utils.BaseActivity;

/**
 * 支付成功
 */
public class YufuetcPaySuccess extends BaseActivity {
	/**
	 * Each value is null when its preference key is absent, and is then forwarded as a null extra.
	 */
	private String phone, etcOrderId, amount, devAddr;
	private ImageView returnButton;
	private TextView titleView;
	private TextView rightTitleText;

	private void initViews() {
		returnButton = (ImageView) findViewById(R.id.etc_btn_return);
		titleView = (TextView) findViewById(R.id.etcservice_title);
		rightTitleText = (TextView) findViewById(R.id.etc_title_right_tv);

		SharedPreferences sp = getSharedPreferences("sptest", Context.MODE_PRIVATE);
		phone = sp.getString("phone", null);
		etcOrderId = sp.getString("etcOrderId", null);
		amount = sp.getString("amt", null);
		devAddr = sp.getString("mSelectedDevAddr", null);

		titleView.setText("支付成功");
		rightTitleText.setVisibility(View.GONE);

		returnButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(YufuetcPaySuccess.this, EtcHomeMainActivity.class);
				intent.putExtra("phone", phone);
				startActivity(intent);
				finish();
			}
		});
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_yufuetc_paysuccess);
		initViews();

		// The Handler is created on the main thread, so the runnable runs on the UI thread once
		// 2000 ms have passed.
		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {

			@Override
			public void run() {
				// Leaving through the return button or the back key calls finish(), so this check
				// stops a second navigation from starting afterwards.
				if (isFinishing()) {
					return;
				}
				Intent intent = new Intent(YufuetcPaySuccess.this, YufuetcRechargeBabyReadCard.class);
				intent.putExtra("types", "支付成功");
				intent.putExtra("phone", phone);
				intent.putExtra("etcOrderId", etcOrderId);
				intent.putExtra("amt", amount);
				intent.putExtra("style", "1");
				intent.putExtra("mSelectedDevAddr", devAddr);
				startActivity(intent);
				finish();
			}
		}, 2000);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back leads to the home screen instead of the previous screen in the stack.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent intent = new Intent(YufuetcPaySuccess.this, EtcHomeMainActivity.class);
			intent.putExtra("phone", phone);
			startActivity(intent);
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}
}
