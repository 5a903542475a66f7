/*
 * Shows the logged-in user's physical card orders a page at a time and lets them pay an open order
 * or confirm receipt of a delivered one. onCreate binds the views, sets up the XListView, builds
 * the adapter and requests the first page. loadOrders sends a JSON request built from currentPage
 * and pageSize. A successful reply is stored in ordersResp and its page data goes to the adapter;
 * onLoadMore later reads ordersResp to decide whether another page exists. A failed request steps
 * currentPage back, and a confirmed receipt resets to page 1 and reloads.
 */
package com.bradafen.wallet.card;

import android.os.Bundle;
import android.os.Handler;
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
import com.bradafen.wallet.adapter.OrderListAdapter;
import com.bradafen.wallet.base.BaseActivity;
import com.bradafen.wallet.callback.ActivityCallback;
import com.bradafen.wallet.callback.PageCallback;
import com.bradafen.wallet.entity.HtmlCallEtcBuy;
import com.bradafen.wallet.etc.FKEtcOrderActivity;
import com.bradafen.wallet.request.entity.BuyCardParam;
import com.bradafen.wallet.request.entity.GetConfirmReceiptBusinessReq;
import com.bradafen.wallet.request.entity.GetOrdersBusinessReq;
import com.bradafen.wallet.response.entity.GetOrdersBusinessResp;
import com.bradafen.wallet.response.entity.GetOrdersBusinessRespData;
import com.bradafen.wallet.response.entity.PageData;
import com.bradafen.wallet.response.entity.ResponseBaseEntity;
import com.bradafen.wallet.ui.FKProtocolActivity;
import com.bradafen.wallet.utils.AppConstants;
import com.bradafen.wallet.utils.ConfirmHelper;
import com.bradafen.wallet.utils.DateUtils2;
import com.bradafen.etcsdk.utils.LogUtils;
import com.bratenix.platform.xlistview.XListView;

/**
 * The activity registers itself as the return-button click listener, the row tap listener and the
 * XListView load-more listener.
 */
public class FKOrderManagerActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, XListView.IXListViewListener {
    private OrderListAdapter adapter;
    @ViewInject(R.id.ordermanager_mlist)
    private XListView listView;

