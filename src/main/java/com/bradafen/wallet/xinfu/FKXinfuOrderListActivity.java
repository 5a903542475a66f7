/*
 * Shows a paged list of account records in one of two modes chosen by the "type" extra: 1 loads
 * trading details, and any other value, including the default 0 when the extra is absent, loads
 * recharge orders. onCreate reads the extras, builds the adapter and requests page 1. loadRecords
 * parses each callback into the matching response and body fields, and onLoadMore then reads
 * totalCount from them to decide whether to request the next page. currentPage is shared between
 * onLoadMore, which advances it, and onFailed, which steps it back. Tapping a row opens a detail
 * screen for that item.
 */
package com.bradafen.wallet.xinfu;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.yufupay.R;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.bradafen.wallet.api.ThreeAccountRequests;
import com.bradafen.wallet.api.ThreeAccountRequests.ThreeAccountCallback;
import com.bradafen.wallet.adapter.TradingRecordAdapter;
import com.bradafen.wallet.base.BaseActivity;
import com.bradafen.wallet.response.entity.ThreeAccountInfoRsp;
import com.bradafen.wallet.response.entity.ThreeAccountRechargeRecordBody;
import com.bradafen.wallet.response.entity.ThreeAccountRechargeRecordItem;
import com.bradafen.wallet.response.entity.ThreeAccountRechargeRecordRsp;
import com.bradafen.wallet.response.entity.ThreeAccountTradingRecordBody;
import com.bradafen.wallet.response.entity.ThreeAccountTradingRecordItem;
import com.bradafen.wallet.response.entity.ThreeAccountTradingRecordRsp;
import com.bradafen.wallet.response.entity.ThreeCardOpendBankListItem;
import com.bradafen.etcsdk.utils.LogUtils;
import com.bratenix.platform.xlistview.XListView;

public class FKXinfuOrderListActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, XListView.IXListViewListener {
	@ViewInject(R.id.no_xinfu_details_IV)
    private ImageView noDetailsImage;
	@ViewInject(R.id.xinfu_detailed_ELV)
	private XListView listView;
	@ViewInject(R.id.xinfu_hjnt_tv1)
	private TextView sourceHintText;
	@ViewInject(R.id.xinfu_hjnt_tv)
	private TextView hintText;
	@ViewInject(com.bradafen.etcsdk.R.id.tv_title)
    private TextView tvTitle;
	
    /**
     * Last parsed recharge response and its body. rechargeRecordBody stays null until a recharge
     * page with a valid body arrives, and onLoadMore treats null as not queryable.
     */
    ThreeAccountRechargeRecordRsp rechargeRecordRsp;
    ThreeAccountRechargeRecordBody rechargeRecordBody;
    
    /**
     * Trading counterparts of the recharge fields, filled only when type is 1.
     */
    ThreeAccountTradingRecordRsp tradingRecordRsp;
    ThreeAccountTradingRecordBody tradingRecordBody;
    
	TradingRecordAdapter adapter;
	private ThreeAccountInfoRsp accountInfo;
	private ThreeCardOpendBankListItem bankCardItem;
	
