/*
 * Shows each City's name in a list row, inflating item_city_layout only when no recycled view is
 * given and caching its TextView in a static holder. Only getCount and getView read the list.
 * getItem returns null and getItemId returns 0, so a clicked City has to be looked up by position
 * in the list the caller passed.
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

public class CityAdapter extends BaseAdapter {
    ArrayList<City> cities;
    Context context;

    public CityAdapter(Context context, ArrayList<City> cityList) {
        this.context = context;
        cities = cityList;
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
        CityViewHolder cityViewHolder;
        View view;
        if (convertView == null) {
            cityViewHolder = new CityViewHolder();
            view = View.inflate(context, R.layout.item_city_layout, null);
            cityViewHolder.cityNameTv = (TextView) view.findViewById(R.id.city_tv);
            view.setTag(cityViewHolder);
        } else {
            view = convertView;
            cityViewHolder = (CityViewHolder) view.getTag();
        }
        // A null name leaves the text untouched, so a recycled row keeps showing the previous
        // city's name.
        if (cities.get(position).getCityName() != null) {
            cityViewHolder.cityNameTv.setText(cities.get(position).getCityName());
        }
        return view;
    }

    static class CityViewHolder {
        TextView cityNameTv;
    }
}
