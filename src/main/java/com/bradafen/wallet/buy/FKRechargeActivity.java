package com.bradafen.wallet.buy;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.android.yufupay.R;
import com.bradafen.purchase.entity.req.SubmitFukaOrder;
import com.bradafen.purchase.entity.rsp.NewMakeOrder;
import com.bradafen.wallet.base.BaseActivity;
import com.bradafen.wallet.callback.ActivityCallback;
import com.bradafen.wallet.entity.HtmlCallEtcBuy;
import com.bradafen.wallet.etc.FKEtcOrderActivity;
import com.bradafen.wallet.pay.FKChoosePayTypeActivity;
import com.bradafen.wallet.payment.FukaOrderBuilder;
import com.bradafen.wallet.request.entity.BuyCardParam;
import com.bradafen.wallet.response.entity.MrchUserDetailDto;
import com.bradafen.wallet.utils.MoneyUtils;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 福卡充值: 输入充值金额, 下充值订单(VirtualCardMakeOrder.Req)后进入收银台.
 * 附加参数 buyCardParam (要充值的卡); 从扫码进入时为 sessionId (商户充值码), 金额直接交给收银台.
 */
public class FKRechargeActivity extends BaseActivity implements View.OnClickListener {

	/** 单笔充值上限(元) */
	private static final int MAX_AMOUNT = 5000;

	private EditText cardNoEdit;
	private EditText amountEdit;
	private BuyCardParam buyCardParam;
	private MrchUserDetailDto sessionId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.f_wallet_recharge_layout);
		TextView title = (TextView) findViewById(com.bradafen.etcsdk.R.id.tv_title);
		title.setVisibility(View.VISIBLE);
		title.setText("福卡充值");
		cardNoEdit = (EditText) findViewById(R.id.f_recharge_card_et);
		amountEdit = (EditText) findViewById(R.id.f_recharge_amount_et);
		TextView balanceText = (TextView) findViewById(R.id.f_recharge_balance_tv);
		Button sureButton = (Button) findViewById(R.id.f_recharge_sure_btn);
		sureButton.setOnClickListener(this);
		findViewById(R.id.btn_return).setOnClickListener(this);

		buyCardParam = (BuyCardParam) getIntent().getSerializableExtra("buyCardParam");
		sessionId = (MrchUserDetailDto) getIntent().getSerializableExtra("sessionId");
		if (sessionId != null) {
			cardNoEdit.setVisibility(View.GONE);
			String name = sessionId.getMerchantInfoDto() != null ? sessionId.getMerchantInfoDto().getName() : null;
			balanceText.setText(TextUtils.isEmpty(name) ? "" : "收款商户: " + name);
			if (!TextUtils.isEmpty(sessionId.getMisc())) {
				amountEdit.setText(yuan(sessionId.getMisc()));
			}
		} else {
			if (buyCardParam == null) {
				buyCardParam = new BuyCardParam();
				buyCardParam.setYufuCardType("0");
			}
			if (!TextUtils.isEmpty(buyCardParam.getFukaNo())) {
				cardNoEdit.setText(buyCardParam.getFukaNo());
				cardNoEdit.setEnabled(false);
			}
			balanceText.setText(TextUtils.isEmpty(buyCardParam.getBalance()) ? "" : "当前余额: " + MoneyUtils.formatAmount(buyCardParam.getBalance()) + "元");
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btn_return) {
			mfinish();
		} else if (v.getId() == R.id.f_recharge_sure_btn) {
			submit();
		}
	}

	private void submit() {
		int fen = parseFen(amountEdit.getText().toString().trim());
		if (fen <= 0) {
			showToast("请输入充值金额");
			return;
		}
		if (fen > MAX_AMOUNT * 100) {
			showToast("单笔充值金额不能超过" + MAX_AMOUNT + "元");
			return;
		}
		if (sessionId != null) {
			Bundle bundle = new Bundle();
			bundle.putString("qufens", "capture_activity");
			bundle.putSerializable("sessionId", sessionId);
			bundle.putString("money", String.valueOf(fen));
			openActivity(FKChoosePayTypeActivity.class, bundle);
			mfinish();
			return;
		}
		String cardNo = cardNoEdit.getText().toString().replace(" ", "");
		if (cardNo.length() < 16) {
			showToast("请输入正确的福卡卡号");
			return;
		}
		if (!isNetworkConnected(this)) {
			showToast("当前无网络连接");
			return;
		}
		buyCardParam.setFukaNo(cardNo);
		if (TextUtils.isEmpty(buyCardParam.getFromTag())) {
			buyCardParam.setFromTag("FKRechargeActivity");
		}
		if (buyCardParam.getIsPerson() != 4) {
			buyCardParam.setIsPerson(5);
		}
		buyCardParam.setTradeAmount(fen);
		buyCardParam.setServiceCharge(0);
		buyCardParam.setMerchantOrderAmt(String.valueOf(fen));
		SubmitFukaOrder order = FukaOrderBuilder.buildCardOrder(this, buyCardParam);
		order.setLoginUserId(getLoginUserIds());
		baseShowDialog();
		BaseRequest(gson.toJson(order), new ActivityCallback(this) {
			@Override
			public void setOKData(String data) {
				super.setOKData(data);
				NewMakeOrder makeOrder = gson.fromJson(data, NewMakeOrder.class);
				if (makeOrder != null && "0000000".equals(makeOrder.getRespCode())) {
					toPay(makeOrder.getOrderId());
				}
			}
		});
	}

	/** 交给订单支付页(tags 5, 线上购卡/充值) */
	private void toPay(String orderId) {
		HtmlCallEtcBuy etcBuy = new HtmlCallEtcBuy();
		etcBuy.setMerchantOrderId(orderId);
		etcBuy.setPayParentId(orderId);
		etcBuy.setMerchantOrderAmt(buyCardParam.getMerchantOrderAmt());
		etcBuy.setOrderDate(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
		etcBuy.setPerson(buyCardParam.getIsPerson());
		Bundle bundle = new Bundle();
		bundle.putInt("tags", 5);
		bundle.putString("qufens", "buycard");
		bundle.putSerializable("callEtcBuy", etcBuy);
		bundle.putSerializable("buyCardParam", buyCardParam);
		openActivity(FKEtcOrderActivity.class, bundle);
		mfinish();
	}

	/** 元(最多两位小数)转分, 不合法时为 -1 */
	static int parseFen(String yuan) {
		try {
			BigDecimal value = new BigDecimal(yuan);
			if (value.scale() > 2) {
				return -1;
			}
			return value.movePointRight(2).intValueExact();
		} catch (RuntimeException e) {
			return -1;
		}
	}

	/** 分转元显示 */
	static String yuan(String fen) {
		try {
			return new BigDecimal(fen).movePointLeft(2).setScale(2).toPlainString();
		} catch (RuntimeException e) {
			return fen;
		}
	}
}
