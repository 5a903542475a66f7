package com.bradafen.purchase.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bradafen.purchase.R;
import com.bradafen.purchase.entity.req.City;

import java.util.ArrayList;

/**
 * 自提城市列表
 */
public class CityAdapter extends BaseAdapter {
	private final ArrayList<City> cities;
	private final Context context;

	public CityAdapter(Context context, ArrayList<City> cities) {
		this.context = context;
		this.cities = cities;
	}

	@Override
	public int getCount() {
		return cities.size();
	}

	@Override
	public City getItem(int position) {
		return cities.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.item_city_layout, null);
		}
		TextView cityText = (TextView) convertView.findViewById(R.id.city_tv);
		cityText.setText(cities.get(position).getCityName());
		return convertView;
	}
}
