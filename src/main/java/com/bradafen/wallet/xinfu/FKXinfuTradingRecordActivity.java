/*
 * Shows the details of one account transaction passed in as the serializable "item" extra.
 * onCreate injects the views, then copies each non-empty field of the record into its view. Empty
 * fields leave the text from the layout in place. getSignLabel turns the credit/debit sign into a
 * label and sets the matching logo as a side effect. The return button and the back key both just
 * close the screen.
 */
package com.bradafen.wallet.xinfu;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.yufupay.R;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.bradafen.wallet.base.BaseActivity;
import com.bradafen.wallet.response.entity.ThreeAccountTradingRecordItem;
import com.bradafen.wallet.utils.BankCardUtils;
import com.bradafen.wallet.utils.CardNoUtils2;
import com.bradafen.wallet.utils.DateUtils2;
import com.bradafen.wallet.utils.MoneyUtils;

/**
 * 交易详情
 * 
 */
public class FKXinfuTradingRecordActivity extends BaseActivity implements View.OnClickListener {

	@ViewInject(com.bradafen.etcsdk.R.id.tv_title)
	private TextView tvTitle;
	@ViewInject(R.id.trading_recore_logo)
	private ImageView logoImg;
	@ViewInject(R.id.trading_recore_tv)
	private TextView signTv;
	@ViewInject(R.id.trading_recore_money)
	private TextView moneyTv;
	@ViewInject(R.id.trading_recore_name_tv)
	private TextView nameTv;
	@ViewInject(R.id.trading_recore_remark_tv)
	private TextView remarkTv;
	@ViewInject(R.id.trading_recore_name_tv2)
	private TextView cardNoTv;
	@ViewInject(R.id.trading_recore_bizhong_tv)
	private TextView currencyTv;
	@ViewInject(R.id.trading_recore_bizhong_balance)
	private TextView balanceTv;
	@ViewInject(R.id.trading_recore_time_tv)
	private TextView timeTv;
	@ViewInject(R.id.trading_recore_trans_tv)
	private TextView transNoTv;
	private ThreeAccountTradingRecordItem recordItem;
	@Override
	@OnClick({R.id.btn_return})
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_return:
			mfinish();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.f_wallet_xinfu_trading_record_layout);
		ViewUtils.inject(this);
		tvTitle.setVisibility(View.VISIBLE);
		tvTitle.setText("交易详情");
		// There is no hasExtra check, so the intent must carry an extras bundle; a null item
		// leaves every view as laid out.
		recordItem = (ThreeAccountTradingRecordItem) getIntent().getExtras().getSerializable("item");
		if(null !=recordItem){
			// Must run after ViewUtils.inject, because getSignLabel also writes logoImg.
			signTv.setText(getSignLabel(recordItem.getCreditSign()));
			if(!TextUtils.isEmpty(recordItem.getAmount())){
				// The amount is formatted by MoneyUtils and prefixed with "¥ ".
				moneyTv.setText("¥ " + MoneyUtils.formatMoney("" + recordItem.getAmount()));
			}
			if(!TextUtils.isEmpty(recordItem.getOtherName())){
				nameTv.setText(recordItem.getOtherName());
			}
			if(!TextUtils.isEmpty(recordItem.getOtherAccount())){
				// Appends to whatever nameTv already shows, either the counterparty name or the
				// layout's own text, separated by two spaces, with the account number normalised
				// and then grouped by the card helpers.
				nameTv.setText(nameTv.getText() + "  " + BankCardUtils.formBankCard(CardNoUtils2.getStringBankNo(recordItem.getOtherAccount())));
			}
			if(!TextUtils.isEmpty(recordItem.getAbstractDesc())){
				remarkTv.setText(recordItem.getAbstractDesc());
			}
			if(!TextUtils.isEmpty(recordItem.getCardNo())){
				cardNoTv.setText(BankCardUtils.formBankCard(CardNoUtils2.getStringBankNo(recordItem.getCardNo())));
			}
			currencyTv.setText("人民币");
			if(!TextUtils.isEmpty(recordItem.getBalance())){
				balanceTv.setText("余额\t" + MoneyUtils.formatMoney(recordItem.getBalance()));
			}
			// The length of the time string picks the input pattern: 14 characters include
			// seconds, 12 stop at minutes, and any other length is parsed as a date only.
			// getTransTime must not be null here.
			if(recordItem.getTransTime().length() == 14){
				timeTv.setText(DateUtils2.formatStringToString(recordItem.getTransTime(), "yyyyMMddHHmmss", "yyyy年MM月dd日  HH:mm:ss"));
			} else if(recordItem.getTransTime().length() == 12){
				timeTv.setText(DateUtils2.formatStringToString(recordItem.getTransTime(), "yyyyMMddHHmm", "yyyy年MM月dd日  HH:mm"));
			} else {
				timeTv.setText(DateUtils2.formatStringToString(recordItem.getTransTime(), "yyyyMMdd", "yyyy年MM月dd日"));
			}
			if(!TextUtils.isEmpty(recordItem.getInitiatorTransNo())){
				transNoTv.setText(recordItem.getInitiatorTransNo());
			}
		}
	}
	
	/**
	 * "C" gives 收入 with the add icon and "D" gives 支出 with the decrease icon. An empty value or
	 * any other code returns "" and leaves the logo unchanged.
	 */
	private String getSignLabel(String value){
		String label = "";
		if(TextUtils.isEmpty(value))
			return "";
		else if(value.equals("C")){
			label = "收入";
			logoImg.setImageResource(R.drawable.trading_add);
		} else if(value.equals("D")){
			label = "支出";
			logoImg.setImageResource(R.drawable.trading_jianshao);
		}
		return label;
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed and goes through mfinish, the same path as btn_return.
		if(keyCode==KeyEvent.KEYCODE_BACK){
			mfinish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
