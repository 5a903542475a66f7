package com.privodex.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import cn.fingerprint.sdk.core.DeviceFingerprint;
import cn.passguard.PassGuardEdit;

import com.google.gson.reflect.TypeToken;
import com.privodex.entity.PayInfo;
import com.privodex.request.GetKeyBoardKeyRequest;
import com.privodex.request.PayAllSignRequest;
import com.privodex.responce.GetKeyBoardKeyResponce;
import com.privodex.task.TokenAsyncTask;
import com.privodex.utils.BaseActivity;
import com.privodex.utils.ConstantsInner;
import com.privodex.utils.RequestCallBack;
import com.privodex.utils.SDKUtils;
import com.privodex.utils.SdkTitleBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 账户余额支付
 */
public class YuEPay extends BaseActivity {

	private Context context;
	private SdkTitleBar titleBar;
	private TextView payAmount;
	private TextView yueBalance;
	private PassGuardEdit payPw;
	private TextView findPw;
	private TextView btnOk;

	private String token;
	private int amount;
	private int yue;
	private String yueNo;
	private String orderNo;
	private String merNo;
	private String mallUserName;
	private String personCustomId;
	private String diveceFinger;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		context = this;
		super.onCreate(savedInstanceState);
		setContentView(SDKUtils.getResourceID(context, getPackageName(), "layout", "yf_sdk_a_yue_pay"));
		token = getStringSpData("token");
		amount = getIntSpData("amount");
		yue = getIntSpData("yue");
		yueNo = getStringSpData("yueNo");
		orderNo = getStringSpData("orderNo");
		merNo = getStringSpData("merNo");
		mallUserName = getStringSpData("mallUserName");
		personCustomId = getStringSpData("personCustomId");
		new Thread(new Runnable() {
			@Override
			public void run() {
				diveceFinger = DeviceFingerprint.getFingerprint(YuEPay.this, "", "");
			}
		}).start();
		initView();
		getKey();
	}

	private void initView() {
		titleBar = (SdkTitleBar) findViewById(SDKUtils.getResourceID(context, getPackageName(), "id", "activity_title"));
		payAmount = (TextView) findViewById(SDKUtils.getResourceID(context, getPackageName(), "id", "yue_pay_amount"));
		yueBalance = (TextView) findViewById(SDKUtils.getResourceID(context, getPackageName(), "id", "yue_balance"));
		payPw = (PassGuardEdit) findViewById(SDKUtils.getResourceID(context, getPackageName(), "id", "yue_pay_pw"));
		findPw = (TextView) findViewById(SDKUtils.getResourceID(context, getPackageName(), "id", "yue_find_pay_pw"));
		btnOk = (TextView) findViewById(SDKUtils.getResourceID(context, getPackageName(), "id", "btn_ok"));

		titleBar.setTitleBarBack(ConstantsInner.TITLE_BACK_COLOR);
		titleBar.setTitleColor(ConstantsInner.TITLE_COLOR);
		titleBar.setTitleBackDrawable(ConstantsInner.BACK_DRAWABLE);
		titleBar.setTitleName("余额支付");
		setBtnColor(btnOk, ConstantsInner.BTN_COLOR, ConstantsInner.BTN_BACK_COLOR);
		payAmount.setText("¥" + changeF2Yuan(amount));
		yueBalance.setText("¥" + changeF2Yuan(yue));

		payPw.setMaxLength(30);
		payPw.setEncrypt(true);
		payPw.setButtonPressAnim(true);
		payPw.setWatchOutside(true);
		payPw.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
		payPw.setPublicKey(ConstantsInner.PSG_PUBLIC_KEY);
		payPw.initPassGuardKeyBoard();

		titleBar.setBackClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		findPw.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(YuEPay.this, FindPayPw.class));
			}
		});
		btnOk.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!SDKUtils.isFastDoubleClick()) {
					showToast("请勿连续操作");
				} else if (payPw.length() < 6) {
					showToast("请输入支付密码");
				} else if (yue < amount) {
					showToast("余额不足，请选择其它支付方式");
				} else {
					yuePay();
				}
			}
		});
	}

	/**
	 * 获取密码控件密钥
	 */
	private void getKey() {
		GetKeyBoardKeyRequest request = new GetKeyBoardKeyRequest(getDeviceId_2(), "GetKeyBoardKey.Req");
		new TokenAsyncTask(this, false, new RequestCallBack() {
			@Override
			public void onSuccess(String result) {
				GetKeyBoardKeyResponce responce = gson.fromJson(result, new TypeToken<GetKeyBoardKeyResponce>() {
				}.getType());
				payPw.setCipherKey(responce.getMsgExt());
			}

			@Override
			public void onFailure(String result) {
				failure(result);
			}

			@Override
			public void onError(String result) {
				error(result);
			}
		}).execute(ConstantsInner.NET_ADDRESS, gson.toJson(request), token);
	}

	/**
	 * 余额付款
	 */
	private void yuePay() {
		List<PayInfo> payList = new ArrayList<PayInfo>();
		PayInfo info = new PayInfo();
		info.setPayType("2");// 0 福卡；1 银行卡；2 余额
		info.setTractId("0");
		info.setCacheId("0");
		info.setOutAccount(yueNo);
		info.setAmount(amount);
		payList.add(info);

		PayAllSignRequest request = new PayAllSignRequest(getDeviceId_2(), "PayAllSign.Req");
		request.setUserId(personCustomId);
		request.setOrderNo(orderNo);
		request.setPaypwd(payPw.getOutput0());
		request.setPaySource("01");
		request.setInfos(payList);
		request.setMerNo(merNo);
		request.setMallUserName(mallUserName);
		request.setDeviceFinger(diveceFinger);
		new TokenAsyncTask(this, true, new RequestCallBack() {
			@Override
			public void onSuccess(String result) {
				SDKUtils.setIresult("1");
				exitApp();
			}

			@Override
			public void onFailure(String result) {
				String[] errors = result.split("\\|");
				if ("1000010".equals(errors[1])) {
					showToast("支付失败，重复支付");
					SDKUtils.setIresult("6");
					exitApp();
				} else if ("1000015".equals(errors[1])) {
					showToast("支付失败，订单过期");
					SDKUtils.setIresult("7");
					exitApp();
				} else {
					payPw.clear();
					failure(result);
				}
			}

			@Override
			public void onError(String result) {
				error(result);
			}
		}).execute(ConstantsInner.NET_ADDRESS, gson.toJson(request), token);
	}

	private void failure(String result) {
		String[] errors = result.split("\\|");
		if ("5031004".equals(errors[1])) {
			showToast("支付超时，请重新支付");
			SDKUtils.setIresult("2");
			exitApp();
		} else {
			String errorDetail = null;
			try {
				errorDetail = SDKUtils.Errordecode(errors[2]);
			} catch (Exception e) {
				e.printStackTrace();
			}
			showToast(errorDetail);
		}
	}

	private void error(String result) {
		if ("connecteError".equals(result)) {
			showToast("连接超时，请检查网络");
		} else if ("rusultError".equals(result)) {
			showToast("请求无响应，请稍后再试");
		} else {
			showToast("系统异常，请稍后再试");
			Log.e("error", result);
		}
	}
}
