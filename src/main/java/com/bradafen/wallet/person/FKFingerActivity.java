/*
 * Fingerprint login screen that shows the saved head image and masked phone, then starts
 * fingerprint authentication as soon as it opens. startFingerprintLogin checks in order for
 * hardware, enrolled fingerprints and availability, and the first check that fails stops it with a
 * message or an enrollment dialog. Success opens the main screen with "password" set to false and
 * finishes. The return button, the "more" option and the back key all go to FKLoginActivity and
 * finish.
 */
package com.bradafen.wallet.person;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.yufupay.R;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.bradafen.wallet.base.BaseActivity;
import com.bradafen.wallet.ui.FKNewMainActivity;
import com.bradafen.wallet.utils.NameMasker;
import com.bradafen.wallet.utils.SpUtils;
import com.bratenix.platform.finger.core.FingerprintManager;

public class FKFingerActivity extends BaseActivity implements View.OnClickListener {

	@ViewInject(R.id.finger_head_img)
	private ImageView headImage;
	
	@ViewInject(R.id.finger_phone)
	private TextView phoneText;

	private FingerprintManager fingerprintManager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.f_wallet_finger_login_layout);
		ViewUtils.inject(this);
		
		// The manager is obtained and initialised before startFingerprintLogin, which relies on
		// it, runs below.
		fingerprintManager = FingerprintManager.getInstance(this);
		fingerprintManager.init();
		
		// The phone label is only filled when a login phone number exists; otherwise the layout
		// text stays.
		if (!TextUtils.isEmpty(getLoginPhoneNumbers())) {
			
			phoneText.setText(NameMasker.mask(getLoginPhoneNumbers()));
		}

		showPersonHead();
		// Authentication starts on open, without needing a tap.
		startFingerprintLogin();
	}

	private void showPersonHead(){
	
		Bitmap bitmap = SpUtils.getSaveBitmap(this, "person_head_file", "person_head");
		if(bitmap != null){
			headImage.setImageBitmap(bitmap);
		}
	}

	@Override
	@OnClick({R.id.btn_return,R.id.finger_login,R.id.finger_more,R.id.finger_login_img})
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_return:
			openActivity(FKLoginActivity.class);
			mfinish();
			break;
		case R.id.finger_login:
			// The login label and the fingerprint image both restart authentication, which is how
			// a user retries after a failed scan.
			startFingerprintLogin();
			break;
		case R.id.finger_login_img:
			startFingerprintLogin();
			break;
		case R.id.finger_more:
			openActivity(FKLoginActivity.class);
			mfinish();
			break;
		default:
			break;
		}
	}

	private void startFingerprintLogin() {
		
		if (!fingerprintManager.isHardwareDetected()) {
			Toast.makeText(this, "此设备不支持指纹解锁,或未开启屏幕锁", Toast.LENGTH_SHORT).show();
			return;
		}
		if (!fingerprintManager.hasEnrolledFingerprints()) {
			Toast.makeText(this, "您还没有录制指纹，请录入！", Toast.LENGTH_SHORT).show();
			// The dialog cannot be dismissed by tapping outside. Its negative button opens the
			// system fingerprint enrollment settings and its positive button only closes it.
			new AlertDialog.Builder(this).setTitle("提示")
					.setMessage("请先添加指纹").setCancelable(false)
					.setNegativeButton("确认添加", new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							Intent intent = new Intent(Settings.ACTION_FINGERPRINT_ENROLL);
				            startActivity(intent);
						}
					})
					.setPositiveButton("取消", new DialogInterface.OnClickListener() {
						
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
							
						}
					})
					.create().show();
			return;
		}
		
		if (fingerprintManager.isFingerprintAvailable()) {
			fingerprintManager.authenticate(new FingerprintManager.FingerprintCallback() {

				@Override
				public void onSucceeded() {
					// After success, finish removes this screen so back from the main screen does
					// not return here.
					showToast("指纹登录成功");
					Intent intent = new Intent(FKFingerActivity.this, FKNewMainActivity.class);
					intent.putExtra("password", false);
					startActivity(intent);
					finish();
				}

				// Failure, help, error and cancel leave the screen unchanged; a retry goes through
				// the login label or image.
				@Override
				public void onFailed() {
				}

				@Override
				public void onHelp() {
				}

				@Override
				public void onError(int code, String error) {
				}

				@Override
				public void onCancel() {
				}
			});
		} else {
			Toast.makeText(this, "onCancel", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back always goes to the account login screen rather than the previous activity.
		if(keyCode == KeyEvent.KEYCODE_BACK){
			openActivity(FKLoginActivity.class);
			mfinish();
			return true;
		} 
		return super.onKeyDown(keyCode, event);
	}

}
