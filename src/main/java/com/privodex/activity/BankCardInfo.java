/*
 * Collects the identity and card details needed to bind a bank card, then asks the server for a
 * bind-card SMS and passes everything to BankCardConfirm. The launching Intent supplies the card
 * number, track id, bank, card type and a sentFields mask. Each character of that mask decides
 * whether a field is needed, and the CVN2 and expiry rows are hidden when they are not. A shared
 * text watcher enables the OK button once every needed field is filled. Both the SMS link and the
 * OK button send SendSmsBindCardSign through TokenAsyncTask and start a 60-second resend
 * countdown. When authLevel is 2 or more, the name and ID number are fetched from the server and
 * locked.
 */
package com.privodex.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fingerprint.sdk.core.DeviceFingerprint;
import com.google.gson.reflect.TypeToken;
import com.privodex.request.SendSmsBindCardRequest;
import com.privodex.request.UserRealNameInfoRequest;
import com.privodex.responce.SendSmsBindCardResponce;
import com.privodex.responce.UserRealNameInfoResponce;
import com.privodex.task.TokenAsyncTask;
import com.privodex.utils.BaseActivity;
import com.privodex.utils.ConstantsInner;
import com.privodex.utils.RequestCallBack;
import com.privodex.utils.SDKUtils;
import com.privodex.utils.SdkTitleBar;

public class BankCardInfo extends BaseActivity {

	private TextView btnOk,get_confirm_sms;
	private EditText confirm_mobile ;
	private EditText confirm_code,cvv2, exp_date,confirm_name,confirm_id_no;
	private String token ;
	private String userId ;
	private String cardNo ;
	private String tractId ;
	private String bankNo ;
	private String sentFields;
	private String authLevel;
	private String cacheId;
	/**
	 * Holds one character per position of sentFields. A '0' marks that field as not needed.
	 * Positions 1, 2, 3, 4, 6 and 7 are read, so sentFields needs at least eight characters.
	 */
	private char[] fieldFlags;
	private String cardType;
	private String bankName;
	
	/**
	 * Set to the most recently created instance in onCreate.
	 */
	public static BankCardInfo bankCardInfo;
	private Context context;
    private SdkTitleBar titleBar;
    private LinearLayout name_ly , certNo_ly  , phone_ly , cvn2_ly , expired_ly;
    private View view_name, view_certNo, view_phone , view_cvn2 , view_expired;
	private TimeCount time;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		this.context = this;
		super.onCreate(savedInstanceState);
		setContentView(SDKUtils.getResourceID(context, getPackageName(), "layout", "yf_sdk_a_bank_card_info"));
		bankCardInfo = this;
		// This order is required: initEvent reads fieldFlags from initData and the views from
		// initView, and would fail on null without them.
		initData();
		initView();
		initEvent();
		
