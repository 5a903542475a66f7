/*
 * Shows a card's transaction history page by page in a load-more list. onCreate reads the card
 * type and number, sets up the list and requests page one; each answer is kept in detailResponse
 * and its items are appended to the adapter. Scrolling to the end calls onLoadMore, which advances
 * currentPage and requests the next page until it passes the page count from the last answer.
 * Tapping a row opens FKTransactionDetialActivity with that item, the card number and the type.
 */
package com.bradafen.wallet.card;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.yufupay.R;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.bradafen.wallet.adapter.CardTransAdapter;
import com.bradafen.wallet.base.BaseActivity;
import com.bradafen.wallet.callback.ActivityCallback;
import com.bradafen.wallet.entity.CardTransDetailCardDetail;
import com.bradafen.wallet.entity.CardTransDetailCardDetailList;
import com.bradafen.wallet.entity.CardTransDetailCardDetailResponce;
import com.bradafen.wallet.utils.DateUtils2;
import com.bradafen.etcsdk.utils.LogUtils;
import com.bratenix.platform.xlistview.XListView;

import java.util.ArrayList;

/**
 * Description:交易明细
 */
public class FCTransactionListActivity extends BaseActivity implements
		View.OnClickListener, XListView.IXListViewListener {
	@ViewInject(R.id.btn_return)
	private View backButton;//返回按钮
	@ViewInject(R.id.transction_detailed_ELV)
	private XListView listView;//可下啦的list
	@ViewInject(R.id.no_details_IV)
	private ImageView emptyImage;//无数据展示
	private ArrayList<CardTransDetailCardDetailList> billItems;//账单list
	/**
	 * 账单适配器
	 */
	private CardTransAdapter adapter;
	@ViewInject(com.bradafen.etcsdk.R.id.tv_title)
	private TextView tvTitle;
	private String type;//福卡类型
	private String cardNo;//卡号
	/**
	 * 1-based page index sent to the server; onLoadMore increments it before checking the page
	 * count.
	 */
	private int currentPage=1;
	private int pageSize=10;
	/**
	 * 交易明细返回信息
	 */
	private CardTransDetailCardDetailResponce detailResponse = null;

	/**
	 * 初始化List
	 */
	private void initListView() {
		adapter = new CardTransAdapter(FCTransactionListActivity.this);
		listView.setPullLoadEnable(true);
		// Only loading more is enabled; pull refresh is off, and onRefresh just ends the
		// animations.
		listView.setPullRefreshEnable(false);
		listView.setXListViewListener(this);
		listView.setAdapter(adapter);
		// 设置事件监听
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {
				// 列表头部占一个位置
				CardTransDetailCardDetailList item = adapter.getItemAt(position-1);
				Bundle args = new Bundle();
				args.putSerializable("item", item);
				args.putSerializable("cardNo",cardNo);
				args.putString("type",type);
				openActivity(FKTransactionDetialActivity.class, args);
			}
		});
	}

	/**
	 * 请求交易明细列表
	 */
	private void loadBillList() {
		CardTransDetailCardDetail request = new CardTransDetailCardDetail();
		// Spaces are stripped from the card number, so "1234 5678" is sent as "12345678".
		request.setCardNumber(cardNo.replace(" ",""));
		request.setCurrentPage(currentPage+"");
		request.setPageSize(pageSize+"");
		request.setEndDate(DateUtils2.getStringDate());
		request.setStartDate("");
		BaseRequest(gson.toJson(request), new ActivityCallback(FCTransactionListActivity.this) {

			@Override
			public void setOKData(String value) {
				LogUtils.i("TAG",value);
				baseDissmissDialog();
				detailResponse = gson.fromJson(value, CardTransDetailCardDetailResponce.class);
				// Each accepted page is appended, not swapped in, so the adapter holds every page
				// loaded so far; a null or empty page hides the list and shows the empty image.
				if (detailResponse.getRespCode().equals("0000000")) {
					billItems=detailResponse.getBillItems();
					if (billItems == null || billItems.size() == 0) {
						listView.setVisibility(View.GONE);
						emptyImage.setVisibility(View.VISIBLE);
					} else {
						adapter.addItems(billItems);
						listView.setVisibility(View.VISIBLE);
						emptyImage.setVisibility(View.GONE);
					}
				} else {
					showToast(detailResponse.getRespDesc());
				}
			}
		});
	}

	/**
	 * 结束数据获取，结束动画
	 */
	private void onLoad() {
		// Ends both the refresh and load-more animations and stamps the refresh time label.
		listView.stopRefresh();
		listView.stopLoadMore();
		listView.setRefreshTime("刚刚");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btn_return:
				mfinish();
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.f_wallet_transaction_details_layout);
		ViewUtils.inject(this);
		tvTitle.setVisibility(View.VISIBLE);
		tvTitle.setText("交易记录");
		emptyImage.setVisibility(View.GONE);
		backButton.setOnClickListener(this);
		Bundle bd = getIntent().getExtras();
		if (bd != null) {
			type = bd.getString("type");
			cardNo = bd.getString("cardNo");
		}
		initListView();
		loadBillList();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			mfinish();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	public void onRefresh() {
		onLoad();
	}

	@Override
	public void onLoadMore() {
		// currentPage stays advanced even when no request follows below.
		currentPage++;
		if (detailResponse != null) {
			// A page count of -1 sends no request, and the footer is just hidden. Example: with
			// pageCount 3, two calls move currentPage to 2 and 3 and load each, and the call that
			// reaches 4 stops loading and shows the no-more toast.
			if (detailResponse.getPageCount() != -1) {
				if (currentPage > detailResponse.getPageCount()) {
					listView.stopLoadMore();
					Toast.makeText(getApplicationContext(), "没有更多数据",
							Toast.LENGTH_SHORT).show();
					return;
				}
				// onLoad runs right after the request is issued, not from its callback.
				loadBillList();
				onLoad();
			}
		} else {

			// detailResponse is null until the first answer has been parsed, so a load-more before
			// that only shows this toast.
			showToast("当前不支持查询此信息");
		}
		// Reached on every path except the no-more return above.
		listView.hideFooterView();
	}

}
