/*
 * Shows a blocking error dialog whose text comes from the static AppConstants.errorMessage and
 * errorCode fields, or from the intent's "state" and "msg" extras. onCreate picks the text and the
 * button labels, and each later check overrides the earlier ones. onClick reads the same static
 * error code again, so that code must still hold its value when a button is pressed. The back key
 * is blocked, so a button press is the only way to leave.
 */
package com.bradafen.wallet.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.android.yufupay.R;
import com.bradafen.wallet.activity.ActivityStack;
import com.bradafen.wallet.base.BaseActivity;
import com.bradafen.wallet.card.FCZengyuActivity;
import com.bradafen.wallet.person.FKLoginActivity;
import com.bradafen.wallet.person.FKSetPayPwdActivity;
import com.bradafen.wallet.utils.AppConstants;
import com.bradafen.wallet.utils.SpUtils;

public class FKErrorDialogActivity extends BaseActivity implements OnClickListener {
	private TextView tvCancel ,tvContent,sure;
	
	private String state;
	private String msg;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(com.bradafen.purchase.R.layout.f_wallet_error_dialog_layout);
		tvContent=(TextView) findViewById(com.bradafen.purchase.R.id.content2);
		tvCancel=(TextView) findViewById(R.id.tv_cancle2);
		sure=(TextView) findViewById(com.bradafen.purchase.R.id.tv_sure);
		tvCancel.setOnClickListener(this);
		sure.setOnClickListener(this);
		// The confirm button stays hidden unless errorCode is "5012018", which makes it visible
		// below.
		sure.setVisibility(View.GONE);
		state = getIntent().getStringExtra("state");
		msg = getIntent().getStringExtra("msg");

		if (!TextUtils.isEmpty(AppConstants.errorMessage)) {
			if (AppConstants.errorMessage.contains("销售系统出单失败-付款方式与配送方式不一致")) {
				tvContent.setText("快递寄送不支持支票汇款和货到付款");
			} else {
				tvContent.setText(AppConstants.errorMessage);
			}
		} else {
			tvContent.setText("网络不稳定，请稍后再试");
		}
		
		// A state of "1" replaces the message chosen above with the msg extra, but the error-code
		// checks after it can still override it.
		if (state != null) {
			if (state.equals("1")) {
				tvContent.setText(msg);
			}
		}
		tvCancel.setText("取  消");
		// These codes also turn auto-login off, and for them the cancel button opens the login
		// screen in onClick.
		if (AppConstants.errorCode.equals("5651014")||AppConstants.errorCode.equals("5011014")||AppConstants.errorCode.equals("5012019")){
			tvContent.setText(AppConstants.errorMessage);
			tvCancel.setText("登  录");
			SpUtils.setAutoLogin(this,false);
		}
		if (AppConstants.errorCode.equals("xdcgztm")){
			tvContent.setText(AppConstants.errorMessage);
			tvCancel.setText("确  定");
		}
		if (AppConstants.errorCode.equals("5291102")){
			tvContent.setText(AppConstants.errorMessage);
			tvCancel.setText("去取消赠送");
		}
		if (AppConstants.errorCode.equals("5012018")){
			tvContent.setText(AppConstants.errorMessage);
			sure.setVisibility(View.VISIBLE);
			sure.setText("确   定");
			tvCancel.setText("取   消");
		}
		
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// the back key is swallowed so the dialog cannot be dismissed with it
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return true;
		} else
			return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onClick(View v) {
		Bundle bundle;
		int id = v.getId();
		if (id == R.id.tv_cancle2) {
			// The stored face status is reset to "0" before the login screen opens. "5012017" is
			// handled here too, although onCreate gives it no label of its own.
			if (AppConstants.errorCode.equals("5651014")||AppConstants.errorCode.equals("5011014")||AppConstants.errorCode.equals("5012019")||AppConstants.errorCode.equals("5012017")){
				SpUtils.setSaveString(this, "face_status", "face","0");
				openActivity(FKLoginActivity.class);
				finish();
				return;
			} else if (AppConstants.errorCode.equals("5012018")){
				finish();
				return;
			}else if (AppConstants.errorCode.equals("5291102")){
				openActivity(FCZengyuActivity.class);
				finish();
				return;
			}
			else if(AppConstants.errorCode.equals("0040090")){
				// Every activity on the stack is closed before the main screen opens. This branch
				// does not return, so it falls through to mfinish.
				ActivityStack.finishAll();
				openActivity(FKNewMainActivity.class);

			}else {
				finish();
				// Only this branch clears the stored message; the other branches leave
				// AppConstants.errorMessage set.
				AppConstants.errorMessage = "";
				return;
			}

		} else if (id == com.bradafen.purchase.R.id.tv_sure) {
			bundle=new Bundle();
			bundle.putInt("returnTag",3);
			// A returnTag of 3 is passed to the pay-password screen, and this branch then ends at
			// mfinish.
			openActivity(FKSetPayPwdActivity.class, bundle);

		} else {
			// Clicks from any other view return without finishing, so the dialog stays open.
			return;
		}
		mfinish();
	}
}
