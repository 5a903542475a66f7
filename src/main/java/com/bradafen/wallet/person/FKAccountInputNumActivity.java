/*
 * Collects a bank card number for real-name verification and asks the server to look up the card's
 * BIN before moving on. onCreate sets up the input field. onClick strips and length-checks the
 * number, then calls queryCardBin. The request callback either reports an invalid card or opens
 * FKAccountInputNextActivity with the parsed response and the number.
 */
package com.bradafen.wallet.person;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.TextView;

import com.android.yufupay.R;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.bradafen.wallet.base.BaseActivity;
import com.bradafen.wallet.callback.ActivityCallback;
import com.bradafen.wallet.http.RequestTask;
import com.bradafen.wallet.request.entity.QueryCardBinrRequest;
import com.bradafen.wallet.response.entity.QueryCardBinResponse;
import com.bradafen.wallet.ui.FKEtcBuyCardActivity;
import com.bradafen.wallet.utils.AppConstants;
import com.bradafen.wallet.utils.BankCardUtils;

/**
 * 银行卡号输入
 *
 */
public class FKAccountInputNumActivity extends BaseActivity implements OnClickListener{
	@ViewInject(com.bradafen.etcsdk.R.id.tv_title)
	private TextView tvTitle;
	@ViewInject(R.id.account_input_et)
	private EditText cardNoEdit;
	
	String cardNo;
	/**
	 * Overwritten on every onCreate, so it refers to the most recently created screen of this
	 * type.
	 */
	public static FKAccountInputNumActivity instance;
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.f_wallet_account_input_layout);
		instance = this;
		ViewUtils.inject(this);
		tvTitle.setVisibility(View.VISIBLE);
		tvTitle.setText("实名认证");
		// The 25-character cap applies to the text as shown, spaces included, because spaces are
		// only stripped when Next is pressed.
		cardNoEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(25)});
		BankCardUtils.bankCardNumAddSpace(cardNoEdit);
	}

	@OnClick({R.id.btn_return,
		R.id.account_input_nextbtn,
		R.id.support_id
	})
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_return:
			mfinish();
			break;
		case R.id.account_input_nextbtn:
			// Spaces are removed before checking, so "6222 0200 01" becomes the 10-character
			// "6222020001" and fails the 12-character minimum.
			cardNo = cardNoEdit.getText().toString().replace(" ", "").trim();
			if(TextUtils.isEmpty(cardNo)){
				showToast("请输入卡号");
				return;
			}else if(cardNo.length()>=12){
				queryCardBin(cardNo);
				return;
			}else{
				showToast("卡号位数不正确,请重新输入");
				return;
			}
		case R.id.support_id:
			Intent intent = new Intent(this,FKEtcBuyCardActivity.class);
			intent.putExtra("title", "支持银行");
			// Opens the web page screen with a title, load flag 2 and the support-bank URL.
			intent.putExtra("loadFlags", 2);
			intent.putExtra("url", AppConstants.SUPPORT_BANK_URL);
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	/** 查询卡bin, 有效的卡进入下一步 */
	private void queryCardBin(final String cardNo) {
		QueryCardBinrRequest request = new QueryCardBinrRequest(getDeviceId_2(), "QueryBindCardBin.Req");
		request.setCardNo(cardNo);
		// The progress dialog shown here is dismissed at the start of the success callback.
		baseShowDialog();
		new RequestTask(new ActivityCallback(this) {
			@Override
			public void setOKData(String okData) {
				baseDissmissDialog();
				QueryCardBinResponse binResponse = gson.fromJson(okData, QueryCardBinResponse.class);
				// A response without sent fields counts as an invalid card, and the flow stops
				// here.
				if (binResponse.getSentFields() == null) {
					showToast("无效的银行卡号");
					return;
				}
				Intent intent = new Intent(FKAccountInputNumActivity.this, FKAccountInputNextActivity.class);
				intent.putExtra("binResponse", binResponse);
				intent.putExtra("cardNo", cardNo);
				startActivity(intent);
			}
		}).execute(gson.toJson(request));
	}
}
