/*
 * Shows the logged-in user's feedback entries in an XListView that can load more pages but not
 * pull to refresh. onCreate wires the views, attaches a FeedbackAdapter and requests the current
 * page. requestFeedBacks sends page number, page size and user id as JSON, and its callback parses
 * the reply into feedBackResponse and hands any non-empty list to the adapter. onLoadMore advances
 * currentPage and uses that stored reply to decide whether to fetch again. feedBackResponse is the
 * state shared between the reply callback and the load-more handler.
 */
package com.bradafen.wallet.card;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;
import android.widget.Toast;

import com.android.yufupay.R;
import com.bradafen.wallet.adapter.FeedbackAdapter;
import com.bradafen.wallet.base.BaseActivity;
import com.bradafen.wallet.callback.ActivityCallback;
import com.bradafen.wallet.entity.Info;
import com.bradafen.wallet.entity.MyFeedBackListResponce;
import com.bradafen.wallet.response.entity.GetUserSuggestionsResponse;
import com.bratenix.platform.xlistview.XListView;
import com.bratenix.platform.xlistview.XListView.IXListViewListener;

/**
 * 我的意见反馈列表
 *
 */
public class MyFeedBackListActivity extends BaseActivity implements OnClickListener, IXListViewListener {

	private TextView tvTitle;
	private View backView;
	private XListView listView;
	private FeedbackAdapter feedBackAdapter;
	private MyFeedBackListResponce feedBackResponse;
	/**
	 * Page counter starts at 1; only onLoadMore advances it, and requestFeedBacks reads it for
	 * each request.
	 */
	private int currentPage = 1;
	private int pageSize = 10;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.f_wallet_my_feed_back_list);
		tvTitle = (TextView) findViewById(com.bradafen.etcsdk.R.id.tv_title);
		backView = findViewById(R.id.btn_return);
		listView = (XListView) findViewById(R.id.my_feed_back_Xlist);
		tvTitle.setVisibility(View.VISIBLE);
		tvTitle.setText("意见反馈");
		backView.setOnClickListener(this);
		// Load-more on and refresh off, so onLoadMore is the path that fetches data, while
		// onRefresh only resets the list indicators.
		listView.setPullLoadEnable(true);
		listView.setPullRefreshEnable(false);
		listView.setXListViewListener(this);
		feedBackAdapter = new FeedbackAdapter(this);
		listView.setAdapter(feedBackAdapter);
		requestFeedBacks();
	}

	/**
	 * @description: 请求我的意见反馈列表
	 */
	private void requestFeedBacks() {
		GetUserSuggestionsResponse getUserSuggestionsResponse = new GetUserSuggestionsResponse();
		Info info = new Info();
		info.setUserId(getLoginUserIds());
		// Both numbers travel as strings, e.g. page 2 and size 10 become "2" and "10".
		getUserSuggestionsResponse.setPageNum(currentPage + "");
		getUserSuggestionsResponse.setPageSize(pageSize + "");
		getUserSuggestionsResponse.setInfo(info);
		String sendRequestData = gson.toJson(getUserSuggestionsResponse);
		BaseRequest(sendRequestData, new ActivityCallback(this) {

			@Override
			public void setOKData(String data) {
				baseDissmissDialog();
				// Each reply replaces feedBackResponse, so later load-more checks use the latest
				// page's list and totals.
				feedBackResponse = gson.fromJson(data, MyFeedBackListResponce.class);
				// "0000000" is the code treated as success; any other code shows the server's
				// description as a toast.
				if (feedBackResponse.getRespCode().equals("0000000")) {
					if (feedBackResponse != null && feedBackResponse.getInfos() != null
							&& feedBackResponse.getInfos().size() > 0) {
						// A missing or empty list leaves the adapter's current contents unchanged.
						feedBackAdapter.setInfos(feedBackResponse.getInfos());
					}
				} else {
					showToast(feedBackResponse.getRespDesc());
				}
			}

		});
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btn_return) {
			mfinish();
		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			mfinish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onRefresh() {

		onLoad();
	}

	@Override
	public void onLoadMore() {
		// The counter grows before any check, so it also advances when no request is sent.
		currentPage++;
		if (feedBackResponse == null) {
			showToast("没有更多数据");
		} else {

			if (feedBackResponse.getInfos().size() != 0) {
				// 已加载数量达到总数时不再加载
				if (feedBackResponse.getInfos().size() >= feedBackResponse.getTotalNum()) {
					listView.stopLoadMore();
					Toast.makeText(getApplicationContext(), "没有更多数据", Toast.LENGTH_SHORT).show();
				} else {
					requestFeedBacks();
					// Indicators are reset right after the request starts, without waiting for the
					// reply.
					onLoad();
				}
			}
		}
		// The footer is hidden at the end of every branch.
		listView.hideFooterView();
	}

	/**
	 * Stops both refresh and load-more indicators and sets the refresh label to "刚刚".
	 */
	private void onLoad() {
		listView.stopRefresh();
		listView.stopLoadMore();
		listView.setRefreshTime("刚刚");
	}
}
