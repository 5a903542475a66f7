/*
 * An activity that shows the success screen after a payment. onCreate inflates one shared layout,
 * binds the annotated views, and then calls initIntent. initIntent reads the result JSON, a mode
 * key and optional extras into fields, then calls one of five show methods picked by the mode key.
 * Each show method parses the JSON with gson and relabels and fills the same views in its own way,
 * so what a view shows depends on the mode and not on its field name. The return button, the title
 * back button and the hardware back key clear the activity stack and open the main screen. ETC
 * results with tag 1 or 999 do the same on their own after a delay.
 */
package com.bradafen.wallet.life;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.yufupay.R;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.bradafen.etcsdk.activity.YufuetcRechargeBabyReadCard;
import com.bradafen.etcsdk.activity.YufuetcRechargePay;
import com.bradafen.wallet.activity.ActivityStack;
import com.bradafen.wallet.base.BaseActivity;
import com.bradafen.wallet.request.entity.PosRequest;
import com.bradafen.wallet.response.entity.PayAllResponse;
import com.bradafen.wallet.response.entity.PayResultResponse;
import com.bradafen.wallet.response.entity.QuickPayRsp;
import com.bradafen.wallet.ui.FKNewMainActivity;
import com.bradafen.wallet.utils.DateUtils2;
import com.bradafen.wallet.utils.MoneyUtils;

