/*
 * Entry screen that reads the caller's phone number from the launching intent. When the card image
 * is tapped, it passes that number, the package name and the login user ids to
 * EtcInitUtils.openEtc. The back image closes the screen.
 */
package com.bradafen.wallet.etc;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.bradafen.etcsdk.R;
import com.bradafen.etcsdk.utils.EtcInitUtils;
import com.bradafen.wallet.base.BaseActivity;

/**
 * ETC入口主页
 */
public class YF_ETC_Activity extends BaseActivity implements View.OnClickListener {

	private ImageView mBack;
	private ImageView petCardImage;
	private ImageView debitCardImage;
	private String memberId;
	private String phoneNumber;


	private void initView() {
		mBack = (ImageView) findViewById(R.id.etc_return);
		petCardImage = (ImageView) findViewById(R.id.pet_card);
		debitCardImage = (ImageView) findViewById(R.id.debit_card);
		mBack.setOnClickListener(this);
		petCardImage.setOnClickListener(this);
		debitCardImage.setOnClickListener(this);
	}


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(com.android.yufupay.R.layout.f_wallet_etc_main);
		// getExtras() must not be null: launching this screen without extras throws here, before
		// the layout views are wired.
		memberId = getIntent().getExtras().getString("memberId");
		phoneNumber = getIntent().getExtras().getString("phone");
		initView();
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.etc_return) {
			finish();
		} else if (id == R.id.pet_card) {
			try {
				// phoneNumber is null if the intent carried no "phone" extra. Any exception is
				// logged and shown as a long toast instead of crashing the activity.
				EtcInitUtils.openEtc(getPackageName(), this, phoneNumber, "", getLoginUserIds());
			} catch (Exception e) {
				Log.i("TAG", String.valueOf(e.getMessage()));
				Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG).show();
			}

		}
	}
}
