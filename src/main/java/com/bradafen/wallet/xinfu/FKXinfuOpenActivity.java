/*
 * Entry page for opening the account, with a return button, an open button and an underlined FAQ
 * link. The open button asks the server whether a bank card is bound and, on an accepted reply,
 * forwards that result to FKXinfuBankActivity and finishes. The FAQ link opens
 * FKEtcBuyCardActivity with a title, a load flag and the question URL.
 */
package com.bradafen.wallet.xinfu;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.privodex.R;
import com.bradafen.common.net.NetAddressURL;
import com.bradafen.wallet.api.ThreeAccountRequests;
import com.bradafen.wallet.base.BaseActivity;
import com.bradafen.wallet.response.entity.IsBankBindRsp;
import com.bradafen.wallet.ui.FKEtcBuyCardActivity;
import com.bradafen.etcsdk.utils.LogUtils;
import com.bradafen.wallet.utils.ConfirmHelper;

/**
 * 开通信福通
 */
public class FKXinfuOpenActivity extends BaseActivity implements View.OnClickListener {
	
	private ConfirmHelper openBankHelper;
	
	/**
	 * Holds the last parsed bind reply; only its body is passed on.
	 */
	IsBankBindRsp bankBindRsp;
	
	@ViewInject(R.id.title_layout)
	private RelativeLayout titleLayout;
	@ViewInject(com.android.yufupay.R.id.question_tv)
	private TextView questionTextView;
	@ViewInject(com.bradafen.etcsdk.R.id.tv_title)
	private TextView tvTitle;
	
	@Override
	@OnClick({ com.android.yufupay.R.id.btn_return, com.android.yufupay.R.id.go_open_btn, com.android.yufupay.R.id.question_tv })
	public void onClick(View v)
	{
		// Built on every click but only started for the FAQ link.
		Intent i = new Intent(FKXinfuOpenActivity.this,FKEtcBuyCardActivity.class);
		switch (v.getId())
		{
			case com.android.yufupay.R.id.btn_return:
				mfinish();
				break;
			case com.android.yufupay.R.id.go_open_btn:
				// Nothing happens on failure or on a rejected code, so the user stays on this page
				// and can tap again.
				ThreeAccountRequests.isBankBind(FKXinfuOpenActivity.this, new ThreeAccountRequests.ThreeAccountCallback()
				{
					@Override
					public void onFailed() {
						
					}

					@Override
					public void onSuccess(String json)
					{
						LogUtils.i("xinfu","json="+json);
						bankBindRsp = gson.fromJson(json,IsBankBindRsp.class);
						if(bankBindRsp != null && bankBindRsp.getRespCode().equals("0000000"))
						{
							Bundle bundle = new Bundle();
							// The bind result goes in the "body" extra; FKXinfuBankActivity also
							// repeats the bind query itself in onCreate.
							bundle.putBoolean("body", bankBindRsp.getBody());
								openActivity(FKXinfuBankActivity.class,bundle);
								// Finishing means going back from the bank page does not return
								// here.
								mfinish();
						}
						
					}});
				break;
			case com.android.yufupay.R.id.question_tv:
				// The loadFlags value 2 is passed through unchanged to the page being opened.
				i.putExtra("title", "常见问题");
				i.putExtra("loadFlags", 2);
				i.putExtra("url", NetAddressURL.XINFU_QUESTION);
				startActivity(i);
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
		setContentView(com.android.yufupay.R.layout.f_wallet_xinfu_open_layout);
		ViewUtils.inject(this);
		tvTitle.setVisibility(View.VISIBLE);
		tvTitle.setText("开通信福通");
		openBankHelper = new ConfirmHelper(this, true);
		titleLayout.setBackgroundColor(getResources().getColor(com.android.yufupay.R.color.xinfu_back));
		// Setting the paint flags directly underlines the link text without a styled string.
		questionTextView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
	}

	
	/**
	 *{@inheritDoc} 
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			mfinish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
