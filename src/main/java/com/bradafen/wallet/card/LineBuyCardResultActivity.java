/*
 * Shows the outcome of an offline card purchase using values from the launching intent: card
 * count, unit amount, total amount and a serialized LineBuyCardResultResponse. onCreate binds the
 * views and then calls initData, which splits the response's result list into successes and
 * failures and picks one of four layouts from that split. Mixed results go into an expandable list
 * whose groups stay open, all-success results fill a flat list, and all-failure results swap in a
 * failure icon. An empty or null list shows only the success message. The return button and the
 * hardware back key both leave through mfinish.
 */
package com.bradafen.wallet.card;

import android.os.Bundle;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.yufupay.R;
import com.bradafen.wallet.adapter.LinefukaCardAdapter;
import com.bradafen.wallet.adapter.RechargeResultExpandableAdapter;
import com.bradafen.wallet.base.BaseActivity;
import com.bradafen.wallet.response.entity.LineBuyCardResultResponse;
import com.bradafen.wallet.response.entity.LinefukaRechargeRspList;
import com.bradafen.wallet.utils.MoneyUtils;

import java.util.ArrayList;

/***
 * 线下购福卡结果类
 *
 */
public class LineBuyCardResultActivity extends BaseActivity implements View.OnClickListener {
	private View backButton;
	private ExpandableListView expandableList;
	/**
	 * Set only in the mixed-result branch, where it receives both the success and failure lists.
	 */
	private RechargeResultExpandableAdapter groupAdapter;
	/**
	 * Set only when every item succeeded; it feeds those successful items into successList.
	 */
	private BaseAdapter adapter;
	private int tag = 0;
	private View successLayout;
	private ListView successList;
	private TextView toastText;
	private TextView balanceText;
	private TextView numberText;
	private TextView serialNumberText;
	private TextView dataText;
	private View resultIconLayout;
	private ImageView resultIcon;
	private TextView tvTitle;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.f_wallet_activity_line_buy_card_result);
		// The title view is looked up through the com.bradafen.etcsdk R class, so the layout must
		// contain a view with that id.
		tvTitle = (TextView) findViewById(com.bradafen.etcsdk.R.id.tv_title);
		backButton = findViewById(R.id.btn_return);
		expandableList = (ExpandableListView)findViewById(R.id.expandlist);
		successList = (ListView)findViewById(R.id.buy_all_card_result_success_LV);
		successLayout = findViewById(R.id.buy_all_card_result_success_LL);
		resultIconLayout = findViewById(R.id.result_icon_ll);
		toastText = (TextView) findViewById(R.id.toast_TV);
		balanceText = (TextView) findViewById(R.id.buy_card_result_balance_TV);
		numberText = (TextView) findViewById(R.id.buy_card_result_number_TV);
		serialNumberText = (TextView) findViewById(R.id.buy_card_result_ser_number_TV);
		dataText = (TextView) findViewById(R.id.buy_card_result_data_TV);
		resultIcon = (ImageView) findViewById(R.id.result_icon_IV);
		backButton.setOnClickListener(this);
		tvTitle.setText("线下购福卡");
		// Runs last because it writes into every view looked up above.
		initData();
	}

	private void initData() {
		String number = getIntent().getStringExtra("number");//购买卡数
		String buyBlance = getIntent().getStringExtra("buyBlance");//购卡金额
		// The total is taken from the intent as given and is only shown inside the toast messages;
		// it is not recomputed from the count and unit amount here.
		String totlebalance = getIntent().getStringExtra("totleBlance");
		totlebalance = MoneyUtils.formatAmount(totlebalance);//购买卡的总金额
		// The sender must put this serialized extra, because its list is read straight away.
		LineBuyCardResultResponse lineBuyCardResultResponse = (LineBuyCardResultResponse) getIntent().getSerializableExtra("lineBuyCardResultResponse");
		ArrayList<LinefukaRechargeRspList> list = lineBuyCardResultResponse.getFukaRechargeRspList();
		if (list != null && list.size() > 0) {
			ArrayList<LinefukaRechargeRspList> success = new ArrayList<LinefukaRechargeRspList>();//购卡成功列表
			ArrayList<LinefukaRechargeRspList>  failt = new ArrayList<LinefukaRechargeRspList>();//购卡失败列表
			for (LinefukaRechargeRspList linefukaRechargeRspList : list) {
				// Only an item whose result code equals "0000" counts as a success. The null check
				// comes first, so equals is never called on null and such an item is filed as a
				// failure.
				if(linefukaRechargeRspList.getResultCode()== null || !linefukaRechargeRspList.getResultCode().equals("0000")){//判断是不是购买成功卡，不成功就放在失败列表中
					failt.add(linefukaRechargeRspList);
				}else{
					success.add(linefukaRechargeRspList);
				}
			}
			//显示购卡信息
			buyBlance = MoneyUtils.formatAmount(buyBlance);
			balanceText.setText(MoneyUtils.formatDisplayAmount(buyBlance));
			numberText.setText(number);
			// The flow number and time come from the response object, not from the intent.
			serialNumberText.setText(lineBuyCardResultResponse.getRechageFlowing());
			dataText.setText(lineBuyCardResultResponse.getRechageTime());
			
			// The branch is chosen by counts: 3 successes and 1 failure take this expandable view,
			// 3 and 0 take the success list, and 0 and 2 take the failure icon.
			if (success.size() > 0 && failt.size() > 0) {//有可成功充值卡也有充值失败卡
				expandableList.setVisibility(View.VISIBLE);
				successLayout.setVisibility(View.GONE);
				resultIconLayout.setVisibility(View.GONE);
				View footerView = View.inflate(this, R.layout.f_wallet_item_footer_buy_all_card_result, null);
				// The footer is attached before setAdapter is called on the same list.
				expandableList.addFooterView(footerView );
				groupAdapter = new RechargeResultExpandableAdapter(success, failt, this);
				expandableList.setAdapter(groupAdapter);
				expandableList.setGroupIndicator(null);
				// Opens group positions 0 and 1 as soon as the list is shown.
				for (int i = 0; i < 2; i++)
					expandableList.expandGroup(i);
				
			
				// Returning true consumes each group header tap, so the list never collapses the
				// groups expanded above.
				expandableList.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
					@Override
					public boolean onGroupClick(ExpandableListView parent, View v,
							int groupPosition, long id) {
						return true;
					}
				});
				
				
				
			}else if (success.size() > 0) {//都充值成功
				// The success icon is whatever the layout declares; only the failure branch
				// replaces it.
				toastText.setText(Html.fromHtml("预定福卡成功支付<font color=red>"+totlebalance+"</font>元"));
				successLayout.setVisibility(View.VISIBLE);
				resultIconLayout.setVisibility(View.VISIBLE);
				expandableList.setVisibility(View.GONE);
				adapter = new LinefukaCardAdapter(this, success);
				successList.setAdapter(adapter);
			}else if (failt.size() > 0) {//都失败
				toastText.setText(Html.fromHtml("预定福卡失败支付<font color=red>"+totlebalance+"</font>元"));
				expandableList.setVisibility(View.GONE);
				successLayout.setVisibility(View.GONE);
				resultIconLayout.setVisibility(View.VISIBLE);
				// This is the only place the icon's background is switched to the failure
				// drawable.
				resultIcon.setBackgroundResource(R.drawable.line_buy__fail);
			}
		}else{//无结果列表
			// An empty or null result list gets the success wording and no card list at all.
			toastText.setText(Html.fromHtml("预定福卡成功支付<font color=red>"+totlebalance+"</font>元"));
			expandableList.setVisibility(View.GONE);
			successLayout.setVisibility(View.GONE);
			resultIconLayout.setVisibility(View.VISIBLE);
		}
	}
		
	
	/**
	 * 点击事件
	 * 
	 * @param v
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_return:// 返回
			// The return button and the back key share this exit, so any change to leaving the
			// screen belongs in mfinish.
			mfinish();
			break;
		}
	}

	/**
	 * 物理按键
	 * */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			mfinish();
			// Returning true stops the default back handling from also running after mfinish.
			return true;
		default:
			return super.onKeyDown(keyCode, event);
		}
	}
}
