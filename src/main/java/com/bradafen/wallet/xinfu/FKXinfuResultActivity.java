/*
 * Shows the outcome of a 信福通 activation. onCreate reads the "isSuccess" flag and an optional bank
 * item from the intent extras, then passes the flag to showResult. showResult picks the success or
 * failure image, the message text and whether the hint is shown. The result button and the return
 * button both open FKXinfuMainActivity and close this screen, while the recharge link and the
 * hardware back key only close it.
 */
package com.bradafen.wallet.xinfu;

import android.graphics.Paint;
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
import com.bradafen.wallet.response.entity.ThreeCardSupportBankListRspItem;

/**
 * 信福通激活结果
 * 
 */
public class FKXinfuResultActivity extends BaseActivity implements View.OnClickListener {
	
	@ViewInject(com.bradafen.etcsdk.R.id.tv_title)
	private TextView tvTitle;
	@ViewInject(R.id.xinfu_open_result_img)
	private ImageView resultImg;
	@ViewInject(R.id.xinfu_open_result_bank_tv)
	private TextView bankTv;
	@ViewInject(R.id.xinfu_open_result_hint_tv)
	private TextView hintTv;
	@ViewInject(R.id.wait_recharge_tv)
	private TextView rechargeTv;
	
	/**
	 * Starts empty so each message still reads as a sentence when the bank item or its fields are
	 * missing; showResult builds on it once per onCreate.
	 */
	private String bankLabel = "";
	private ThreeCardSupportBankListRspItem bankItem;
	boolean isSuccess;
	@Override
	@OnClick({R.id.btn_return, R.id.xinfu_open_result_btn, R.id.wait_recharge_tv})
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.xinfu_open_result_btn:
			openActivity(FKXinfuMainActivity.class);
			mfinish();
			break;
		case R.id.btn_return:
			openActivity(FKXinfuMainActivity.class);
			mfinish();
			break;
		case R.id.wait_recharge_tv:
			mfinish();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.f_wallet_xinfu_open_result_layout);
		ViewUtils.inject(this);
		tvTitle.setVisibility(View.VISIBLE);
		tvTitle.setText("激活信福通");
		rechargeTv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		// Requires the intent to carry an extras bundle; an absent "isSuccess" key reads as false
		// and so shows the failure screen.
		isSuccess = getIntent().getExtras().getBoolean("isSuccess");
		if(getIntent().hasExtra("item"))
		bankItem = (ThreeCardSupportBankListRspItem) getIntent().getExtras().getSerializable("item");
		showResult(isSuccess);
	}
	
	private void showResult(boolean isSuccess) {
		if(isSuccess){
			if(null != bankItem && !TextUtils.isEmpty(bankItem.getBankName()) && !TextUtils.isEmpty(bankItem.getAccountNo())){
				String bankNo = bankItem.getAccountNo();
				// Keeps the last four characters, e.g. "6222001234" gives "1234", so the account
				// number needs at least four characters here.
				String bankStr = bankNo.substring(bankNo.length() - 4, bankNo.length());
				bankLabel = bankItem.getBankName() + "(" + bankStr + ")";
			}
			// With name "工商银行" and tail "1234" the label is "工商银行(1234)"; if either field is empty
			// the sentence simply omits the bank.
			bankTv.setText("已经成功从您" + bankLabel + "银行卡转入1分钱到信福通账户");
			resultImg.setBackgroundResource(R.drawable.xinfu_open_success);
			hintTv.setVisibility(View.VISIBLE);
		} else {
			if(null != bankItem){
				if(!TextUtils.isEmpty(bankItem.getAccountNo())){
					String bankNo = bankItem.getAccountNo();
					String bankStr = bankNo.substring(bankNo.length() - 4, bankNo.length());
					// The failure label puts the tail before the name, e.g. "1234的工商银行", which
					// yields "请确保尾号1234的工商银行卡的余额大于1分".
					bankLabel += bankStr + "的";
				}
				if(!TextUtils.isEmpty(bankItem.getBankName())){
					bankLabel += bankItem.getBankName();
				}
			}
			bankTv.setText("请确保尾号" + bankLabel + "卡的余额大于1分");
			resultImg.setBackgroundResource(R.drawable.xinfu_open_failed);
			hintTv.setVisibility(View.GONE);
		}
	}
	
	
	/**
	 * Back is consumed and only closes this screen, unlike btn_return, which also opens
	 * FKXinfuMainActivity.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(keyCode==KeyEvent.KEYCODE_BACK){
			mfinish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
