/*
 * Shows a paged list of repayment records fetched from the server, and opens a detail screen when
 * a record is tapped. initData binds the adapter to the shared items list and requests page 1.
 * Each later page is requested from onLoadMore, which uses totalCount from the last response to
 * decide whether more pages exist. Network callbacks are posted to the handler. On success it
 * parses an UpRepayRecordRsp, appends its list to items and refreshes the adapter; on failure it
 * steps pageNum back so the same page is requested again.
 */
package com.bratenix.paltform.credit.sdk.act;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.bratenix.paltform.credit.sdk.R;
import com.bratenix.paltform.credit.sdk.adapter.RecordAdapter;
import com.bratenix.paltform.credit.sdk.bean.UpRepayRecordItem;
import com.bratenix.paltform.credit.sdk.bean.req.UpRepayRecord;
import com.bratenix.paltform.credit.sdk.bean.rsp.UpRepayRecordRsp;
import com.bratenix.paltform.credit.sdk.common.BaseActivity;
import com.bratenix.paltform.credit.sdk.common.LogUtil;
import com.bratenix.paltform.credit.sdk.common.resp.ResponseBase;
import com.bratenix.paltform.credit.sdk.utils.CCConstant;
import com.bratenix.paltform.credit.sdk.utils.ResourceIdUtils;
import com.bratenix.paltform.credit.sdk.view.flowlist.PullFreshListView;
import com.bratenix.paltform.credit.sdk.view.flowlist.PullStickyListView;

import java.util.ArrayList;

/** 还款记录 */
public class CCRepaymentRecordActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, PullFreshListView.ListViewPlusListener {

    public static final String TAG = "CCRepaymentRecordActivity";

    private TextView titleView, returnButton;
    private RecordAdapter adapter;
    /**
     * This list is created here and handed to RecordAdapter. Each successful page is appended to
     * it, so it holds every record loaded so far, in page order.
     */
    private ArrayList<UpRepayRecordItem> items = new ArrayList<>();
    /**
     * Holds the latest parsed page. It stays null until the first success, which is why onLoadMore
     * checks it before reading totalCount.
     */
    private UpRepayRecordRsp response;
    private PullStickyListView listView;
    /**
     * pageNum is 1-based and is raised before a request is sent, so it names the page being loaded
     * or the last one loaded.
     */
    private int pageSize = 10, pageNum = 1;
    /**
     * Names the request in flight; the handler checks it to decide how to parse a success body.
     */
    private String requestInterface = "";

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_return) {
            finish();
        }
    }

    @Override
    public void dataFailed(ResponseBase responseBase) {
        // arg1 2 marks a failure and arg1 1 marks a success carrying the raw JSON. Posting to the
        // handler moves the work onto the handler's thread, where the views are updated.
        Message message = Message.obtain();
        message.obj = responseBase;
        message.arg1 = 2;
        handler.sendMessage(message);
    }

    @Override
    public void dataSuccess(String response) {
        Message message = Message.obtain();
        message.obj = response;
        message.arg1 = 1;
        handler.sendMessage(message);
    }

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Either outcome ends the wait, so buildBean's dialog is closed first if it is
            // showing.
            if (null != buildBean && buildBean.dialog.isShowing()) {
                buildBean.dialog.dismiss();
            }
            switch (msg.arg1) {
                case 1:
                    String result = (String) msg.obj;
                    LogUtil.v(TAG, "reqInter=" + requestInterface + "|" + result, isShowLog);
                    if (!TextUtils.isEmpty(requestInterface)) {
                        if ("UpRepayRecord".equals(requestInterface)) {
                            response = gson.fromJson(result, UpRepayRecordRsp.class);
                            // Records are appended only when respCode equals
                            // CCConstant.HTTP_RESPONSE_CODE. An empty or null list means nothing
                            // more came back, so loading stops and a toast says there is no more
                            // data.
                            if (CCConstant.HTTP_RESPONSE_CODE.equals(response.getRespCode())) {
                                if (null != response.list && response.list.size() > 0) {

                                    listView.stopLoadMore();
                                    items.addAll(response.list);
                                    adapter.setItemInfos(items);
                                    adapter.notifyDataSetChanged();

                                } else {
                                    listView.stopLoadMore();
                                    showToast("暂时无更多数据");
                                }
                            }
                        }
                    } else {
                        showToast("接口名称为空");
                    }
                    break;
                case 2:
                    ResponseBase responseBase = (ResponseBase) msg.obj;
                    LogUtil.v(TAG, "onFailed 响应|" + "reqInter=" + requestInterface + "|" + responseBase.toString(), isShowLog);
                    listView.stopLoadMore();
                    // Undoes the increment made in onLoadMore, so the next load-more retries the
                    // failed page; pageNum never drops below 1.
                    if (pageNum > 1) {
                        pageNum--;
                    }
                    showToast(responseBase.getRespDesc(), 1000 * 1);
                    break;
            }

        }

    };

    @Override
    public int intiLayout() {
        return ResourceIdUtils.getResourceID(this, getPackageName(), "layout", "sdk_activity_cretid_repayment_record");
    }

    @Override
    public void initView() {
        titleView = (TextView) findViewById(ResourceIdUtils.getResourceID(this, getPackageName(), "id", "tv_title"));
        returnButton = (TextView) findViewById(ResourceIdUtils.getResourceID(this, getPackageName(), "id", "btn_return"));
        listView = (PullStickyListView) findViewById(ResourceIdUtils.getResourceID(this, getPackageName(), "id", "pullStickyListView"));
        listView.setOnItemClickListener(this);

        titleView.setText("还款记录");
        returnButton.setOnClickListener(this);
    }

    @Override
    public void initData() {
        listView.setLoadEnable(true);
        listView.setListViewPlusListener(this);

        adapter = new RecordAdapter(this, items);
        listView.setAdapter(adapter);

        requestRecords();
    }

    private void requestRecords() {
        LogUtil.v(TAG, "page=" + pageSize, isShowLog);

        // Set before the call so the handler can match the reply to this request. The request type
        // sent is "UpRepayRecord.Req".
        requestInterface = "UpRepayRecord";
        UpRepayRecord request = new UpRepayRecord(requestInterface + ".Req", getDeviceId(this));
        request.userid = getUserId_2();
        request.phone = getUserPhone();
        request.pageSize = pageSize;
        request.pageNum = pageNum;

        doRequest(gson.toJson(request));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Bundle bundle = new Bundle();
        // The record is passed as a Serializable under the key "item", which
        // CCRepaymentRecordDetialActivity reads in initData.
        bundle.putSerializable("item", adapter.getItem(position));
        openActivity(CCRepaymentRecordDetialActivity.class, bundle);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onLoadMore() {
        if (null != response) {
            // Paging stops once the loaded pages cover totalCount. With totalCount 25 and pageSize
            // 10, pages 2 and 3 are requested (10 and 20 are below 25), then 3*10=30 ends paging.
            if (pageNum * pageSize >= response.totalCount) {
                listView.stopLoadMore();
                showToast("暂时无更多数据");
            } else {
                pageNum++;
                requestRecords();
            }
        } else {
            // No page has succeeded yet, so there is no totalCount to compare against; only the
            // footer is stopped.
            listView.stopLoadMore();
        }
    }

}
