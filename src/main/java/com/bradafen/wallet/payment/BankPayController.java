package com.bradafen.wallet.payment;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.android.yufupay.R;
import com.bradafen.wallet.adapter.BankCardAdapter2;
import com.bradafen.wallet.base.BaseActivity;
import com.bradafen.wallet.pay.FKAddBankActivity;
import com.bradafen.wallet.pay.FKBankPayActivity;
import com.bradafen.wallet.pay.FKChoseBankActivity;
import com.bradafen.wallet.request.entity.BuyCardParam;
import com.bradafen.wallet.response.entity.PanBankBindItem;

import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * 收银台的银行卡支付弹框: 显示支付内容、金额和银行活动, 列出已绑定的银行卡;
 * 选卡后进入 FKBankPayActivity, 也可进入选择银行卡页 FKChoseBankActivity 或添加新卡.
 * payBundle 是收银台为银行卡支付准备好的参数 (qufens, flags, merNo, 订单信息 ...).
 */
public class BankPayController {

	public PopupWindow bankPopView;

	private final BaseActivity activity;
	private final String title;
	private final String payMoney;
	private final String merNo;
	private final Bundle payBundle;
	private ArrayList<PanBankBindItem> bankBindItems = new ArrayList<PanBankBindItem>();
	private String activityMsg;
	private String diveceFinger;

	public BankPayController(BaseActivity activity, String title, String payMoney, String merNo, Bundle payBundle) {
		this.activity = activity;
		this.title = title;
		this.payMoney = payMoney;
		this.merNo = merNo;
		this.payBundle = payBundle;
	}

	public void setBankBindItems(ArrayList<PanBankBindItem> items) {
		bankBindItems = items == null ? new ArrayList<PanBankBindItem>() : items;
	}

	public void setActivityMsg(String activityMsg) {
		this.activityMsg = activityMsg;
	}

	public void setDiveceFinger(String diveceFinger) {
		this.diveceFinger = diveceFinger;
	}

	public void openPayInfo() {
		if (bankPopView != null && bankPopView.isShowing()) {
			bankPopView.dismiss();
			return;
		}
		View contentView = LayoutInflater.from(activity).inflate(R.layout.f_wallet_bankpay_pop_layout, null, false);
		TextView titleText = (TextView) contentView.findViewById(R.id.bankpay_pop_title);
		TextView amountText = (TextView) contentView.findViewById(R.id.bankpay_pop_amount);
		TextView activityText = (TextView) contentView.findViewById(R.id.bankpay_pop_activity);
		ListView listView = (ListView) contentView.findViewById(R.id.bankpay_pop_list);
		titleText.setText(title);
		amountText.setText("¥" + yuan(payMoney));
		if (TextUtils.isEmpty(activityMsg)) {
			activityText.setVisibility(View.GONE);
		} else {
			activityText.setVisibility(View.VISIBLE);
			activityText.setText(activityMsg);
		}
		listView.setAdapter(new BankCardAdapter2(activity, "", bankBindItems));
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				payWith(bankBindItems.get(position));
			}
		});
		contentView.findViewById(R.id.bankpay_pop_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				bankPopView.dismiss();
			}
		});
		contentView.findViewById(R.id.bankpay_pop_more).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				bankPopView.dismiss();
				Intent intent = new Intent(activity, FKChoseBankActivity.class);
				intent.putExtras(payBundle);
				activity.startActivity(intent);
			}
		});
		contentView.findViewById(R.id.bankpay_pop_add).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				bankPopView.dismiss();
				Intent intent = new Intent(activity, FKAddBankActivity.class);
				intent.putExtra("merNo", merNo);
				intent.putExtra("activityMsg", activityMsg);
				activity.startActivity(intent);
			}
		});

		bankPopView = new PopupWindow(contentView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, true);
		bankPopView.setBackgroundDrawable(new ColorDrawable(0xFFFFFFFF));
		bankPopView.setOutsideTouchable(true);
		final WindowManager.LayoutParams params = activity.getWindow().getAttributes();
		params.alpha = 0.5f;
		activity.getWindow().setAttributes(params);
		bankPopView.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				params.alpha = 1.0f;
				activity.getWindow().setAttributes(params);
			}
		});
		bankPopView.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM, 0, 0);
	}

	/** 用选中的卡进入银行卡支付页 (卡的交易要素同 FKChoseBankActivity) */
	private void payWith(PanBankBindItem item) {
		String fields = item.getTransFields();
		if (TextUtils.isEmpty(fields) || fields.length() < 8) {
			activity.showToast("银行通道已关闭, 请选择其他银行卡");
			return;
		}
		if (Integer.parseInt(activity.getCertStatus()) < 2) {
			activity.showToast("请先完成实名认证");
			return;
		}
		item.setNeedCert(fields.substring(0, 1));
		item.setNeedCertNo(fields.substring(1, 2));
		item.setNeedSms(fields.substring(2, 3));
		item.setNeedCVN2(fields.substring(3, 4));
		item.setNeedExpired(fields.substring(4, 5));
		item.setNeedPin(fields.substring(5, 6));
		item.setNeedName(fields.substring(6, 7));
		item.setNeedPhone(fields.substring(7, 8));
		BuyCardParam buyCardParam = (BuyCardParam) payBundle.getSerializable("buyCardParam");
		if (buyCardParam == null) {
			buyCardParam = new BuyCardParam();
		}
		buyCardParam.setBankBindItem(item);
		buyCardParam.setCardNo(item.getCardNo());
		buyCardParam.setCacheId(item.getCacheId());
		Intent intent = new Intent(activity, FKBankPayActivity.class);
		intent.putExtras(payBundle);
		intent.putExtra("buyCardParam", buyCardParam);
		bankPopView.dismiss();
		activity.startActivity(intent);
	}

	private static String yuan(String fen) {
		try {
			return new BigDecimal(fen).movePointLeft(2).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
		} catch (RuntimeException e) {
			return fen == null ? "" : fen;
		}
	}
}
