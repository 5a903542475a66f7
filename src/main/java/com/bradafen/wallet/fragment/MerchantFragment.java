/*
 * Shows a paged, filterable list of merchants near a location and opens a detail or map screen
 * from it. A shared singleton holds the filters (city, district, type, sorting, consumption
 * pattern, coordinates) and the paging state. applyFilter, the setters and updateCityAndDistrict
 * all end in resetAndReload, which clears the list and requests page 1. onLoadMore requests the
 * next page, and each successful response appends its items to the adapter. A failed request steps
 * the page counter back.
 */
package com.bradafen.wallet.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.amap.api.maps.model.LatLng;
import com.android.yufupay.R;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.bradafen.wallet.adapter.MerchantAdapter;
import com.bradafen.wallet.api.MerchantApi;
import com.bradafen.wallet.base.BaseFragment;
import com.bradafen.wallet.request.entity.QueryEnterMerchantsReq;
import com.bradafen.wallet.response.entity.QueryEnterMerchantItem;
import com.bradafen.wallet.response.entity.QueryEnterMerchantsResponse;
import com.bradafen.wallet.response.entity.ResponseBaseEntity;
import com.bradafen.wallet.ui.FKMarkerActivity;
import com.bradafen.wallet.ui.FKMerchantDetialActivity;
import com.bradafen.wallet.utils.CoordinateTransform;
import com.bradafen.etcsdk.utils.LogUtils;
import com.bratenix.platform.xlistview.NewXListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 商圈--商户列表
 */
public class MerchantFragment extends BaseFragment implements AdapterView.OnItemClickListener,NewXListView.IXListViewListener{
    /**
     * Volatile so the double-checked locking in getInstance sees a fully built object; onDestroy
     * clears it.
     */
    private static volatile MerchantFragment instance;
    @ViewInject(R.id.commercial_list)
    private NewXListView commercialList;

    private View view;
    private double longitude, latitude;
    private List<QueryEnterMerchantItem> enterShops = new ArrayList<QueryEnterMerchantItem>();

    /**
     * 1-based page number sent with each request; onLoadMore raises it, a failure lowers it again,
     * resetAndReload sets it back to 1.
     */
    private int currentNum = 1;
    private int showNum = 10;
    /**
     * Default city, replaced by applyFilter or updateCityAndDistrict.
     */
    private String cityId ="13";
    private String districtId ="";
    private String shopType = "";// 商户类型
    private String shopExchangeType = "2"; // 接口默认的参数值
    private String shopName = "";
    private String offlineConsumptionPatterns = "";
    private int accumulatedNum = 0;
    /**
     * Taken from the response's showNum and used by onLoadMore as the last page. It stays 0 until
     * a first success, so load-more before then goes straight to the no-more-data toast.
     */
    private int maxPage = 0;

    private MerchantAdapter adapter;

    private boolean loadFailed = false;

    /**
     * Lazily creates one shared instance with double-checked locking.
     */
    public static MerchantFragment getInstance() {
        if (instance == null) {
            synchronized (MerchantFragment.class) {
                if (instance == null) {
                    instance = new MerchantFragment();
                }
            }
        }
        return instance;
    }



