/*
 * Binds a bank card to the logged-in user in two network steps: first an SMS-code request, then
 * the bind request that reuses the returned cache id. The card-BIN lookup result passed in the
 * intent sets which extra inputs (CVN2, expiry, PIN) are shown. Those same visibility states then
 * decide which inputs each request reads and checks. binResponse, phoneNo, sendSmsRsp and the
 * device fingerprint are shared fields, so the SMS step must succeed before binding is accepted.
 */
package com.bradafen.wallet.person;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fingerprint.sdk.core.DeviceFingerprint;
import cn.passguard.PassGuardEdit;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.bradafen.etcsdk.R;
import com.bradafen.wallet.base.BaseActivity;
import com.bradafen.wallet.callback.ActivityCallback;
import com.bradafen.wallet.http.RequestTask;
import com.bradafen.wallet.request.entity.PersonBindAccountRequest;
import com.bradafen.wallet.response.entity.QueryCardBinResponse;
import com.bradafen.wallet.response.entity.ResponseBaseEntity;
import com.bradafen.wallet.response.entity.SendSmsBindCardRsp;
import com.bradafen.wallet.utils.CardNoUtils2;
import com.bradafen.etcsdk.utils.LogUtils;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 银行卡号输入2
 *
 */
public class FKAccountInputNextActivity extends BaseActivity implements OnClickListener{
	/**
	 * These views are filled by ViewUtils.inject in onCreate, so they are null until that call
	 * runs.
	 */
	@ViewInject(R.id.tv_title)
	private TextView tvTitle;
	@ViewInject(com.android.yufupay.R.id.account_bank_type_tv)
	private TextView bankTypeTv;
	@ViewInject(com.android.yufupay.R.id.account_bank_yzm)
	private TextView yzmTv;
	@ViewInject(com.android.yufupay.R.id.account_bank_phone_et)
	private EditText phoneEdit;
	@ViewInject(com.android.yufupay.R.id.account_bank_expire_layout)
	private LinearLayout expireLayout;
	@ViewInject(com.android.yufupay.R.id.account_bank_expire_et)
	private EditText expireEdit;
	@ViewInject(com.android.yufupay.R.id.account_bank_cvn_layout)
	private LinearLayout cvnLayout;
	@ViewInject(com.android.yufupay.R.id.account_bank_cvn_et)
	private EditText cvnEdit;
	@ViewInject(com.android.yufupay.R.id.account_bank_pwd_et)
	private PassGuardEdit passGuardEdit;
	
	/**
	 * Comes from the "binResponse" intent extra; its need flags drive field visibility and request
	 * options.
	 */
	private QueryCardBinResponse binResponse;
	/**
	 * Every need flag is compared against this value with equals, so anything other than "1"
	 * counts as not needed.
	 */
	private String yesFlag = "1";
	private String phoneNo;
	private String cardNo;
	private String cvn2;
	private String expired;
	private String pin;
	