public class FKPaySuccessActivity extends BaseActivity implements
		View.OnClickListener {

	/**
	 * ViewUtils.inject fills these fields in onCreate, so they are null until then; several labels
	 * and values are reused for other meanings in some modes.
	 */
	@ViewInject(R.id.paysuccess_dingdanhao)
	private TextView orderNoText; // 订单号
	@ViewInject(R.id.paysuccess_chongzhihaoma)
	private TextView cardNoText;
	@ViewInject(R.id.paysuccess_time)
	private TextView timeText;
	@ViewInject(R.id.paysuccess_money)
	private TextView moneyText;
	@ViewInject(R.id.paysuccess_name)
	private TextView nameText;
	@ViewInject(R.id.paysucess_cho)
	private RelativeLayout chooseLayout;
	@ViewInject(com.bradafen.etcsdk.R.id.tv_title)
	private TextView tvTitle;
	@ViewInject(R.id.fk_fanhuibtn)
	private Button backButton;

	@ViewInject(R.id.paysuccess_m_rl)
	private RelativeLayout successMainLayout;
	@ViewInject(R.id.real_shiji)
	private RelativeLayout actualLayout; // 实际父布局
	/**
	 * Set only when the intent has a "quickRsp" extra; in the ETC and scan-pay modes a positive
	 * discount here replaces the plain price with order, actual and discount amounts.
	 */
	private QuickPayRsp quickPayResponse;
	@ViewInject(R.id.gongyirela)
	private RelativeLayout gongyiLayout;
	@ViewInject(R.id.real_youhuiquan)
	private RelativeLayout voucherLayout; // 优惠券父布局

	@ViewInject(R.id.real_cankaohao)
	private RelativeLayout referNoLayout; // 参考号父布局

	@ViewInject(R.id.paysuccess_shiji)
	private TextView payeeLabel;
	@ViewInject(R.id.paysuccess_shiji_tv)
	private TextView actualText;
	@ViewInject(R.id.paysuccess_youhuiquan)
	private TextView voucherLabel;
	@ViewInject(R.id.paysuccess_youhuiquan_tv)
	private TextView voucherText;
	@ViewInject(R.id.paysuccess_cankaohao)
	private TextView referNoLabel;
	@ViewInject(R.id.paysuccess_cankaohao_tv)
	private TextView referNoText;

	@ViewInject(com.bradafen.etcsdk.R.id.paysuccess_ding)
	private TextView orderLabel;
	@ViewInject(R.id.paysuccess_t)
	private TextView descLabel;
	@ViewInject(R.id.paysuccess_te)
	private TextView orderNoLabel;
	@ViewInject(com.bradafen.etcsdk.R.id.paysuccess_cho)
	private TextView payCardLabel;
	@ViewInject(com.bradafen.etcsdk.R.id.paysuccess_m)
	private TextView amountLabel;
	@ViewInject(com.bradafen.etcsdk.R.id.paysuccess_msg)
	private TextView msgText;

	/** 优惠券 */
	@ViewInject(R.id.voucher_money_Rl)
	private View voucherMoneyLayout;
	@ViewInject(R.id.voucher_money_tv)
	private TextView voucherMoneyText;

	@ViewInject(R.id.pay_Rl)
	private View payLayout;
	@ViewInject(R.id.pay_tv)
	private TextView payText;

	/** 商户名称 */
	@ViewInject(R.id.merName_Rl)
	private View merNameLayout;
	@ViewInject(R.id.merName_TV)
	private TextView merNameText;

	@ViewInject(R.id.couponNo_Rl)
	private View couponNoLayout;
	@ViewInject(R.id.couponNo_TV)
	private TextView couponNoText;

	/** 订单号 */
	@ViewInject(R.id.order_layout)
	private View orderLayout;

	/**
	 * Comes from the "merName" extra; only the capture mode's PosRequest branch shows it, trimmed,
	 * in orderNoText.
	 */
	private String merName;
	/**
	 * Raw JSON from the "okstr" extra; every show method parses it again into the type it needs.
	 */
	String resultJson; // 获取的json字符串信息，用于解析
	/**
	 * Mode key from the "qufen" extra; it selects the show method and is read again in onClick,
	 * where "PC" keeps the activity stack.
	 */
	private String channelType; // 结果页类型

	/**
	 * Kept in a field, not a local, because the delayed Runnables in showEtcBuyResult read it
	 * after the method returns.
	 */
	private PayAllResponse payAllResponse;
	/**
	 * Only the capture mode reads it: "1" shows the refund texts, and any other value shows the
	 * payment texts.
	 */
	private String tranType;

	/**
	 * Chooses the parse type by a plain substring test on the raw JSON: if "batchNo" appears
	 * anywhere, including inside a value, it parses as PosRequest; otherwise it parses as
	 * PayResultResponse. Exactly one of the two locals is set.
	 */
	private void showCaptureResult() {
		payCardLabel.setText("支付卡号");
		amountLabel.setText("支付金额");

		PosRequest payResponse = null;
		PayResultResponse resultResponse = null;

		if (resultJson.contains("batchNo")) {
			payResponse = gson.fromJson(resultJson, PosRequest.class);
		} else {
			resultResponse = gson.fromJson(resultJson,
					PayResultResponse.class);
		}
		if (payResponse != null) {

			orderLabel.setText("商户名称");

			if (tranType.equals("1")) {
				tvTitle.setText("扫码退款成功");
				msgText.setText("恭喜您,已完成退款");
				// With no voucher amount the voucher and actual rows keep the visibility the
				// layout gives them; only a non-empty cardTicketAmt reveals them.
				if (payResponse.getCardTicketAmt() == null || payResponse.getCardTicketAmt().equals("")) {

				} else {
					amountLabel.setText("实际支付金额");
					voucherLayout.setVisibility(View.VISIBLE);
					voucherText.setText(MoneyUtils.formatAmount(payResponse
							.getCardTicketAmt()) + "元");

					if (payResponse.getTotalAmt() == null || payResponse.getTotalAmt().equals("")) {

					} else {
						actualLayout.setVisibility(View.VISIBLE);
						actualText.setText(MoneyUtils.formatAmount(payResponse
								.getTotalAmt()) + "元");
					}

				}


			} else {
				tvTitle.setText("扫码支付成功");
				msgText.setText("恭喜您,已完成付款");
				// In the payment case the voucher and total amounts come from intent extras, not
				// from the parsed JSON. The rows are made visible even when the extra holds null,
				// leaving the text unset.
				if (getIntent().hasExtra("cardTicketAmt")) {
					amountLabel.setText("实际支付金额");
					String cardTicketAmt = getIntent().getExtras().getString("cardTicketAmt");
					voucherLayout.setVisibility(View.VISIBLE);
					if (cardTicketAmt != null) {
						voucherText.setText(MoneyUtils.formatAmount(cardTicketAmt) + "元");
					}
					if (getIntent().hasExtra("totalAmt")) {
						String totalAmt = getIntent().getExtras().getString("totalAmt");
						actualLayout.setVisibility(View.VISIBLE);
						if (totalAmt != null) {
							actualText.setText(MoneyUtils.formatAmount(totalAmt) + "元");
						}
					}
				}
			}
			// The reference number also comes from the extras and is shown for both refunds and
			// payments.
			if (getIntent().hasExtra("referNo")) {
				String referNo = getIntent().getExtras().getString("referNo");
				referNoLayout.setVisibility(View.VISIBLE);
				if (referNo != null) {
					referNoText.setText(referNo);
				}
			}
			if (payResponse.getTranAmt() != null) {
				moneyText.setText(MoneyUtils.formatAmount(payResponse.getTranAmt()) + "元");
			}
			if (merName != null) {
				orderNoText.setText(merName.trim());
			}
			if (payResponse.getCardNum() != null) {
				cardNoText.setText(payResponse.getCardNum());
			}

			// The time shown is the device's current time from DateUtils2, not a time taken from
			// the response.
			this.timeText.setText(DateUtils2.getStringDate());
		} else {
			// PayResultResponse path: the order row is hidden when there is no order number, and
			// each optional row is revealed only when its value is non-null.
			amountLabel.setText("订单金额");
			payCardLabel.setText("支付卡号");
			if (resultResponse != null) {
				if (resultResponse.getOrderNo() != null) {
					orderNoText.setText(resultResponse.getOrderNo());
					orderLayout.setVisibility(View.VISIBLE);
				} else {
					orderLayout.setVisibility(View.GONE);
				}
				if (resultResponse.getCreateTime() != null) {
					this.timeText.setText(resultResponse.getCreateTime());
				}
				if (resultResponse.getOrderPrice() != null) {
					moneyText.setText(MoneyUtils.formatAmount(resultResponse
							.getOrderPrice()) + "元");
				}
				if (resultResponse.getCardNo() != null) {
					cardNoText.setText(resultResponse.getCardNo());
				}
				if (resultResponse.getFukaAmount() != null) {
					payLayout.setVisibility(View.VISIBLE);
					payText.setText(MoneyUtils.formatAmount(resultResponse
							.getFukaAmount()) + "元");
				}
				if (resultResponse.getCouponAmount() != null) {
					voucherMoneyLayout.setVisibility(View.VISIBLE);
					voucherMoneyText.setText(MoneyUtils
							.formatAmount(resultResponse.getCouponAmount()) + "元");
				}
				if (resultResponse.getMerName() != null) {
					merNameLayout.setVisibility(View.VISIBLE);
					merNameText.setText(resultResponse.getMerName());
				}
				if (resultResponse.getCouponNo() != null) {
					couponNoLayout.setVisibility(View.VISIBLE);
					couponNoText.setText(resultResponse.getCouponNo());
				}
			}
		}
	}

	/**
	 * Coupon mode puts values into views named for other fields: the order number goes into
	 * nameText, the price into cardNoText, the merchant into actualText, the creation time into
	 * voucherText, the coupon number into orderNoText, and the fixed pay-method text into
	 * timeText.
	 */
	private void showCouponResult() {

		PayResultResponse payResponse = gson.fromJson(resultJson,
				PayResultResponse.class);

		gongyiLayout.setVisibility(View.VISIBLE);
		orderNoLabel.setText("订单号");
		payCardLabel.setText("付款金额");
		actualLayout.setVisibility(View.VISIBLE);
		payeeLabel.setText("收款方");
		voucherLayout.setVisibility(View.VISIBLE);
		voucherLabel.setText("交易时间");
		// Hides the main success block; the labels set here match the reassigned values below.
		successMainLayout.setVisibility(View.GONE);

		amountLabel.setText("支付方式");
		orderLabel.setText("卡券编号");
		descLabel.setText("交易说明");

		// Values are filled only when respCode equals "0000000"; for any other code the relabeled
		// rows keep their layout text.
		if (payResponse != null && payResponse.getRespCode().equals(
				"0000000")) {
			nameText.setText(payResponse.getOrderNo());
			if (payResponse.getOrderPrice() != null) {
				cardNoText.setText(MoneyUtils.formatAmount(payResponse.getOrderPrice())
						+ "元");
			}
			if (payResponse.getMerName() != null) {
				actualText.setText(payResponse.getMerName());
			}
			if (payResponse.getCreateTime() != null) {
				voucherText.setText(payResponse.getCreateTime());
			}
			orderNoText.setText(payResponse.getCouponNo());
			timeText.setText("扫码支付");

		}

	}

	/**
	 * ETC mode: the time fields move into the card and money views, and the title follows the tags
	 * value (999 and 4 show the recharge-repay title, 1 recharge, 3 the account-card title, any
	 * other value purchase).
	 */
	private void showEtcBuyResult() {
		msgText.setText("支付成功");
		payCardLabel.setText("下单时间");
		amountLabel.setText("交易时间");
		descLabel.setText("订单号");

		payAllResponse = gson.fromJson(resultJson, PayAllResponse.class);
		if (payAllResponse != null) {
			// Tags 999 and 1 hide the back button because those screens leave on their own through
			// the delayed navigation below.
			if (payAllResponse.getTags() == 999) {
				this.tvTitle.setText("ETC充值还款");
				backButton.setVisibility(View.GONE);
			} else if (payAllResponse.getTags() == 1) {
				this.tvTitle.setText("ETC充值");
				backButton.setVisibility(View.GONE);
			} else if (payAllResponse.getTags() == 3) {
				this.tvTitle.setText("ETC记账卡");
			} else if (payAllResponse.getTags() == 4) {
				this.tvTitle.setText("ETC充值还款");
			} else {
				this.tvTitle.setText("ETC购买");
			}
			// 下单时间和支付时间
			if (payAllResponse.getCreateTime() != null) { // 下单时间
				cardNoText.setText(payAllResponse.getCreateTime());
			}
			if (payAllResponse.getOrderTime() != null) { // 支付时间
				moneyText.setText(payAllResponse.getOrderTime());
			}
			// 订单金额和支付金额
			if (quickPayResponse != null) {
				// With a discount, for example order 100 and discount 20, the order row, the
				// actual row (80) and the highlighted discount row are shown. A zero or negative
				// discount falls back to the single price row.
				if (quickPayResponse.getDiscountAmount() > 0) { // 使用了优惠券
					payCardLabel.setText("订单金额");

					if (quickPayResponse.getOrderAmount() > 0) {
						// The numeric amounts are joined with "" to turn them into the String that
						// MoneyUtils.formatAmount takes.
						cardNoText.setText(MoneyUtils.formatAmount(""
								+ quickPayResponse.getOrderAmount())
								+ "元");
					}
					if (quickPayResponse.getActualAmount() > 0) {
						actualLayout.setVisibility(View.VISIBLE);
						payeeLabel.setText("实际支付金额");
						actualText.setText(MoneyUtils.formatAmount(""
								+ quickPayResponse.getActualAmount())
								+ "元");
					}
					voucherLayout.setVisibility(View.VISIBLE);
					voucherLabel.setText("优惠金额");
					voucherText.setText(MoneyUtils.formatAmount(""
							+ quickPayResponse.getDiscountAmount())
							+ "元");
					voucherText.setTextColor(getResources().getColor(
							com.bradafen.etcsdk.R.color.f_xieyi)); // 颜色
				} else {
					orderLabel.setText("支付金额");
					if (payAllResponse.getOrderPrice() != null)
					{
						// Only tags 1 and 999 send the price through formatAmount; other tags show
						// the raw price string with the unit appended.
						if (payAllResponse.getTags() == 1 || payAllResponse.getTags() == 999) {
							orderNoText.setText(MoneyUtils.formatAmount(payAllResponse.getOrderPrice()) + "元");
						} else {
							orderNoText.setText(payAllResponse.getOrderPrice() + "元");
						}
					}
				}

			} else {
				orderLabel.setText("支付金额");
				if (payAllResponse.getOrderPrice() != null)
				{
					if (payAllResponse.getTags() == 1 || payAllResponse.getTags() == 999) {
						orderNoText.setText(MoneyUtils.formatAmount(payAllResponse.getOrderPrice()) + "元");
					} else {
						orderNoText.setText(payAllResponse.getOrderPrice() + "元");
					}
				}

			}

			// timeText holds the pay parent id here, and referNoText holds the order number, under
			// the relabeled "支付流水号" row.
			if (payAllResponse.getPayParentId() != null) {
				timeText.setText(payAllResponse.getPayParentId());
			}

			if (payAllResponse.getOrderNo() != null) {
				referNoLayout.setVisibility(View.VISIBLE);
				referNoLabel.setText("支付流水号");
				referNoText.setText(payAllResponse.getOrderNo());
			}
		}

		// ETC充值支付成功，转到读卡页面
		if (payAllResponse != null && payAllResponse.getTags() == 1) {
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					ActivityStack.finishAll();
					backToMain();

					Intent intent = new Intent(FKPaySuccessActivity.this,
							YufuetcRechargeBabyReadCard.class);
					intent.putExtra("types", "支付成功");
					// Carries the ETC order data from the parsed result to the card-reading
					// screen.
					intent.putExtra("memberId", payAllResponse.getMemberId());
					intent.putExtra("etcOrderId", payAllResponse.getEtcOrderId());
					intent.putExtra("amt", payAllResponse.getAmt());
					intent.putExtra("style", payAllResponse.getStyle());
					intent.putExtra("mSelectedDevAddr", payAllResponse.getmSelectedDevAddr());
					startActivity(intent);
				}
			}, 2000);

		} else if (payAllResponse != null && payAllResponse.getTags() == 999) { // 充值还款成功
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					ActivityStack.finishAll();
					backToMain();

					showToast("还款成功 !");
					Intent intent = new Intent(FKPaySuccessActivity.this,
							YufuetcRechargePay.class);
					startActivity(intent);
				}
			}, 1000);

		}

	}

	/** 显示扫码支付成功结果 */
	private void showScanPayResult() {
		tvTitle.setText("扫码支付");
		msgText.setText("恭喜您,已完成支付");

		gongyiLayout.setVisibility(View.VISIBLE);
		referNoLayout.setVisibility(View.VISIBLE);
		orderNoLabel.setText("订单号");
		amountLabel.setText("收款方");
		orderLabel.setText("交易时间");
		descLabel.setText("支付方式");
		referNoLabel.setText("交易说明");

		PayAllResponse resultResponse = gson.fromJson(resultJson,
				PayAllResponse.class);
		if (resultResponse.getPayParentId() != null) {
			nameText.setText(resultResponse.getPayParentId());
		}
		// Unlike the other values, the merchant name is set without a null check.
		moneyText.setText(resultResponse.getMerName());
		if (resultResponse.getOrderTime() != null) {
			orderNoText.setText(resultResponse.getOrderTime());
		}
		// 订单金额和支付金额
		if (quickPayResponse != null) {
			if (quickPayResponse.getDiscountAmount() > 0) { // 使用了优惠券
				payCardLabel.setText("订单金额");

				if (quickPayResponse.getOrderAmount() > 0) {
					cardNoText.setText(MoneyUtils.formatAmount(""
							+ quickPayResponse.getOrderAmount())
							+ "元");
				}
				if (quickPayResponse.getActualAmount() > 0) {
					actualLayout.setVisibility(View.VISIBLE);
					payeeLabel.setText("实际支付金额");
					actualText.setText(MoneyUtils.formatAmount(""
							+ quickPayResponse.getActualAmount())
							+ "元");
				}
				voucherLayout.setVisibility(View.VISIBLE);
				voucherLabel.setText("优惠金额");
				voucherText.setText(MoneyUtils.formatAmount(""
						+ quickPayResponse.getDiscountAmount())
						+ "元");
				voucherText.setTextColor(getResources().getColor(
						com.bradafen.etcsdk.R.color.f_xieyi)); // 颜色
			} else {
				// Without a discount the actual and voucher rows are hidden explicitly and only
				// the paid price is shown.
				actualLayout.setVisibility(View.GONE);
				voucherLayout.setVisibility(View.GONE);

				payCardLabel.setText("付款金额");
				if (resultResponse.getOrderPrice() != null) {
					cardNoText.setText(MoneyUtils.formatAmount(resultResponse
							.getOrderPrice()) + "元");
				}
			}

		} else {
			payCardLabel.setText("付款金额");
			if (resultResponse.getOrderPrice() != null) {
				cardNoText.setText(MoneyUtils.formatAmount(resultResponse.getOrderPrice())
						+ "元");
			}
		}

		// getType is joined with "" to compare it as text. "2", "1" and "0" map to fixed
		// pay-method names, and any other value, for example 5, is shown as is.
		String type = resultResponse.getType() + "";
		if (type.equals("2")) {
			timeText.setText("福卡支付");
		} else if (type.equals("1")) {
			timeText.setText("电子卡支付");
		} else if (type.equals("0")) {
			timeText.setText("余额支付");
		} else {
			timeText.setText(type);
		}

		referNoText.setText("扫码付款");
	}

	/** 缴费结果页面 */
	private void showUtilityResult() {
		// Any key other than WC, EC or GC also relabels the amount and hides the card row, which
		// covers every mode initIntent does not match, such as "PC".
		if (channelType.equals("WC")) {
			tvTitle.setText("水费支付成功");
		} else if (channelType.equals("EC")) {
			tvTitle.setText("电费支付成功");
		} else if (channelType.equals("GC")) {
			tvTitle.setText("燃气支付成功");
		} else {
			tvTitle.setText("支付成功");
			amountLabel.setText("支付金额");
			chooseLayout.setVisibility(View.GONE);
		}
		PayResultResponse payResponse = gson.fromJson(resultJson,
				PayResultResponse.class);
		// Fields are filled only when respCode equals "0000000".
		if (payResponse.getRespCode().equals("0000000")) {
			if (payResponse.getBankAcctDate() != null) {
				timeText.setText(payResponse.getBankAcctDate());
			}
			if (payResponse.getPayAmount() != null) {
				// The amount is parsed as a double before formatting, so a non-numeric string
				// makes Double.parseDouble throw NumberFormatException.
				moneyText.setText(MoneyUtils.formatDecimal(Double
						.parseDouble(payResponse.getPayAmount()))
						+ " 元");
			}
			if (payResponse.getBankBillNo() != null) {
				orderNoText.setText(payResponse.getBankBillNo());
			}

		}
	}

	/**
	 * Opens the main screen through the base class's openActivity; the callers clear the stack
	 * first when they need to.
	 */
	private void backToMain() {
		openActivity(FKNewMainActivity.class);
	}

	/**
	 * The order is required: the layout must be set before inject can find the view ids, and
	 * inject must run before initIntent touches any view.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fk_paysuccess);
		ViewUtils.inject(this);

		tvTitle.setVisibility(View.VISIBLE);

		initIntent();

	}

	/**
	 * Copies the extras into fields before dispatching, because each show method reads resultJson,
	 * quickPayResponse, merName or tranType.
	 */
	private void initIntent() {
		Intent intent = getIntent();
		resultJson = intent.getStringExtra("okstr");
		channelType = intent.getStringExtra("qufen");

		if (intent.hasExtra("quickRsp")) {
			quickPayResponse = (QuickPayRsp) getIntent().getExtras()
					.getSerializable("quickRsp");
		}

		if (intent.hasExtra("merName")) {
			merName = intent.getExtras().getString("merName");
		}
		if (intent.hasExtra("tranType")) {
			tranType = intent.getExtras().getString("tranType");
		}

		// The keys are matched exactly; any unmatched key, including the utility codes, goes to
		// showUtilityResult.
		if (channelType.equals("capture_activity")) {
			// 扫码结果
			showCaptureResult();

		} else if (channelType.equals("CouponsQrCodeActivity")) {
			showCouponResult();

		} else if (channelType.equals("etcBuycard")) {
			showEtcBuyResult();

		} else if (channelType.equals("siao_pay")) { // 扫码支付
			showScanPayResult();

		} else {
			showUtilityResult();
		}
	}

	/**
	 * btn_return always clears the stack and goes to the main screen. fk_fanhuibtn does nothing
	 * when channelType is null, and for "PC" it opens the main screen without clearing the stack.
	 */
	@Override
	@OnClick({ R.id.btn_return, R.id.fk_fanhuibtn })
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.btn_return:
			ActivityStack.finishAll();
			backToMain();
			break;
		case R.id.fk_fanhuibtn:
			if (channelType != null) {
				if (!channelType.equals("PC")) {
					ActivityStack.finishAll();
				}
				backToMain();
			}
			break;

		default:
			break;

		}
	}

	/**
	 * Returning true consumes the back key, so the default finish is skipped and the screen always
	 * goes to a freshly opened main screen; other keys go to the superclass.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			ActivityStack.finishAll();
			backToMain();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
