/*
 * Takes payment from the user's account balance for several kinds of order and routes the result
 * to the matching success screen. onCreate reads the launching Intent in initIntent, where the
 * "qufens" extra sets chargeType, fixes payMoney in fen and picks the title, and then queries the
 * balance for merNo. The pay button checks the password and that the balance covers payMoney. It
 * then chooses by chargeType between a pay-result request (phone top-up and bills), the unified
 * quick-pay request, and the offline card purchase. Quick-pay results reach the screens through
 * handler messages keyed by arg1, while the other two requests navigate from their own callbacks.
 */
package com.bradafen.wallet.pay;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.passguard.PassGuardEdit;

import com.android.yufupay.R;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.bradafen.wallet.activity.ActivityStack;
import com.bradafen.wallet.api.AccountBalanceApi;
import com.bradafen.wallet.base.BaseActivity;
import com.bradafen.wallet.callback.ActivityCallback;
import com.bradafen.wallet.callback.ResponseCallback;
import com.bradafen.wallet.card.LineBuyCardResultActivity;
import com.bradafen.wallet.http.PayRequestTask;
import com.bradafen.wallet.entity.HtmlCallEtcBuy;
import com.bradafen.wallet.life.FKPaySuccessActivity;
import com.bradafen.wallet.person.FKResetPayPwdActivity;
import com.bradafen.wallet.request.entity.BuyCardParam;
import com.bradafen.wallet.request.entity.FukaBuyRequest;
import com.bradafen.wallet.request.entity.PayRequest;
import com.bradafen.wallet.request.entity.PosRequest;
import com.bradafen.wallet.request.entity.QuickPayInfos;
import com.bradafen.wallet.request.entity.QuickPayRequest;
import com.bradafen.wallet.response.entity.AccountBalanceResponse;
import com.bradafen.wallet.response.entity.FukaBuyResponse;
import com.bradafen.wallet.response.entity.LineBuyCardResultResponse;
import com.bradafen.wallet.response.entity.MrchUserDetailDto;
import com.bradafen.wallet.response.entity.PayAllResponse;
import com.bradafen.wallet.response.entity.PaymentQueryRsp;
import com.bradafen.wallet.response.entity.QuickPayRsp;
import com.bradafen.wallet.ui.FKErrorDialogActivity;
import com.bradafen.wallet.ui.FKNewMainActivity;
import com.bradafen.wallet.utils.AppConstants;
import com.bradafen.wallet.utils.BankOpenHelper;
import com.bradafen.wallet.utils.DateUtils2;
import com.bradafen.etcsdk.utils.LogUtils;
import com.bradafen.wallet.utils.MoneyUtils;
import com.bradafen.wallet.utils.SpUtils;
import com.bradafen.wallet.view.CustomDialogs;
import com.bradafen.yufunfc_uim.view.activity.RechargeSuccessActivity;

import cn.fingerprint.sdk.core.DeviceFingerprint;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 账户余额支付
 */

public class FKAccountBalancePayActivity extends BaseActivity implements View.OnClickListener {
	@ViewInject(R.id.sdm_yue_jine)
	private TextView balanceText;							
	@ViewInject(R.id.sdm_yue_paypwd)
	private PassGuardEdit passwordEdit;						
	@ViewInject(R.id.sdm_yuepay_btn)
	private Button payButton;							
	@ViewInject(R.id.yue_dingdanmoney)
	private TextView orderMoneyText;						
	@ViewInject(com.bradafen.etcsdk.R.id.tv_title)
	private TextView tvTitle;
	/**
	 * Filled in on a background thread started in onCreate and copied into each outgoing request.
	 */
	private String diveceFinger; 	                        	//设备指纹		
	private String aftdeviceId;    			            	//后台设备指纹		

	/**
	 * Value of the "qufens" extra. It selects the branch in initIntent and the submit path in
	 * onClick, is set on pay requests, and is passed to the success screen as "qufen".
	 */
	private String chargeType;								
	private String areaCode;                               	//水，电省份code	

	private String phoneNumber;                            	//手机充值充值手机号		
	/**
	 * Amount in fen, held as a string. initIntent sets it per branch, the header shows it divided
	 * by 100, and onClick compares it with the balance before paying.
	 */
	private String payMoney;                               	//支付金额		

