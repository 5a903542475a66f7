/*
 * Runs a screen where the user enters a six-digit payment password twice, opens the payment
 * account, and then moves on to SelectPayWay. onCreate reads the order and user values from the
 * intent extras, configures both PassGuardEdit fields, and wires the button and back handlers. It
 * then requests the keyboard cipher key, which both fields receive. Tapping OK sends both fields'
 * getOutput0 values in a UserManagerPayAccount request, and on success Init sends an SDKInit
 * request whose response is saved to shared data before SelectPayWay starts. Failures show a
 * toast, and many paths also set a result code through SDKUtils.setIresult and call exitApp.
 */
package com.privodex.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import cn.passguard.PassGuardEdit;

import com.google.gson.reflect.TypeToken;
import com.privodex.entity.PayTypeInfo;
import com.privodex.request.GetKeyBoardKeyRequest;
import com.privodex.request.SDKInitRequest;
import com.privodex.request.UserManagerPayAccountRequest;
import com.privodex.responce.GetKeyBoardKeyResponce;
import com.privodex.responce.SDKInitResponce;
import com.privodex.task.EmptyAsyncTask;
import com.privodex.utils.BaseActivity;
import com.privodex.utils.ConstantsInner;
import com.privodex.utils.RequestCallBack;
import com.privodex.utils.SDKUtils;
import com.privodex.utils.SdkTitleBar;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 开通支付账户
 */
