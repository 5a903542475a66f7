package com.bradafen.wallet.pay;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.fingerprint.sdk.core.DeviceFingerprint;
import cn.passguard.PassGuardEdit;

import com.android.yufupay.R;
import com.bradafen.wallet.activity.ActivityStack;
import com.bradafen.wallet.api.ThreeAccountRequests;
import com.bradafen.wallet.base.BaseActivity;
import com.bradafen.wallet.callback.ActivityCallback;
import com.bradafen.wallet.callback.ResponseCallback;
import com.bradafen.wallet.http.PayRequestTask;
import com.bradafen.wallet.life.FKPaySuccessActivity;
import com.bradafen.wallet.person.FKResetPayPwdActivity;
import com.bradafen.wallet.request.entity.BuyCardParam;
import com.bradafen.wallet.request.entity.PayRequest;
import com.bradafen.wallet.request.entity.PosRequest;
import com.bradafen.wallet.request.entity.QuickPayInfos;
import com.bradafen.wallet.request.entity.QuickPayRequest;
import com.bradafen.wallet.request.entity.ThreeAccountRechargeReq;
import com.bradafen.wallet.response.entity.MrchUserDetailDto;
import com.bradafen.wallet.response.entity.PayAllResponse;
import com.bradafen.wallet.response.entity.PaymentQueryRsp;
import com.bradafen.wallet.response.entity.QuickPayRsp;
import com.bradafen.wallet.response.entity.ResponseBaseEntity;
import com.bradafen.wallet.ui.FKNewMainActivity;
import com.bradafen.wallet.utils.BankOpenHelper;
import com.bradafen.wallet.utils.MoneyUtils;
import com.bradafen.wallet.xinfu.FKXinfuMainActivity;
import com.bradafen.yufunfc_uim.view.activity.RechargeSuccessActivity;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * 福卡支付: 用选中的福卡 (kanum) 和支付密码付款. 按 qufens 分: PC 手机充值, xinfupay 信福通充值,
 * etcBuycard/siao_pay/buycard 统一下单支付 (quickPayRequest), capture_activity 扫码/POS 付款, 其余为水电燃气缴费 (items).
 */
public class FKFukaPayActivity extends BaseActivity implements View.OnClickListener {

	/** 福卡支付方式与账户类型 */
	private static final String PAY_TYPE_FUKA = "3";
	private static final String ACCOUNT_TYPE_FUKA = "P5";