	private String gongyiTitle;                            	//公益
	private String gongyiMoney;                            	//公益
	private String gongyiId;                               	//公益

	/**
	 * Bill query result passed in for the bill branches. When present, submitBalancePay copies its
	 * fields into the request and a successful payment stores its charge key.
	 */
	private PaymentQueryRsp paymentQuery;
	/**
	 * Set by loadAccountBalance even when the response code is not the success code. Its card,
	 * bank, contract and card type fields fill in each pay request.
	 */
	private AccountBalanceResponse accountBalance;           //账户余额信息		
	private CustomDialogs dialog; 
	/**
	 * Card numbers for the offline purchase; submitFukaBuy maps each one, with spaces removed, to
	 * buyBalance.
	 */
	ArrayList<String> cardNos;
	String number;				//张数
	String buyBalance;			//面值
	String totalBalance;		//总额
	private FukaBuyRequest fukaBuyRequest;
	/**
	 * Order amount in fen used by requestQuickPay. It comes from buyCardParam for buycard and from
	 * the "etcMoney" extra for etcBuycard and siao_pay.
	 */
	private String etcMoney;            //订单金额		
	HtmlCallEtcBuy etcBuyInfo;
	private String merNo;
    private String fromTag;   					//判断是哪一个界面
    /**
     * Prebuilt request received through the Intent. requestQuickPay adds the payment entry,
     * fingerprint and password to it before sending.
     */
    private QuickPayRequest quickPayRequest;
	/**
	 * Its tags steer the quick-pay result. 0 clears the stack and ends on the recharge success
	 * screen, 5 goes to the card result handling, and other values go to the general success
	 * screen.
	 */
	private PayAllResponse payAllResponse;

	private BuyCardParam buyCardParam;
	/**
	 * Copied from buyCardParam only when positive, so otherwise it stays 0. A value of 5 makes
	 * requestQuickPay round etcMoney instead of parsing it as a whole number.
	 */
	private int flags; //为5时金额按小数取整

	private String  dialogMessage;     //提醒对话框显示的内容

	private String money;
	private MrchUserDetailDto sessionId;	// 扫码支付获取信息__sessionId
	private String captureMoney;
	private int person;
	private PosRequest posRequest;
	/**
	 * 支付成功后处理
	 */
	private Handler handler = new Handler(){
		// Dispatches on msg.arg1, which only requestQuickPay posts. 1 carries a QuickPayRsp for
		// the normal success path. 5 and 6 hand off to BankOpenHelper with buyCardParam, so those
		// two cases need buyCardParam set. Any other value is ignored.
		public void handleMessage(android.os.Message msg) {
			switch (msg.arg1) {
			case 1:
				QuickPayRsp rusult = (QuickPayRsp) msg.obj;

				// 关闭支付界面， 并打开首页界面
				if( payAllResponse.getTags()==0){

					ActivityStack.finishAll();
					openActivity(FKNewMainActivity.class);
				}
				Bundle bundle = new Bundle();

				// The response is stamped with the current time, the quick-pay order number and
				// type "0" before it is serialized as JSON under "okstr" for the success screen.
				payAllResponse.setOrderTime(DateUtils2.getStringDate());
				payAllResponse.setOrderNo(quickPayRequest.getOrderNo());
				payAllResponse.setType("0");
				bundle.putString("okstr", gson.toJson(payAllResponse));
				bundle.putString("qufen", chargeType);

				if(rusult!=null){
					bundle.putSerializable("quickRsp", rusult);
				}

				if(payAllResponse.getTags()==0){
					openActivity(RechargeSuccessActivity.class, bundle);
				}else {
					openActivity(FKPaySuccessActivity.class, bundle);
				}

				break;
			case 5:			//tags为5时支付完成跳转
				// Tag 5 passes an empty result string, unlike case 6, which forwards the server's
				// msgExt.
				String sttr = "";
				BankOpenHelper.handlePayResult(sttr,buyCardParam.getIsPerson(),FKAccountBalancePayActivity.this,buyCardParam);
				break;
			case 6:			//isPerson为3时的支付结果
				String str = (String) msg.obj;
				// A null or empty msgExt is normalized to an empty string before the hand-off.
				if (TextUtils.isEmpty(str)) {
					str = "";
				}
				BankOpenHelper.handlePayResult(str,buyCardParam.getIsPerson(),FKAccountBalancePayActivity.this,buyCardParam);
				break;
			default:
				break;
			}
		};
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.f_wallet_shuidianmei_yue_pay);
		// Views must be injected before tvTitle and the other annotated fields are touched. The
		// click bindings for onClick also come from this call.
		ViewUtils.inject(this);
		tvTitle.setVisibility(View.VISIBLE);
		tvTitle.setText(R.string.yuepay_title);

