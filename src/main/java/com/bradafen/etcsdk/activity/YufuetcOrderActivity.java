/*
 * Shows an order summary taken from the serialized "paydist" extra and pays it in two steps. On
 * the pay button, createOrder sends a create-order request. A reply whose code contains "0000"
 * makes it save the order number, phone, amount and device address to the "sptest" preferences,
 * which YufuetcPaySuccess later reads. handleOrderResult then sets the payment SDK's address and
 * keys, starts the SDK with fields from the reply and finishes. The return and cancel ids end the
 * whole process with the order's business type as exit code.
 */
package com.bradafen.etcsdk.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.privodex.utils.ConstantsInner;
import com.privodex.utils.SDKUtils;
import com.bradafen.common.net.NetAddressURL;
import com.bradafen.etcsdk.R;
import com.bradafen.etcsdk.bean.PayDistribution2;
import com.bradafen.wallet.request.entity.EtcOrderRequest;
import com.bradafen.wallet.response.entity.EtcOrdersBean;
import com.bradafen.etcsdk.utils.BaseActivity;
import com.bradafen.etcsdk.utils.LogUtils;
import com.bradafen.etcsdk.utils.RequestCallBackImpl;

/**
 * 订单详情
 */
public class YufuetcOrderActivity extends BaseActivity implements View.OnClickListener {

	private TextView orderTimeView, moneyView, orderNumView;
	private ImageView returnButton;
	private TextView etcServiceTitle, rightTitleText;
	private Button payButton;
	
	private PayDistribution2 orderInfo;
	/**
	 * 创建订单请求
	 */
	private EtcOrderRequest orderRequest;
	
	/**
	 * Stays 0 when there is no "paydist" extra or it is null.
	 */
	private int exitCode;

	private void initViews() {
		orderTimeView = (TextView) findViewById(R.id.etcsdk_ordertime);
		moneyView = (TextView) findViewById(R.id.etcsdk_money);
		orderNumView = (TextView) findViewById(R.id.etcsdk_ordernum);

		returnButton = (ImageView) findViewById(R.id.etc_btn_return);
		etcServiceTitle = (TextView) findViewById(R.id.etcservice_title);
		rightTitleText = (TextView) findViewById(R.id.etc_title_right_tv);

		rightTitleText.setVisibility(View.GONE);

		payButton = (Button) findViewById(R.id.fk_etc_paybtn);
		
		returnButton.setOnClickListener(this);
		payButton.setOnClickListener(this);

		etcServiceTitle.setVisibility(View.VISIBLE);
		etcServiceTitle.setText("下单成功");
		// Without the extra, orderInfo stays null and the three text views keep their layout text.
		if (getIntent().hasExtra("paydist")) {
			orderInfo = (PayDistribution2) getIntent().getSerializableExtra("paydist");
			if (orderInfo != null) {
				exitCode = orderInfo.getBussnessType();
				
				orderTimeView.setText(orderInfo.getOrderDate());
				moneyView.setText(orderInfo.getMerchantOrderAmt() + "元");
				orderNumView.setText(orderInfo.getOrderNo());
			}
		}
	}

	/**
	 * Each of the four fields must be non-null. The first null one is logged and the method
	 * returns without starting the SDK or finishing, so this screen stays open.
	 */
	private void handleOrderResult(EtcOrdersBean order) {
		String merNo = order.getMerchantId();
		if (merNo == null) {
			LogUtils.i("TAG", "商户号不能为空");
			return;
		}

		String orderNo = order.getOrderNo();
		if (orderNo == null) {
			LogUtils.i("TAG", "订单号不能为空");
			return;
		}

		String userName = order.getPhoneNum();
		if (userName == null) {
			LogUtils.i("TAG", "用户名不能为空");
			return;
		}

		String userId = order.getUserId();
		if (userId == null) {
			LogUtils.i("TAG", "userId不能为空");
			return;
		}

		/**
		 * 设置接口地址
		 */
		com.privodex.utils.ConstantsInner.setHttpUrl(NetAddressURL.PAY_HTTP_URL);
		/**
		 * 设置钱包公钥
		 */
		com.privodex.utils.ConstantsInner.setPSGKey(NetAddressURL.PSG_PUBLIC_KEY);
		/**
		 * 设置支付APK公钥
		 */
		com.privodex.utils.ConstantsInner.setSDKKey(NetAddressURL.SDK_PUBLIC_KEY);
		// The phone number is passed twice, both as phone and as user name. The remaining
		// arguments are fixed values.
		SDKUtils
				.startSDK(
						getPackageName(), // 入口APK包名
						YufuetcOrderActivity.this, // 入口Activity
						merNo,// 商户号
						orderNo,// 订单号
						userName, // 手机号
						userName,// userName
						"2",
						userId,
						"",
						""
				);
		// Closes this screen once the SDK has been started.
		finish();
	}

