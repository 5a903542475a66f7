/*
 * Shows the payment failure screen. The return button, the confirm button and the back key each
 * open EtcHomeMainActivity with the phone number read from the "sptest" preferences, then finish
 * this screen.
 */
package com.bradafen.etcsdk.activity;

import android.content.Context;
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

/**
 * 支付失败
 */
public class YufuetcPayDefaultActivity extends BaseActivity implements View.OnClickListener {

	private ImageView returnButton;
	private TextView titleView;
	private TextView rightTitleText;
	private Button confirmButton;
	private String phone;

	private void initViews() {
		SharedPreferences sp = getSharedPreferences("sptest", Context.MODE_PRIVATE);
		// Defaults to "" when no phone is stored, so the home screen then gets an empty string.
		phone = sp.getString("phone", "");

		returnButton = (ImageView) findViewById(R.id.etc_btn_return);
		titleView = (TextView) findViewById(R.id.etcservice_title);
		rightTitleText = (TextView) findViewById(R.id.etc_title_right_tv);
		confirmButton = (Button) findViewById(R.id.confirm);
		titleView.setText("支付失败");
		rightTitleText.setVisibility(View.GONE);
		
		returnButton.setOnClickListener(this);
		confirmButton.setOnClickListener(this);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_yufuetc_paydefault);
		initViews();
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		// Both buttons lead to the same home navigation; other ids do nothing.
		if (id == R.id.etc_btn_return || id == R.id.confirm) {
			Intent intent = new Intent(YufuetcPayDefaultActivity.this, EtcHomeMainActivity.class);
			intent.putExtra("phone", phone);
			startActivity(intent);
			finish();
		}

	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent intent = new Intent(YufuetcPayDefaultActivity.this, EtcHomeMainActivity.class);
			intent.putExtra("phone", phone);
			startActivity(intent);
			finish();
		}
		// After navigating, the back event still goes on to the superclass handler.
		return super.onKeyDown(keyCode, event);
	}
	
}