		// The fingerprint is computed off the main thread so onCreate does not wait for it; the
		// field is read later when a request is built.
		new Thread(new Runnable() {
			@Override
			public void run() {
				diveceFinger = DeviceFingerprint.getFingerprint(FKAccountBalancePayActivity.this, "", "");
			}
		}).start();

		setPassGuardKeyBoard(passwordEdit,20,true);
		resigerInvalidTimeHander(passwordEdit);

		// initIntent must run before loadAccountBalance because it sets merNo, which the balance
		// query sends.
		initIntent();

		loadAccountBalance();
	}
	
	@OnClick({R.id.btn_return, R.id.sdm_yuepay_wangjitv,R.id.sdm_yuepay_btn})
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_return:
			mfinish();
			break;
		case R.id.sdm_yuepay_wangjitv:
			Bundle bundle = new Bundle();
			bundle.putString("payment", "2"); //忘记账户支付密码标记
			openActivity(FKResetPayPwdActivity.class, bundle);
			break;
		case R.id.sdm_yuepay_btn:

			// Checks run in order: an empty password, then a trimmed length under 6, then a
			// missing balance. The last returns silently, for example when the balance query
			// failed or has not answered yet.
			if (TextUtils.isEmpty(passwordEdit.getText().toString())) {
				showToast("请输入密码");
				return;
			} else if(passwordEdit.getText().toString().trim().length()<6){ //校验密码长度
				showToast("输入的密码不正确");
				return;
			}
			if (accountBalance == null || TextUtils.isEmpty(accountBalance.getBalance())) {
				return;
			}
			// Both values are in fen and compared as floats. For example, a balance of "500"
			// against a payMoney of "1050" gives 500 < 1050, so the shortfall toast appears and no
			// request is sent.
			float balace = Float.parseFloat(accountBalance.getBalance());
			float needPay = Float.parseFloat(payMoney);

			LogUtils.e("error", balace + "/// " + needPay);
			if (balace < needPay) {
				showToast("您的账户余额不足,请选择其他支付方式");
			} else {
				// chargeType picks the request. PC goes to submitPhonePay and the three quick-pay
				// types go to requestQuickPay. The offline purchase goes to submitFukaBuy,
				// capture_activity and yufu send nothing, and every other type goes to
				// submitBalancePay.
				if (chargeType.equals("PC")) {
					submitPhonePay();
					LogUtils.e("error", "initPhoneData");
				} else if(chargeType.equals("buycard") ||
						chargeType.equals("etcBuycard")||
						chargeType.equals("siao_pay")){		//统一下单，及扫码支付流程
					requestQuickPay();
				}else if(chargeType.equals("LinePurchaseSelectCardActivity")){
					submitFukaBuy();
				}else if(chargeType.equals("capture_activity")){

				}else if(chargeType.equals("yufu")){
					// 不做处理
				}else {
					submitBalancePay();
				}
			}
			break;

		default:
			break;
		}
	}

	/**
	 * 支付金额初始化
	 */
	private void initIntent() {
		// Every branch below compares chargeType, so the "qufens" extra must be present.
		chargeType = getIntent().getStringExtra("qufens");
		merNo = getIntent().getStringExtra("merNo");
		LogUtils.e("error", chargeType);
		if (chargeType.equals("PC")) {
			tvTitle.setText(R.string.f_phone_title);
			phoneNumber = getIntent().getStringExtra("phnum");	//手机号
			money = getIntent().getStringExtra("phmoney");		//人民币/分
			payMoney = money;
		} else if (chargeType.equals("buycard")){

			// Nothing is read when the buyCardParam extra is absent, which leaves payMoney and the
			// amount header unset.
			if(getIntent().hasExtra("buyCardParam")){

				payAllResponse = (PayAllResponse) getIntent().getSerializableExtra("allResponse");
				buyCardParam = (BuyCardParam) getIntent().getSerializableExtra("buyCardParam");
				etcBuyInfo = (HtmlCallEtcBuy) getIntent().getSerializableExtra("callEtcBuy");
				person = buyCardParam.getIsPerson();
				quickPayRequest = (QuickPayRequest) getIntent().getSerializableExtra("quickPayRequest");
				etcMoney = buyCardParam.getMerchantOrderAmt();
				// flags and fromTag keep their defaults when buyCardParam carries 0 or null.
				if(buyCardParam.getFlags()>0){
					this.flags = buyCardParam.getFlags();
				}

				if(buyCardParam.getFromTag()!=null){
					this.fromTag = buyCardParam.getFromTag();
				}

				fukaBuyRequest = new FukaBuyRequest(getDeviceId_2(),"FukaBuySign.Req");

				// The source screen sets the title and the risk code: "17" for the entity card
				// screen, none for the add-card screen, and "07" for any other non-null tag.
				if(fromTag!=null){
					if(fromTag.equals("FKEntityCardActivity")){
						tvTitle.setText("福卡充值");
						fukaBuyRequest.setRiskCode("17");
					}else if(fromTag.equals("FKAddNewCardActivity")){
						tvTitle.setText("电子卡购买");
					}else {
						tvTitle.setText("电子卡充值");
						fukaBuyRequest.setRiskCode("07");
					}
				}

				payMoney = buyCardParam.getMerchantOrderAmt();
			}
		} else if (chargeType.equals("LinePurchaseSelectCardActivity")) {

			number = getIntent().getStringExtra("number");
			buyBalance = getIntent().getStringExtra("buyBlance");
			totalBalance = getIntent().getStringExtra("totleBlance");
			cardNos = getIntent().getStringArrayListExtra("cards");

			tvTitle.setText("线下购福卡");
			orderMoneyText.setText(MoneyUtils.formatMoneyText(totalBalance));
			payMoney = totalBalance;
		} else if (chargeType.equals("gongyi")) {
			tvTitle.setText("裕福公益");
			gongyiMoney = getIntent().getStringExtra("gongyimoney");
			gongyiTitle = getIntent().getStringExtra("gongyititle");
			gongyiId = getIntent().getStringExtra("gongyiid");
			payMoney = gongyiMoney;
		}else if (chargeType.equals("capture_activity")){

			// Money, session and POS data are each read only if their extra exists. A POS tranType
			// of "1" titles the screen as a refund, and a session msgExt of "1" or "2" then
			// overrides that title.
			if(getIntent().hasExtra("money")){
                captureMoney =  getIntent().getExtras().getString("money");  //扫码金额

			}

			if(getIntent().hasExtra("sessionId")){
				sessionId = (MrchUserDetailDto) getIntent().getExtras().getSerializable("sessionId");
			}

			if(getIntent().hasExtra("posRequest")){
				posRequest = (PosRequest) getIntent().getExtras().getSerializable("posRequest");
				if(posRequest!=null ){
					if(posRequest.getTranType().equals("1")){
						tvTitle.setText("POS退款");
					}else {
						tvTitle.setText("POS付款");
					}
				}
			}

			if(sessionId!=null ){
				if(sessionId.getMsgExt().equals("1")){
					tvTitle.setText("扫码付款");
				}else if(sessionId.getMsgExt().equals("2")){
					tvTitle.setText("扫码支付");
				}
			}
			// This type pays nothing here, so payMoney is "0" and the header shows a zero amount.
			payMoney = "0";
		}else if(chargeType.equals("etcBuycard")){
			payAllResponse = (PayAllResponse) getIntent().getSerializableExtra("allResponse");
			// tags only chooses the title: 0 for transit card top-up, 1 for ETC top-up, 3 for ETC
			// account card, 4 or 999 for top-up repayment, and anything else for ETC purchase.
			if(payAllResponse.getTags()==0){    //交通一卡通充值
				tvTitle.setText("交通一卡通充值");
			}else if(payAllResponse.getTags()==1){     //ETC操作
				tvTitle.setText("ETC充值");
			}else if(payAllResponse.getTags()==3){
				tvTitle.setText("ETC记账卡");
			}else if(payAllResponse.getTags()==4 || payAllResponse.getTags()==999){
				tvTitle.setText("ETC充值还款");
			}else {
				tvTitle.setText("ETC购买");
			}
			quickPayRequest = (QuickPayRequest) getIntent().getSerializableExtra("quickPayRequest");
			etcMoney = getIntent().getStringExtra("etcMoney");
			payMoney = etcMoney;
		}
		else if(chargeType.equals("siao_pay")){
			tvTitle.setText("扫码支付");
			payAllResponse = (PayAllResponse) getIntent().getSerializableExtra("allResponse");
			quickPayRequest = (QuickPayRequest) getIntent().getSerializableExtra("quickPayRequest");
			etcMoney = getIntent().getStringExtra("etcMoney");
			payMoney = etcMoney;
		}else {
			// WC and EC each get their own title and any other type gets a third. All of these
			// need the "items" bill query, whose pay amount becomes payMoney.
			if (chargeType.equals("WC")) {
			tvTitle.setText(R.string.sdm_sfjiaofei);
			} else if(chargeType.equals("EC")) {
				tvTitle.setText(R.string.sdm_dfjiaofei); //电费
			} else {
				tvTitle.setText(R.string.sdm_trqjiaofei);
			}
			areaCode = getIntent().getStringExtra("quhao");
			paymentQuery = (PaymentQueryRsp)getIntent().getSerializableExtra("items");
			payMoney = paymentQuery.getPayAmount().toString();
		}

		// A payMoney of "1050" is divided by 100 to 10.5 before formatting; an empty value leaves
		// the header untouched.
		if (!TextUtils.isEmpty(payMoney)) {
			orderMoneyText.setText("\u00a5 " +MoneyUtils.formatMoney(Double.parseDouble(payMoney) / 100d) + " 元");
		}
	}
	
	/**
	 * 载入账户余额
	 */
	private void loadAccountBalance() {

		// The reply arrives asynchronously, so accountBalance stays null until then and onClick
		// ignores pay taps in the meantime.
		AccountBalanceApi.queryBalance(this,merNo, new AccountBalanceApi.BalanceCallback() {

			@Override
			public void onBalance(AccountBalanceResponse response) {
				accountBalance = response;
				// Only response code "0000000" shows the balance, divided by 100 like the order
				// amount. Any other code shows its description, and a null response changes
				// nothing on screen.
				if(accountBalance!=null && accountBalance.getRespCode().equals("0000000")){

					balanceText.setText(MoneyUtils.formatMoney(Double.parseDouble(accountBalance.getBalance()) / 100d)+"元");
				}else if (accountBalance != null) {
					showToast(accountBalance.getRespDesc());
				}

			}
			@Override
			public void onFailed(String err) {
				// After a failed query the pay button stops responding, since accountBalance would
				// be missing anyway.
				disablePayButton();
			}
		});
	}

	/**禁用支付按钮*/
	private void disablePayButton() {
		// The button becomes unclickable and gets the disabled background; nothing in this screen
		// re-enables it.
		payButton.setClickable(false);
		payButton.setBackgroundResource(R.drawable.drawable_tuihuobutton_false);
	}

	/**
	 * 手机充值支付请求
	 */
	private void submitPhonePay() {
		//调用请求
		PayRequest reqbean = new PayRequest(this.getDeviceId_2(), "PayResultSign.Req");
		reqbean.setUserId(this.getLoginUserIds());
		reqbean.setUserName(getLoginPhoneNumbers());
		reqbean.setChargeType(chargeType);
		reqbean.setPayType("2");
		// Phone top-up uses fixed province "010" and pre-charge type "QP". The source request id
		// is the phone number followed by the current time in milliseconds.
		reqbean.setProvince("010");
		reqbean.setIsPreChargeType("QP");
		reqbean.setChargeKey(phoneNumber);
		reqbean.setSourceRequestId(phoneNumber + System.currentTimeMillis());
		// payMoney in fen serves as both the pay amount and the total to pay.
		BigDecimal b = new BigDecimal(payMoney);
		reqbean.setPayAmount(b);
		reqbean.setTotalAmountToPay(b);

		reqbean.setDeviceFinger(diveceFinger);
		reqbean.setAftdeviceId(aftdeviceId);

		// Account fields are added only when the balance reply exists; onClick already requires it
		// before calling here.
		if (accountBalance != null) {
			reqbean.setPayCardNo(accountBalance.getCardNo());
			reqbean.setBankNo(accountBalance.getBankNo());
			reqbean.setBankAccountType(accountBalance.getCardType());
			reqbean.setTractId(accountBalance.getTractId());
		}
		reqbean.setCacheId("0");
		reqbean.setPayPassword(passwordEdit.getOutput0());
		requestBalancePay(gson.toJson(reqbean));
		LogUtils.e("error", "pc余额支付请求");
	}




	/**
	 * 统一的支付  扫码支付，购买ETC iccard ,福卡购买 支付接口
	 */
	private void requestQuickPay() {
		// A single payment entry of type "2" is built from the balance account and attached to the
		// request received through the Intent.
		List<QuickPayInfos> infos = new ArrayList<QuickPayInfos>();
		QuickPayInfos infosRequest = new QuickPayInfos();
		infosRequest.setTractId(accountBalance.getTractId());			//合约号
		infosRequest.setCacheId("0");
		infosRequest.setPayType("2");              						//余额支付类型
		infosRequest.setBankNo(accountBalance.getBankNo());      		//银行行号
		infosRequest.setOutAccount(accountBalance.getCardNo());        	//转出账户信息
		infosRequest.setOutAcctType(accountBalance.getCardType());   	//转出账户类型
		// With flags 5, etcMoney may hold a fraction and is rounded, so "1050.6" becomes 1051.
		// Otherwise it must be a whole-number string, and null gives 0.
		int payMoney = 0;
		if (flags == 5){
			payMoney = Math.round(Float.valueOf(etcMoney));
		}else {
			payMoney = etcMoney != null ? Integer.parseInt(etcMoney): 0;
		}

		infosRequest.setAmount(payMoney);			             //本次交易金额
		infos.add(infosRequest);

		quickPayRequest.setInfos(infos);
		quickPayRequest.setDeviceFinger(diveceFinger);
		quickPayRequest.setAftdeviceId(aftdeviceId);
		quickPayRequest.setPaypwd(passwordEdit.getOutput0());
		String json = gson.toJson(quickPayRequest);
		LogUtils.i("TAG", "统一支付请求--->requestQuickPay");


		// The progress dialog is shown before sending.
		baseShowDialog();

		BaseRequest(json, new ActivityCallback(this) {
			@Override
			public void setOKData(String data) {
				super.setOKData(data);
				LogUtils.i("TAG","requestQuickPay-setOKData"+data);


				// An isPerson of 3 forwards msgExt to case 6 without checking the response code.
				// All other replies must carry the success code before anything is posted.
				if(buyCardParam!=null && buyCardParam.getIsPerson() == 3){
					FukaBuyResponse rs = gson.fromJson(data, FukaBuyResponse.class);
					Message msg = Message.obtain();
					msg.arg1 = 6;
					msg.obj = rs.getMsgExt();
					handler.sendMessage(msg);
				}else{
					QuickPayRsp result = gson.fromJson(data, QuickPayRsp.class);
					if(result.getRespCode().equals("0000000")){

						if(payAllResponse!=null){
							// Tag 5 posts case 5 and returns, so case 1 is not posted as well.
							if(payAllResponse.getTags()==5){
								Message msg = Message.obtain();
								msg.arg1 = 5;
								handler.sendMessage(msg);
								return;
							}
						}

						//支付完成跳转
						Message msg = Message.obtain();
						msg.arg1 = 1;
						msg.obj = result;
						handler.sendMessage(msg);
					}
				}
			}
		});
	}



	/**
	 * 线下购福卡
	 */
	private void submitFukaBuy() {

		// A new request replaces the one built in initIntent. It carries the offline purchase's
		// fixed values: type "1", transaction type "2", card number "0", style "0" and risk code
		// "17".
		fukaBuyRequest = new FukaBuyRequest(getDeviceId_2(), "FukaRechargeList.Req");
		fukaBuyRequest.setUserId(getLoginUser().getUserId());
		fukaBuyRequest.setCardNo(accountBalance.getCardNo());
		fukaBuyRequest.setBankCode(accountBalance.getBankNo());
		fukaBuyRequest.setTractId(accountBalance.getTractId());
		fukaBuyRequest.setFukaType("1");//固定值1　
		fukaBuyRequest.setWscTransType("2");//固定值2
		fukaBuyRequest.setFukaNo("0");
		fukaBuyRequest.setPayAmount(totalBalance);
		fukaBuyRequest.setPayCardType(accountBalance.getCardType());
		fukaBuyRequest.setLoginMobile(getLoginUser().getMobileNum());
		fukaBuyRequest.setCardStyleId("0");
		fukaBuyRequest.setPayPassword(passwordEdit.getOutput0());

		fukaBuyRequest.setRiskCode("17");
		fukaBuyRequest.setDeviceFinger(diveceFinger);
		fukaBuyRequest.setAftdeviceId(aftdeviceId);
		fukaBuyRequest.setPayType("2");
		fukaBuyRequest.setCacheId("0");
		// Each card number, with spaces removed, maps to the per-card value buyBalance. For
		// example, "6200 1234" becomes the key "62001234", and duplicate numbers collapse into one
		// entry.
		HashMap<String, String> cardAndMonry = new HashMap<>();
		for(String cardNo:cardNos){
			cardAndMonry.put(cardNo.replace(" ",""),buyBalance);
		}
		fukaBuyRequest.setCardNo2Cost(cardAndMonry);
		baseShowDialog();

		new PayRequestTask(this, new ResponseCallback() {

			@Override
			public void setOKData(String data) {
				baseDissmissDialog();
				LineBuyCardResultResponse r = gson.fromJson(data, LineBuyCardResultResponse.class);
				// A success code opens the result screen with the count and amounts and closes
				// this one; any other code only shows its description.
				if(r.getRespCode().equals("0000000")){
					Bundle b = new Bundle();
					b.putSerializable("lineBuyCardResultResponse", r);
					b.putString("number", number);
					b.putString("buyBlance", buyBalance);
					b.putString("totleBlance", totalBalance);
					openActivity(LineBuyCardResultActivity.class, b);
					mfinish();
				}else{
					showToast(r.getRespDesc());
				}
			}

			@Override
			public void setNoData(String connectDesc) {
				baseDissmissDialog();
				showToast(connectDesc);
			}

			@Override
			public void setErrorData(String errorDesc, String errorCode) {
				baseDissmissDialog();
				// Any error code opens the error dialog screen here, unlike requestBalancePay,
				// which does so for one code only.
				Intent intent = new Intent(FKAccountBalancePayActivity.this,FKErrorDialogActivity.class);
				startActivity(intent);
			}

			@Override
			public void setConnectDesc(String connectDesc) {
				baseDissmissDialog();
				showToast(connectDesc);
			}
		}).execute(gson.toJson(fukaBuyRequest));
	}

	/**
	 * 账户余额支付请求
	 */
	private void submitBalancePay() {
		// Bill fields are copied only when a bill query was passed in, and the province comes from
		// the "quhao" extra.
		PayRequest reqbean = new PayRequest(this.getDeviceId_2(), "PayResultSign.Req");
		reqbean.setUserId(this.getLoginUserIds());
		reqbean.setUserName(getLoginPhoneNumbers());
		reqbean.setChargeType(chargeType);
		reqbean.setPayType("2");
		if (paymentQuery!=null) {
			reqbean.setProvince(areaCode);
			reqbean.setTotalAmountToPay(paymentQuery.getPayAmount());
			reqbean.setChargeKey(paymentQuery.getChargeKey());
			reqbean.setCorpId(paymentQuery.getCorpId());
			reqbean.setChargeContactId(paymentQuery.getChargeContactId());
			reqbean.setSourceRequestId(paymentQuery.getChargeKey() + System.currentTimeMillis());

			reqbean.setPayAmount(paymentQuery.getPayAmount());
			reqbean.setChargeStartDate(paymentQuery.getChargeStartDate());
			reqbean.setChargeEndDate(paymentQuery.getChargeEndDate());
			reqbean.setChargeCustomName(paymentQuery.getChargeCustomName());
			reqbean.setBalance(paymentQuery.getBalance() + "");
			reqbean.setIsPreChargeType(paymentQuery.getIsPreChargeType());
			reqbean.setS1(paymentQuery.getS1());
			reqbean.setS2(paymentQuery.getS2());
			reqbean.setS3(paymentQuery.getS3());
			reqbean.setS4(paymentQuery.getS4());
		}
		reqbean.setDeviceFinger(diveceFinger);

		if (accountBalance != null) {
			// The cache id is set only together with the account fields here, whereas
			// submitPhonePay always sets it.
			reqbean.setCacheId("0");
			reqbean.setPayCardNo(accountBalance.getCardNo());
			reqbean.setBankNo(accountBalance.getBankNo());
			reqbean.setBankAccountType(accountBalance.getCardType());
			reqbean.setTractId(accountBalance.getTractId());
		}
		reqbean.setPayPassword(passwordEdit.getOutput0());
		requestBalancePay(gson.toJson(reqbean));

		LogUtils.e("error", "sdm余额支付请求");
	}

	/**
	 * 账户余额支付
	 *
	 * @param requestData
	 */
	private void requestBalancePay(String requestData) {
		baseShowDialog();
		new PayRequestTask(this, new ResponseCallback() {

			@Override
			public void setOKData(String str) {
				// Any reply delivered as OK data counts as success. The raw reply goes to the
				// success screen, and for bills the charge key is saved under the chargeType key
				// in the "life" preferences.
				LogUtils.e("error", "sdm余额缴费成功-  " + str);
				baseDissmissDialog();
				Bundle bundle = new Bundle();
				bundle.putString("okstr", str);
				bundle.putString("qufen", chargeType);
				openActivity(FKPaySuccessActivity.class, bundle);
				if (paymentQuery != null) {
					SpUtils.setSaveString(FKAccountBalancePayActivity.this,"life", chargeType, paymentQuery.getChargeKey());
				}
			}

			@Override
			public void setNoData(String con) {
				baseDissmissDialog();
				LogUtils.e("error", "no--超时  " + AppConstants.timeoutDesc);
				// A reply with no data is treated as a pending order. The dialog tells the user to
				// wait for a notice, and confirming it clears the activity stack and opens the
				// main screen.
				dialogMessage = "订单已提交,请等待消息通知";
				dialog = new CustomDialogs(FKAccountBalancePayActivity.this,dialogMessage,1,1);
				dialog.setSeleListener(new CustomDialogs.onDialogClickinstener() {
					@Override
					public void setForgetClick(View v) {

					}
					@Override
					public void onDialogClick(String message) {
						dialog.dismiss();
						//关闭所有Activity
						ActivityStack.finishAll();
						goToMainPage();
					}
				});
				dialog.show();
			}

			@Override
			public void setErrorData(String errorDesc, String errorCode) {
				baseDissmissDialog();
				LogUtils.e("error", errorDesc+" " +errorCode);
				// Error code "5011014" opens the error dialog screen; every other error is only
				// shown as a toast.
				if (errorCode.equals("5011014")) {
					Intent intent = new Intent(FKAccountBalancePayActivity.this,FKErrorDialogActivity.class);
					startActivity(intent);
				} else {
					showToast(errorDesc);
				}
			}

			@Override
			public void setConnectDesc(String str) {
				// Connection problems only dismiss the progress dialog and show the message,
				// leaving the screen open for another attempt.
				baseDissmissDialog();
				LogUtils.e("error", "con--  " + str);
				showToast(str);
			}
		}).execute(requestData);
	}

	/**
	 * Called after the activity stack is cleared, so the main screen becomes the only one left.
	 */
	private void goToMainPage(){
		openActivity(FKNewMainActivity.class);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Back is routed through mfinish like the return button, and returning true keeps the
		// default back handling from running.
		if(keyCode == event.KEYCODE_BACK){

			mfinish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