	/**
	 * One-based page index sent with each request; it is advanced before a load-more request and
	 * stepped back on failure, so a retry asks for the same page.
	 */
	private int currentPage = 1;
	private int pageSize = 10;//每次展示条目
	int type;//1明细  其他充值订单
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.f_wallet_xinfu_details_layout);
		ViewUtils.inject(this);
		if(getIntent().hasExtra("type")) {
			type = getIntent().getExtras().getInt("type");
		}
		if(getIntent().hasExtra("opendBankListItem")) {
			bankCardItem = (ThreeCardOpendBankListItem) getIntent().getExtras().getSerializable("opendBankListItem");
		}
		if(getIntent().hasExtra("accountInfoRsp")) {
			accountInfo = (ThreeAccountInfoRsp) getIntent().getExtras().getSerializable("accountInfoRsp");
		}
		// The adapter must exist before loadRecords, because the success callback hands records to
		// it.
		initAdapter();
		if(type == 1){
			hintText.setVisibility(View.VISIBLE);
			loadRecords("ThreeAccountTradingRecord");
		}else{
			hintText.setVisibility(View.GONE);
			loadRecords("ThreeAccountRechargeRecord");
		}
		tvTitle.setVisibility(View.VISIBLE);
		tvTitle.setText(type == 1 ? "明细" : "充值订单");
		noDetailsImage.setVisibility(View.GONE);
	}
	
	private void loadRecords(String action){
		// Both modes use the same query call and differ only in the action string. Page and size
		// are sent as strings, e.g. page 2 of 10 as "2" and "10"; the account number comes from
		// the accountInfoRsp extra.
		ThreeAccountRequests.queryTradingRecords(action, accountInfo.getBody().getEaccno(), "" + currentPage, "" + pageSize, this,
				new ThreeAccountCallback() {
					@Override
					public void onSuccess(String response) {
						LogUtils.i("xinfu", "doThreeAccountTradingRecord json=" + response);
						//交易明细
						if(type == 1) {
							// The parse must be non-null and respCode must equal the expected
							// code, otherwise the callback returns and leaves the list and hints
							// unchanged.
							tradingRecordRsp = gson.fromJson(response, new TypeToken<ThreeAccountTradingRecordRsp>() {
							}.getType());
							if (tradingRecordRsp == null || !tradingRecordRsp.getRespCode().equals("0000000") || tradingRecordRsp.getBody() == null)
								return;
							tradingRecordBody = tradingRecordRsp.getBody();
							// A null detail list hides the list and shows the empty hint; an empty
							// but non-null list is still passed to the adapter.
							if (tradingRecordBody.getTransDtl() != null) {
								hintText.setText("最新记录截止到一天前");
								sourceHintText.setText("数据由中信银行提供,仅供参考");
								adapter.setTransDtl(tradingRecordBody.getTransDtl());
							}else {
								listView.setVisibility(View.GONE);
								hintText.setText("暂无记录");
								return;
							}
						} else {
							//充值订单
							rechargeRecordRsp = gson.fromJson(response, ThreeAccountRechargeRecordRsp.class);
							if (rechargeRecordRsp == null || !rechargeRecordRsp.getRespCode().equals("0000000") || rechargeRecordRsp.getBody() == null)
								return;
							rechargeRecordBody = rechargeRecordRsp.getBody();
							if (rechargeRecordBody.getTransDtl() != null) {
								adapter.appendRechargeRecords(rechargeRecordBody.getTransDtl());
								sourceHintText.setVisibility(View.GONE);
							}else {
								listView.setVisibility(View.GONE);
								hintText.setVisibility(View.VISIBLE);
								hintText.setText("暂无记录");
								return;
							}
						}
					}

					@Override
					public void onFailed() {
						// Undoes the increment from onLoadMore so the next pull requests the
						// failed page again; page 1 is never decremented.
						if (currentPage > 1) currentPage--;

					}
				});
	}

	private void initAdapter(){
		adapter = new TradingRecordAdapter(this, type);
		// Only pull-up paging is enabled; onRefresh is still wired and only resets the header and
		// footer state.
		listView.setPullLoadEnable(true);
		listView.setPullRefreshEnable(false);
		listView.setXListViewListener(this);
		listView
				.setOnItemClickListener(this);
		listView.setAdapter(adapter);
	}

	/**
	 * Message 1 shows the no-more-records toast, and onLoadMore posts it instead of toasting
	 * directly.
	 */
	private Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			if(msg.what == 1){
				showToast("暂时无更多记录");
			}
		}
	};
	
	@OnClick({ R.id.btn_return })
	@Override
	public void onClick(View v1) {
		switch (v1.getId()) {
		case R.id.btn_return:
			mfinish();
			break;
		default:
			break;
		}
	}

	@Override
	public void onRefresh() {
		onLoad();
	}

	@Override
	public void onLoadMore() {
		// A null body means no valid response has arrived yet, so no paging is attempted and only
		// a toast is shown.
		if(type == 1){
			//交易明细
			if(tradingRecordBody == null){
				showToast("当前不支持查询此信息");
			}else{
				// Paging stops once the pages already requested cover totalCount. With totalCount
				// 25: page 1 gives 10 > 25, false, so page 2 loads; page 2 gives 20 > 25, false,
				// so page 3 loads; page 3 gives 30 > 25, true, and paging stops.
				if(currentPage * pageSize > tradingRecordBody.getTotalCount()){
					listView.stopLoadMore();
					handler.sendEmptyMessage(1);
					return;
				}
				currentPage++;
				loadRecords("ThreeAccountTradingRecord");
				// onLoad runs right after the request is sent, not in its callback, so the
				// footer's loading state ends before the page arrives.
				onLoad();
			}
		}else {
			//充值记录
			if(rechargeRecordBody == null){
				showToast("当前不支持查询此信息");
			}else{
				if(currentPage * pageSize > rechargeRecordBody.getTotalCount()){
					listView.stopLoadMore();
					handler.sendEmptyMessage(1);
					return;
				}
				currentPage++;
				loadRecords("ThreeAccountRechargeRecord");
				onLoad();
			}
		}
		// Reached on every path except the two early returns, hiding the footer after the toast or
		// the request.
		listView.hideFooterView();
	}

	private void onLoad() {
		listView.stopRefresh();
		listView.stopLoadMore();
		listView.setRefreshTime("刚刚");
	}
	

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The cast must match the mode's item type, and only recharge items carry type on to their
		// detail screen.
		Bundle bundle = new Bundle();
		// position - 1 skips the list header
		if(type == 1){
			bundle.putSerializable("item", (ThreeAccountTradingRecordItem) adapter.getItem(position - 1));
			openActivity(FKXinfuTradingRecordActivity.class, bundle);
		}else {
			bundle.putSerializable("item", (ThreeAccountRechargeRecordItem) adapter.getItem(position - 1));
			bundle.putInt("type", type);
			openActivity(FKXinfuOrderDetialActivity.class, bundle);
		}
		
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is consumed and routed to mfinish, the same exit as the return button.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			mfinish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

}
