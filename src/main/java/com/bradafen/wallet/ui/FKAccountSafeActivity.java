/*
 * Account and security screen: it shows the pay-password rows that fit the pay status and keeps
 * three read-only checkboxes for gesture lock, face recognition and fingerprint in step with
 * stored state. Face and fingerprint state are "1"/"0" strings kept in SpUtils, and
 * refreshSafeState reloads them in onCreate and again on every onResume. The rows handled in
 * onClick do the toggling: face needs storage and camera permissions plus ConfirmHelper
 * verification, then either a server close request or a liveness check; fingerprint goes through
 * FingerprintManager or a close dialog; gesture lock opens another activity for result 1000.
 * Fingerprint changes post message 2 to the handler, which redraws the checkbox.
 */
package com.bradafen.wallet.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.passguard.PassGuardEdit;
import android.app.Dialog;

import com.android.yufupay.R;
import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.bradafen.wallet.base.BaseActivity;
import com.bradafen.wallet.callback.ActivityCallback;
import com.bradafen.wallet.gesture.ClosePatternPswActivity;
import com.bradafen.wallet.gesture.SettingPatternPswActivity;
import com.bradafen.wallet.person.FKPhoneFindActivity;
import com.bradafen.wallet.person.FKResetPayPwdActivity;
import com.bradafen.wallet.person.FKUpdatePayPwdActivity;
import com.bradafen.wallet.request.entity.FaceCloseReq;
import com.bradafen.wallet.response.entity.ResponseBaseEntity;
import com.bradafen.wallet.utils.ConfirmHelper;
import com.bradafen.etcsdk.utils.LogUtils;
import com.bradafen.wallet.utils.SpUtils;
import com.bradafen.wallet.view.TellPhonePopupWindow;
import com.bratenix.payplatform.dialog.ConfirmDialog;
import com.bratenix.platform.finger.FingerprintSession;

/**
 * 账户与安全
 */
public class FKAccountSafeActivity extends BaseActivity implements View.OnClickListener {

	@ViewInject(com.bradafen.etcsdk.R.id.tv_title)
	private TextView tvTitle;

	@ViewInject(R.id.pay_reset_pwd_layout)
	RelativeLayout resetPwdLayout;
	@ViewInject(R.id.pay_update_pwd_layout)
	RelativeLayout updatePwdLayout;
	@ViewInject(R.id.pay_set_pwd_layout)
	RelativeLayout setPwdLayout;
	/**
	 * These checkboxes only display state; onCreate makes them unclickable, so every change has to
	 * go through the row layouts handled in onClick.
	 */
	@ViewInject(R.id.gesturelock_cb)
	CheckBox gestureCheck;
	@ViewInject(R.id.face_close_cb)
	CheckBox faceCheck;
	@ViewInject(R.id.finger_cb)
	CheckBox fingerCheck;

	@ViewInject(R.id.face_close_tv)
	private TextView faceCloseText;


	InputMethodManager inputMethodManager;
	RelativeLayout  permissionRetryLayout;
	private ConfirmHelper verifyHelper;
	AlertView alertDialog;
	PassGuardEdit passwordEdit;//安全键盘输入框

	com.bratenix.payplatform.dialog.ConfirmDialog fingerCloseDialog;
	private com.bratenix.platform.finger.core.FingerprintManager fingerprintManager;

	com.bratenix.payplatform.dialog.ConfirmDialog verifyDialog;
	private FingerprintSession fingerprintSession;