    /**
     * 请求回调
     */
    private void onShopsLoaded(List<QueryEnterMerchantItem> enterShops, String currentNum, String showNum) {
        // Both counts come from the response as strings, so a null or non-numeric value throws
        // NumberFormatException here. Example: showNum "3" sets maxPage to 3.
        accumulatedNum += Integer.parseInt(currentNum);
        maxPage = Integer.parseInt(showNum);
        // A null list becomes empty. The field now points at the response list, and addItems
        // appends it, so pages accumulate in the adapter.
        this.enterShops = enterShops==null?new ArrayList<QueryEnterMerchantItem>():enterShops;
        if (adapter != null) {
            adapter.addItems(this.enterShops);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 请求商户列表数据
     */
    private void requestMerchants() {
        // The request carries GCJ-02 coordinates; index 0 is latitude and 1 longitude. The stored
        // fields keep the unconverted values, and those go to the detail and map screens.
        double[] gcj = CoordinateTransform.toGcj02(latitude, longitude);
        LatLng latLng = new LatLng(gcj[0], gcj[1]);
        QueryEnterMerchantsReq queryEnterMerchantsReq = new QueryEnterMerchantsReq(activity.getDeviceId_2(),
                "QueryNewEnterMerchants.Req");

        queryEnterMerchantsReq.setLoginMobile(activity.getLoginPhoneNumbers());
        queryEnterMerchantsReq.setCurrentNum(currentNum);
        queryEnterMerchantsReq.setShowNum(showNum);
        queryEnterMerchantsReq.setUserLatitude(latLng.latitude + "");
        queryEnterMerchantsReq.setUserLongitude(latLng.longitude + "");
        queryEnterMerchantsReq.setCityId(cityId);
        queryEnterMerchantsReq.setDistrictId(districtId);
        queryEnterMerchantsReq.setShopType(shopType);
        queryEnterMerchantsReq.setOfflineConsumptionPatterns(offlineConsumptionPatterns);
        // shopName is sent only when non-empty; the other filters are sent even as empty strings.
        if (!TextUtils.isEmpty(shopName)) {
            queryEnterMerchantsReq.setShopName(shopName);
        }
        queryEnterMerchantsReq.setSortingWay(shopExchangeType);

        MerchantApi.queryMerchantEnter(queryEnterMerchantsReq,activity,new MerchantApi.MerchantCallback() {
            @Override
            public void onFailed(String message) {
                loadFailed = true;
                // Undoes the increment from onLoadMore so the next pull retries the same page. The
                // floor of 1 keeps page 1.
                if (currentNum > 1) {
                    currentNum--;
                }
            }

            @Override
            public void onSuccess(ResponseBaseEntity body) {
                QueryEnterMerchantsResponse response = (QueryEnterMerchantsResponse) body;
                // Only "0000000" counts as success. A null response or another code changes
                // nothing and does not roll back currentNum.
                if (response != null && response.getRespCode().equals("0000000")) {
                    if (response.getEnterShops() != null && response.getEnterShops().size() > 0) {
                        commercialList.setVisibility(View.VISIBLE);
                        onShopsLoaded(response.getEnterShops(), response.getCurrentNum(), response.getShowNum());
                    } else {
                        // An empty page leaves currentNum advanced and maxPage unchanged.
                        activity.showToast("暂无您查看的商户");
                    }
                }
            }
        });


    }

    private void onLoad() {
        commercialList.stopRefresh();
        commercialList.stopLoadMore();
    }

    /** 帅选(外部调用) **/
    public void applyFilter(String cityId, double latitude, double longitude, String shopExchangeType,
                            String shopType, String offlineConsumptionPatterns) {
        // Replaces location and filters, then restarts from page 1; districtId and shopName keep
        // their values.
        this.cityId = cityId;
        this.latitude = latitude;
        this.longitude = longitude;
        this.shopExchangeType = shopExchangeType;
        this.shopType = shopType;
        this.offlineConsumptionPatterns = offlineConsumptionPatterns;
        resetAndReload();
    }

    /**
     * These visibility hooks only log, so loading is started only by applyFilter, the setters and
     * updateCityAndDistrict.
     */
    @Override
    protected void lazyLoad() {
        LogUtils.e("fukaapi", getClass() + "lazyLoad---");
    }
    @Override
    protected void visibleReLoad() {
        LogUtils.e("fukaapi", getClass() + "visibleReLoad---");
    }

    @Override
    protected void inVisibleRelease() {
        LogUtils.e("fukaapi", getClass() + "visibleReLoad---");
    }

    /** 进入商圈地图 **/
    public void openMarkerMap() {
        Bundle bundle = new Bundle();
        // Needs onCreateView to have run, since it reads the adapter. The list is cast to
        // ArrayList so it can go into the Bundle as Serializable.
        if(adapter.getList()!=null&&adapter.getList().size()>0){
            bundle.putSerializable("arrayList", (ArrayList<QueryEnterMerchantItem>) adapter.getList());
            bundle.putDouble("longitude", longitude);
            bundle.putDouble("latitude", latitude);
            activity.openActivity(FKMarkerActivity.class, bundle);
        }else{
            activity.showToast("没有信息，无法定位");
        }
    }

    /**
     * The request goes out even when no view exists yet; its results then reach only the field,
     * since onShopsLoaded skips a null adapter.
     */
    public void resetAndReload() {
        currentNum = 1;
        accumulatedNum = 0;
        maxPage = 0;
        enterShops.clear();
        if (null != adapter) {
            adapter.getList().clear();
            adapter.notifyDataSetChanged();
        }
        requestMerchants();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.f_wallet_merchant_layout, container, false);
        ViewUtils.inject(this, view);

        // Load-more on and pull-refresh off, so onRefresh only stops the indicators.
        commercialList.setPullLoadEnable(true);
        commercialList.setXListViewListener(this);
        commercialList.setOnItemClickListener(this);
        commercialList.setPullRefreshEnable(false);

        // The adapter starts on the same list object as enterShops.
        adapter = new MerchantAdapter<>(activity, enterShops);
        commercialList.setAdapter(adapter);

        return view;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Passes the tapped merchant with the raw coordinates and the current shopType.
        QueryEnterMerchantItem queryEnterMerchantItem = (QueryEnterMerchantItem) parent.getItemAtPosition(position);
        Bundle bundle = new Bundle();
        bundle.putSerializable("queryEnterMerchantItem", queryEnterMerchantItem);
        bundle.putDouble("longitude", longitude);
        bundle.putString("shopType", shopType);
        bundle.putDouble("latitude", latitude);
        activity.openActivity(FKMerchantDetialActivity.class, bundle);
    }

    @Override
    public void onLoadMore() {
        // Example with maxPage 3: pulls raise currentNum to 2 and 3, each requesting a page. The
        // next makes it 4, shows the toast, and every later pull does the same until a reset.
        currentNum++;

        if (currentNum > maxPage) {
            activity.showToast("暂时无更多数据");
            commercialList.stopLoadMore();
        } else {
            requestMerchants();
            // The request is asynchronous, so the indicators stop before its response arrives.
            onLoad();
        }
        // The footer is hidden in both branches.
        commercialList.hideFooterView();
    }

    @Override
    public void onRefresh() {
        onLoad();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the singleton only when it is this object, so destroying another instance leaves
        // the live one in place.
        if (instance == this) {
            instance = null;
        }
    }

    /**
     * Each setter triggers a full reset and a new request, so calling several in a row sends
     * several requests.
     */
    public void setOfflineConsumptionPatterns(String offlineConsumptionPatterns) {
        this.offlineConsumptionPatterns = offlineConsumptionPatterns;
        resetAndReload();
    }

    public void setShopExchangeType(String shopExchangeType) {
        this.shopExchangeType = shopExchangeType;
        resetAndReload();
    }

    public void setShopType(String shopType) {
        this.shopType = shopType;
        resetAndReload();
    }

    /**
     * City and district are set together before the single reload.
     */
    public void updateCityAndDistrict(String cityId, String districtId){
        this.cityId=cityId;
        this.districtId=districtId;
        resetAndReload();
    }
}
