/*
 * Runs the consumption home screen: a banner, a horizontal strip of preferential merchants, a
 * search box, offline/online tabs and four filter buttons above a pager that holds the shared
 * MerchantFragment instance. lazyLoad loads the banner and starts location, and the first location
 * result sets the city, requests the strip and pushes the current filters to MerchantFragment.
 * Choices made in the grid popups or the city picker are kept in this fragment's fields and
 * forwarded to MerchantFragment's singleton, which runs the main listing. A failed strip request
 * sets a flag that makes the next visible reload skip its filter reset and re-request once.
 */
package com.bradafen.wallet.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.maps.model.LatLng;
import com.android.yufupay.R;
import com.bumptech.glide.Glide;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.youth.banner.Banner;
import com.bradafen.purchase.adapter.AmountGridAdapter;
import com.bradafen.wallet.api.LoopPicApi;
import com.bradafen.wallet.api.MerchantApi;
import com.bradafen.wallet.adapter.WalletTabPagerAdapter;
import com.bradafen.wallet.adapter.MerchantListAdapter;
import com.bradafen.wallet.payment.NavigationHelper;
import com.bradafen.wallet.base.BaseActivity;
import com.bradafen.wallet.base.BaseFragment;
import com.bradafen.wallet.callback.CityAreaCallback;
import com.bradafen.wallet.database.CityDao;
import com.bradafen.wallet.entity.City;
import com.bradafen.wallet.entity.CityOrArea;
import com.bradafen.wallet.request.entity.QueryEnterMerchantsReq;
import com.bradafen.wallet.response.entity.HomeBean;
import com.bradafen.wallet.response.entity.QueryEnterMerchantItem;
import com.bradafen.wallet.response.entity.QueryEnterMerchantsResponse;
import com.bradafen.wallet.response.entity.ResponseBaseEntity;
import com.bradafen.wallet.ui.FKCommerciallisting;
import com.bradafen.wallet.ui.FKMerChantCityListActivity;
import com.bradafen.wallet.ui.FKMerchantDetialActivity;
import com.bradafen.wallet.ui.FKNewMainActivity;
import com.bradafen.wallet.utils.AppConstants;
import com.bradafen.wallet.utils.ActivityCollector2;
import com.bradafen.wallet.utils.BannerImageLoader;
import com.bradafen.wallet.utils.CoordinateTransform;
import com.bradafen.wallet.utils.LocationHelper;
import com.bradafen.etcsdk.utils.LogUtils;
import com.bradafen.wallet.utils.SpUtils;
import com.bradafen.wallet.utils.SpaceItemDecoration;
import com.bratenix.platform.merchant.entity.HomeEntity;
import com.bratenix.platform.merchant.utils.MerChantSoapUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ConsumeFragment extends BaseFragment implements View.OnClickListener, CityAreaCallback {

    /**
     * Bound by ViewUtils.inject in onCreateView, so every view field is null until that call has
     * run.
     */
    @ViewInject(R.id.app_bar)                   private AppBarLayout appBar;
    @ViewInject(R.id.consume_viewPager)         private ViewPager viewPager;
    @ViewInject(R.id.tehui_layout)              private RelativeLayout preferentialLayout;
    @ViewInject(R.id.consume_recyclerview)      private RecyclerView recyclerView;
    @ViewInject(R.id.consume_city)              private TextView cityTextView;
    @ViewInject(R.id.consume_et_search)         private EditText searchEdit;
    @ViewInject(R.id.daodianxiaofei_tv)         private TextView offlineTab;
    @ViewInject(R.id.zaixiangoumai_tv)          private TextView onlineTab;
    @ViewInject(R.id.daodianxiaofei_img)        private ImageView offlineIcon;
    @ViewInject(R.id.zaixiangoumai_img)         private ImageView onlineIcon;
    @ViewInject(R.id.consume_banner)            private Banner banner;

    /**
     * Arrows beside the filter buttons: showFilterPopup points arrow1 up for shop type, arrow2 for
     * sort order and arrow4 for payment method, while arrow3, beside the area button, is only ever
     * set to point down.
     */
    @ViewInject(R.id.f_card_commercial_iv1) private ImageView filterArrow1;

    @ViewInject(R.id.filter_exchangeType) private TextView exchangeTypeText;
    @ViewInject(R.id.f_card_commercial_iv2) private ImageView filterArrow2;

    @ViewInject(R.id.filter_type) private TextView typeText;
    @ViewInject(R.id.f_card_commercial_iv3) private ImageView filterArrow3;

    @ViewInject(R.id.filter_area) private TextView areaText;

    @ViewInject(R.id.filter_paytype) private TextView payTypeText;
    @ViewInject(R.id.f_card_commercial_iv4) private ImageView filterArrow4;
    // 排序
    private ArrayList<HomeEntity> sortTypeList;
    // 商户类型
    private ArrayList<HomeEntity> shopTypeList;
    // 支付方式
    private ArrayList<HomeEntity> payTypeList;
    /**
     * Current filter values sent to MerchantFragment; visibleReLoad restores these same defaults
     * of "2", "0" and an empty payment pattern.
     */
    private String shopExchangeType = "2";

    private String shopType    = "0";
    /**
     * Default city id used until the first location result finds a matching city in CityDao.
     */
    private String cityId      = "13";
    private String districtId  = "";

    /**
     * Only the first location callback looks up the city and fires the merchant requests; later
     * callbacks just refresh the coordinates.
     */
    boolean firstLocate         = true;
    int    tabIndex             = 0;
    /**
     * Grid positions preselected when each popup opens; visibleReLoad resets them to these same
     * values, and tehui_more_tv sets sortSelection to 0.
     */
    int    shopTypeSelection    = 14;
    int    sortSelection        = 1;
    int    payTypeSelection     = 3;

    /**
     * Raw coordinates from the last location result; they are converted with
     * CoordinateTransform.toGcj02 only when sent in a request or stored on BaseActivity.
     */
    private double latitude;
    private double longitude;

    private           View view;
    private AmountGridAdapter filterAdapter;
    private           PopupWindow popupWindow;
    public            LocationHelper  apiAMapLocationUtils;
    private           String[]            tabTitles               = {"到店消费", "在线购买"};
    private           List<Fragment>      fragments;
    private           List<String>        shopTypeNames;
    private           List<String>        sortTypeNames;
    private           List<String>        payTypeNames;
    private           CityDao             cityManager;
    private           City                city;
    private           GridView            mGridView;
    private           MerchantListAdapter merchantAdapter;
    /**
     * Process-wide instance handed out by getInstance; volatile so the double-checked lock below
     * publishes a fully built fragment, and onDestroy clears it.
     */
    private static volatile ConsumeFragment Instance = null;

    /**
     * Set from each successful banner response.
     */
    String serverAddress;

    /**
     * Store id of the chosen payment-method entry, forwarded to MerchantFragment as its offline
     * consumption pattern.
     */
    private String offlineConsumptionPattern = "";

    /**
     * Double-checked locking: the outer null test skips the lock once created, the inner test
     * stops two threads that both passed the outer test from building two fragments.
     */
    public static ConsumeFragment getInstance() {
        if (Instance == null) {
            synchronized (ConsumeFragment.class) {
                if (Instance == null) {
                    Instance = new ConsumeFragment();
                }
            }
        }
        return Instance;
    }

    /**
     * Opens a three-column grid popup under the tapped filter button; type 1 edits sort order, 2
     * shop type, 3 payment method, and a pick updates the label, this fragment's field and
     * MerchantFragment.
     */
    private void showFilterPopup(List<String> list, final TextView textView, final int type) {

        // Points the tapped button's arrow up and the other three down, each drawable applied
        // through Glide's placeholder.
        if (type == 1) {
            Glide.with(this).load("").placeholder(R.drawable.shaixuan_up_arrow).into(filterArrow2);
            Glide.with(this).load("").placeholder(R.drawable.shaixuan_down_arrow).into(filterArrow1);
            Glide.with(this).load("").placeholder(R.drawable.shaixuan_down_arrow).into(filterArrow3);
            Glide.with(this).load("").placeholder(R.drawable.shaixuan_down_arrow).into(filterArrow4);
        } else if (type == 2) {
            Glide.with(this).load("").placeholder(R.drawable.shaixuan_up_arrow).into(filterArrow1);
            Glide.with(this).load("").placeholder(R.drawable.shaixuan_down_arrow).into(filterArrow2);
            Glide.with(this).load("").placeholder(R.drawable.shaixuan_down_arrow).into(filterArrow3);
            Glide.with(this).load("").placeholder(R.drawable.shaixuan_down_arrow).into(filterArrow4);
        } else if (type == 3) {
            Glide.with(this).load("").placeholder(R.drawable.shaixuan_up_arrow).into(filterArrow4);
            Glide.with(this).load("").placeholder(R.drawable.shaixuan_down_arrow).into(filterArrow2);
            Glide.with(this).load("").placeholder(R.drawable.shaixuan_down_arrow).into(filterArrow3);
            Glide.with(this).load("").placeholder(R.drawable.shaixuan_down_arrow).into(filterArrow1);
        }
        // Highlights the tapped label; nothing in this fragment restores its earlier color.
        textView.setTextColor(getResources().getColor(com.bradafen.etcsdk.R.color.f_resister_login));
        View contentView = LayoutInflater.from(activity).inflate(R.layout.f_wallet_consume_popupwindow_layout, null);
        mGridView         = (GridView) contentView.findViewById(R.id.consume_gridview);
        setupGridView();

        // A fresh adapter and popup are built on every tap, so selection state survives only
        // through the sortSelection, shopTypeSelection and payTypeSelection fields.
        filterAdapter = new AmountGridAdapter(list, activity);

        mGridView.setAdapter(filterAdapter);

        // Preselects the last chosen position for this filter; -1 would mean no preselection.
        if (type == 1) {
            if(sortSelection != -1) {filterAdapter.setSeclection(sortSelection); filterAdapter.notifyDataSetChanged();}
        } else if (type == 2) {
            if(shopTypeSelection != -1) {filterAdapter.setSeclection(shopTypeSelection); filterAdapter.notifyDataSetChanged();}
        } else if (type == 3) {
            if(payTypeSelection != -1) {filterAdapter.setSeclection(payTypeSelection); filterAdapter.notifyDataSetChanged();}
        }
        // Width -1 is MATCH_PARENT and height -2 is WRAP_CONTENT; focusable true lets the popup
        // take touches and the back key.
        popupWindow = new PopupWindow(contentView, -1, -2, true);
        // Translucent black (alpha 0x66) behind the grid; with a background drawable set, touching
        // outside dismisses the popup.
        ColorDrawable dw = new ColorDrawable(Color.parseColor("#66000000"));
        popupWindow.setBackgroundDrawable(dw);
        popupWindow.showAsDropDown(textView);

        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // The grid position indexes the full entity list directly, which lines up with the
                // names shown only while initFilterData skipped no entry for an empty name.
                if (type == 1) {
                    sortSelection = position;
                    textView.setText(sortTypeList.get(position).getName());
                    shopExchangeType = sortTypeList.get(position).getStoreId();
                    MerchantFragment.getInstance().setShopExchangeType(shopExchangeType);
                } else if (type == 2) {
                    shopTypeSelection = position;
                    textView.setText(shopTypeList.get(position).getName());
                    shopType = shopTypeList.get(position).getStoreId();
                    MerchantFragment.getInstance().setShopType(shopType);
                } else if (type == 3){
                    payTypeSelection = position;
                    // An entry whose store id is empty shows the generic label "付款方式" instead of
                    // its own name.
                    textView.setText("".equals(payTypeList.get(position).getStoreId()) ?"付款方式" : payTypeList.get(position).getName());
                    offlineConsumptionPattern = payTypeList.get(position).getStoreId();
                    MerchantFragment.getInstance().setOfflineConsumptionPatterns(offlineConsumptionPattern);
                }
                filterAdapter.setSeclection(position);
                filterAdapter.notifyDataSetChanged();
                // Dismissing also fires the dismiss listener below, which resets the arrows a
                // second time.
                popupWindow.dismiss();
                resetArrows();
            }
        });

        // Covers dismissals with no pick, such as a touch outside or the back key, so the arrow
        // never stays pointing up.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                resetArrows();
            }
        });
    }

    /**
     * Enlarges the active tab's label to 18 against 16 and shows only the active tab's icon;
     * tabIndex 0 is offline.
     */
    private void updateTabs() {
        offlineTab.setText("线下消费");
        onlineTab.setText("线上购买");
        if (tabIndex == 0) {
            offlineTab.setTextSize(18);
            onlineTab.setTextSize(16);
            onlineIcon.setVisibility(View.GONE);
            offlineIcon.setVisibility(View.VISIBLE);
        } else {
            onlineTab.setTextSize(18);
            offlineTab.setTextSize(16);
            onlineIcon.setVisibility(View.VISIBLE);
            offlineIcon.setVisibility(View.GONE);
        }
    }

    @Override
    protected void lazyLoad() {
        LogUtils.e("fukaapi", getClass() + "lazyLoad---");
        loadHomeBanner();
        startLocation();
    }

    /**
     * Set by a failed strip request; makes the next visibleReLoad keep the current filters and
     * skip the re-request, then that call clears it.
     */
    private boolean merchantRequestFailed = false;

    @Override
    protected void visibleReLoad() {
        LogUtils.e("fukaapi", getClass() + "visibleReLoad---");
        loadHomeBanner();

        if (!merchantRequestFailed) {
            shopExchangeType = "2";
            shopType = "0";
            offlineConsumptionPattern = "";
            shopTypeSelection = 14;
            sortSelection = 1;
            payTypeSelection = 3;
            typeText.setText("全部分类");
            payTypeText.setText("付款方式");
            exchangeTypeText.setText("距离排序");
            requestMerchants();
            MerchantFragment.getInstance().applyFilter(
                    cityId, latitude, longitude, shopExchangeType, shopType, offlineConsumptionPattern);
        }
        // Cleared in either case, so a failure suppresses exactly one reload.
        merchantRequestFailed = false;
    }

    @Override
    protected void inVisibleRelease() {
        LogUtils.e("fukaapi", getClass() + "inVisibleRelease---");
    }

    /**
     * Marked as needing API 23 for the system to call it.
     */
    @RequiresApi(api = 23)
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.f_wallet_consume_layout, container, false);
        ViewUtils.inject(this, view);

        // Spacing of 20 between strip items.
        recyclerView.addItemDecoration(new SpaceItemDecoration(20));
        initViewPager();
        // initFilterData fills the name lists that showFilterPopup later reads, so it must run
        // before any filter tap.
        initFilterData();
        cityManager      = new CityDao(activity);
        // Created here and used by startLocation and onDestroy, which both expect it non-null.
        apiAMapLocationUtils = new LocationHelper();
        recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL,false));
        recyclerView.setNestedScrollingEnabled(false);
        tabIndex = 0;
        updateTabs();
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action launches the listing; an empty query shows a
                // toast and stops there.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    Intent intent = new Intent(getActivity(),FKCommerciallisting.class);
                    String key = searchEdit.getText().toString();
                    if (TextUtils.isEmpty(key)) { activity.showToast("请输入要搜索的内容"); return false; }
                    // Search runs with shop type "0" and the name "全部", whatever filter is
                    // selected here.
                    intent.putExtra("homeItem", new HomeEntity("全部", "0"));
                    intent.putExtra("searchText", key);
                    startActivity(intent);
                }
                // Returning false leaves the editor's default handling of the action in place.
                return false;
            }

        });
        // Registers this fragment with ActivityCollector2 once per created view.
        ActivityCollector2.getInstance().register(this);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the location client only if LocationHelper created one.
        if(apiAMapLocationUtils.locationClient!=null)
        apiAMapLocationUtils.locationClient.onDestroy();
        // Clears the singleton only if it still points at this fragment, so a newer instance is
        // not dropped.
        if (Instance == this) {
            Instance = null;
        }
    }

    private void initFilterData() {
        // Shows the last located city name, or "北京市" when none is known yet.
        areaText.setText((AppConstants.cityName != null && !AppConstants.cityName.equals(""))? AppConstants.cityName : "北京市");
        typeText.setText("全部分类");
        exchangeTypeText.setText("距离排序");
        payTypeText.setText("付款方式");

        // 商户类型 数据初始化
        shopTypeNames = new ArrayList<>();
        // Each list keeps the full entities for their store ids, while the names list holds only
        // entries with a non-empty name for the grid.
        shopTypeList = MerChantSoapUtils.getList();
        for (int i = 0; i < shopTypeList.size(); i++) {
            if(!TextUtils.isEmpty(shopTypeList.get(i).getName())){
                shopTypeNames.add(shopTypeList.get(i).getName());
            }
        }

        // 排序方式 数据初始化
        sortTypeNames = new ArrayList<>();
        sortTypeList = MerChantSoapUtils.getSortType();
        for (int i = 0; i < sortTypeList.size(); i++) {
            if(!TextUtils.isEmpty(sortTypeList.get(i).getName())){
                sortTypeNames.add(sortTypeList.get(i).getName());
            }
        }

        // 支付方式 数据初始化
        payTypeNames = new ArrayList<>();
        payTypeList = MerChantSoapUtils.getPayType();
        for (int i = 0; i < payTypeList.size(); i++) {
            if(!TextUtils.isEmpty(payTypeList.get(i).getName())){
                payTypeNames.add(payTypeList.get(i).getName());
            }
        }
    }

    private void initViewPager() {
        List<String> reTabTitles = Arrays.asList(tabTitles);
        fragments = new ArrayList<>();
        // Holds just the MerchantFragment singleton, although two tab titles are passed to the
        // adapter.
        fragments.add(MerchantFragment.getInstance());
        WalletTabPagerAdapter tabPagerAdapter = new WalletTabPagerAdapter(getChildFragmentManager(), getActivity(), fragments, reTabTitles);
        viewPager.setAdapter(tabPagerAdapter);
    }

    @Override
    @OnClick({R.id.ddxf_layout, R.id.zxgm_layout, R.id.consume_around, R.id.f_card_commercial_relative1, R.id.f_card_commercial_relative2,
            R.id.f_card_commercial_relative3, R.id.f_card_commercial_relative4, R.id.tehui_more_tv})
    public void onClick(View v) {

        // Map, online and offline cases return early; the filter, city and "more" cases break so
        // the app bar is collapsed after them.
        switch (v.getId()) {

            case R.id.consume_around:
                MerchantFragment.getInstance().openMarkerMap();
                return;
            // Marks the online tab but does not call updateTabs; the mall page opens only if a URL
            // was saved under "mall_file"/"mall_url".
            case R.id.zxgm_layout:
                tabIndex = 1;
                String shopUrl = SpUtils.getSaveString(activity, "mall_file", "mall_url");
                if(!TextUtils.isEmpty(shopUrl)) NavigationHelper.openWebPage(activity, 2, "在线购买", shopUrl);
                return;
            case R.id.ddxf_layout:
                tabIndex = 0;
                updateTabs();
                // Switching back to offline re-sends the current city, coordinates and filters to
                // MerchantFragment.
                MerchantFragment.getInstance().applyFilter(
                        cityId, latitude, longitude, shopExchangeType, shopType, offlineConsumptionPattern);
                return;
            case R.id.f_card_commercial_relative1: showFilterPopup(shopTypeNames, typeText, 2);//筛选商户类型
                break;
            case R.id.f_card_commercial_relative2:
                showFilterPopup(sortTypeNames, exchangeTypeText, 1);
                break;
            case R.id.f_card_commercial_relative3:
                // City choice returns through onSelected.
                activity.openActivity(FKMerChantCityListActivity.class);
                break;
            case R.id.f_card_commercial_relative4: showFilterPopup(payTypeNames, payTypeText, 3);
                break;
            case R.id.tehui_more_tv:
                // The "more" link forces the first sort entry and forwards its store id, without
                // opening a popup.
                sortSelection = 0;
                exchangeTypeText.setText(sortTypeList.get(sortSelection).getName());
                shopExchangeType = sortTypeList.get(sortSelection).getStoreId();
                MerchantFragment.getInstance().setShopExchangeType(shopExchangeType);
                break;
            default:
                return;
        }
        // Collapses the app bar so the listing below the filters is in view.
        appBar.setExpanded(false);
    }

    @Override
    public void onSelected(CityOrArea cityOrArea, CityOrArea districtOrArea) {

        if (cityOrArea != null) {

            if(!TextUtils.isEmpty(cityOrArea.getName())) areaText.setText(cityOrArea.getName());
            // A null city keeps the previous cityId.
            cityId = cityOrArea.getId();
        }

        if (districtOrArea != null) {

            if(!TextUtils.isEmpty(districtOrArea.getName())) areaText.setText(districtOrArea.getName());
            districtId = districtOrArea.getId();

        } else {
            districtId = "";
        }
        // Forwarded even when both arguments are null, in which case only districtId changes, to
        // "".
        MerchantFragment.getInstance().updateCityAndDistrict(cityId, districtId);
    }


    /**
     * Grid layout for the filter popups: three columns, scroll bar hidden, padding and spacing in
     * pixels.
     */
    private void setupGridView() {
        if(mGridView != null) {
            mGridView.setVerticalScrollBarEnabled(false);
            mGridView.setPadding(30, 30, 30, 30);
            mGridView.setNumColumns(3);
            mGridView.setVerticalSpacing(40);
            mGridView.setHorizontalSpacing(40);
        }
    }

    private void requestMerchants() {
        // Converts the raw location before sending; the request carries the converted values as
        // strings.
        double[] latLngDouble = CoordinateTransform.toGcj02(latitude, longitude);
        LatLng OCJ2LatLng = new LatLng(latLngDouble[0], latLngDouble[1]);
        QueryEnterMerchantsReq futuresMarketReq = new QueryEnterMerchantsReq(activity.getDeviceId_2(), "QueryNewEnterMerchants.Req");
        // First page of six merchants.
        futuresMarketReq.setCurrentNum(1);
        futuresMarketReq.setShowNum(6);
        futuresMarketReq.setUserLatitude(OCJ2LatLng.latitude + "");
        futuresMarketReq.setUserLongitude(OCJ2LatLng.longitude + "");
        futuresMarketReq.setCityId(cityId);
        futuresMarketReq.setDistrictId(districtId);
        // Strip query uses fixed shop type "0", preferential "1", sorting "1" and no payment
        // pattern, whatever the filter buttons show; only city and district come from the user's
        // choices.
        futuresMarketReq.setShopType("0");
        futuresMarketReq.setPreferential("1");
        futuresMarketReq.setSortingWay("1");
        futuresMarketReq.setOfflineConsumptionPatterns("");
        futuresMarketReq.setLoginMobile(activity.getLoginPhoneNumbers());
        MerchantApi.queryMerchantEnter(futuresMarketReq, this.activity, new MerchantApi.MerchantCallback() {
            @Override
            public void onSuccess(ResponseBaseEntity bean) {
                QueryEnterMerchantsResponse response = (QueryEnterMerchantsResponse) bean;
                if (null != response) {
                    if (response.getRespCode().equals("0000000")) {
                        // Shows the strip only with three or more shops; zero to two hide it, and
                        // a response code other than "0000000" leaves visibility as it was.
                        if(response.getEnterShops() != null && response.getEnterShops().size() > 2) {
                            recyclerView.setVisibility(View.VISIBLE);
                            preferentialLayout.setVisibility(View.VISIBLE);
                            showMerchantList(response.getEnterShops());
                        } else {
                            preferentialLayout.setVisibility(View.GONE);
                            recyclerView.setVisibility(View.GONE);
                        }
                    }
                }
            }

            @Override
            public void onFailed(String error) {
                // Read by visibleReLoad and by the first location result to skip re-requesting.
                merchantRequestFailed = true;
            }
        });
    }

    /**
     * Binds the strip adapter to this list; clicks read from the same list by position.
     */
    private void showMerchantList(final List<QueryEnterMerchantItem> merchants) {
        merchantAdapter = new MerchantListAdapter(merchants, activity);
        recyclerView.setAdapter(merchantAdapter);
        merchantAdapter.setOnMerchantClickListener(new MerchantListAdapter.OnMerchantClickListener() {
            @Override
            public void onItemClick(int position) {
                QueryEnterMerchantItem item = merchants.get(position);
                Bundle bundle                    = new Bundle();
                // The detail screen receives the raw coordinates, the current shop-type filter and
                // isth set to true.
                bundle.putSerializable("queryEnterMerchantItem", item);
                bundle.putDouble("longitude",   longitude);
                bundle.putString("shopType",    shopType);
                bundle.putDouble("latitude",    latitude);
                bundle.putBoolean("isth", true);
                activity.openActivity(FKMerchantDetialActivity.class, bundle);
            }
        });
    }


    /**
     * Starts location through LocationHelper; every result updates the shared coordinates and city
     * name, and only the first drives the city lookup and requests.
     */
    public void startLocation() {
        apiAMapLocationUtils.startLocation(activity, new LocationHelper.LocationCallback() {
            @Override
            public void onLocationResult(double latitude, double longitude, String district, String city) {
                ConsumeFragment.this.latitude = latitude;
                ConsumeFragment.this.longitude = longitude;
                // BaseActivity.geoLat and geoLng hold the converted pair, while this fragment
                // keeps the raw pair.
                double[] gcj = CoordinateTransform.toGcj02(latitude, longitude);
                BaseActivity.geoLat = gcj[0];
                BaseActivity.geoLng = gcj[1];
                AppConstants.cityName = city;
                // If the city name is not found in CityDao, cityId and the label keep their
                // previous values and the requests still run.
                if (firstLocate) {
                    ConsumeFragment.this.city = cityManager.findCityByText(AppConstants.cityName);
                    if (ConsumeFragment.this.city != null) {
                        cityId = ConsumeFragment.this.city.getCityId();
                        cityTextView.setText(ConsumeFragment.this.city.getCityName());
                    }
                    if(!merchantRequestFailed) {
                        requestMerchants();
                        MerchantFragment.getInstance().applyFilter(
                                cityId, latitude, longitude, shopExchangeType, shopType, offlineConsumptionPattern);
                    }
                    // Cleared even when the requests were skipped after a failure, so a later
                    // result never retries them.
                    firstLocate = false;
                }
            }
        });
    }

    private void loadHomeBanner() {
        // Banner fetch with type "5"; failures are ignored and the banner keeps its current state.
        LoopPicApi.fetchLoopPics(activity, "5", null, new LoopPicApi.LoopPicCallback() {
            @Override
            public void onFailed() {

            }

            @Override
            public void onSuccess(String response) {
                LogUtils.e("error", response);
                if (!TextUtils.isEmpty(response)) {
                    // Parses with the host activity's gson field, so this fragment must be hosted
                    // by FKNewMainActivity.
                    HomeBean bean = ((FKNewMainActivity) activity).gson.fromJson(response, HomeBean.class);
                    if (bean.getRespCode().equals("0000000")) {
                        serverAddress = bean.getServerAddress();
                        // A successful response with no items hides the banner instead of showing
                        // an empty one.
                        if (bean.getLooppicItems() != null && bean.getLooppicItems().size() > 0) {
                            banner.setVisibility(View.VISIBLE);
                            BannerImageLoader.showBanner(AppConstants.bannerImageHost, banner, bean.getLooppicItems(), activity);
                        } else {
                            banner.setVisibility(View.GONE);
                        }
                    }
                }
            }
        });
    }

    /**
     * Points all four filter arrows down, used after a pick or any popup dismissal.
     */
    private void resetArrows() {
        Glide.with(this).load("").placeholder(R.drawable.shaixuan_down_arrow).into(filterArrow1);
        Glide.with(this).load("").placeholder(R.drawable.shaixuan_down_arrow).into(filterArrow2);
        Glide.with(this).load("").placeholder(R.drawable.shaixuan_down_arrow).into(filterArrow3);
        Glide.with(this).load("").placeholder(R.drawable.shaixuan_down_arrow).into(filterArrow4);
    }
}
