/*
 * Searches merchants by name around the user's city and location and shows the results in a paged
 * list that loads more on scroll. Paging state (currentNum, loadedCount, totalCount) is reset on
 * each new search, advanced by onLoadMore and updated from each response in onMerchantsLoaded,
 * which appends items to the adapter. A search text passed in the intent starts a query right
 * away; otherwise a query begins when Enter is pressed in the search box. Tapping a result opens a
 * map screen with that single merchant.
 */
package com.bradafen.wallet.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.android.yufupay.R;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.bradafen.wallet.api.MerchantApi;
import com.bradafen.wallet.adapter.MerchantAdapter;
import com.bradafen.wallet.base.BaseActivity;
import com.bradafen.wallet.request.entity.QueryEnterMerchantsReq;
import com.bradafen.wallet.response.entity.QueryEnterMerchantItem;
import com.bradafen.wallet.response.entity.QueryEnterMerchantsResponse;
import com.bradafen.wallet.response.entity.ResponseBaseEntity;
import com.bratenix.platform.xlistview.XListView;

import java.util.ArrayList;
import java.util.List;

public class FKSearchAroundActivity extends BaseActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener, XListView.IXListViewListener {

    private XListView shopListView;
    private List<QueryEnterMerchantItem> enterShops = new ArrayList<QueryEnterMerchantItem>();
    /**
     * Default city id, replaced by the current city's id when the network is connected and a city
     * is known.
     */
    private String cityId = "13";// 城市ID
    // 当前页数
    private int currentNum = 1;
    // 显示条数
    private int showNum = 10;
    // 区域id
    private String districtId = "";
    private String shopType = "";// 商户类型
    private String shopExchangeType = "2";// 商户交易类型
    private String shopName = "";
    private double latitude;
    private double longitude;
    /**
     * totalCount and loadedCount are both set from each response and compared in onLoadMore to
     * decide whether another page exists.
     */
    private int totalCount = 0;

    // 已经加载的
    private int loadedCount = 0;
    private MerchantAdapter merchantAdapter;

    @ViewInject(R.id.et_for_search)
    private EditText searchEditText;
    @ViewInject(com.bradafen.etcsdk.R.id.tv_title)
    private TextView tvTitle;

    @Override
    @OnClick(R.id.btn_return)
    public void onClick(View v) {

        if (v.getId() == R.id.btn_return) {
            goBack();
        }

    }

