package com.bradafen.wallet.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.android.yufupay.R;
import com.bradafen.wallet.adapter.MerchantAdapter;
import com.bradafen.wallet.base.BaseActivity;
import com.bradafen.wallet.response.entity.QueryEnterMerchantItem;
import com.bratenix.platform.merchant.Api.MerChantApi;
import com.bratenix.platform.merchant.entity.CustomInfoByMap;
import com.bratenix.platform.merchant.entity.CustomInfoResponceChildItem;

import java.util.ArrayList;

/**
 * 商户地图: 在地图上标出传入的商户 (arrayList), 用户位置为商户列表所用的定位 (geoLat/geoLng);
 * 周边商户由商家服务 (MerChantApi, QueryCustomInfoByMap) 按用户位置补充;
 * 点选商户进入详情, "导航"交给手机上的地图应用.
 */
public class FKMarkerActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

	private final AMap aMap = new AMap();
	private ArrayList<QueryEnterMerchantItem> merchants;
	private double latitude, longitude;
	private QueryEnterMerchantItem selected;
	private TextView selectedText;
	private MerchantAdapter<QueryEnterMerchantItem> adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.f_wallet_marker_layout);
		TextView title = (TextView) findViewById(com.bradafen.etcsdk.R.id.tv_title);
		title.setVisibility(View.VISIBLE);
		title.setText("商户地图");
		findViewById(R.id.btn_return).setOnClickListener(this);
		findViewById(R.id.marker_navigate_btn).setOnClickListener(this);
		selectedText = (TextView) findViewById(R.id.marker_selected_tv);
		ListView listView = (ListView) findViewById(R.id.marker_merchant_list);

		merchants = (ArrayList<QueryEnterMerchantItem>) getIntent().getSerializableExtra("arrayList");
		if (merchants == null) {
			merchants = new ArrayList<QueryEnterMerchantItem>();
		}
		latitude = geoLat;
		longitude = geoLng;
		for (QueryEnterMerchantItem item : merchants) {
			if (positionOf(item) != null) {
				aMap.addMarker(new MarkerOptions().position(positionOf(item)).title(item.getShopName()));
			}
		}
		adapter = new MerchantAdapter<QueryEnterMerchantItem>(this, merchants);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		if (!merchants.isEmpty()) {
			select(merchants.get(0));
		}
		loadAround();
	}

	/** 地图中心 (用户位置, 未定位时为第一个商户) 周边 5 公里内的商户 */
	private void loadAround() {
		LatLng center = new LatLng(latitude, longitude);
		if (latitude == 0 && longitude == 0 && !merchants.isEmpty() && positionOf(merchants.get(0)) != null) {
			center = positionOf(merchants.get(0));
		}
		CustomInfoByMap query = new CustomInfoByMap("0", "20", center.longitude + "", center.latitude + "", "5000", "", "", "", "");
		new MerChantApi().getRequestInfoSpecial(query, new MerChantApi.MerchanrCallBack() {
			@Override
			public void onSuccess(Object object, String count, String total) {
				for (Object o : (ArrayList<?>) object) {
					CustomInfoResponceChildItem custom = (CustomInfoResponceChildItem) o;
					if (!shown(custom.getId())) {
						QueryEnterMerchantItem item = new QueryEnterMerchantItem();
						item.setShopId(custom.getId());
						item.setShopName(custom.getCustName());
						item.setShopAddress(custom.getAddress());
						item.setShopTelephone(custom.getTel());
						item.setShopLatitude(custom.getLat());
						item.setShopLongitude(custom.getLng());
						item.setDistance(custom.getDis());
						item.setShopType("");
						merchants.add(item);
						aMap.addMarker(new MarkerOptions().position(positionOf(item)).title(item.getShopName()));
					}
				}
				adapter.notifyDataSetChanged();
				if (selected == null && !merchants.isEmpty()) {
					select(merchants.get(0));
				}
			}

			@Override
			public void onFailed() {
			}
		});
	}

	private boolean shown(String shopId) {
		for (QueryEnterMerchantItem item : merchants) {
			if (shopId != null && shopId.equals(item.getShopId())) {
				return true;
			}
		}
		return false;
	}

	/** 商户的坐标, 没有时为 null */
	static LatLng positionOf(QueryEnterMerchantItem item) {
		try {
			return new LatLng(Double.parseDouble(item.getShopLatitude()), Double.parseDouble(item.getShopLongitude()));
		} catch (RuntimeException e) {
			return null;
		}
	}

	private void select(QueryEnterMerchantItem item) {
		selected = item;
		selectedText.setText(item.getShopName() + "\n" + (item.getShopAddress() == null ? "" : item.getShopAddress()));
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		select(merchants.get(position));
		Bundle bundle = new Bundle();
		bundle.putSerializable("queryEnterMerchantItem", selected);
		bundle.putDouble("latitude", latitude);
		bundle.putDouble("longitude", longitude);
		bundle.putString("shopType", selected.getShopType());
		openActivity(FKMerchantDetialActivity.class, bundle);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btn_return) {
			mfinish();
		} else if (v.getId() == R.id.marker_navigate_btn) {
			navigate();
		}
	}

	/** 用手机上的地图应用导航到选中的商户 */
	private void navigate() {
		LatLng target = selected == null ? null : positionOf(selected);
		if (target == null) {
			showToast("没有商户位置信息");
			return;
		}
		Uri uri = Uri.parse("geo:" + target.latitude + "," + target.longitude + "?q=" + target.latitude + ","
				+ target.longitude + "(" + Uri.encode(selected.getShopName()) + ")");
		try {
			startActivity(new Intent(Intent.ACTION_VIEW, uri));
		} catch (ActivityNotFoundException e) {
			showToast("请先安装地图应用");
		}
	}
}