public class PayAccount extends BaseActivity {
	/**
	 * Set to this activity before super.onCreate, so the resource lookups in the later init steps
	 * can use it.
	 */
	private Context context;
	private Bundle bundle;
	/**
	 * merNo through userId are copied from the intent extras in initData and forwarded unchanged
	 * into the requests and the saved shared data.
	 */
	private String merNo;
	private String orderNo;
	private String mallUserName;
	private String phone;
	private String isRealName;
	private String userId;
	/**
	 * Optional extra that stays null when absent; Init then sends "1" in the request but still
	 * saves the null into shared data.
	 */
	private String payType;
	private PassGuardEdit setPayPw;
	private PassGuardEdit confirmPayPw;
	private TextView btnOk;
	private SdkTitleBar titleBar;
	/**
	 * Optional extra like payType; Init sends "0" when it is null or empty.
	 */
	private String orderAmount;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		context = this;
		super.onCreate(savedInstanceState);
		setContentView(SDKUtils.getResourceID(context, getPackageName(),
				"layout", "yf_sdk_a_pay_account"));
		// Order matters: initView must create the two password fields before initEvent attaches
		// listeners to them and before getKey, whose success callback sets the cipher key on both.
		initData();
		initView();
		initEvent();
		getKey();
	}

	/**
	 * 获取数据
	 */
	private void initData() {
		bundle = getIntent().getExtras();
		merNo = bundle.getString("merNo");
		orderNo = bundle.getString("orderNo");
		mallUserName = bundle.getString("mallUserName");
		phone = bundle.getString("phone");
		isRealName = bundle.getString("isRealName");
		userId = bundle.getString("userId");
		// Guarded with hasExtra so a missing extra leaves the field null instead of reading an
		// absent key.
		if (getIntent().hasExtra("payType")) {
			payType = bundle.getString("payType");
		}
		if (getIntent().hasExtra("orderAmount")) {
			orderAmount = bundle.getString("orderAmount");
		}
	}

	/**
	 * 初始化Ui控件
	 */
	private void initView() {
		setPayPw = (PassGuardEdit) findViewById(SDKUtils.getResourceID(context,
				getPackageName(), "id", "set_account_pay_pw"));
		btnOk = (TextView) findViewById(SDKUtils.getResourceID(context,
				getPackageName(), "id", "btn_ok"));
		confirmPayPw = (PassGuardEdit) findViewById(SDKUtils.getResourceID(
				context, getPackageName(), "id", "confirm_account_pay_pw"));
		titleBar = (SdkTitleBar) findViewById(SDKUtils.getResourceID(context,
				getPackageName(), "id", "activity_title"));

		titleBar.setTitleBarBack(ConstantsInner.TITLE_BACK_COLOR);
		titleBar.setTitleColor(ConstantsInner.TITLE_COLOR);
		titleBar.setTitleBackDrawable(ConstantsInner.BACK_DRAWABLE);
		// 按钮颜色
		setBtnColor(btnOk, ConstantsInner.BTN_COLOR,
				ConstantsInner.BTN_BACK_COLOR);
		titleBar.setTitleName("开通支付账户");

		// Both fields are limited to six characters, which matches the length test in
		// TextChangeListener that enables the OK button.
		setPayPw.useNumberPad(true);
		setPayPw.setMaxLength(6);
		setPayPw.setEncrypt(true);
		setPayPw.setButtonPressAnim(true);
		setPayPw.setWatchOutside(true);
		setPayPw.setInputType(InputType.TYPE_CLASS_TEXT
				| InputType.TYPE_TEXT_FLAG_MULTI_LINE);
		// The public key is set before initPassGuardKeyBoard is called, while the cipher key is
		// only applied later when getKey's request succeeds.
		setPayPw.setPublicKey(ConstantsInner.PSG_PUBLIC_KEY);
		setPayPw.initPassGuardKeyBoard();

		confirmPayPw.useNumberPad(true);
		confirmPayPw.setMaxLength(6);
		confirmPayPw.setEncrypt(true);
		confirmPayPw.setWatchOutside(true);
		confirmPayPw.setButtonPressAnim(true);
		confirmPayPw.setInputType(InputType.TYPE_CLASS_TEXT
				| InputType.TYPE_TEXT_FLAG_MULTI_LINE);
		confirmPayPw.setPublicKey(ConstantsInner.PSG_PUBLIC_KEY);
		confirmPayPw.initPassGuardKeyBoard();

		// Both fields get the same touch handling so neither opens the system soft keyboard.
		setPsgpPassword(setPayPw);
		setPsgpPassword(confirmPayPw);

	}

	/**
	 * 初始化Ui 事件
	 */
	private void initEvent() {
		// One watcher instance serves both fields, so typing in either one re-checks the pair
		// together.
		TextChangeListener tc = new TextChangeListener();
		setPayPw.addTextChangedListener(tc);
		confirmPayPw.addTextChangedListener(tc);

		// 注册点击事件
		btnOk.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Network availability is checked first; the request is sent only when
				// SDKUtils.isFastDoubleClick also returns true, otherwise a toast asks the user
				// not to repeat the action.
				if (isNetworkAvailable(PayAccount.this)) {
					if (SDKUtils.isFastDoubleClick()) {
						userManagerPayAccountFunction();
					} else {
						showToast("请勿连续操作");
					}
				} else {
					showToast("请检查网络连接");
				}

			}
		});
		// 注册监听
		titleBar.setBackClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Records result code "3" through SDKUtils.setIresult before closing the screen.
				SDKUtils.setIresult("3");
				finish();
			}
		});

	}

	/**
	 * 判断当前按钮状态
	 */
	private class TextChangeListener implements TextWatcher {
		public void afterTextChanged(Editable s) {

		}

		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {

		}

		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			// Both fields must hold at least six characters; with the six-character limit this
			// means exactly six each, so lengths of 6 and 5 keep the button disabled.
			if (setPayPw.getText().length() >= 6
					&& confirmPayPw.getText().length() >= 6) {
				btnOk.setEnabled(true);
			} else {
				btnOk.setEnabled(false);
			}
		}
	}

	/*
	 * 控制密码控件
	 */
	private void setPsgpPassword(final PassGuardEdit passGuardEdit) {
		// Returning true consumes the event, so the default handling does not run a second time
		// after the manual onTouchEvent call.
		passGuardEdit.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// 触摸时临时屏蔽系统软键盘，处理完后恢复输入类型
				final int inType = passGuardEdit.getInputType();
				passGuardEdit.setInputType(InputType.TYPE_NULL);
				passGuardEdit.onTouchEvent(event);
				passGuardEdit.setInputType(inType);
				// 设置光标位置，保持在最后
				CharSequence text = passGuardEdit.getText();
				if (text instanceof Spannable) {
					Spannable spanText = (Spannable) text;
					Selection.setSelection(spanText, text.length());
				}

				return true;
			}
		});
	}

	/**
	 * Called only from the success callback of userManagerPayAccountFunction, after the account
	 * has been opened.
	 */
	private void Init() {
		SDKInitRequest request = new SDKInitRequest(this.getDeviceId_2(),
				"SDKInit.Req");
		request.setMerNo(merNo);
		request.setOrderNo(orderNo);
		request.setMallUserName(mallUserName);
		request.setPhone(phone);
		request.setUserId(userId);
		// Empty values are replaced only in the request: payType defaults to "1" and orderAmount
		// to "0".
		request.setPayType(TextUtils.isEmpty(payType) ? "1" : payType);
		request.setOrderAmount(TextUtils.isEmpty(orderAmount) ? "0" : orderAmount);

		String jsonMessageString = gson.toJson(request);
		RequestCallBack callBack = new RequestCallBack() {

			@Override
			public void onSuccess(String info) {
				java.lang.reflect.Type type = new TypeToken<SDKInitResponce>() {
				}.getType();
				SDKInitResponce responce = (SDKInitResponce) gson.fromJson(info, type);

				if (responce.getPayTypeInfo() != null) {
					List<PayTypeInfo> pays = responce.getPayTypeInfo();
					// Pay type codes are joined with no separator, so codes "1" and "3" are saved
					// as "13".
					StringBuffer spids = new StringBuffer();
					for (int i = 0; i < pays.size(); i++) {
						spids.append(pays.get(i).getCode());
					}

					// clearSpData runs before the new map and the amount are saved.
					clearSpData();
					Map<String, String> mapTemp = new HashMap<String, String>();
					mapTemp.put("merNo", merNo);
					mapTemp.put("TempPay", "0");
					mapTemp.put("mallUserName", mallUserName);
					mapTemp.put("personCustomId", responce.getPersonCustomId());
					mapTemp.put("hasPayPasswd", responce.getHasPayPasswd());
					mapTemp.put("token", responce.getToken());
					mapTemp.put("orderNo", orderNo);
					mapTemp.put("authLevel", responce.getAuthLevel());
					// The raw payType and orderAmount are saved here, and these can be null even
					// though the request used defaults.
					mapTemp.put("payType", payType);
					mapTemp.put("orderAmount", orderAmount);
					mapTemp.put("isRealName", isRealName);
					String mobile = responce.getMobile();
					// Falls back to the phone extra when the response carries no mobile number or
					// an empty one.
					if (mobile == null || "".equals(mobile)) {
						mapTemp.put("mobileNum", phone);
					} else {
						mapTemp.put("mobileNum", responce.getMobile());
					}

					mapTemp.put("payTypeInfo", spids.toString());
					SaveIntSpData("amount", responce.getAmount());
					SaveLotStringSpData(mapTemp);
					// String.valueOf yields "0" for a zero amount and "null" for a null reference,
					// and both cases end the flow with result code "8".
					String amount = String.valueOf(responce.getAmount());

					if ((amount == null || "0".equals(amount))
							|| "null".equals(amount)) {
						showToast("订单查询失败");
						SDKUtils.setIresult("8");
						exitApp();
					} else {
						Intent intent = new Intent(PayAccount.this,
								SelectPayWay.class);
						startActivity(intent);
						PayAccount.this.finish();
					}
				} else {
					// A response without pay type info cannot proceed, so the screen exits with
					// result code "9".
					showToast("支付模块，加载错误，请联系客服");
					SDKUtils.setIresult("9");
					exitApp();
				}

			}

			@Override
			public void onFailure(String info) {
				// Failure info is split on '|', and index 1 holds the code compared here; the
				// timeout code exits with result "2" and any other code exits with "5".
				String[] split = info.split("\\|");
				if ("5031004".equals(split[1])) {
					showToast("支付超时，请重新支付");
					SDKUtils.setIresult("2");
					exitApp();
				} else {
					showToast("系统异常，请稍后再试:" + split[1]);
					SDKUtils.setIresult("5");
					exitApp();
				}

			}

			@Override
			public void onError(String error) {
				// Every error string exits with result code "4"; only the toast text differs.
				if ("connecteError".equals(error)) {
					showToast("连接超时，请检查网络");
					SDKUtils.setIresult("4");
					exitApp();
				} else if ("rusultError".equals(error)) {
					SDKUtils.setIresult("4");
					showToast("请求无响应，请稍后再试");
					exitApp();
				} else {
					SDKUtils.setIresult("4");
					showToast("系统异常，请稍后再试");
					exitApp();
					Log.e("error", error);
				}

			}
		};
		EmptyAsyncTask task = new EmptyAsyncTask(
				PayAccount.this,true, callBack);
		task.execute(new String[] { ConstantsInner.NET_ADDRESS, jsonMessageString });
	}

	/**
	 * 获取键盘加密密钥
	 */
	private void getKey() {
		GetKeyBoardKeyRequest request = new GetKeyBoardKeyRequest(
				this.getDeviceId_2(), "GetKeyBoardKey.Req");
		String jsonMessageString = gson.toJson(request);
		RequestCallBack callBack = new RequestCallBack() {

			@Override
			public void onSuccess(String info) {
				java.lang.reflect.Type type = new TypeToken<GetKeyBoardKeyResponce>() {
				}.getType();
				GetKeyBoardKeyResponce responce = (GetKeyBoardKeyResponce) gson.fromJson(info, type);
				// Both fields receive the same key from getMsgExt.
				setPayPw.setCipherKey(responce.getMsgExt());
				confirmPayPw.setCipherKey(responce.getMsgExt());

			}

			@Override
			public void onFailure(String info) {
				String[] split = info.split("\\|");
				if ("5031004".equals(split[1])) {
					showToast("支付超时，请重新支付");
					SDKUtils.setIresult("2");
					exitApp();
				} else {
					// Index 2 of the failure info is passed to SDKUtils.Errordecode; if decoding
					// throws, decode stays null and the toast is still shown.
					String decode = null;
					try {
						decode = SDKUtils.Errordecode(split[2]);
					} catch (Exception e) {
						e.printStackTrace();
					}
					showToast(decode);
				}
			}

			@Override
			public void onError(String error) {

				// Transport errors while fetching the key are only logged, and the screen stays
				// open.
				Log.e("error", error);
			}
		};
		EmptyAsyncTask task = new EmptyAsyncTask(this, false, callBack);
		task.execute(new String[] { ConstantsInner.NET_ADDRESS, jsonMessageString });
		Log.e("TAG", "执行键盘加密异步");
	}

	public void userManagerPayAccountFunction() {
		UserManagerPayAccountRequest request = new UserManagerPayAccountRequest(
				this.getDeviceId_2(), "UserManagerPayAccount.Req");
		request.setUserId(userId);
		// Each field's getOutput0 value is sent; the two entries are not compared locally before
		// the request.
		request.setPayPwd(setPayPw.getOutput0());
		request.setConfirmPayPwd(confirmPayPw.getOutput0());

		String jsonMessageString = gson.toJson(request);
		Log.e("TAG", "111");
		RequestCallBack callBack = new RequestCallBack() {
			@Override
			public void onSuccess(String info) {
				// Success leads straight into Init, which loads the order data needed for
				// selecting a payment method.
				Init();
			}

			@Override
			public void onFailure(String info) {
				String[] split = info.split("\\|");
				if ("5031004".equals(split[1])) {
					showToast("支付超时，请重新支付");
					SDKUtils.setIresult("2");
					exitApp();
				} else {
					String decode = null;
					try {
						decode = SDKUtils.Errordecode(split[2]);
					} catch (Exception e) {
						e.printStackTrace();
					}
					showToast(decode);
				}

			}

			@Override
			public void onError(String error) {
				// Unlike in Init, errors here only show a toast and leave the screen open, so the
				// user can tap OK again.
				if ("connecteError".equals(error)) {
					showToast("连接超时，请检查网络");
				} else if ("rusultError".equals(error)) {
					showToast("请求无响应，请稍后再试");
				} else {
					showToast("系统异常，请稍后再试");
					Log.e("error", error);
				}

			}
		};
		EmptyAsyncTask task = new EmptyAsyncTask(
				PayAccount.this, true, callBack);
		task.execute(new String[] { ConstantsInner.NET_ADDRESS, jsonMessageString });
	}

}
