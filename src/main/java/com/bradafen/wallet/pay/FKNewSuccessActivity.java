/*
 * Displays the result of a completed scan payment, parsed with gson from the JSON string in the
 * "okstr" extra. initIntent fills the paid amount and title, then builds an ordered list of
 * label/value rows for SuccessParamAdapter. The two buttons return to FKNewMainActivity, and
 * whether the activity stack is cleared first depends on which button was pressed and the "qufen"
 * channel.
 */
package com.bradafen.wallet.pay;

import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.bradafen.purchase.R;
import com.bradafen.wallet.activity.ActivityStack;
import com.bradafen.wallet.adapter.SuccessParamAdapter;
import com.bradafen.wallet.base.BaseActivity;
import com.bradafen.wallet.entity.SuccessEntity;
import com.bradafen.wallet.response.entity.ScanPayQueryRsp;
import com.bradafen.wallet.ui.FKNewMainActivity;
import com.bradafen.wallet.utils.DateUtils2;
import com.bradafen.wallet.utils.MoneyUtils;
import com.bradafen.baselib.view.MyListView;

import java.util.ArrayList;

public class FKNewSuccessActivity extends BaseActivity implements View.OnClickListener
{

	@ViewInject(com.android.yufupay.R.id.success_tranAmt)
	private TextView tranAmtText;

	@ViewInject(com.android.yufupay.R.id.success_disctAmt)
	private TextView disctAmtText;

	@ViewInject(R.id.listview)
	private MyListView resultList;

	private ArrayList<SuccessEntity> entries = new ArrayList<SuccessEntity>();
	SuccessParamAdapter resultAdapter;

	@ViewInject(com.bradafen.etcsdk.R.id.tv_title)
	private TextView tvTitle;

	private String resultJson;
	private String channel;

	@Override
	@OnClick({ R.id.btn_return, R.id.fk_fanhuibtn })
	public void onClick(View v) {
		switch (v.getId())
		{
		case com.android.yufupay.R.id.btn_return:
			// The title-bar return always clears every activity in ActivityStack before opening
			// the main page.
			ActivityStack.finishAll();
			openMainPage();
			break;
		case com.android.yufupay.R.id.fk_fanhuibtn:
			// With no channel this button does nothing; for "PC" the stack is kept and the main
			// page is opened on top of it.
			if (channel != null) {
				if (!channel.equals("PC")) {
					ActivityStack.finishAll();
				}
				openMainPage();
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(com.android.yufupay.R.layout.fk_new_paysuccess);
		ViewUtils.inject(this);

		tvTitle.setVisibility(View.VISIBLE);

		initIntent();
	}

	private void openMainPage() {
		openActivity(FKNewMainActivity.class);
	}

	private void initIntent() {
		resultJson = getIntent().getStringExtra("okstr");
		channel = getIntent().getStringExtra("qufen");
		// If the JSON parses to null, none of the views or rows below are filled.
		ScanPayQueryRsp queryRsp = gson.fromJson(resultJson, ScanPayQueryRsp.class);
		if (queryRsp != null) {
			tranAmtText.setText("¥" + MoneyUtils.formatAmount(queryRsp.getTranAmt()));
			tvTitle.setText("支付成功");
			if (!TextUtils.isEmpty(queryRsp.getDisctAmt())) {
				// The discount row appears only when disctAmt parses to a number above zero, so a
				// non-numeric value throws here; for example "5.00" adds "- ¥" plus the formatted
				// amount in red.
				if (Double.valueOf(queryRsp.getDisctAmt()) > 0) {
					if (!TextUtils.isEmpty(queryRsp.getOrderAmt())) {
						disctAmtText.setVisibility(View.VISIBLE);
						// The original order amount is shown struck through next to the paid
						// amount, and only when a discount applies.
						disctAmtText.setText("¥" + MoneyUtils.formatAmount(queryRsp.getOrderAmt()));
						disctAmtText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
					}
					entries.add(new SuccessEntity("优惠", "- ¥" + MoneyUtils.formatAmount(queryRsp.getDisctAmt()), "#F10406"));
				}
			}
			if (!TextUtils.isEmpty(queryRsp.getCardNo())) {
				entries.add(new SuccessEntity("卡号", queryRsp.getCardNo()));
			}
			// Rows are added in display order: discount, card number, type, merchant name,
			// reference number, then time; only the type and time rows are always present.
			entries.add(new SuccessEntity("类型", "扫码消费"));
			if (!TextUtils.isEmpty(queryRsp.getMerchantName())) {
				entries.add(new SuccessEntity("商户名称", queryRsp.getMerchantName()));
			}
			if (!TextUtils.isEmpty(queryRsp.getReferNo())) {
				entries.add(new SuccessEntity("参考号", queryRsp.getReferNo()));
			}
			if (!TextUtils.isEmpty(queryRsp.getCreateTime())) {
				entries.add(new SuccessEntity("交易时间", queryRsp.getCreateTime()));
			}
			else {
				// With no createTime in the response, the current device time from DateUtils2 is
				// shown instead.
				entries.add(new SuccessEntity("交易时间", DateUtils2.getStringDate()));
			}
			resultAdapter = new SuccessParamAdapter(this, entries);
			resultList.setAdapter(resultAdapter);
		}
	}

}