	private PassGuardEdit passwordEdit;
	private String qufens, cardNo, payMoney;
	private String deviceFinger = "";
	private Intent data;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.f_wallet_fuka_pay_layout);
		TextView title = (TextView) findViewById(com.bradafen.etcsdk.R.id.tv_title);
		title.setVisibility(View.VISIBLE);
		title.setText("福卡支付");
		TextView amountText = (TextView) findViewById(R.id.fuka_pay_amount_tv);
		TextView cardText = (TextView) findViewById(R.id.fuka_pay_card_tv);
		passwordEdit = (PassGuardEdit) findViewById(R.id.fuka_pay_pwd_et);
		Button payButton = (Button) findViewById(R.id.fuka_pay_btn);
		payButton.setOnClickListener(this);
		findViewById(R.id.btn_return).setOnClickListener(this);
		findViewById(R.id.fuka_pay_forget_tv).setOnClickListener(this);
		setPassGuardKeyBoard(passwordEdit, 20, true);
		resigerInvalidTimeHander(passwordEdit);

		data = getIntent();
		qufens = data.getStringExtra("qufens");
		cardNo = data.getStringExtra("kanum");
		payMoney = amountOf();
		cardText.setText(cardNo);
		amountText.setText("¥ " + MoneyUtils.formatAmount(payMoney) + " 元");
		new Thread(new Runnable() {
			@Override
			public void run() {
				deviceFinger = DeviceFingerprint.getFingerprint(FKFukaPayActivity.this, "", "");
			}
		}).start();
	}

	/** 本次支付金额(分) */
	private String amountOf() {
		if ("PC".equals(qufens)) {
			return data.getStringExtra("phmoney");
		} else if ("xinfupay".equals(qufens)) {
			return data.getStringExtra("xinfumoney");
		} else if ("etcBuycard".equals(qufens) || "siao_pay".equals(qufens) || "buycard".equals(qufens)) {
			return data.getStringExtra("etcMoney");
		} else if ("capture_activity".equals(qufens)) {
			PosRequest pos = (PosRequest) data.getSerializableExtra("posRequest");
			return pos != null ? pos.getTranAmt() : data.getStringExtra("money");
		}
		PaymentQueryRsp items = (PaymentQueryRsp) data.getSerializableExtra("items");
		return items == null || items.getPayAmount() == null ? "0" : items.getPayAmount().toString();
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.btn_return) {
			mfinish();
		} else if (id == R.id.fuka_pay_forget_tv) {
			Bundle bundle = new Bundle();
			bundle.putString("payment", "2");
			openActivity(FKResetPayPwdActivity.class, bundle);
		} else if (id == R.id.fuka_pay_btn) {
			if (passwordEdit.getText().toString().trim().length() < 6) {
				showToast("请输入6位支付密码");
				return;
			}
			pay();
		}
	}

	private void pay() {
		if ("xinfupay".equals(qufens)) {
			payXinfu();
		} else if ("etcBuycard".equals(qufens) || "siao_pay".equals(qufens) || "buycard".equals(qufens)) {
			payOrder();
		} else if ("capture_activity".equals(qufens) && data.getSerializableExtra("posRequest") != null) {
			payPos((PosRequest) data.getSerializableExtra("posRequest"));
		} else {
			payBill();
		}
	}

	/** 手机充值、扫码付款、水电燃气缴费: PayResultSign.Req */
	private void payBill() {
		PayRequest request = new PayRequest(getDeviceId_2(), "PayResultSign.Req");
		request.setUserId(getLoginUserIds());
		request.setUserName(getLoginPhoneNumbers());
		request.setChargeType(qufens);
		request.setPayType(PAY_TYPE_FUKA);
		request.setPayCardNo(cardNo);
		request.setBankAccountType(ACCOUNT_TYPE_FUKA);
		request.setCacheId("0");
		HashMap<String, String> cost = new HashMap<String, String>();
		cost.put(cardNo, payMoney);
		request.setCardNo2Cost(cost);
		BigDecimal amount = new BigDecimal(TextUtils.isEmpty(payMoney) ? "0" : payMoney);
		PaymentQueryRsp items = (PaymentQueryRsp) data.getSerializableExtra("items");
		if ("PC".equals(qufens)) {
			String phone = data.getStringExtra("phnum");
			request.setProvince("010");
			request.setIsPreChargeType("QP");
			request.setChargeKey(phone);
			request.setSourceRequestId(phone + System.currentTimeMillis());
		} else if ("capture_activity".equals(qufens)) {
			MrchUserDetailDto sessionId = (MrchUserDetailDto) data.getSerializableExtra("sessionId");
			if (sessionId != null && sessionId.getMerchantInfoDto() != null) {
				request.setChargeKey(sessionId.getMerchantInfoDto().getMrchno());
			}
			request.setSourceRequestId(cardNo + System.currentTimeMillis());
		} else if (items != null) {
			request.setProvince(data.getStringExtra("quhao"));
			amount = items.getPayAmount();
			request.setChargeKey(items.getChargeKey());
			request.setCorpId(items.getCorpId());
			request.setChargeContactId(items.getChargeContactId());
			request.setSourceRequestId(items.getChargeKey() + System.currentTimeMillis());
			request.setChargeStartDate(items.getChargeStartDate());
			request.setChargeEndDate(items.getChargeEndDate());
			request.setChargeCustomName(items.getChargeCustomName());
			request.setBalance(items.getBalance() + "");
			request.setIsPreChargeType(items.getIsPreChargeType());
			request.setS1(items.getS1());
			request.setS2(items.getS2());
			request.setS3(items.getS3());
			request.setS4(items.getS4());
		}
		request.setPayAmount(amount);
		request.setTotalAmountToPay(amount);
		request.setDeviceFinger(deviceFinger);
		request.setAftdeviceId(getDeviceId_2());
		request.setPayPassword(passwordEdit.getOutput0());
		sendPay(gson.toJson(request), new Bundle());
	}

	/** POS 扫码付款/退款: 带上卡号和密码提交扫码得到的请求 */
	private void payPos(PosRequest pos) {
		pos.setCardNum(cardNo);
		pos.setPayPass(passwordEdit.getOutput0());
		pos.setUserId(getLoginUserIds());
		pos.setMobile(getLoginPhoneNumbers());
		pos.setDiveceFinger(deviceFinger);
		pos.setAftdeviceId(getDeviceId_2());
		pos.setCreateTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
		Bundle extras = new Bundle();
		extras.putString("merName", pos.getMerName());
		extras.putString("tranType", pos.getTranType());
		extras.putString("referNo", pos.getReferNo());
		if (!TextUtils.isEmpty(pos.getCardTicketAmt())) {
			extras.putString("cardTicketAmt", pos.getCardTicketAmt());
			extras.putString("totalAmt", pos.getTotalAmt());
		}
		final String posJson = gson.toJson(pos);
		extras.putString("okstr", posJson);
		sendPay(posJson, extras);
	}

	/** 提交支付, 成功后进入支付结果页; extras 里已有 okstr 时用它显示结果 */
	private void sendPay(String json, final Bundle extras) {
		baseShowDialog();
		new PayRequestTask(this, new ResponseCallback() {
			@Override
			public void setOKData(String str) {
				baseDissmissDialog();
				if (!extras.containsKey("okstr")) {
					extras.putString("okstr", str);
				}
				extras.putString("qufen", qufens);
				openActivity(FKPaySuccessActivity.class, extras);
				setResult(RESULT_OK);
				mfinish();
			}

			@Override
			public void setNoData(String desc) {
				baseDissmissDialog();
				showToast("订单已提交,请等待消息通知");
			}

			@Override
			public void setErrorData(String desc, String code) {
				baseDissmissDialog();
				showToast(desc);
			}

			@Override
			public void setConnectDesc(String desc) {
				baseDissmissDialog();
				showToast(desc);
			}
		}).execute(json);
	}

	/** 统一下单的订单 (ETC、交通卡、扫码支付、购卡和福卡充值): PayAllSign.Req */
	private void payOrder() {
		final QuickPayRequest quickPayRequest = (QuickPayRequest) data.getSerializableExtra("quickPayRequest");
		final PayAllResponse payAllResponse = (PayAllResponse) data.getSerializableExtra("allResponse");
		if (quickPayRequest == null || payAllResponse == null) {
			showToast("订单信息有误");
			return;
		}
		QuickPayInfos info = new QuickPayInfos();
		info.setPayType(PAY_TYPE_FUKA);
		info.setOutAccount(cardNo);
		info.setOutAcctType(ACCOUNT_TYPE_FUKA);
		info.setCacheId("0");
		info.setAmount(Math.round(Float.parseFloat(TextUtils.isEmpty(payMoney) ? "0" : payMoney)));
		List<QuickPayInfos> infos = new ArrayList<QuickPayInfos>();
		infos.add(info);
		quickPayRequest.setInfos(infos);
		quickPayRequest.setDeviceFinger(deviceFinger);
		quickPayRequest.setAftdeviceId(getDeviceId_2());
		quickPayRequest.setPaypwd(passwordEdit.getOutput0());
		baseShowDialog();
		BaseRequest(gson.toJson(quickPayRequest), new ActivityCallback(this) {
			@Override
			public void setOKData(String str) {
				super.setOKData(str);
				QuickPayRsp result = gson.fromJson(str, QuickPayRsp.class);
				if (result == null || !"0000000".equals(result.getRespCode())) {
					return;
				}
				if (payAllResponse.getTags() == 5) {
					// 购卡、福卡充值: 同余额支付, 提示后回首页
					BuyCardParam buyCardParam = (BuyCardParam) data.getSerializableExtra("buyCardParam");
					BankOpenHelper.handlePayResult("", buyCardParam.getIsPerson(), FKFukaPayActivity.this, buyCardParam);
					return;
				}
				payAllResponse.setOrderTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
				payAllResponse.setOrderNo(quickPayRequest.getOrderNo());
				Bundle bundle = new Bundle();
				bundle.putString("okstr", gson.toJson(payAllResponse));
				bundle.putString("qufen", qufens);
				bundle.putSerializable("quickRsp", result);
				if (payAllResponse.getTags() == 0) {
					// 交通一卡通充值: 回到首页后进入写卡
					ActivityStack.finishAll();
					openActivity(FKNewMainActivity.class);
					openActivity(RechargeSuccessActivity.class, bundle);
				} else {
					openActivity(FKPaySuccessActivity.class, bundle);
				}
				setResult(RESULT_OK);
				mfinish();
			}
		});
	}

	/** 用福卡给信福通账户充值 */
	private void payXinfu() {
		ThreeAccountRechargeReq req = new ThreeAccountRechargeReq(getDeviceId_2(), "ThreeAccountRecharge.Req");
		req.setUserId(getLoginUserIds());
		req.setCardNo(data.getStringExtra("cardNo"));
		req.setYfcardNo(cardNo);
		req.setPayAmount(payMoney);
		req.setPaypasswd(passwordEdit.getOutput0());
		req.setTimestamp(String.valueOf(System.currentTimeMillis()));
		baseShowDialog();
		ThreeAccountRequests.threeAccountRecharge(req, this, new ThreeAccountRequests.ThreeAccountCallback() {
			@Override
			public void onSuccess(String json) {
				ResponseBaseEntity rsp = gson.fromJson(json, ResponseBaseEntity.class);
				if (rsp != null && "0000000".equals(rsp.getRespCode())) {
					showToast("充值成功");
					ActivityStack.finishAll();
					openActivity(FKXinfuMainActivity.class);
				}
			}

			@Override
			public void onFailed() {
			}
		});
	}
}