    @Override
    protected void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);
        setContentView(R.layout.f_wallet_search_around_list);
        ViewUtils.inject(this);

        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText("商户查询");

        // Location is copied only when connected; otherwise latitude and longitude stay 0.0 and
        // are sent that way.
        if (isNetworkConnected(this)) {
            longitude = geoLng;
            latitude = geoLat;
            if(city != null){
                cityId = city.getCityId();
            }
        }
        // The query starts before init() creates the adapter that onMerchantsLoaded adds results
        // to.
        if (getIntent().hasExtra("searchText")) {
            shopName = getIntent().getStringExtra("searchText");
            // 设置搜索框内容
            searchEditText.setText(shopName);
            // 发起网络请求
            queryMerchants();
        }
        init();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    // 控件初始化
    private void init() {


        shopListView = (XListView) findViewById(R.id.search_commercial_list);

        shopListView.setPullLoadEnable(true);
        shopListView.setXListViewListener(this);

        // The first list row is a header, so the tapped position is one past the adapter index;
        // the item is wrapped in a one-element list for the map screen, along with the latitude.
        shopListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {

                ArrayList<QueryEnterMerchantItem> traversalOpenPoints = new ArrayList<QueryEnterMerchantItem>();

                // 列表首项为头部，位置需减一
                traversalOpenPoints.add((QueryEnterMerchantItem) merchantAdapter.getList().get(position - 1));
                Bundle bundle = new Bundle();
                bundle.putSerializable("arrayList", traversalOpenPoints);
                bundle.putDouble("latitude", latitude);

                openActivity(FKMarkerActivity.class, bundle);

            }
        });
        merchantAdapter = new MerchantAdapter(this, enterShops);
        shopListView.setAdapter(merchantAdapter);

        // Reacts only to Enter key-down events. Empty input shows a toast and returns false.
        // Otherwise paging restarts at page 1 with counts at 0, old rows are cleared from the
        // adapter, and a fresh query runs.
        searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView view, int actionId,
                                          KeyEvent keyEvent) {

                if (keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER
                        && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    shopName = searchEditText.getText().toString();
                    if (TextUtils.isEmpty(shopName)) {
                        showToast("请输入要搜索的内容");
                        return false;
                    } else {
                        currentNum = 1;
                        // 重置已经加载的数据条数
                        loadedCount = 0;
                        totalCount = 0;
                        // 清除掉上一次的请求搜索内容
                        enterShops.clear();
                        // 清除掉adapter中的数据集合
                        if (merchantAdapter != null) {
                            merchantAdapter.getList().clear();
                            merchantAdapter.notifyDataSetChanged();
                        }
                        // 发起商户查询请求
                        queryMerchants();
                        return true;
                    }
                }

                return false;
            }
        });

    }

    /**
     * 返回
     */
    private void goBack() {
        mfinish();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The response's currentNum is added to loadedCount and its showNum becomes totalCount. For
     * example, "10" and "35" give loadedCount 10 and totalCount 35, so onLoadMore keeps requesting
     * until loadedCount reaches 35. Non-numeric strings make parseInt throw. A null list is
     * treated as empty and the items are appended, not replaced.
     */
    private void onMerchantsLoaded(List<QueryEnterMerchantItem> models,
                                   String currentNum, String showNum) {

        // 所有页已经加载的数量也要计入
        loadedCount += Integer.parseInt(currentNum);
        totalCount = Integer.parseInt(showNum);
        if (models == null) {
            models = new ArrayList<>();
        }
        enterShops = models;
        merchantAdapter.addItems(enterShops);
        merchantAdapter.notifyDataSetChanged();
    }

    /**
     * 查询商户列表
     */
    private void queryMerchants() {

        QueryEnterMerchantsReq req = new QueryEnterMerchantsReq(getDeviceId_2(),
                "QueryNewEnterMerchants.Req");
        req.setCurrentNum(currentNum);
        req.setShowNum(showNum);
        req.setUserLatitude(latitude + "");
        req.setUserLongitude(longitude + "");
        req.setCityId(cityId);
        req.setDistrictId(districtId);
        req.setShopType(shopType);
        if (!TextUtils.isEmpty(shopName))
            req.setShopName(shopName);
        req.setShopExchangeType(shopExchangeType);

        MerchantApi.queryMerchantEnter(req, this,
                new MerchantApi.MerchantCallback() {

                    @Override
                    public void onSuccess(ResponseBaseEntity object) {

                        QueryEnterMerchantsResponse response = (QueryEnterMerchantsResponse) object;
                        // Only a response whose code equals "0000000" is applied; any other
                        // response leaves the list and counts unchanged.
                        if (response != null && response.getRespCode().equals("0000000")) {
                            onMerchantsLoaded(response.getEnterShops(),
                                    response.getCurrentNum(),
                                    response.getShowNum());
                        }

                    }

                    // Steps the page number back, keeping it at least 1, so the next load-more
                    // asks for the same page again.
                    @Override
                    public void onFailed(String msg) {
                        if (currentNum > 1) {
                            currentNum--;
                        }
                    }
                }
        );
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    /**
     * Pull-to-refresh does not re-query; it only stops the list's indicators.
     */
    @Override
    public void onRefresh() {
        onLoad();
    }

    /**
     * The page number is advanced before the check. For example, with 10 of 35 loaded, page 2 is
     * requested; once loadedCount reaches totalCount, a toast says there is no more data.
     */
    @Override
    public void onLoadMore() {

        currentNum++;
        if (loadedCount >= totalCount) {
            showToast("暂时无更多数据");
            shopListView.stopLoadMore();
        } else {
            queryMerchants();
            onLoad();
        }
        shopListView.hideFooterView();

    }

    /**
     * Stops both the refresh and load-more indicators of the list.
     */
    private void onLoad() {
        shopListView.stopRefresh();
        shopListView.stopLoadMore();
    }

}
