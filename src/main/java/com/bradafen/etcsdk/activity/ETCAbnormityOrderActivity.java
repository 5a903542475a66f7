/*
 * Shows the abnormal orders held for an ETC card and, when the recharge button is pressed, creates
 * a repayment order for them. onCreate opens the shared "sptest" preferences and reads the device
 * address and phone before initViews runs. initViews fills the member, card, balance and plate
 * fields from intent extras, with preference fallbacks for some of them. The click callback joins
 * those fields with the new order's data into one pipe-separated string for doOperation and then
 * exits.
 */
package com.bradafen.etcsdk.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.bradafen.etcsdk.R;
import com.bradafen.etcsdk.adapter.AbnormityOrderAdapter;
import com.bradafen.etcsdk.bean.PayDistribution2;
import com.bradafen.etcsdk.response.EtcCheckAbnormityOrderResponse;
import com.bradafen.etcsdk.response.EtcCreateAbnormityOrderResponse;
import com.bradafen.etcsdk.utils.ActivityUtils;
import com.bradafen.etcsdk.utils.BaseActivity;
import com.bradafen.etcsdk.utils.EtcHomeDataUtils;

/**
 * 异常订单列表页面
 */
public class ETCAbnormityOrderActivity extends BaseActivity {
	private ListView orderList;
	private AbnormityOrderAdapter adapter;
	private TextView titleView;
	private TextView rightTitleView;
	private Button rechargeButton;
	private String phone;// 手机号
	private String etcCardNo;// etc卡号
	private String memberId;// 商户id
	private String cardBalance;// 卡余额
	private String vehiclePlateNo;// 车牌号
	private String devAddress;// 设备地址
	private SharedPreferences prefs;
	/**
	 * Comes from the "abnormityOrder" serializable extra, or else is parsed from the JSON saved
	 * under "etcCheckAbnormityOrder"; its getData() feeds the list adapter.
	 */
	private EtcCheckAbnormityOrderResponse abnormityOrderResponse;

	private void initViews() {
		titleView = (TextView) findViewById(R.id.etcservice_title);
		rightTitleView = (TextView) findViewById(R.id.etc_title_right_tv);
		rechargeButton = (Button) findViewById(R.id.recharge);
		rightTitleView.setVisibility(View.GONE);
		orderList = (ListView) findViewById(R.id.abnormityOrderList);
		titleView.setText("异常订单列表");
		if (getIntent().hasExtra("memberId")) {
			memberId = getIntent().getStringExtra("memberId");
		}
		// Falls back to the "mechantUserid" value that the home activity saves in the same
		// "sptest" preferences, so prefs must be opened before this runs.
		if (memberId == null) {
			memberId = prefs.getString("mechantUserid", "");
		}

		// Card number, balance and plate have no stored fallback, so each stays null when the
		// launching intent omits it.
		if (getIntent().hasExtra("etcCardNo")) {
			etcCardNo = getIntent().getStringExtra("etcCardNo");
		}

		if (getIntent().hasExtra("cardBalance")) {
			cardBalance = getIntent().getStringExtra("cardBalance");
		}
		if (getIntent().hasExtra("vehiclePlateNo")) {
			vehiclePlateNo = getIntent().getStringExtra("vehiclePlateNo");
		}

		if (getIntent().hasExtra("abnormityOrder")) {
			abnormityOrderResponse = (EtcCheckAbnormityOrderResponse) getIntent().getSerializableExtra("abnormityOrder");
		}
		if (abnormityOrderResponse == null) {
			String abnormityOrderList = prefs.getString("etcCheckAbnormityOrder", "");
			abnormityOrderResponse = gson.fromJson(abnormityOrderList, EtcCheckAbnormityOrderResponse.class);
		}

		adapter = new AbnormityOrderAdapter(this, abnormityOrderResponse.getData());
		orderList.setAdapter(adapter);
		rechargeButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The request is made with the card number only; the callback receives the created
				// repayment order as raw JSON.
				EtcHomeDataUtils.createOrder(ETCAbnormityOrderActivity.this, etcCardNo,
						new EtcHomeDataUtils.CallBacks() {
							@Override
							public void onSuccess(String jsonData) {
								EtcCreateAbnormityOrderResponse response = gson.fromJson(jsonData,
										EtcCreateAbnormityOrderResponse.class);
								EtcCreateAbnormityOrderResponse.AbnormityOrder order = response.getData();
								Log.e("TAG","创建异常订单还款订单信息:"+jsonData);
								if("1".equals("1")){
									// Fields follow "999" in a fixed order: order number, date,
									// amount sum, card number, plate, balance, member id and
									// device address. For example, order N1 with amount 500 yields
									// "999|N1|<date>|500|...".
									doOperation("4", "999" + "|"
											+ order.getNewOrderNo() + "|"
											+ order.getDate() + "|"
											+ order.getOrderAmtSum() + "|"
											+ etcCardNo + "|"
											+ vehiclePlateNo + "|"
											+ cardBalance + "|"
											+ memberId + "|"
											+ devAddress);
									exitApp();
								}else {
									PayDistribution2 paydist = new PayDistribution2();
									paydist.setPayerName(phone);
									paydist.setOrderNo(order.getNewOrderNo());
									paydist.setBussnessType(21);
									paydist.setOrderDate(order.getDate());
									paydist.setUserId(etcCardNo);
									paydist.setPayStatus(cardBalance);//卡余额
									paydist.setPayTime(vehiclePlateNo);//车牌号
									paydist.setRemark(devAddress);
									paydist.setMerchantOrderAmt(changeF2Yuan(Integer.parseInt(order.getOrderAmtSum())));//订单总额
									Intent intent = new Intent(ETCAbnormityOrderActivity.this, YufuetcOrderActivity.class);
									intent.putExtra("paydist", paydist);
									startActivity(intent);
								}

							}
						});
			}
		});
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_etcabnormity_order);
		// Opened before initViews, whose fallbacks read from these preferences.
		prefs = getSharedPreferences("sptest", MODE_PRIVATE);
		devAddress = prefs.getString("mSelectedDevAddr","");// 已连接的设备地址

		phone = prefs.getString("phone", "");

		initViews();
		goBack(this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Opening the home screen and returning true consumes the back key, so the default
			// back handling does not run.
			ActivityUtils.openHomeActivity(this);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
