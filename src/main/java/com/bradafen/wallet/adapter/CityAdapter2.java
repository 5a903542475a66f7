/*
 * Shows a list of City entries as single text rows with the city name. getView inflates
 * item_city_layout only when no recycled view is passed, and otherwise reuses the CityViewHolder
 * stored in the view's tag. getItem returns null, so callers index the list they passed in.
 */
package com.bradafen.wallet.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.yufupay.R;
import com.bradafen.wallet.entity.City;

import java.util.ArrayList;

/**
 * 展示城市列表的适配器 
 * 
 */
public class CityAdapter2 extends BaseAdapter {
	Context context;
	ArrayList<City> cities;

	public CityAdapter2(Context context, ArrayList<City> cities) {
		super();
		this.context = context;
		this.cities = cities;
	}

	@Override
	public int getCount() {
		return cities.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CityViewHolder holder;
		View view;
		// The holder is kept in the tag so a recycled row's TextView is reused without another
		// findViewById.
		if (convertView == null) {
			view = View.inflate(context, R.layout.item_city_layout, null);
			holder = new CityViewHolder();
			holder.cityView = (TextView) view.findViewById(R.id.city_tv);
			view.setTag(holder);
		} else {
			view = convertView;
			holder = (CityViewHolder) view.getTag();
		}

		holder.cityView.setText(cities.get(position).getCityName());

		return view;
	}

	static class CityViewHolder {
		TextView cityView;
	}
}