	com.bratenix.platform.finger.FingerprintHelper fingerprintHelper;
	com.bratenix.platform.bdface.FaceManager faceRecognizer;
	public Dialog progressDialog;
	/**
	 * faceStatus and fingerStatus start at "0" so comparisons work before the first load, and
	 * refreshSafeState overwrites them with the stored values.
	 */
	String faceStatus="0";//0:关闭，1：开启
	String fingerStatus="0"; //开通:1  //关闭:0，
	String fallbackStatus="0";
	TellPhonePopupWindow phonePopup;
	private boolean faceInitialized;

	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what){
				case 1:
					showToast("网络异常,请稍后重试");
					break;
				case 2:
					updateFingerCheck();
					break;
				case 3:
					//错误信息
					if(progressDialog.isShowing()){
						progressDialog.dismiss();
					}
					String smgs =(String)msg.obj;
					showToast(smgs);
					break;
			}
		}
	};

	/**
	 * Checks write storage, then read storage, then camera, and requests only the first missing
	 * one (codes 102, 101, 103). It returns true only when all three are granted. Example: if
	 * storage is granted and camera is denied, it requests CAMERA with code 103 and returns false.
	 */
	private boolean checkAndRequestPermissions() {
		String permission = null;
		int requstCode = -1;
		if (ContextCompat.checkSelfPermission(FKAccountSafeActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
				== PackageManager.PERMISSION_DENIED) {
			permission = Manifest.permission.WRITE_EXTERNAL_STORAGE;
			requstCode = 102;
		} else if (ContextCompat.checkSelfPermission(FKAccountSafeActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE)
				== PackageManager.PERMISSION_DENIED) {
			permission = Manifest.permission.READ_EXTERNAL_STORAGE;
			requstCode = 101;
		} else if (ContextCompat.checkSelfPermission(FKAccountSafeActivity.this, Manifest.permission.CAMERA)
						== PackageManager.PERMISSION_DENIED) {
			permission = Manifest.permission.CAMERA;
			requstCode = 103;
		}

		if (permission != null) {
			ActivityCompat.requestPermissions(FKAccountSafeActivity.this, new String[]{permission}, requstCode);
			return false;
		}

		return true;
	}


	/**
	 * For each of the three codes, a grant performs a click on permissionRetryLayout and a denial
	 * only shows a toast; the two storage codes share one message. Any exception is logged and not
	 * rethrown.
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		try {
			switch (requestCode) {
				case 101:
					if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
						permissionRetryLayout.callOnClick();
					} else {
						Toast.makeText(FKAccountSafeActivity.this, "请打开存储读写权限，确保APP正常运行", Toast.LENGTH_LONG).show();
					}
					break;
				case 102:
					if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
						permissionRetryLayout.callOnClick();
					} else {
						Toast.makeText(FKAccountSafeActivity.this, "请打开存储读写权限，确保APP正常运行", Toast.LENGTH_LONG).show();
					}
					break;
				case 103:
					if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
						permissionRetryLayout.callOnClick();
					} else {
						Toast.makeText(FKAccountSafeActivity.this, "没有摄像头权限我什么都做不了哦!", Toast.LENGTH_LONG).show();
					}
					break;
			}
		} catch (Exception e) {
			LogUtils.i("TAG", "Failed to request Permission" + e);
		}
	}

	@Override
	public void onResume() {
		super.onResume();

		refreshSafeState();
	}

	/*
     确认弹窗，faceFlags为2时附加密码输入框
     */
	private void showAlertDialog(String msg, String right_btn,int faceFlags) {
		inputMethodManager = (InputMethodManager) this.getSystemService(this.INPUT_METHOD_SERVICE);
		// Case 0 is the single right-hand button and -1 is the cancel button.
		alertDialog = new AlertView("提示", msg, "取消", null,
				new String[]{right_btn}, this, AlertView.Style.Alert, new OnItemClickListener() {

			@Override
			public void onItemClick(Object o, int which) {
				switch (which) {
					case 0:
						if(faceStatus.equals("1")){
							closeFaceRecognition();
						}
					// Case 0 falls through on purpose: after the close request is sent (only when
					// face is on), the dialog is dismissed just as for cancel.
					case -1:
						alertDialog.setCancelable(false);
						alertDialog.dismiss();
						break;
					default:
						break;
				}
			}
		});
		// Only faceFlags 2 adds the secure password field; the face-close path passes 1, so no
		// password is asked for there.
		if(faceFlags == 2){
			ViewGroup views = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.f_wallet_safe_alertext_form, null);
			passwordEdit = (PassGuardEdit) views.findViewById(R.id.three_alert_password);
			setPassGuardKeyBoard(passwordEdit, 20, true);
			alertDialog.addExtView(views);
		}
		alertDialog.setCancelable(true);
		alertDialog.setMarginBottom(150);
		alertDialog.show();
	}

	private void updateFingerCheck(){
		// "1".equals gives unchecked for null or any value other than "1", with no exception.
		boolean isOpenFinger = "1".equals(fingerStatus);
		fingerCheck.setChecked(isOpenFinger);
	}

	private void refreshSafeState(){
		// The pay status string is parsed as an integer: 1 or more shows the reset and update rows
		// and hides the set row, 0 or less does the reverse. A non-numeric value would throw
		// NumberFormatException.
		if(Integer.parseInt(getPayStatus()) >= 1){
			resetPwdLayout.setVisibility(View.VISIBLE);
			updatePwdLayout.setVisibility(View.VISIBLE);
			setPwdLayout.setVisibility(View.GONE);
		}else{
			resetPwdLayout.setVisibility(View.GONE);
			updatePwdLayout.setVisibility(View.GONE);
			setPwdLayout.setVisibility(View.VISIBLE);
		}

		initData();

		faceStatus = com.bradafen.wallet.utils.SpUtils.getSaveString(this,"face_status","face");
		// An empty or missing stored value leaves the checkbox as it was rather than unchecking
		// it.
		if(!TextUtils.isEmpty(faceStatus)){
			if(faceStatus.equals("1")){
				faceCheck.setChecked(true);
			}else{
				faceCheck.setChecked(false);
			}
		}
		fingerStatus = com.bradafen.wallet.utils.SpUtils.getSaveString(this,"finger_status","finger");
		if(!TextUtils.isEmpty(fingerStatus)){
			updateFingerCheck();
		}
	}


	@Override
	@OnClick({R.id.btn_return, R.id.gesturelock_layout, R.id.pay_set_pwd_layout, R.id.login_update_pwd_layout, R.id.pay_update_pwd_layout, R.id.pay_reset_pwd_layout	, R.id.open_face_layout, R.id.finger_layout, R.id.person_account_exit_layout, R.id.person_base_info_layout})
	public void onClick(View v) {
		Bundle bundle = new Bundle();
		int id = v.getId();
		if(id == R.id.btn_return){
			mfinish();
		}else if(id == R.id.login_update_pwd_layout){
			bundle.putBoolean( "isFind", true);
			openActivity(FKPhoneFindActivity.class, bundle);
		}else if(id == R.id.pay_set_pwd_layout){
			// Both callbacks are empty, so this screen shows a newly set pay password only when
			// refreshSafeState next runs.
			verifyHelper.setPassword(new ConfirmHelper.ConfirmCallback() {
				
				@Override
				public void onConfirm() {

				}
				
				@Override
				public void onCancel() {
					
				}
			});
		}else if(id == R.id.pay_update_pwd_layout){
			bundle.putBoolean("isFccardDonation", true);
			openActivity(FKUpdatePayPwdActivity.class, bundle);
		}else if(id == R.id.pay_reset_pwd_layout){
			bundle.putBoolean("isFccardDonation", true);
			openActivity(FKResetPayPwdActivity.class, bundle);
		}else if(id == R.id.open_face_layout){
			//人脸识别
			if (!checkAndRequestPermissions()) {
				return;
			}
			verifyHelper.verify(new ConfirmHelper.ConfirmCallback() {

				@Override
				public void onConfirm() {
					LogUtils.i("TAG","faceStatus"+faceStatus);
					// With face on, verification leads to the close confirmation. With face off,
					// nothing starts until faceInitialized is true; then the SDK is initialised
					// and liveness is started with 1.
					if(faceStatus.equals("1")){
						showAlertDialog("您将关闭人脸识别功能,是否继续?","继续",1);
					} else {
						if(!faceInitialized){
							showToast("初始化中，请稍候...");
							return ;
						}
						faceRecognizer.initSdk();
						faceRecognizer.startLivenessActivity(1);
					}
				}

				@Override
				public void onCancel() {

				}
			});
		}else if(id == R.id.finger_layout){
			fingerprintHelper = com.bratenix.platform.finger.FingerprintHelper.getInstance(this);

			// Fingerprint on shows the close dialog built in onCreate; otherwise setupFingerprint
			// checks the device before authenticating.
			if("1".equals(fingerStatus)) {
				fingerCloseDialog.show();
			}else {
				setupFingerprint();
			}
		}else if(id == R.id.person_account_exit_layout || id == R.id.person_base_info_layout){
			// Both rows open the same dial popup preset with a fixed number; its buttons are wired
			// in onCreate.
			phonePopup.settexts("01055500100");
			phonePopup.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
		}else if(id == R.id.gesturelock_layout){
			Intent intent;
			// Lock off opens the setup screen with gestureType 1, and lock on opens the close
			// screen with gestureFlg 3. Request code 1000 is the one onActivityResult checks.
			if(!com.bratenix.platform.gesture.view.util.GestureLockUtils.isGestureLockOpen(this)){
				intent = new Intent( this, SettingPatternPswActivity.class);
				intent.putExtra("gestureType",1);
			}else {
				intent = new Intent( this, ClosePatternPswActivity.class);
				intent.putExtra("gestureFlg",3);
			}
			startActivityForResult(intent, 1000);

		}
	}

	private void closeFaceRecognition() {
		// Sends the device id and login phone as JSON. Only a parsed response with code "0000000"
		// turns face off, in the field, the checkbox and SpUtils, so any other outcome leaves all
		// three unchanged.
		FaceCloseReq req = new FaceCloseReq(getDeviceId_2(),"FaceClose.Req");
		req.setUserPhone(getLoginPhoneNumbers());
		String params = gson.toJson(req);
		LogUtils.e("TAG","关闭人脸识别"+params);
		BaseRequest(params, new ActivityCallback(this){
			@Override
			public void setOKData(String data) {
				super.setOKData(data);
				ResponseBaseEntity rsp = FKAccountSafeActivity.this.gson.fromJson(data, ResponseBaseEntity.class);
				if (rsp != null && rsp.getRespCode().equals("0000000")) {
					faceStatus = "0";
					faceCheck.setChecked(false);
					com.bradafen.wallet.utils.SpUtils.setSaveString(FKAccountSafeActivity.this,"face_status","face","0");
				}
			}
		});
	}

	private void setupFingerprint() {
		// Runs three checks in order: hardware, enrolled fingerprints, availability. Each failure
		// shows a toast and returns without touching fingerStatus. The no-enrolment case also
		// offers a dialog whose add button opens the system fingerprint-enrol settings action.
		if(!fingerprintManager.isHardwareDetected()){
			Toast.makeText(this, "此设备不支持指纹解锁,或未开启屏幕锁",Toast.LENGTH_SHORT).show();
			return;
		}
		if(!fingerprintManager.hasEnrolledFingerprints()) {
			//请先移步到设置界面去添加指纹
			Toast.makeText(this, "您还没有录制指纹，请录入！",Toast.LENGTH_SHORT).show();
			new AlertDialog.Builder(this).setTitle("提示")
					.setMessage("请先添加指纹")
					.setCancelable(false)
					.setNegativeButton("确认添加", new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialogInterface, int i) {
							//跳到指纹添加界面
							Intent intent = new Intent("android.settings.FINGERPRINT_ENROLL");
							startActivity(intent);
						}
					}).setPositiveButton("取消", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialogInterface, int i) {
					dialogInterface.dismiss();
				}
			}).create().show();
			return;
		}if(fingerprintManager.isFingerprintAvailable()){
			// Only success changes state: it stores "1" and posts message 2, so the checkbox
			// update runs through the handler. Errors toast their message, and failure, start and
			// cancel do nothing.
			fingerprintManager.authenticate(new com.bratenix.platform.finger.core.FingerprintManager.FingerprintCallback() {
				@Override
				public void onSucceeded() {
					showToast("指纹设置成功");
					fingerStatus = "1";
					com.bradafen.wallet.utils.SpUtils.setSaveString(FKAccountSafeActivity.this,"finger_status","finger","1");
					handler.sendEmptyMessage(2);
				}
				@Override
				public void onAuthenticateStart() {
				}
				@Override
				public void onFailed() {
				}
				@Override
				public void onError(int errorCode, String errorMsg) {
					Toast.makeText(FKAccountSafeActivity.this, errorMsg,Toast.LENGTH_SHORT).show();
				}
				@Override
				public void onCancel() {
				}
			});
		}else {
			Toast.makeText(this, "此设备不支持指纹解锁",Toast.LENGTH_SHORT).show();
			return;
		}
	}
	private void initData() {
		// Gesture state comes from GestureLockUtils, not from the SpUtils keys used for face and
		// fingerprint.
		gestureCheck.setChecked(com.bratenix.platform.gesture.view.util.GestureLockUtils.isGestureLockOpen(this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request 1000 with result 1001 re-reads here; onResume, which runs next, re-reads it
		// anyway through refreshSafeState.
		if(requestCode == 1000 && resultCode == 1001){
			initData();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.f_wallet_account_safe_layout);
		ViewUtils.inject(this);
		tvTitle.setVisibility(View.VISIBLE);
		tvTitle.setText("账户与安全");

		verifyHelper = new ConfirmHelper(this, true);

		// The manager is initialised here so setupFingerprint can call it on any later click.
		fingerprintManager = com.bratenix.platform.finger.core.FingerprintManager.getInstance(this);
		fingerprintManager.init();
		// The stored gesture time defaults to 300 and is only used for the label, divided by 60;
		// for example a stored "600" shows 10. A non-numeric stored value would throw
		// NumberFormatException.
		String timeStamp = SpUtils.getSaveString(this, "main_config","gestureTime");
		int gestureTime = 60*5;
		if(TextUtils.isEmpty(timeStamp)){
			gestureTime = 60*5;
		}else{
			gestureTime = Integer.parseInt(timeStamp);
		}
		phonePopup = new TellPhonePopupWindow(this,new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				switch (v.getId()) {
					case R.id.btn_phoneboda:
						// ACTION_DIAL with a tel: URI opens the dialer prefilled with the popup's
						// text and does not place the call itself.
						Uri uri = Uri.parse("tel:"+phonePopup.getText());
						Intent intent = new Intent(Intent.ACTION_DIAL, uri);
						startActivity(intent);
						// 拨号后继续关闭弹窗
					case R.id.btn_phonenum:
						phonePopup.dismiss();
						break;
					default:
						break;
				}
			}
		});
		faceCloseText.setText("离开"+gestureTime/60+"分钟后在进入，需使用手势解锁");
		faceCheck.setClickable(false);
		gestureCheck.setClickable(false);
		fingerCheck.setClickable(false);
		// Confirming sets fingerStatus to "0", persists it, posts message 2 to uncheck the box,
		// then toasts and dismisses; cancel only dismisses.
		fingerCloseDialog = ConfirmDialog.create(this,"提示","确定关闭指纹登录?","确定",new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				fingerStatus = "0";
				com.bradafen.wallet.utils.SpUtils.setSaveString(FKAccountSafeActivity.this,"finger_status","finger","0");
				handler.sendEmptyMessage(2);
				showToast("您已成功关闭指纹解锁！");
				fingerCloseDialog.dismiss();
			}
		},"取消",new View.OnClickListener(){
			@Override
			public void onClick(View view) {
				fingerCloseDialog.dismiss();
			}
		}, false, false, false);

		verifyDialog = ConfirmDialog.create(this,"验证",
				"验证手机已有指纹","取消",
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						fingerCloseDialog.dismiss();
					}
				},null,null,false,false,false);
		// This runs again in onResume, which follows onCreate, so the first display loads the
		// state twice.
		refreshSafeState();
	}

	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed and goes through mfinish, the same as the return button.
        if(keyCode == android.view.KeyEvent.KEYCODE_BACK){
        	mfinish();
            return true;
        }else{
            return super.onKeyDown(keyCode, event);
        }
	
    }

	@Override
	protected void onDestroy() {
		// Releases the session if there is one and clears the reference before the activity is
		// torn down.
		if (fingerprintSession != null) {
			fingerprintSession.onDestroy();
			fingerprintSession = null;
		}
		super.onDestroy();

	}
}