		// authLevel comes from shared preferences and must be a numeric string, because
		// Integer.parseInt throws on null or text.
		if(2<=Integer.parseInt(authLevel)){
			getRealNameInfo();
		}
	    // Counts down 60000 ms in 1000 ms ticks. It is created before any click can call
	    // time.start().
	    time = new TimeCount(60000, 1000);
	}
	
	
	/**
	 * Written by the background thread started in initData. get_confirm_smsOnClick sends whatever
	 * value it holds at click time.
	 */
	String diveceFinger;
	private void initData(){
		token = getStringSpData("token");
		userId = getStringSpData("personCustomId");
		authLevel = getStringSpData("authLevel");
		
		Bundle bundle = getIntent().getExtras();
		cardNo = bundle.getString("cardNo");
		tractId = bundle.getString("tractId");
		bankNo = bundle.getString("bankNo");
		sentFields = bundle.getString("sentFields");
		cardType = bundle.getString("cardType");
		bankName = bundle.getString("bankName");
		
		fieldFlags = sentFields.toCharArray();
		
		
		// The fingerprint is computed off the UI thread so onCreate does not wait for it.
		new Thread(new Runnable() {
			public void run() {
				diveceFinger = DeviceFingerprint.getFingerprint(BankCardInfo.this, "", "");
			}
		}).start();
		
	}
	
	
	private void initEvent(){
		// A true entry means the field can be skipped by the watcher. For example, with sentFields
		// "11100111", positions 3 and 4 are '0', so the CVN2 and expiry rows are hidden and
		// flag[2] and flag[3] become true.
		boolean[] flag = new boolean[7];
		if('0' == fieldFlags[1])flag[0] = true;
		if('0' == fieldFlags[2]) flag[1] = true;
		if('0' == fieldFlags[3]){
			// 信用卡是否隐藏
			cvn2_ly.setVisibility(View.GONE);
			view_cvn2.setVisibility(View.GONE);
			flag[2] = true;
		}
		if('0' == fieldFlags[4]){
			// 信用卡是否隐藏
			expired_ly.setVisibility(View.GONE);
			view_expired.setVisibility(View.GONE);
			flag[3] = true;
		}
		if('0' == fieldFlags[6])flag[5] = true;		//姓名
		if('0' == fieldFlags[7]) flag[6] = true;	//电话
				
		// A single watcher is attached to all six inputs, so any edit re-checks the whole form.
		textChangeLisner lisner = new textChangeLisner(flag);
		confirm_name.addTextChangedListener(lisner);
		confirm_id_no.addTextChangedListener(lisner);
		confirm_mobile.addTextChangedListener(lisner);
		confirm_code.addTextChangedListener(lisner);
		cvv2.addTextChangedListener(lisner);
		exp_date.addTextChangedListener(lisner);
 
		
		titleBar.setBackClickListener( new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});

		get_confirm_sms.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				get_confirm_smsOnClick();
			}
		});
		
		
		btnOk.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The request is sent only when SDKUtils.isFastDoubleClick() returns true.
				// Otherwise a toast asks the user not to repeat the action.
				if(SDKUtils.isFastDoubleClick()){
					get_confirm_smsOnClick();
				}else{
					showToast("请勿连续操作");
				}
					
			}
		});
	}
	
	/**
	 * Recomputes which inputs are filled on every keystroke and toggles btnOk. requiredFlags[i]
	 * set to true waives the matching check.
	 */
	@SuppressWarnings("unused")
	private class textChangeLisner implements TextWatcher{
		
		boolean[] requiredFlags = null;
		textChangeLisner(boolean[] requiredFlags){
			this.requiredFlags = requiredFlags;
		}
		@Override
		public void afterTextChanged(Editable s) {	
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
			
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			// Index mapping: 0 is name, 1 is ID number, 2 is mobile, 4 is CVN2 and 5 is expiry.
			// The mobile counts as filled only at exactly 11 characters.
			boolean[] CheckFlags = new boolean[7];
			CheckFlags[0] = confirm_name.getText().toString().length() > 0 ? true : false;
			CheckFlags[1] = confirm_id_no.getText().toString().length() > 0 ? true : false;
			CheckFlags[2] = confirm_mobile.getText().toString().length()  == 11 ? true : false;

			CheckFlags[4] = cvv2.getText().toString().length()  > 0 ? true : false;
			CheckFlags[5] = exp_date.getText().toString().length()  > 0 ? true : false;

			// Each pair passes when the field is waived or filled. With sentFields "11100111", the
			// button enables once the ID number and name are non-empty and the mobile has 11
			// characters, with CVN2 and expiry ignored.
			if((requiredFlags[0] || CheckFlags[1]) && (requiredFlags[2] || CheckFlags[4]) && (requiredFlags[3] || CheckFlags[5])
					&& (requiredFlags[5] || CheckFlags[0]) && (requiredFlags[6] || CheckFlags[2])){
				btnOk.setEnabled(true);
			}else{
				btnOk.setEnabled(false);
			}
				
		}
	}
	
	/**
	 * Views are looked up by resource name through SDKUtils.getResourceID in the running package,
	 * not through generated R constants.
	 */
	private void initView(){
		confirm_mobile = (EditText) findViewById(SDKUtils.getResourceID(context, getPackageName(), "id", "confirm_mobile")) ;
		confirm_code = (EditText) findViewById(SDKUtils.getResourceID(context, getPackageName(), "id", "confirm_code")) ;
		cvv2 = (EditText) findViewById(SDKUtils.getResourceID(context, getPackageName(), "id", "cvv2")) ;
		exp_date = (EditText) findViewById(SDKUtils.getResourceID(context, getPackageName(), "id", "exp_date")) ;
		btnOk = (TextView) findViewById(SDKUtils.getResourceID(context, getPackageName(), "id", "btn_ok")) ;
		confirm_name = (EditText) findViewById(SDKUtils.getResourceID(context, getPackageName(), "id", "confirm_name")) ;
		confirm_id_no = (EditText) findViewById(SDKUtils.getResourceID(context, getPackageName(), "id", "confirm_id_no")) ;
		get_confirm_sms = (TextView)findViewById(SDKUtils.getResourceID(context, getPackageName(), "id", "get_confirm_sms"));
		
		name_ly = (LinearLayout) findViewById(SDKUtils.getResourceID(context, getPackageName(), "id", "name_ly")) ;
		certNo_ly = (LinearLayout) findViewById(SDKUtils.getResourceID(context, getPackageName(), "id", "certNo_ly"));
		phone_ly = (LinearLayout) findViewById(SDKUtils.getResourceID(context, getPackageName(), "id", "phone_ly")) ;
		
		cvn2_ly = (LinearLayout) findViewById(SDKUtils.getResourceID(context, getPackageName(), "id", "cvn2_ly"));
		expired_ly = (LinearLayout) findViewById(SDKUtils.getResourceID(context, getPackageName(), "id", "expired_ly")) ;

		view_name = findViewById(SDKUtils.getResourceID(context, getPackageName(), "id", "view_name"));
		view_certNo = findViewById(SDKUtils.getResourceID(context, getPackageName(), "id", "view_certNo"));
		view_phone = findViewById(SDKUtils.getResourceID(context, getPackageName(), "id", "view_phone"));
		view_cvn2 = findViewById(SDKUtils.getResourceID(context, getPackageName(), "id", "view_cvn2"));
		view_expired = findViewById(SDKUtils.getResourceID(context, getPackageName(), "id", "view_expired"));

		titleBar = (SdkTitleBar) findViewById(SDKUtils.getResourceID(context, getPackageName(), "id", "activity_title"));
		titleBar.setTitleBarBack(ConstantsInner.TITLE_BACK_COLOR);
		titleBar.setTitleColor(ConstantsInner.TITLE_COLOR);
		titleBar.setTitleBackDrawable(ConstantsInner.BACK_DRAWABLE);
		setBtnColor(btnOk, ConstantsInner.BTN_COLOR, ConstantsInner.BTN_BACK_COLOR);
		
		titleBar.setTitleName("身份认证");
	}
	
	/**
	 * Fetches the user's registered real name and certificate number with the stored userId and
	 * token.
	 */
	private void getRealNameInfo(){
		UserRealNameInfoRequest requestModel = new UserRealNameInfoRequest(getDeviceId_2(),"UserRealNameInfo.Req");
		requestModel.setUserId(userId);
		String text = gson.toJson(requestModel);
		
		TokenAsyncTask task = new TokenAsyncTask(this,true,new RequestCallBack() {
			@Override
			public void onSuccess(String result) {
				UserRealNameInfoResponce responce_rn = gson.fromJson(result, new TypeToken<UserRealNameInfoResponce>(){}.getType());
				// The fields are disabled before being filled, so the user cannot change the
				// values on record.
				confirm_name.setEnabled(false);
				confirm_id_no.setEnabled(false);
				confirm_name.setText(responce_rn.getCustomName());
				confirm_id_no.setText(responce_rn.getCertNo());
			}
			
			@Override
			public void onFailure(String error) {
				// The error is expected as "|"-separated parts: part 1 is a code and part 2 is
				// passed to SDKUtils.Errordecode. If decoding throws, the toast gets a null
				// message.
				String[] strarray = error.split("\\|");
				if("5031004".equals(strarray[1])){
					showToast("支付超时，请重新支付");
					SDKUtils.setIresult("2");
					exitApp();
				}else{
					String errorString = null;
					try {
						errorString = SDKUtils.Errordecode(strarray[2]);
					} catch (Exception e) {
						e.printStackTrace();
					}
					showToast(errorString);
				}
			}
			
			@Override
			public void onError(String error) {
				// Only the exact strings "connecteError" and "rusultError" get specific toasts.
				// Anything else is logged and shown as a system error.
				if("connecteError".equals(error)){
					showToast("连接超时，请检查网络");
				}else if("rusultError".equals(error)){
					showToast("请求无响应，请稍后再试");
				}else{
					showToast("系统异常，请稍后再试");
					Log.e("error", error);
				}
			}


		});
		
		// The task arguments are, in order, the server address, the JSON body and the token.
		task.execute(new String[]{ConstantsInner.NET_ADDRESS,text,token});
	}
	
	private void get_confirm_smsOnClick(){
		// The resend countdown starts before the request is built, whatever the outcome.
		time.start();
		
		SendSmsBindCardRequest requestModel_ss = new SendSmsBindCardRequest(getDeviceId_2(),"SendSmsBindCardSign.Req");
		requestModel_ss.setUserId(userId);
		requestModel_ss.setCardNo(cardNo);
		requestModel_ss.setTractId(tractId);
		requestModel_ss.setBankNo(bankNo);
		// A '0' at position 2 of sentFields sets needSMS to true. Any other character sets it to
		// false.
		if("0".equals("" + fieldFlags[2])){
			requestModel_ss.setNeedSMS(true);
		}else{
			requestModel_ss.setNeedSMS(false);
		}
		requestModel_ss.setPhone(confirm_mobile.getText().toString());
		requestModel_ss.setCertNo(confirm_id_no.getText().toString());
		requestModel_ss.setName(confirm_name.getText().toString());
		requestModel_ss.setCardType(cardType);
		requestModel_ss.setCvn2(cvv2.getText().toString());
		requestModel_ss.setExpired(exp_date.getText().toString());
		// The device fingerprint travels with the card details in the same request.
		requestModel_ss.setDeviceFinger(diveceFinger);
		
		String json_ss = gson.toJson(requestModel_ss);
	
		TokenAsyncTask tasks = new TokenAsyncTask(this,true,new RequestCallBack() {
			@Override
			public void onSuccess(String result) {

				SendSmsBindCardResponce responce_ss = gson.fromJson(result,new TypeToken<SendSmsBindCardResponce>(){}.getType());
				// cacheId is saved to preferences before misc is checked, so it is stored even
				// when the bind fails.
				cacheId = responce_ss.getCacheId();
				SaveStringSpData("cacheId", cacheId);
				// Success is misc "0000000" or no misc at all. Only then is isNewUser set to "0"
				// and BankCardConfirm opened with the typed values.
				if("0000000".equals(responce_ss.getMisc()) || responce_ss.getMisc() == null ){
					SaveStringSpData("isNewUser", "0");
					Intent intent = new Intent();
					intent.setClass(BankCardInfo.this,BankCardConfirm.class);
					Bundle bundle = new Bundle();
					bundle.putString("cardNo", cardNo);
					bundle.putString("tractId", tractId);
					bundle.putString("bankNo", bankNo);
					bundle.putString("cardType",cardType);
					bundle.putString("bankName",bankName);
					bundle.putString("cacheId",cacheId);
					bundle.putString("phone", confirm_mobile.getText().toString());	
					bundle.putString("idNo", confirm_id_no.getText().toString());	
					bundle.putString("name",confirm_name.getText().toString());
					if("" != cvv2.getText().toString()){
						bundle.putString("cvv2",cvv2.getText().toString());
					}
					if("" != exp_date.getText().toString()){
						bundle.putString("exp_date",exp_date.getText().toString());
					}
					// Passes the raw position-2 character, for example "0", so BankCardConfirm
					// receives the same flag.
					bundle.putString("needSMS", fieldFlags[2] + "");
					intent.putExtras(bundle);
					startActivity(intent);
				}else{
					// Each known misc code maps to its own toast. Code 5031004 also sets the SDK
					// result to "2" and exits, and unknown codes get a generic retry message.
					if("0013012".equals(responce_ss.getMisc())){
						showToast("绑卡失败，该卡已被其他示例支付平台账户绑定");
					}else if ("0013013".equals(responce_ss.getMisc())){
						showToast("绑卡失败，请联系客服");
					}else if ("0010011".equals(responce_ss.getMisc())){
						showToast("请稍后再次尝试，或联系客服");
					}else if ("5031004".equals(responce_ss.getMisc())){
						showToast("支付超时，请重新支付");
						SDKUtils.setIresult("2");
						exitApp();
					}else if ("0070005".equals(responce_ss.getMisc())){
						showToast("卡号错误，或不支持该银行。");
					}else if ("0013020".equals(responce_ss.getMisc())){ //该卡已被绑定
						showToast("该卡已被绑定。");
					}else if("1234".equals(responce_ss.getMisc())){
						showToast("连接超时，请检查网络");
					}else{
						showToast("绑卡失败，请重试，或联系客服");
					}
				}	
			}

			@Override
			public void onFailure(String error) {
				String[] strarray_ss = error.split("\\|");
				// Code 5031004 ends the flow as in onSuccess, and 0013030 gets its own toast. Any
				// other code decodes part 2 of the error for display.
				if("5031004".equals(strarray_ss[1])){
					showToast("支付超时，请重新支付");
					SDKUtils.setIresult("2");
					exitApp();
				}else if("0013030".equals(strarray_ss[1])){
					showToast("身份证号，卡号，手机号已存在，请先登陆关联");
				}else{
					String errorString = null;
					try {
						errorString = SDKUtils.Errordecode(strarray_ss[2]);
					} catch (Exception e) {
						e.printStackTrace();
					}
					showToast(errorString);
				}
			}
			@Override
			public void onError(String error) {
				if("connecteError".equals(error)){
					showToast("连接超时，请检查网络");
				}else if("rusultError".equals(error)){
					showToast("请求无响应，请稍后再试");
				}else{
					showToast("系统异常，请稍后再试");
					Log.e("error", error);
				}
			}
		});
		tasks.execute(new String[]{ConstantsInner.NET_ADDRESS,json_ss,token});
	}

	/**
	 * Drives the SMS link's label: it is greyed out and disabled while counting, then re-enabled
	 * with a "get again" label when finished.
	 */
	class TimeCount extends CountDownTimer {
		
		public TimeCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
		}

		@Override
		public void onFinish() {// 计时完毕时触发
			get_confirm_sms.setTextColor(Color.parseColor("#1D61FD"));
			get_confirm_sms.setText("重新获取");
			get_confirm_sms.setEnabled(true);
		}

	 	@Override
		public void onTick(long millisUntilFinished) {// 计时过程显示
	 		get_confirm_sms.setTextColor(Color.parseColor("#cccccc"));
	 		get_confirm_sms.setEnabled(false);
	 		// Whole seconds left are shown, truncated. For example, 45300 ms remaining becomes
	 		// 45300 / 1000 = 45, so the link reads "45秒后重发".
	 		get_confirm_sms.setText(millisUntilFinished / 1000 +"秒后重发");
		}
	 	
	 	/**
	 	 * Restores the link to its initial "get code" label and enables it.
	 	 */
	 	public void onCancel(){
	 		get_confirm_sms.setTextColor(Color.parseColor("#1D61FD"));
	 		get_confirm_sms.setText("获取验证码");
	 		get_confirm_sms.setEnabled(true);
		}
	}
}
