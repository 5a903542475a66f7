/*
 * Lets the user pick one of the supported banks for account opening, or sends them to add a card
 * first. onCreate asks the server whether a card is bound; if one is, loadSupportBanks fills the
 * list, and otherwise a dialog leads to FKAddBankActivity. Tapping a bank passes it to
 * FKXinfuAuthActivity, and the bankListLoaded flag makes onResume repeat the bind query when the
 * user comes back. The return button, the back key and the dialog's cancel button each open
 * FKXinfuMainActivity and finish this page.
 */
package com.bradafen.wallet.xinfu;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.bradafen.purchase.R;
import com.bradafen.wallet.api.ThreeAccountRequests;
import com.bradafen.wallet.adapter.BankCardAdapter;
import com.bradafen.wallet.payment.WalletPageHelper;
import com.bradafen.wallet.base.BaseActivity;
import com.bradafen.wallet.pay.FKAddBankActivity;
import com.bradafen.wallet.response.entity.IsBankBindRsp;
import com.bradafen.wallet.response.entity.ThreeCardSupportBankListRsp;
import com.bradafen.wallet.response.entity.ThreeCardSupportBankListRspItem;
import com.bradafen.etcsdk.utils.LogUtils;
import com.bradafen.wallet.utils.ConfirmHelper;

import java.util.List;

/**
 * Xinfu bank activity: lists supported banks and jumps to auth
 */
public class FKXinfuBankActivity extends BaseActivity implements View.OnClickListener,AdapterView.OnItemClickListener {

	@ViewInject(com.android.yufupay.R.id.xinfu_bank_list)
	private ListView mListView;
	
	@ViewInject(com.android.yufupay.R.id.xinfu_auth_hint_tv)
	private TextView authHintTextView;
	
	@ViewInject(com.bradafen.etcsdk.R.id.tv_title)
	private TextView tvTitle;
	
	@ViewInject(R.id.right_tv)
	private TextView rightTextView;
	
	
	/**
	 * Replaced on every successful list response, built over body, so list positions match body
	 * indexes.
	 */
	BankCardAdapter bankAdapter;
	
	private ThreeCardSupportBankListRsp supportBankListRsp;
	/**
	 * Null until a list response is accepted; onItemClick indexes into it, which can only happen
	 * after the adapter exists.
	 */
	private List<ThreeCardSupportBankListRspItem> body;
	private ThreeCardSupportBankListRspItem selectedBank;
	
	/**
	 * False from creation until a list response arrives or the activity stops, so the first
	 * onResume right after onCreate does not repeat the query onCreate already sent.
	 */
	boolean bankListLoaded=false;
	
	/**
	 * Kept in a field so the dialog's own click listener can dismiss it.
	 */
	AlertView alertDialog;	
	
	/**
	 * Created in onCreate; openAddBank only registers a callback on it, and the page opens when
	 * the helper calls onConfirm.
	 */
	ConfirmHelper addBankHelper;
	
	/**
	 * opens the add bank page once confirmed
	 */
	private void openAddBank()
	{
		// The extras match the ones sent from the bind dialog in queryBankBind, so
		// FKAddBankActivity is opened the same way from both paths.
		addBankHelper.setConfirmCallback(new ConfirmHelper.ConfirmCallback()
		{

			@Override
			public void onConfirm()
			{
				Intent intent =new Intent(FKXinfuBankActivity.this,FKAddBankActivity.class);
				intent.putExtra("flags", -1);
				intent.putExtra("isXinfu", true);
				startActivity(intent);				
			}

			@Override
			public void onCancel()
			{
				
			}
			
		});
	}
	
	/**
	 * check whether a bank card is already bound.
	 */
	private void queryBankBind()
	{
		// Runs from onCreate and again from onResume, so a card added on FKAddBankActivity is
		// noticed when the user returns; a failed request leaves the page unchanged.
		ThreeAccountRequests.isBankBind(FKXinfuBankActivity.this, new ThreeAccountRequests.ThreeAccountCallback()
		{

			@Override
			public void onFailed() {
				
			}

			@Override
			public void onSuccess(String json)
			{
				LogUtils.i("xinfu","doGetIsBankBind="+json);
				IsBankBindRsp bankBindRsp = gson.fromJson(json,IsBankBindRsp.class);
				// Any other response code, or a reply gson cannot parse, is ignored with no change
				// to the page.
				if(bankBindRsp != null && bankBindRsp.getRespCode().equals("0000000"))
				{
					// A true body means a card is already bound, so the bank list is loaded; false
					// hides the hint and asks the user to add a card.
					if(bankBindRsp.getBody())
					{//has register bank
						loadSupportBanks();
						authHintTextView.setText("选择一张认证银行卡，完成开户");
					}else{
						authHintTextView.setVisibility(View.GONE);
						FKXinfuBankActivity.this.showConfirmDialog(FKXinfuBankActivity.this, "请添加一张储蓄银行卡，完成开户", "确定", new WalletPageHelper.SureCallback() {

							@Override
							public void onSure()
							{
								Intent intent =new Intent(FKXinfuBankActivity.this,FKAddBankActivity.class);
								intent.putExtra("flags", -1);
								intent.putExtra("isXinfu", true);
								FKXinfuBankActivity.this.startActivity(intent);
							}
						});					
					}
				}
			}});
	}
	
	
	
