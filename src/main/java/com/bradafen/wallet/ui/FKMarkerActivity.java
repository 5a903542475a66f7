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

import java.util.ArrayList;

/**
 * 商户地图: 在地图上标出传入的商户 (arrayList), 用户位置为 latitude/longitude;
 * 点选商户进入详情, "导航"交给手机上的地图应用.
 */
public class FKMarkerActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

	private final AMap aMap = new AMap();
	private ArrayList<QueryEnterMerchantItem> merchants;
	private double latitude, longitude;
	private QueryEnterMerchantItem selected;
	private TextView selectedText;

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
		latitude = getIntent().getDoubleExtra("latitude", geoLat);
		longitude = getIntent().getDoubleExtra("longitude", geoLng);
		for (QueryEnterMerchantItem item : merchants) {
			if (positionOf(item) != null) {
				aMap.addMarker(new MarkerOptions());
			}
		}
		listView.setAdapter(new MerchantAdapter<QueryEnterMerchantItem>(this, merchants));
		listView.setOnItemClickListener(this);
		if (!merchants.isEmpty()) {
			select(merchants.get(0));
		}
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
