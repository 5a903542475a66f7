/*
 * Shows one paged message list, either a single message type or the results of a search, chosen by
 * the msgType, isSearch, searchBean and searchTitle extras. Pull-to-refresh is off, so only
 * load-more triggers fetching. onLoadMore advances currentPage and calls loadMessages or
 * loadSearchResult, whose callbacks append the page to the adapter and store it in response.
 * Paging stops once currentPage passes the page count from the last stored response.
 */
package com.bradafen.wallet.message;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.yufupay.R;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.bradafen.wallet.adapter.MessageListAdapter;
import com.bradafen.wallet.api.MessageApi;
import com.bradafen.wallet.base.BaseActivity;
import com.bradafen.wallet.payment.NavigationHelper;
import com.bradafen.wallet.request.entity.MessageRequest;
import com.bradafen.wallet.response.entity.MsgListResponse;
import com.bratenix.platform.xlistview.XListView;

/**
 * Description: 各个类型消息展示的总列表
 */
public class FKMessageActivity extends BaseActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener, XListView.IXListViewListener {
    @ViewInject(com.bradafen.etcsdk.R.id.tv_title)
    private TextView tvTitle;

    @ViewInject(R.id.hdmessage_listview)
    private XListView listView;
    private MessageListAdapter adapter;

    @ViewInject(R.id.no_msg_LL)
    private LinearLayout noMsgLayout;

    private String msgType;
    private boolean isSearch;
    /**
     * The page number is 1-based and is incremented before each load-more request.
     */
    private int currentPage = 1;

    private String searchTitle;

    MessageRequest request;
    /**
     * Holds the last page received and stays null until the first callback; onLoadMore reads its
     * page count.
     */
    MsgListResponse response;


    /**
     * Ends both the refresh and the load-more indicators on the XListView.
     */
    private void onLoad() {
        listView.stopRefresh();
        listView.stopLoadMore();
    }

    @Override
    @OnClick(R.id.btn_return)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_return:
                mfinish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.f_wallet_messag_layout);
        ViewUtils.inject(this);

        // 消息标题
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText("消息");

        // msgType must be a numeric string because the adapter constructor parses it with
        // Integer.parseInt, which throws on null or non-numeric text.
        msgType = getIntent().getExtras().getString("msgType");//1:交易信息;2:退款消息
        isSearch = getIntent().getExtras().getBoolean("isSearch");

        listView.setPullLoadEnable(true);
        // With refresh disabled, pulling down never fetches, and onRefresh only stops the
        // indicators.
        listView.setPullRefreshEnable(false);
        listView.setXListViewListener(this);
        listView.setOnItemClickListener(this);

        adapter = new MessageListAdapter(FKMessageActivity.this, Integer.parseInt(msgType));
        listView.setAdapter(adapter);

        if (isSearch) {    //查询消息
            // The search request carries the filters, and loadSearchResult sets its page on every
            // call.
            request = (MessageRequest) getIntent().getExtras().getSerializable("searchBean");
            searchTitle = getIntent().getExtras().getString("searchTitle");
            tvTitle.setText(searchTitle);
            loadSearchResult();
        } else {
            if (null != msgType) {
                if (msgType.equals("1")) {
                    tvTitle.setText("交易信息");
                } else if (msgType.equals("2")) {
                    tvTitle.setText("退款消息");
                }
            }
            if (isNetworkConnected(FKMessageActivity.this)) {
                loadMessages();
            } else {
                showToast("当前无网络连接");
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {//信用卡推广
        // Subtracts one from position to skip the XListView header row, so the first message maps
        // to adapter index 0.
        NavigationHelper.openWebPage(FKMessageActivity.this, 2, "信用卡推广",
                adapter.getMessage(position - 1).getCcPromotionLinkUrl());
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

    /**
     * For example, with a page count of 3 and currentPage at 3, it becomes 4, which is greater
     * than 3, so loading stops and the handler shows the no-more toast. A page count of -1 fetches
     * nothing, but the page is still advanced.
     */
    @Override
    public void onLoadMore() {
        currentPage++;
        if (null != response) {
            if (response.getPageCount() != -1) {
                if (currentPage > response.getPageCount()) {
                    listView.stopLoadMore();
                    handler.sendEmptyMessage(1);
                    return;
                } else {
                    if (isSearch) {
                        loadSearchResult();
                    } else {
                        loadMessages();
                    }
                    // Runs right after the request is issued, not when its callback arrives.
                    onLoad();
                }
            }
        } else {
            showToast("当前不支持查询此信息");
        }
        // Skipped on the early return above, where only stopLoadMore is called.
        listView.hideFooterView();
    }

    /**
     * Each non-empty page is appended rather than replacing the list; an empty page swaps the list
     * for the empty-state layout even after earlier pages were shown.
     */
    private void loadSearchResult() {
        request.setCurrentPage(currentPage);
        MessageApi.fetchMessages(FKMessageActivity.this, request, new MessageApi.MessageCallback() {

            @Override
            public void onMessages(Object message) {
                response = (MsgListResponse) message;
                if (response != null) {
                    if (response.getMsgList() != null && response.getMsgList().size() != 0) {
                        noMsgLayout.setVisibility(View.GONE);
                        listView.setVisibility(View.VISIBLE);
                        adapter.appendMessages(response.getMsgList());
                    } else {
                        noMsgLayout.setVisibility(View.VISIBLE);
                        listView.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    /**
     * Fetches the page for msgType at currentPage, with the same append and empty-state handling
     * as the search path.
     */
    private void loadMessages() {
        MessageApi.fetchMessagePage(FKMessageActivity.this, msgType, currentPage,
                new MessageApi.MessageCallback() {

            @Override
            public void onMessages(Object message) {
                response = (MsgListResponse) message;
                if (response != null) {
                    if (response.getMsgList() != null && response.getMsgList().size() != 0) {
                        noMsgLayout.setVisibility(View.GONE);
                        listView.setVisibility(View.VISIBLE);
                        adapter.appendMessages(response.getMsgList());
                    } else {
                        noMsgLayout.setVisibility(View.VISIBLE);
                        listView.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    /**
     * Message code 1 shows the no-more-messages toast; no other codes are handled.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    showToast("暂时无更多消息");
                    break;
            }
        }
    };
}
