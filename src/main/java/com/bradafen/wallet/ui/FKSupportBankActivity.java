/*
 * Screen listing the banks that are supported. onCreate injects the views, sets the title and
 * starts one request. The success callback parses the JSON and, only when the response code
 * matches, binds the returned body to the list through a new adapter. A failure, a null parse or
 * any other code leaves the list empty with no message.
 */
package com.bradafen.wallet.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.bradafen.etcsdk.R;
import com.bradafen.wallet.adapter.BankSupportAdapter;
import com.bradafen.wallet.api.ThreeAccountRequests;
import com.bradafen.wallet.base.BaseActivity;
import com.bradafen.wallet.response.entity.ThreeCardSupportBankListRsp;
import com.bradafen.wallet.response.entity.ThreeCardSupportBankListRspItem;
import com.bradafen.etcsdk.utils.LogUtils;

import java.util.List;

public class FKSupportBankActivity extends BaseActivity {


	@ViewInject(R.id.tv_title)
	private TextView tvTitle;
	
	@ViewInject(com.android.yufupay.R.id.support_bank_list)
	private ListView bankListView;
	

	private BankSupportAdapter bankListAdapter;
	private List<ThreeCardSupportBankListRspItem> body;
	
	/**
	 * Called once from onCreate, after injection, because the callback writes to bankListView.
	 */
	private void loadSupportBanks() {
		ThreeAccountRequests.querySupportList(FKSupportBankActivity.this, new ThreeAccountRequests.ThreeAccountCallback() {
			@Override
			public void onSuccess(String json) {
				
				LogUtils.info("xinfu", "doThreeAccountRechargeFee  json="+json);
				// A null parse result or a non-matching code is ignored, and the list stays
				// unpopulated.
				ThreeCardSupportBankListRsp ThreeCardSupportBankListRsp = gson.fromJson(json, ThreeCardSupportBankListRsp.class);
				
				if(ThreeCardSupportBankListRsp!=null){
					if("0000000".equals(ThreeCardSupportBankListRsp.getRespCode())){
						// The body is kept in the field and handed to a freshly built adapter
						// rather than merged into an existing one.
						body = ThreeCardSupportBankListRsp.getBody();
						bankListAdapter = new BankSupportAdapter(FKSupportBankActivity.this,body);
						bankListView.setAdapter(bankListAdapter);
					}
				}
			}

			@Override
			public void onFailed() {
				
			}
		});
	}
	
	
	
	@OnClick({ com.android.yufupay.R.id.btn_return})

	public void onClick(View v) {
		switch (v.getId()) {
		case com.android.yufupay.R.id.btn_return:
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(com.android.yufupay.R.layout.f_wallet_support_bank);
		// Injection must follow setContentView so the annotated views exist before the title is
		// set and the load begins.
		ViewUtils.inject(this);
		tvTitle.setVisibility(View.VISIBLE);
		tvTitle.setText("支持的银行卡");
		loadSupportBanks();
	}

}
