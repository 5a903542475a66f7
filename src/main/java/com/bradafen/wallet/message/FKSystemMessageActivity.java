/*
 * Shows a paged wallet message list in an XListView. The list holds either one category, chosen by
 * the "msgType" extra, or search results described by the serialized MessageRequest in
 * "searchBean", depending on the "isSearch" extra. onCreate wires up the list and fetches the
 * first page, and each pull-to-load-more raises currentPage and repeats the same fetch until the
 * page count from the last response is passed. Both fetch callbacks store the response in
 * msgListResponse, which onLoadMore reads for that limit, and they append items to the adapter
 * rather than replace them. Tapping an item opens FKSystemMsgDetialActivity with that item and a
 * category title.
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
import com.bradafen.wallet.api.MessageApi;
import com.bradafen.wallet.adapter.MessageAdapter2;
import com.bradafen.wallet.base.BaseActivity;
import com.bradafen.wallet.request.entity.MessageRequest;
import com.bradafen.wallet.response.entity.MsgListResponse;
import com.bratenix.platform.xlistview.XListView;

/**
 * 钱包 - 消息 - 消息列表
 */
public class FKSystemMessageActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, XListView.IXListViewListener {

    @ViewInject(R.id.hdmessage_listview)
    private XListView listView;
    @ViewInject(R.id.no_msg_LL)
    private LinearLayout noMsgLayout;
    private MessageAdapter2 adapter;
    MessageRequest searchRequest;
    private boolean isSearch; // 是否为搜索
    private String msgType;  //消息类型：3 系统公告，4 促销活动
    private String searchTitle;
    /**
     * One-based page number shared by both fetch paths; only onLoadMore raises it, so it doubles
     * as the page that the next fetch will request.
     */
    private int currentPage = 1;
    @ViewInject(com.bradafen.etcsdk.R.id.tv_title)
    private TextView tvTitle;
    // 消息列表
    MsgListResponse msgListResponse;

    /**
     * Shows the "no more messages" toast for what == 1, which onLoadMore sends once currentPage
     * passes the last page count.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                showToast("暂时无更多消息");
            }
        }
    };


    @Override
    @OnClick(R.id.btn_return)
    public void onClick(View v) {
        // Only the return button is handled, so the missing break cannot fall into another case.
        switch (v.getId()) {
            case R.id.btn_return: {
                mfinish();
            }
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.f_wallet_messag_layout);
        ViewUtils.inject(this);
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText("消息");
        // The launching intent must carry extras; msgType may still be absent and stay null, which
        // the title checks below allow for.
        msgType = getIntent().getExtras().getString("msgType");
        isSearch = getIntent().getExtras().getBoolean("isSearch");

        // Only load-more is active; pull-to-refresh is off, and onRefresh just stops the
        // indicators.
        listView.setPullLoadEnable(true);
        listView.setPullRefreshEnable(false);
        listView.setXListViewListener(this);
        adapter = new MessageAdapter2(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);

        // Search mode takes its title from "searchTitle" and skips the network check done for the
        // category path.
        if (isSearch) {
            searchRequest = (MessageRequest) getIntent().getExtras().getSerializable("searchBean");
            searchTitle = getIntent().getExtras().getString("searchTitle");
            tvTitle.setText(searchTitle);

            loadSearchResults();
        } else {
            if (msgType != null) {
                if (msgType.equals("3")) {
                    tvTitle.setText("系统公告");
                } else if (msgType.equals("4")) {
                    tvTitle.setText("促销活动");
                }
            }
            if (isNetworkConnected(this))
                loadMessages();
            else {
                showToast("当前无网络连接");
            }
        }
    }

    /**
     * 加载消息列表
     */
    private void loadMessages() {
        // A null result leaves the views unchanged, an empty or null list swaps the list for
        // noMsgLayout, and otherwise the page is appended after the items already shown.
        MessageApi.fetchMessageList(this, msgType, currentPage, new MessageApi.MessageCallback() {
            @Override
            public void onMessages(Object result) {
                msgListResponse = (MsgListResponse) result;
                if (msgListResponse != null) {
                    if (msgListResponse.getMsgList() == null || msgListResponse.getMsgList().size() == 0) {
                        noMsgLayout.setVisibility(View.VISIBLE);
                        listView.setVisibility(View.GONE);
                    } else {
                        noMsgLayout.setVisibility(View.GONE);
                        listView.setVisibility(View.VISIBLE);
                        adapter.appendMessages(msgListResponse.getMsgList());
                    }
                }
            }
        });
    }

    /**
     * 加载搜索消息列表
     */
    private void loadSearchResults() {
        // The same request object is reused for every page, so writing currentPage into it keeps
        // the original search criteria while moving to the next page.
        searchRequest.setCurrentPage(currentPage);
        MessageApi.fetchMessages(this, searchRequest, new MessageApi.MessageCallback() {
            @Override
            public void onMessages(Object result) {
                msgListResponse = (MsgListResponse) result;
                if (msgListResponse != null) {
                    if (msgListResponse.getMsgList() == null || msgListResponse.getMsgList().size() == 0) {
                        noMsgLayout.setVisibility(View.VISIBLE);
                        listView.setVisibility(View.GONE);
                    } else {
                        noMsgLayout.setVisibility(View.GONE);
                        listView.setVisibility(View.VISIBLE);
                        adapter.appendMessages(msgListResponse.getMsgList());
                    }
                }
            }
        });
    }

    /**
     * Stops both the refresh and the load-more indicators of the XListView.
     */
    private void onLoad() {
        listView.stopRefresh();
        listView.stopLoadMore();
    }


    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // position 头部为1 ，所以增加了一个头部就要减1
        Bundle b = new Bundle();
        b.putSerializable("item", adapter.getMessage(position - 1));
        // Only types "3" and "4" put a title; for any other type the detail screen receives no
        // "title" extra.
        if (msgType.equals("3")) {
            b.putString("title", "系统活动");
        } else if (msgType.equals("4")) {
            b.putString("title", "促销活动");
        }
        openActivity(FKSystemMsgDetialActivity.class, b);

    }

    /**
     * The back key is consumed and routed through mfinish instead of the default finish.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 拦截返回键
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
     * Worked case: with pageCount 3 and currentPage 3, a pull makes currentPage 4, which is
     * greater than 3, so loading stops, the toast is posted and the method returns before hiding
     * the footer. A pageCount of -1 skips fetching, and no earlier response at all shows the "not
     * supported" toast. onLoad runs right after the asynchronous fetch starts, so the indicators
     * stop before its data arrives.
     */
    @Override
    public void onLoadMore() {
        currentPage++;
        if (msgListResponse != null) {
            if (msgListResponse.getPageCount() != -1) {
                if (currentPage > msgListResponse.getPageCount()) {
                    listView.stopLoadMore();

                    handler.sendEmptyMessage(1);
                    return;
                }
                if (isSearch)
                    loadSearchResults();
                else
                    loadMessages();
                onLoad();
            }
        } else {
            showToast("当前不支持查询此信息");
        }
        listView.hideFooterView();

    }

}