	/**
	 *load supported bank list.
	 */
	private void loadSupportBanks()
	{
		ThreeAccountRequests.querySupportBankList(this, new ThreeAccountRequests.ThreeAccountCallback()
		{
			@Override
			public void onFailed() {
				// Leaves onResume without a re-query unless the activity has since stopped.
				bankListLoaded=false;
			}

			@Override
			public void onSuccess(String json)
			{
				LogUtils.i("xinfu","getSupportBankList="+json);
				// Set before parsing, so even a reply with a rejected code lets later resumes
				// re-query.
				bankListLoaded=true;
				supportBankListRsp = gson.fromJson(json, ThreeCardSupportBankListRsp.class);
				if(supportBankListRsp != null && supportBankListRsp.getRespCode().equals("0000000"))
				{
					body = supportBankListRsp.getBody();
					bankAdapter = new BankCardAdapter(FKXinfuBankActivity.this, body);
					mListView.setAdapter(bankAdapter);
				}
			}
		});
	}
	
	public void showConfirmDialog(BaseActivity context,String msg,String confirm,final WalletPageHelper.SureCallback callback)
	{
		// The listener gets -1 for the cancel button and 0 for the single confirm entry in the
		// button array.
		alertDialog = new AlertView("提示", msg, "取消", null, new String[]{confirm}, context, AlertView.Style.Alert, new OnItemClickListener() {
			@Override
			public void onItemClick(Object tag, int which) {
				switch (which)
				{
				case -1:
					// Cancel leaves the whole flow, the same way as the return button and the back
					// key.
					alertDialog.setCancelable(false);
					alertDialog.dismiss();
					openActivity(FKXinfuMainActivity.class);
					mfinish();
					break;
				case 0:
					alertDialog.setCancelable(false);
					alertDialog.dismiss();
					// The caller's callback runs only after the dialog is dismissed.
					callback.onSure();
					break;
				}
			}
		});
		alertDialog.setCancelable(true);
        alertDialog.setMarginBottom(150);
        alertDialog.show();	
	}
	
	@Override
	@OnClick({ R.id.right_tv, com.android.yufupay.R.id.btn_return })
	public void onClick(View v)
	{
		switch (v.getId()) 
		{
			case com.android.yufupay.R.id.btn_return:
				openActivity(FKXinfuMainActivity.class);
				mfinish();
				break;
			case R.id.right_tv:
				openAddBank();
				break;
		}
	}

	/**
	 *{@inheritDoc} 
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(com.android.yufupay.R.layout.f_wallet_xinfu_bank_layout);
		ViewUtils.inject(this);
		tvTitle.setVisibility(View.VISIBLE);
		tvTitle.setText("开通信福通");
		rightTextView.setVisibility(View.VISIBLE);
		addBankHelper = new ConfirmHelper(this, true);
		mListView.setOnItemClickListener(this);
		// This first query runs even though bankListLoaded is false; that flag only gates the
		// queries in onResume.
		queryBankBind();
	}

	/**
	 *{@inheritDoc} 
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		// Position maps straight into body because the adapter was built over that same list.
		selectedBank = body.get(position);
		Bundle bundle = new Bundle();
		bundle.putSerializable("item", selectedBank);
		openActivity(FKXinfuAuthActivity.class,bundle);	
		// Finishing removes this page from the stack, so going back from the auth page does not
		// return here.
		mfinish();
	}
	

	/**
	 *{@inheritDoc} 
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			openActivity(FKXinfuMainActivity.class);
			mfinish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}


	/**
	 *{@inheritDoc} 
	 */
	@Override
	public void onResume()
	{
		super.onResume();
		if(!bankListLoaded)
		{//bank list is not loaded,dont do query.
			return;
		}
		// Without a network connection the query is skipped and only a toast is shown, so the list
		// is left as it was.
		if(isNetworkConnected(this))
		{
			queryBankBind();
		}else{
			showToast("当前无网络连接");
		}
	}
	
	/**
	 *{@inheritDoc} 
	 */
	@Override
	protected void onStop()
	{
		super.onStop();
		// Setting the flag on stop means returning from FKAddBankActivity, where no list was ever
		// loaded, still triggers a new bind query in onResume.
		bankListLoaded=true;
	}
}
