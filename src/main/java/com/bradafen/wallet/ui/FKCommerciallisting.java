package com.bradafen.wallet.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.android.yufupay.R;
import com.bradafen.wallet.adapter.MerchantAdapter;
import com.bradafen.wallet.api.MerchantApi;
import com.bradafen.wallet.base.BaseActivity;
import com.bradafen.wallet.request.entity.QueryEnterMerchantsReq;
import com.bradafen.wallet.response.entity.QueryEnterMerchantItem;
import com.bradafen.wallet.response.entity.QueryEnterMerchantsResponse;
import com.bradafen.wallet.response.entity.ResponseBaseEntity;
import com.bratenix.platform.merchant.entity.HomeEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 商户列表: 按分类 (homeItem, storeId 为商户类型, "0" 为全部) 和关键字 (searchText) 分页查询附近商户
 * (QueryNewEnterMerchants.Req); 点击进入商户详情, 地图按钮在地图上显示列出的商户.
 */
public class FKCommerciallisting extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

	private static final int PAGE_SIZE = 10;

	private EditText searchEdit;
	private MerchantAdapter<QueryEnterMerchantItem> adapter;
	private final List<QueryEnterMerchantItem> shops = new ArrayList<QueryEnterMerchantItem>();
	private String shopType = "";
	private String shopName = "";
	private String cityId = "13";
	private int currentNum = 1;
	private boolean loading, noMore;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.f_wallet_commercial_listing);
		TextView title = (TextView) findViewById(com.bradafen.etcsdk.R.id.tv_title);
		title.setVisibility(View.VISIBLE);
		findViewById(R.id.btn_return).setOnClickListener(this);
		findViewById(R.id.commercial_map_tv).setOnClickListener(this);
		searchEdit = (EditText) findViewById(R.id.commercial_search_et);
		ListView listView = (ListView) findViewById(R.id.commercial_list);

		HomeEntity homeItem = (HomeEntity) getIntent().getSerializableExtra("homeItem");
		title.setText(homeItem != null && !TextUtils.isEmpty(homeItem.getName()) ? homeItem.getName() : "周边商户");
		if (homeItem != null && !"0".equals(homeItem.getStoreId()) && homeItem.getStoreId() != null) {
			shopType = homeItem.getStoreId();
		}
		if (getIntent().hasExtra("searchText")) {
			shopName = getIntent().getStringExtra("searchText");
			searchEdit.setText(shopName);
		}
		if (city != null) {
			cityId = city.getCityId();
		}
		adapter = new MerchantAdapter<QueryEnterMerchantItem>(this, shops);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		listView.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
			}

			@Override
			public void onScroll(AbsListView view, int first, int visible, int total) {
				if (total > 0 && first + visible >= total && !loading && !noMore) {
					currentNum++;
					queryMerchants();
				}
			}
		});
		searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
						&& event.getAction() == KeyEvent.ACTION_DOWN)) {
					shopName = searchEdit.getText().toString().trim();
					shops.clear();
					adapter.notifyDataSetChanged();
					currentNum = 1;
					noMore = false;
					queryMerchants();
					return true;
				}
				return false;
			}
		});
		queryMerchants();
	}

	private void queryMerchants() {
		loading = true;
		QueryEnterMerchantsReq req = new QueryEnterMerchantsReq(getDeviceId_2(), "QueryNewEnterMerchants.Req");
		req.setCurrentNum(currentNum);
		req.setShowNum(PAGE_SIZE);
		req.setUserLatitude(geoLat + "");
		req.setUserLongitude(geoLng + "");
		req.setCityId(cityId);
		req.setDistrictId("");
		req.setShopType(shopType);
		req.setShopExchangeType("2");
		if (!TextUtils.isEmpty(shopName)) {
			req.setShopName(shopName);
		}
		MerchantApi.queryMerchantEnter(req, this, new MerchantApi.MerchantCallback() {
			@Override
			public void onSuccess(ResponseBaseEntity object) {
				loading = false;
				QueryEnterMerchantsResponse response = (QueryEnterMerchantsResponse) object;
				if (response != null && "0000000".equals(response.getRespCode())) {
					List<QueryEnterMerchantItem> list = response.getEnterShops();
					if (list == null || list.size() < PAGE_SIZE) {
						noMore = true;
					}
					if (list != null) {
						shops.addAll(list);
					}
					adapter.notifyDataSetChanged();
					if (shops.isEmpty()) {
						showToast("没有找到商户");
					}
				} else if (currentNum > 1) {
					currentNum--;
				}
			}

			@Override
			public void onFailed(String msg) {
				loading = false;
				if (currentNum > 1) {
					currentNum--;
				}
			}
		});
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btn_return) {
			mfinish();
		} else if (v.getId() == R.id.commercial_map_tv) {
			if (shops.isEmpty()) {
				showToast("没有信息，无法定位");
				return;
			}
			Bundle bundle = new Bundle();
			bundle.putSerializable("arrayList", new ArrayList<QueryEnterMerchantItem>(shops));
			bundle.putDouble("longitude", geoLng);
			bundle.putDouble("latitude", geoLat);
			openActivity(FKMarkerActivity.class, bundle);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Bundle bundle = new Bundle();
		bundle.putSerializable("queryEnterMerchantItem", shops.get(position));
		bundle.putDouble("longitude", geoLng);
		bundle.putDouble("latitude", geoLat);
		bundle.putString("shopType", shopType);
		openActivity(FKMerchantDetialActivity.class, bundle);
	}
}
