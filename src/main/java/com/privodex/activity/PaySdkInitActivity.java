/*
 * Starts a payment SDK session. onCreate reads merchant, order and user fields from the launching
 * intent's extras, and Init posts an SDKInit request as JSON to ConstantsInner.NET_ADDRESS through
 * EmptyAsyncTask. On success the callback clears shared-preference data and rewrites it from the
 * response, then takes one of three paths: it exits when the amount is "0" or "null", fetches the
 * card list through bankPayList with the returned token when a payType other than "1" was given,
 * or opens SelectPayWay. Each failure or error path sets a result code with SDKUtils.setIresult
 * and calls exitApp.
 */
package com.privodex.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.reflect.TypeToken;
import com.privodex.entity.CardInfos;
import com.privodex.entity.PayTypeInfo;
import com.privodex.request.GetCardListRequest;
import com.privodex.request.SDKInitRequest;
import com.privodex.responce.GetCardListResponce;
import com.privodex.responce.SDKInitResponce;
import com.privodex.task.EmptyAsyncTask;
import com.privodex.task.TokenAsyncTask;
import com.privodex.utils.BaseActivity;
import com.privodex.utils.ConstantsInner;
import com.privodex.utils.RequestCallBack;
import com.privodex.utils.SDKUtils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PaySdkInitActivity extends BaseActivity{
	private Context context;
	private String merNo;
	private String orderNo;
	private String mallUserName;
	private String phone;
	private String isRealName;
	private String userId;
	/**
	 * payType and orderAmount stay null unless their extras exist; the request then sends "1" and
	 * "0" instead, but the preferences keep the raw values.
	 */
	private String payType;
	private String orderAmount;
	private Intent intent = new Intent();
	/**
	 * Holds the launch extras and is reused as the extras for PayAccount and BankQuickPay, so
	 * those screens get the original fields too.
	 */
	private Bundle bundle;
	
	//初始化
	private void Init(){
		//设置请求
		SDKInitRequest msg=new SDKInitRequest(getDeviceId_2(),"SDKInit.Req");
		msg.setMerNo(merNo);
		msg.setOrderNo(orderNo);
		msg.setMallUserName(mallUserName);
		msg.setPhone(phone);
		msg.setUserId(userId);
		msg.setPayType(TextUtils.isEmpty(payType)?"1":payType);
		msg.setOrderAmount(TextUtils.isEmpty(orderAmount)?"0":orderAmount);
		String json=gson.toJson(msg);
		new EmptyAsyncTask(this, false, new RequestCallBack() {
			@Override
			public void onSuccess(String result) {
				SDKInitResponce msg=gson.fromJson(result, new TypeToken<SDKInitResponce>(){}.getType());
				if (msg.getPayTypeInfo()!=null) {
					List<PayTypeInfo> data=msg.getPayTypeInfo();
					// Codes are concatenated with no separator, so codes "1" and "3" are stored as
					// "13".
					StringBuffer buffer=new StringBuffer();
					for (int i = 0; i < data.size(); i++) {
						buffer.append(data.get(i).getCode());
					}
					// Clearing first matters because bankHintTips and PayWay are only written
					// conditionally and would otherwise survive from an earlier session.
					clearSpData();//清除sp中残留的数据
					Map<String, String> mapSp=new HashMap<String, String>();
					mapSp.put("merNo", merNo);
					mapSp.put("mallUserName",mallUserName);
					mapSp.put("personCustomId",msg.getPersonCustomId());
					mapSp.put("hasPayPasswd",msg.getHasPayPasswd());
					mapSp.put("token", msg.getToken());
					mapSp.put("orderNo", orderNo);
					mapSp.put("authLevel", msg.getAuthLevel());
					mapSp.put("isRealName", isRealName);
					mapSp.put("payType", payType);
					mapSp.put("orderAmount", orderAmount);
					if (!TextUtils.isEmpty(msg.getActivityMsg())) {
						mapSp.put("bankHintTips", msg.getActivityMsg());//银行列表提示
					}
					if (!TextUtils.isEmpty(payType)) {
						mapSp.put("PayWay", "1");
					}
					// Falls back to the phone extra when the response mobile is null or empty.
					mapSp.put("mobileNum", (msg.getMobile()==null||"".equals(msg.getMobile()))?phone:msg.getMobile());
					mapSp.put("payTypeInfo", buffer.toString());
					
					
					SaveIntSpData("amount", msg.getAmount());
					SaveLotStringSpData(mapSp);
					
					// String.valueOf renders a null reference as "null", so this check catches
					// both a zero amount and a missing one; the amount is still saved above before
					// the check.
					String am=String.valueOf(msg.getAmount());
					if ("0".equals(am)||"null".equals(am)) {
						showToast("订单查询失败");
						SDKUtils.setIresult("8");
						exitApp();
						return;
					}
					
					// An empty payType or "1" goes to SelectPayWay; the return skips finish()
					// because bankPayList finishes in its own callback.
					if (!TextUtils.isEmpty(payType)&&!payType.equals("1")) {//指定了支付方式，查询银行卡列表
						bankPayList(msg.getPersonCustomId(),msg.getToken());
						return;
					}else {
						intent = new Intent(PaySdkInitActivity.this, SelectPayWay.class);
						startActivity(intent);
					}
					finish();
				}else {
					showToast("支付模块，加载错误，请联系客服");
					SDKUtils.setIresult("9");
					exitApp();
				}
			}
			@Override
			public void onFailure(String error) {
				// The error text is expected to be pipe-separated, with the code at index 1 and an
				// encoded message at index 2; for example "x|5031004|…" gives result code "2".
				String []constr=error.split("\\|");
				if("5031023".equals(constr[1])){//未开通账户
					kaiTongPayAccount();
				}else if ("5031004".equals(constr[1])) {//5031004支付超时
					showToast("支付超时，请重新支付");
					SDKUtils.setIresult("2");
					exitApp();
				}else {
					String error1=null;
					try {
						// If decoding throws, error1 stays null and is logged as the text "null".
						error1 = SDKUtils.Errordecode(constr[2]);
					} catch (Exception e) {
						e.printStackTrace();
					}
					showToast("系统异常，请稍后再试:"+constr[1]);  
					Log.e("TAG", String.valueOf(error1));
					SDKUtils.setIresult("5");
					exitApp();
				}
			}
			
			@Override
			public void onError(String loginfailure) {
				// All three branches set result code "4" and differ only in the message.
				if ("connecteError".equals(loginfailure)) {
					showToast("连接超时，请检查网络");
					SDKUtils.setIresult("4");
					exitApp();
				}else if ("rusultError".equals(loginfailure)) {
					SDKUtils.setIresult("4");
					showToast("请求无响应，请稍后再试");
					exitApp();
				}else {
					SDKUtils.setIresult("4");
					showToast("系统异常，请稍后再试");
					exitApp();
					Log.e("error", loginfailure);
				}
			}
		}).execute(ConstantsInner.NET_ADDRESS,json);
	}
	/**
	 * 获取银行卡列表
	 * @param personCustomId 
	 * @param token 
	 */
	private void bankPayList(final String personCustomId, String token) {
		// The card list is requested for personCustomId from the SDKInit response, not for the
		// userId extra.
		GetCardListRequest msg=new GetCardListRequest(getDeviceId_2(),"GetCardList.Req");
		msg.setUserId(personCustomId);
		msg.setMerNo(merNo);
		String json=gson.toJson(msg);
		// Unlike Init, this task is given the session token as a third parameter.
		new TokenAsyncTask(PaySdkInitActivity.this, true, new RequestCallBack() {
			public void onSuccess(String result) {
				GetCardListResponce msg=gson.fromJson(result, new TypeToken<GetCardListResponce>(){}.getType());
				List<CardInfos> cardInfos = msg.getNewCardInfos();
				Intent intent;
				// With no saved cards, the card-entry screen opens; otherwise the list is passed
				// to BankQuickPay under "cardInfos".
				if (cardInfos==null||cardInfos.isEmpty()) {
					intent = new Intent(PaySdkInitActivity.this, BankCardBin.class);
					startActivity(intent);
				}else {
					intent = new Intent(PaySdkInitActivity.this, BankQuickPay.class);
					bundle.putSerializable("cardInfos", (Serializable)cardInfos);
					intent.putExtras(bundle);   
					startActivity(intent);
				}
				finish();
			}
			@Override
			public void onFailure(String error) {
				String []errcode=error.split("\\|");
				if ("5031004".equals(errcode[1])) {//5031004支付超时
					showToast("支付超时，请重新支付");
					SDKUtils.setIresult("2");
					exitApp();
				}else {
					String error1=null;
					try {
						error1 = SDKUtils.Errordecode(errcode[2]);
					} catch (Exception e) {
						e.printStackTrace();
					}
					showToast(error1);  
					SDKUtils.setIresult("5");
					exitApp();
				}
			}
			
			@Override
			public void onError(String loginfailure) {
				if ("connecteError".equals(loginfailure)) {
					showToast("连接超时，请检查网络");
				}else if ("rusultError".equals(loginfailure)) {
					showToast("请求无响应，请稍后再试");
				}else {
					showToast("系统异常，请稍后再试");
					Log.e("error", loginfailure);
				}
				// Every onError branch ends with result code "4" and exits.
				SDKUtils.setIresult("4");
				exitApp();
			}
		}).execute(ConstantsInner.NET_ADDRESS,json,token);
	}
	
	/**
	 * 保存数据
	 */
	private void saveDate(){
		// Writes merNo to the "sdk" preferences synchronously with commit; it runs right after
		// Init has only queued its request.
		SharedPreferences.Editor editor = getSharedPreferences("sdk", Context.MODE_PRIVATE).edit();
	
		editor.putString("merNo", merNo);
		editor.commit();
	}
	/**
	 * Forwards the original launch extras to the account-opening screen and closes this one.
	 */
	public void kaiTongPayAccount() {
		Intent intent = new Intent(this,PayAccount.class);
		intent.putExtras(bundle); 
		startActivity(intent);
		finish();
	};
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		context = this;
		// Fields are read before super.onCreate; payType and orderAmount are read only when
		// present, because they are optional.
		bundle = this.getIntent().getExtras();
		merNo = bundle.getString("merNo");
		orderNo = bundle.getString("orderNo");
		mallUserName = bundle.getString("mallUserName");
		phone = bundle.getString("phone");
		isRealName = bundle.getString("isRealName");
		userId = bundle.getString("userId");
		if (getIntent().hasExtra("payType")) {
			payType = bundle.getString("payType");
		}
		if (getIntent().hasExtra("orderAmount")) {
			orderAmount = bundle.getString("orderAmount");
		}
		super.onCreate(savedInstanceState);
		// The layout is resolved by name at runtime instead of through an R constant.
		setContentView(SDKUtils.getResourceID(context,getPackageName(),"layout","yf_sdk_a_initialization"));
		Init();
		saveDate();
	}
	
	@Override
	protected void onStart() {
		super.onStart();
	}
}
