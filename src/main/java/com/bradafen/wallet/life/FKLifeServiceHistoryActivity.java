/*
 * Shows a paged list of past life-service payment records for the charge type passed in the intent
 * extra "qufensdm". On create it injects the views and sets up the load-more list. It then reads
 * the charge type, which also sends the first page request, and builds the adapter. Each response
 * arrives through an ActivityCallback and is appended to the shared records list, which is handed
 * to the adapter. The totalRecordCount from each response decides whether onLoadMore asks for
 * another page.
 */
package com.bradafen.wallet.life;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.android.yufupay.R;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.bradafen.wallet.adapter.LifeDetailAdapter2;
import com.bradafen.wallet.base.BaseActivity;
import com.bradafen.wallet.callback.ActivityCallback;
import com.bradafen.wallet.request.entity.SDMQueryPayCostRequest;
import com.bradafen.wallet.response.entity.LifeDetailQueryListRsp;
import com.bradafen.wallet.response.entity.LifeDetailQueryRsp;
import com.bradafen.etcsdk.utils.LogUtils;
import com.bratenix.platform.xlistview.XListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 历史账单
 */
public class FKLifeServiceHistoryActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, XListView.IXListViewListener {

    @ViewInject(R.id.sdm_mlist)
    private XListView listView;
    private LifeDetailAdapter2 adapter;
    private List<LifeDetailQueryRsp> lifeDetailQueryRsp;
    @ViewInject(R.id.zanwuzhangdantv)
    private TextView emptyView;
    private String regionType;
    private List<LifeDetailQueryRsp> records = new ArrayList<LifeDetailQueryRsp>();
    /**
     * One-based page number sent with each request; onLoadMore recomputes it from how many records
     * are already held.
     */
    private int currentPage = 1;
    private int pageSize = 10;
    /**
     * Stays 0 until a successful response arrives, so onLoadMore sends nothing before the first
     * page is loaded.
     */
    private int totalRecordCount;
    @ViewInject(com.bradafen.etcsdk.R.id.tv_title)
    private TextView tvTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.f_wallet_shuidianmei_lishi);
        ViewUtils.inject(this);
        initListView();
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText("历史账单");
        // Must run before initAdapter, because the adapter is built with the regionType that
        // initIntent reads.
        initIntent();
        initAdapter();
        com.bradafen.wallet.activity.ActivityStack.addActivity(this);
    }

    private void requestHistory(String request) {
        BaseRequest(request, new ActivityCallback(this) {
            @Override
            public void setOKData(String json) {
                super.setOKData(json);
                LifeDetailQueryListRsp lifeDetailQueryListRsp = gson.fromJson(json, LifeDetailQueryListRsp.class);
                if (lifeDetailQueryListRsp != null) {
                    // Only this code counts as success; any other code shows respDesc as a toast
                    // and leaves the records and the views unchanged.
                    if (lifeDetailQueryListRsp.getRespCode().equals("0000000")) {
                        totalRecordCount = lifeDetailQueryListRsp.getTotalRecordCount();
                        lifeDetailQueryRsp = lifeDetailQueryListRsp.getLifeDetailQueryRsp();
                        // A missing list is treated as an empty page, so the size check below
                        // cannot fail on null.
                        if (lifeDetailQueryRsp == null) {
                            lifeDetailQueryRsp = new ArrayList<LifeDetailQueryRsp>();
                        }
                        // The empty view appears only when this page and every earlier page are
                        // empty, or when the adapter is not yet built; an empty later page keeps
                        // the earlier rows on screen.
                        if ((lifeDetailQueryRsp.size() == 0 && records.isEmpty()) || adapter == null) {
                            listView.setVisibility(View.GONE);
                            emptyView.setVisibility(View.VISIBLE);
                        } else {
                            // Pages are appended, never replaced, so the adapter always gets the
                            // whole accumulated list.
                            records.addAll(lifeDetailQueryRsp);
                            adapter.setLifeDetailQueryRsp(records);

                            listView.setVisibility(View.VISIBLE);
                            emptyView.setVisibility(View.GONE);
                        }
                    } else {
                        showToast(lifeDetailQueryListRsp.getRespDesc());
                    }
                }

            }
        });

    }

    private void queryHistory(String qufensdm) {
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        SDMQueryPayCostRequest req = new SDMQueryPayCostRequest(getDeviceId_2(), "LifeDetailQuery.Req");
        // The page size and page number are both sent as strings.
        req.setQueryCount(pageSize + "");
        req.setPageCount(currentPage + "");
        req.setChargeType(qufensdm);
        req.setUserId(getLoginUser().getUserId());
        requestHistory(gson.toJson(req));
        LogUtils.e("error", "查询快速缴费流水" + gson.toJson(req));
    }

    private void initListView() {
        listView.setPullLoadEnable(true);
        // With pull-to-refresh off, onRefresh only resets the header state.
        listView.setPullRefreshEnable(false);
        listView.setXListViewListener(this);

        listView.setOnItemClickListener(this);
    }

    private void initAdapter() {
        adapter = new LifeDetailAdapter2(this, new ArrayList<LifeDetailQueryRsp>(), regionType);
        listView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        listView.hideFooterView();
    }


    private void initIntent() {
        // A missing extra leaves regionType null, and it is passed on unchanged as the charge
        // type.
        regionType = getIntent().getStringExtra("qufensdm");
        queryHistory(regionType);
    }

    @Override
    @OnClick(R.id.btn_return)
    public void onClick(View v) {
        if (v.getId() == R.id.btn_return) {
            mfinish();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // The back key finishes through mfinish, like the return button, and returns true so
            // the system does not handle it.
            case KeyEvent.KEYCODE_BACK:  //返回键
                mfinish();
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }

    }

    @Override
    public void onRefresh() {
        onLoad();
    }

    @Override
    public void onLoadMore() {
        if (records.size() < totalRecordCount) {
            // Example: with 10 per page and 20 records held, 20 / 10 + 1 asks for page 3; once
            // records reach totalRecordCount, no request is sent.
            currentPage = records.size() / pageSize + 1;
            queryHistory(regionType);
        }
        // Runs at once, so the loading footer stops before the requested page arrives.
        onLoad();
    }

    private void onLoad() {
        listView.stopRefresh();
        listView.stopLoadMore();
        listView.setRefreshTime("刚刚");
    }
}