    /**
     * One-based page number. onLoadMore raises it before a request, and a failed request lowers it
     * again, never below 1.
     */
    private int currentPage = 1;
    private int pageSize = 10;
    /**
     * Holds the latest successful orders reply. It is null until the first success, and until then
     * onLoadMore refuses to page.
     */
    private GetOrdersBusinessResp ordersResp;
    /**
     * Message 1 shows the no-more-orders toast. It is sent both when a reply holds no rows and
     * when load-more passes the last page.
     */
    private Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            if (msg.what == 1) {
                showToast("暂时无更多订单");
            }
        }
    };
    @ViewInject(com.bradafen.etcsdk.R.id.tv_title)
    private TextView tvTitle;


    /**
     * Asks the user to confirm first. Only an order with status 5 and pay mode 2 then opens the
     * payment page; any other order, or a cancel, does nothing.
     */
    private void confirmPayment(final PageData data) {
        ConfirmHelper confirmHelper = new ConfirmHelper(FKOrderManagerActivity.this);
        confirmHelper.show(new ConfirmHelper.ConfirmCallback() {
            @Override
            public void onConfirm() {
                if (data.getOrderStatus() == 5 && data.getPayMode() == 2) {
                    openEtcOrderPage(data);
                }
            }

            @Override
            public void onCancel() {
            }


        });
    }

    private void openEtcOrderPage(PageData dataResp) {
        BuyCardParam buyCardParam = new BuyCardParam();
        buyCardParam.setFlags(5);
        // Order type 1 maps to isPerson 1, and every other type maps to 2.
        if (dataResp.getOrderType() == 1) {
            buyCardParam.setIsPerson(1);
        } else {
            buyCardParam.setIsPerson(2);
        }
        Bundle bundle = new Bundle();
        HtmlCallEtcBuy etcBuy = new HtmlCallEtcBuy();
        // Amounts are scaled by 100 and summed before rounding. For example, card 99.5, cost 0.5
        // and delivery 10 give 9950 + 50 + 1000 = 11000, sent as "11000". Rounding the sum absorbs
        // float drift such as 10999.999.
        float cardTotalPrice = dataResp.getCardTotalPrice() * 100;
        float deliverFee = dataResp.getDeliverFee() * 100;
        float cost = dataResp.getCost() * 100;
        float totalAmt = cardTotalPrice + cost + deliverFee;
        buyCardParam.setMerchantOrderAmt(Math.round(totalAmt) + "");
        etcBuy.setOrderDate(dataResp.getOrderDate());
        etcBuy.setMerchantOrderAmt(Math.round(totalAmt) + "");
        // The order code serves as both the merchant order id and the pay parent id.
        etcBuy.setMerchantOrderId(dataResp.getOrderCode());
        etcBuy.setPayParentId(dataResp.getOrderCode());
        etcBuy.setPerson(buyCardParam.getIsPerson());
        // The bundle flag 5 under "tags" matches setFlags(5) on the card parameters.
        bundle.putInt("tags", 5);
        bundle.putString("qufens", "buycard");
        bundle.putSerializable("callEtcBuy", etcBuy);
        bundle.putSerializable("buyCardParam", buyCardParam);
        openActivity(FKEtcOrderActivity.class, bundle);
    }

    /**
     * Pull-to-load is on and pull-to-refresh is off, so new pages only come through onLoadMore.
     */
    private void setupListView() {
        listView.setPullLoadEnable(true);
        listView.setPullRefreshEnable(false);
        listView.setXListViewListener(this);
        listView.setOnItemClickListener(this);
    }

    private void loadOrders() {
        // This local Gson, with its date format, serialises only the request. The reply is parsed
        // with the activity's own gson field.
        Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
        GetOrdersBusinessReq ordersReq = new GetOrdersBusinessReq(getDeviceId_2(), "GetOrdersBusiness.Req");
        ordersReq.setOrderCode("");
        ordersReq.setMobile(getLoginPhoneNumbers());
        // The query covers a fixed start time up to the current time from DateUtils2, with empty
        // order code and link man fields.
        ordersReq.setOrderStatus("-1");
        ordersReq.setCardType("0");
        ordersReq.setOrderStartTime("2016-02-01 00:00:00");
        ordersReq.setOrderEndTime(DateUtils2.getStringDate());
        ordersReq.setLinkMan("");
        ordersReq.setPageSize(pageSize + "");
        ordersReq.setCurrentPage(currentPage + "");
        String request = gson.toJson(ordersReq);
        LogUtils.i("TAG", gson.toJson(ordersReq));

        BaseRequest(request, new ActivityCallback(FKOrderManagerActivity.this) {
            @Override
            public void setOKData(String body) {
                baseDissmissDialog();
                LogUtils.i("TAG", body);

                GetOrdersBusinessRespData ordersResponse = FKOrderManagerActivity.this.gson.fromJson(body, GetOrdersBusinessRespData.class);
                // Only respCode "0000000" updates the screen. Any other code leaves the current
                // list as it is. Each success also calls getPayStatusInfo(false).
                if (ordersResponse != null && ordersResponse.getRespCode().equals("0000000")) {
                    getPayStatusInfo(false);
                    if (ordersResponse != null) {
                        ordersResp = ordersResponse.getData();
                        // A missing or empty page hides the list and queues the no-more-orders
                        // toast.
                        if (ordersResp.getPageData() == null || ordersResp.getPageData().size() == 0) {
                            listView.setVisibility(View.GONE);
                            handler.sendEmptyMessage(1);
                        } else {
                            listView.setVisibility(View.VISIBLE);
                            adapter.setArrayList(ordersResp.getPageData());
                        }
                    }
                }

            }

            @Override
            public void setErrorData(String desc, String code) {
                super.setErrorData(desc, code);
                // Undoes the increment from onLoadMore so the same page is requested on the next
                // load-more.
                if (currentPage > 1) {
                    currentPage--;
                }
            }

            @Override
            public void setConnectDesc(String desc) {
                super.setConnectDesc(desc);
                if (currentPage > 1) {
                    currentPage--;
                }
            }
        });

    }

    private void goback() {
        mfinish();
    }

    /**
     * Builds the adapter with a callback that receives row actions from the list items.
     */
    private void initAdapter() {
        adapter = new OrderListAdapter(FKOrderManagerActivity.this, new PageCallback() {

            @Override
            public void onError(String url) {
                // Opens the logistics page, using a URL formed from AppConstants.baseUrl plus the
                // path the adapter passes in.
                Bundle bundle = new Bundle();
                bundle.putString("url", AppConstants.baseUrl + url);
                bundle.putString("status", "0");
                bundle.putString("title", "查看物流");
                openActivity(FKProtocolActivity.class, bundle);
            }

            @Override
            public void onPageData(PageData page) {

                // A paid order (payStatus 1) with deliver mode 1 or 3 is checked further. Deliver
                // status 2 triggers confirm receipt and status 5 shows "already signed"; other
                // deliver modes are ignored. An unpaid order (0) goes to the payment confirmation.
                switch (page.getPayStatus()) {
                    case 1:
                        switch (page.getDeliverMode()) {
                            case 1:
                            case 3:
                                if (page.getDeliverStatus() == 2) {
                                    confirmReceipt(page.getOrderCode(), getLoginPhoneNumbers());
                                } else if (page.getDeliverStatus() == 5) {
                                    showToast("该订单已签收");
                                }
                                break;
                        }
                        break;
                    case 0:
                        confirmPayment(page);
                        break;
                }
            }
        });
        listView.setAdapter(adapter);
        // The footer stays hidden until the user pulls to load more.
        listView.hideFooterView();
    }

    private void confirmReceipt(String orderCode, String mobile) {
        GetConfirmReceiptBusinessReq confirmReq = new GetConfirmReceiptBusinessReq(getDeviceId_2(), "GetConfirmReceiptBusiness.Req");
        confirmReq.setOrderCode(orderCode);
        confirmReq.setMobile(mobile);
        LogUtils.i("TAG", gson.toJson(confirmReq));
        // Errors fall back to the default ActivityCallback handling and leave the list untouched.
        BaseRequest(gson.toJson(confirmReq), new ActivityCallback(FKOrderManagerActivity.this) {
            @Override
            public void setOKData(String body) {
                LogUtils.i("TAG", body);
                baseDissmissDialog();
                ResponseBaseEntity baseEntity = gson.fromJson(body, ResponseBaseEntity.class);
                if (baseEntity != null) {
                    if (baseEntity.getRespCode().equals("0000000")) {
                        showToast("收货成功");
                        // After a successful receipt the rows are cleared and the list restarts at
                        // page 1, so the order's new state is read from the server.
                        adapter.getPageList().clear();
                        currentPage = 1;
                        loadOrders();
                    }
                }
            }
        });
    }

    /**
     * 停止刷新，重置时间
     */
    private void onLoad() {
        listView.stopRefresh();
        listView.stopLoadMore();
        listView.setRefreshTime("刚刚");
    }

    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        setContentView(R.layout.f_wallet_order_manager);
        // Injection must run before tvTitle or listView are touched. setupListView and initAdapter
        // must run before loadOrders, because the success callback writes into the adapter.
        ViewUtils.inject(this);
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText("实体卡订单");
        setupListView();
        initAdapter();
        loadOrders();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Bundle bundle = new Bundle();
        // Subtracts one from the position because the list places a header row before the adapter
        // items.
        bundle.putString("orderCode", adapter.getPageData(position - 1).getOrderCode());
        openActivity(FKOrderDetialActivity.class, bundle);

    }

    @Override
    @OnClick(R.id.btn_return)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_return:
                goback();
                break;

            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key finishes the screen through goback and consumes the event. Other keys keep
        // their default behaviour.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            goback();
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
        // For example, with pageCount 3 and currentPage 1, the page becomes 2 and is loaded. From
        // page 3 it becomes 4, which exceeds the count, so loading stops and the no-more toast
        // shows. When totalCount is -1, nothing is requested.
        currentPage = currentPage + 1;
        if (ordersResp != null) {
            if (ordersResp.getTotalCount() != -1) {
                if (currentPage <= ordersResp.getPageCount()) {
                    loadOrders();
                    onLoad();
                } else {
                    listView.stopLoadMore();
                    handler.sendEmptyMessage(1);
                    return;
                }
            }
        } else {
            // No reply has arrived yet, so there is no page count to page against.
            showToast("当前不支持查询此信息");
        }
        listView.hideFooterView();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // On returning to this screen, pay status is refreshed only when a network connection is
        // present.
        if (isNetworkConnected(FKOrderManagerActivity.this)) {
            getPayStatusInfo(true);
        } else {
            showToast("当前无网络连接");
        }
    }
}