	/**
	 * Set on a background thread started in onCreate; each request sends whatever value the field
	 * holds at the moment it is built.
	 */
	private String diveceFinger;
	/**
	 * Stays null until an SMS request returns success; the bind click rejects input while it is
	 * null, and bindAccount reads its cache id.
	 */
	private SendSmsBindCardRsp sendSmsRsp;
	
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			baseDissmissDialog();
			if(msg.arg1==0){
				// At zero the button becomes clickable again and offers a resend; any other value
				// keeps it disabled and shows the remaining seconds.
				if(msg.arg2==0){
					yzmTv.setClickable(true);
					yzmTv.setText("重新获取");
					yzmTv.setTextColor(getResources().getColor(R.color.f_textview1_color));
				}else{
					yzmTv.setClickable(false);
					yzmTv.setText("剩余" + msg.arg2 +"秒");
				}
			}
			
		}
	};
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(com.android.yufupay.R.layout.f_wallet_account_input_next);
		ViewUtils.inject(this);
		tvTitle.setVisibility(View.VISIBLE);
		tvTitle.setText("实名认证");
		//生成指纹
		new Thread(new Runnable() {
			@Override
			public void run() {
				diveceFinger = DeviceFingerprint.getFingerprint(FKAccountInputNextActivity.this, "", "");
			}
		}).start();
		
		binResponse = (QueryCardBinResponse) getIntent().getSerializableExtra("binResponse");
		cardNo = getIntent().getStringExtra("cardNo");
		if(binResponse != null){
			// Only "P1" and "P2" change the label (savings card and credit card text); any other
			// type leaves the text as laid out.
			if(binResponse.getCardType().equals("P1")){
				bankTypeTv.setText(binResponse.getBankName()+"储蓄卡");
				bankTypeTv.setTextColor(Color.BLACK);
			}else if(binResponse.getCardType().equals("P2")){
				bankTypeTv.setText(binResponse.getBankName()+"信用卡");
				bankTypeTv.setTextColor(Color.BLACK);
			}
			
			// Each character is one flag, read by position: cert, cert no, SMS, CVN2, expiry, PIN,
			// name, phone. The string needs at least eight characters, or substring throws.
			String sentFields = binResponse.getSentFields();
			if(sentFields!=null){
				binResponse.setNeedCert(sentFields.substring(0, 1));
				binResponse.setNeedCertNo(sentFields.substring(1, 2));
				binResponse.setNeedSms(sentFields.substring(2, 3));
				binResponse.setNeedCVN2(sentFields.substring(3, 4));
				binResponse.setNeedExpired(sentFields.substring(4, 5));
				binResponse.setNeedPin(sentFields.substring(5, 6));
				binResponse.setNeedName(sentFields.substring(6, 7));
				binResponse.setNeedPhone(sentFields.substring(7, 8));
			}
			// When sentFields is null, the visibility comes from flags already set on binResponse.
			updateFieldVisibility();
		}
	}
	
	/**
	 * The visibility set here later acts as the switch for which inputs requestSmsCode and
	 * bindAccount read and validate.
	 */
	private void updateFieldVisibility(){
		if(binResponse.getNeedCVN2().equals(yesFlag)){
			cvnLayout.setVisibility(View.VISIBLE);
		}else{
			cvnLayout.setVisibility(View.GONE);
		}
		if(binResponse.getNeedExpired().equals(yesFlag)){
			expireLayout.setVisibility(View.VISIBLE);
		}else{
			expireLayout.setVisibility(View.GONE);
		}
		if(binResponse.getNeedPin().equals(yesFlag)){
			passGuardEdit.setVisibility(View.VISIBLE);
		}else{
			passGuardEdit.setVisibility(View.GONE);
		}
	}
	
	@OnClick({com.android.yufupay.R.id.btn_return,
		com.android.yufupay.R.id.account_bank_btn,
		com.android.yufupay.R.id.account_bank_yzm
	})
	public void onClick(View v) {
		switch (v.getId()) {
		case com.android.yufupay.R.id.btn_return:
			mfinish();
			break;
		// Checks run in order: network, phone present, phone format, SMS sent, BIN result present;
		// the first failure shows a toast and stops.
		case com.android.yufupay.R.id.account_bank_btn:
			if(!isNetworkConnected(FKAccountInputNextActivity.this)) {
				showToast("当前无网络连接");
				return;
			}
			phoneNo = phoneEdit.getText().toString();
			if(TextUtils.isEmpty(phoneNo)){
				showToast("请输入手机号！");
				return;
			}
			if(!CardNoUtils2.isMobileNO(phoneNo)){
				showToast("手机号不合法,请重新输入");
				return;
			}
			if(sendSmsRsp==null){
				showToast("请先发送验证码");
				return;
			}
			if(binResponse!=null){
				bindAccount();
			}else{
				showToast("卡bin查询为空");
			}
			break;
		// Runs the same network and phone checks as binding, but does not require a previous SMS
		// response.
		case com.android.yufupay.R.id.account_bank_yzm:
			if(!isNetworkConnected(FKAccountInputNextActivity.this)) {
				showToast("当前无网络连接");
				return;
			}
			phoneNo = phoneEdit.getText().toString();
			if(TextUtils.isEmpty(phoneNo)){
				showToast("请输入手机号！");
				return;
			}
			if(!CardNoUtils2.isMobileNO(phoneNo)){
				showToast("手机号不合法,请重新输入");
				return;
			}
			requestSmsCode(); 
			break;
		default:
			break;
		}
	}
	
	/**
	 * Builds the SMS request from the BIN result, the card number as entered and the phone.
	 * Visible CVN2 and expiry are only checked for being non-empty here. Any empty one returns
	 * before the countdown and the network call start.
	 */
	private void requestSmsCode(){
		PersonBindAccountRequest reSmsQueryRequest =new PersonBindAccountRequest(getDeviceId_2(), "SendSmsBindCardSign.Req");
		reSmsQueryRequest.setUserId(getLoginUser().getUserId());
		reSmsQueryRequest.setCardNo(cardNo);
		reSmsQueryRequest.setTractId(binResponse.getTractId());
		reSmsQueryRequest.setBankNo(binResponse.getBankNo());
		reSmsQueryRequest.setPhone(phoneNo);
		reSmsQueryRequest.setCardType(binResponse.getCardType());
		reSmsQueryRequest.setDeviceFinger(diveceFinger);
		if(binResponse.getNeedSms().equals(yesFlag)){
			reSmsQueryRequest.setNeedSMS(true);
		}else{
			reSmsQueryRequest.setNeedSMS(false);
		}
		if(cvnLayout.getVisibility()==View.VISIBLE){
			cvn2 = cvnEdit.getText().toString();
			if(TextUtils.isEmpty(cvn2)){
				showToast("请输入卡背后三位数");
				return;
			}
			reSmsQueryRequest.setCvn2(cvn2);
		}
		if(expireLayout.getVisibility()==View.VISIBLE){
			expired = expireEdit.getText().toString();
			if(TextUtils.isEmpty(expired)){
				showToast("请输入有效期");
				return;
			}
			reSmsQueryRequest.setExpired(expired);
		}
		// Ticks every 1000 ms starting now with time 60, 59 … 0, which is 61 messages. The tick
		// about 60 s in sends 0 and re-enables the button. The next run cancels the task.
		new Timer().schedule(new TimerTask() {
			int time = 60;
			@Override
			public void run() {
				if(time>=0){
					Message msg = new Message();
					msg.arg1 = 0;
					msg.arg2 = time;
					handler.sendMessage(msg);
					time--;
				}else{
					cancel();
				}
			}
		}, 0,1000);
		baseShowDialog();
        // Only response code "0000000" stores the response in sendSmsRsp and shows the sent toast;
        // other codes leave sendSmsRsp unchanged.
        new RequestTask(new ActivityCallback(this) {
            @Override
            public void setOKData(String json) {
            	LogUtils.i("TAG",json);
            	baseDissmissDialog();
            	ResponseBaseEntity respEntity = gson.fromJson(json, ResponseBaseEntity.class);
            	if (respEntity != null && "0000000".equals(respEntity.getRespCode())) {
            		sendSmsRsp = gson.fromJson(json, SendSmsBindCardRsp.class);
            		toastHandler.sendEmptyMessage(2);
            	}
            }
        }).execute(gson.toJson(reSmsQueryRequest));
	}
	
	/**
	 * Message 2 comes from a successful SMS response; any other what value is ignored.
	 */
	private Handler toastHandler = new Handler(){
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				showToast("网络异常,请稍后重试");
				break;
			case 2:
				showToast("发送成功,请注意查收");
				break;

			default:
				break;
			}
		}
	};
	
	/**
	 * Unlike the SMS request, this strips spaces from the card number. It also checks CVN2 and
	 * expiry format with CardNoUtils2 and reads the PIN from the PassGuardEdit when visible. Each
	 * failed check shows a toast and returns without sending.
	 */
	private void bindAccount() {
		PersonBindAccountRequest request = new PersonBindAccountRequest();
		request.setUserId(getLoginUser().getUserId());
		// Spaces are removed, so "1234 5678" is sent as "12345678".
		request.setCardNo(cardNo.replaceAll(" ", ""));
		request.setTractId(binResponse.getTractId());
		request.setCardType(binResponse.getCardType());
		request.setBankNo(binResponse.getBankNo());
		request.setBankName(binResponse.getBankName());
		request.setDeviceFinger(diveceFinger);
		// Ties the bind to the earlier SMS request; sendSmsRsp is known to be non-null because
		// onClick checks it first.
		request.setCacheId(sendSmsRsp.getCacheId());
		request.setPhone(phoneNo);
		if(binResponse.getNeedSms().equals(yesFlag)){
			request.setNeedSMS(true);
		}else{
			request.setNeedSMS(false);
		}
		
		if(cvnLayout.getVisibility()==View.VISIBLE){
			cvn2 = cvnEdit.getText().toString();
			if(TextUtils.isEmpty(cvn2)){
				showToast("请输入卡背后三位数");
				return;
			}
			if(!CardNoUtils2.islegalCvn(cvn2)){
				showToast("请输入合法cvn");
				return;
			}
			request.setCvn2(cvn2);
		}
		if(expireLayout.getVisibility()==View.VISIBLE){
			expired = expireEdit.getText().toString();
			if(TextUtils.isEmpty(expired)){
				showToast("请输入有效期");
				return;
			}
			if(!CardNoUtils2.islegalDate(expired)){
				showToast("请输入合法有效期");
				return;
			}
			request.setExpired(expired);
		}
		if(passGuardEdit.getVisibility()==View.VISIBLE){
			pin = passGuardEdit.getOutput0();
			if(TextUtils.isEmpty(pin)){
				showToast("请输入卡密码");
				return;
			}
			request.setPin(pin);
		}
		
		BaseRequest(gson.toJson(request), new ActivityCallback(this){
			@Override
			public void setOKData(String json) {
				super.setOKData(json);
				LogUtils.i("TAG",json);
				ResponseBaseEntity resp = gson.fromJson(json, ResponseBaseEntity.class);
				// On success, opens the success screen and finishes this screen and the
				// card-number entry screen held in FKAccountInputNumActivity.instance.
				if(resp.getRespCode().equals("0000000")){
					openActivity(FKAccountSuccessActivity.class);
					mfinish();
					FKAccountInputNumActivity.instance.mfinish();
				}
			}
		});
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed and routed through mfinish rather than the default handling.
		if(keyCode == KeyEvent.KEYCODE_BACK){
			mfinish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

}