	/**
	 * 创建订单
	 */
	private void createOrder() {
		orderRequest = new EtcOrderRequest(getDeviceIdString(),
				"CreateOrderSign.Req");
		// With no orderInfo, the request carries only the device id and the "CreateOrderSign.Req"
		// name.
		if(orderInfo!=null){
			orderRequest.setMerchantInfoRecordId(orderInfo.getMerNo());
			orderRequest.setGoodsType(getGoodsType());
			orderRequest.setMerchantOrderId(orderInfo.getOrderNo());
			orderRequest.setMerchantOrderTime(orderInfo.getOrderDate());
			orderRequest.setMerchantOrderAmt(changeY2Fen(orderInfo.getMerchantOrderAmt())+"");
			orderRequest.setPhoneNum(orderInfo.getPayerName());
			// TextUtils.isEmpty covers both null and "", so either one falls back to the payer
			// name.
			orderRequest.setMerchantUserId(TextUtils.isEmpty(orderInfo.getSerialNo())?orderInfo.getPayerName():orderInfo.getSerialNo());
			orderRequest.setRechargeAmt(changeY2Fen(orderInfo.getMerchantOrderAmt())+"");
			// The recharge card number field is filled from getPayAmount, and only when that value
			// is non-null.
			if (orderInfo.getPayAmount()!= null) {
				orderRequest.setRechargeCardNo(orderInfo.getPayAmount());
			}
		}
		String requestBody = gson.toJson(orderRequest);
		LogUtils.e("TAG", "制单请求" + requestBody);
		doRequest(true, requestBody, new RequestCallBackImpl(YufuetcOrderActivity.this) {
			@Override
			public void onSuccess(String result) {
				super.onSuccess(result);

				EtcOrdersBean order = gson.fromJson(result, EtcOrdersBean.class);
				if(order!=null){
					// contains accepts any code holding "0000", such as "00000" or "0000A", not
					// only an exact match.
					if(order.getRespCode().contains("0000")){	
						// 存储到本地
						SharedPreferences sp = getSharedPreferences("sptest",
								Context.MODE_PRIVATE);
						SharedPreferences.Editor editor = sp.edit();
						editor.putString("etcOrderId", orderInfo.getOrderNo());
						editor.putString("phone", orderInfo.getPayerName());
						// Stores the amount as a whole number of hundredths. For example, "12.34"
						// parses to about 1233.9999 as a float, and Math.round makes it "1234".
						// Text that is not a number makes parseFloat throw.
						editor.putString(
								"amt",
								""
										+ Math.round(Float.parseFloat(orderInfo
												.getMerchantOrderAmt()) * 100));
						
						editor.putString("mSelectedDevAddr", orderInfo.getRemark());
						// commit writes synchronously, so the keys are saved before
						// handleOrderResult starts the SDK.
						editor.commit();
						
						handleOrderResult(order);
					}else {
						LogUtils.e("TAG", "特殊情况");
						showToast(order.getRespDesc());
					}
				}
				
			}
		});
	}

	/**
	 * Maps the merchant number to a goods type: 006, 008, 009, 010 and 013 give "012", 011 gives
	 * "105", and 012 gives "106". A null or unlisted number gives null. orderInfo must be
	 * non-null, as it is at its only call.
	 */
	private String getGoodsType() {
		if(orderInfo.getMerNo()!=null&&(orderInfo.getMerNo().equals("006")||
				orderInfo.getMerNo().equals("008")||
				orderInfo.getMerNo().equals("009")||
				orderInfo.getMerNo().equals("010")||
				orderInfo.getMerNo().equals("013"))){
			return "012";
		}else if(orderInfo.getMerNo()!=null&&orderInfo.getMerNo().equals("011")){
			return "105";
		}else if(orderInfo.getMerNo()!=null&&orderInfo.getMerNo().equals("012")){
			return "106";
		}else {
			return null;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_yufuetc_order);
		initViews();
	}

	@Override
	public void onClick(View v) {
		// The return id and the cancel id both reach System.exit, the pay id creates the order,
		// and any other id is ignored.
		int id = v.getId();
		if (id != R.id.etc_btn_return) {
			if (id == R.id.fk_etc_paybtn) {
				//订单支付
				createOrder();
				return;
			}
			if (id != R.id.fk_etc_quxiaobtn) {
				return;
			}
		}
		// Ends the whole process, not just this activity.
		System.exit(exitCode);

	}
	
	
	

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Unlike the return button, the back key only finishes this activity.
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	
}
