/*
 * Renders name/value rows for a list of entities. Each row takes its text color from the entity's
 * color string when that string is non-empty, and otherwise from a shared resource color. The
 * caller's list is used by reference. Row views are inflated once and reused through a holder
 * stored as the view's tag.
 */
package com.bradafen.wallet.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.yufupay.R;
import com.bradafen.wallet.entity.SuccessEntity;

import java.util.ArrayList;

public class SuccessParamAdapter extends BaseAdapter{
	Context context;
	ArrayList<SuccessEntity> entities;

	public SuccessParamAdapter(Context context,
			ArrayList<SuccessEntity> entities) {
		this.context = context;
		this.entities = entities;
	}

	@Override
	public int getCount() {
		return entities.size();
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
		SuccessViewHolder viewHolder;
		// A new row is built and its TextViews cached only when no recycled view is offered.
		// Otherwise the holder comes from the tag.
		if (convertView == null) {
			viewHolder = new SuccessViewHolder();
			convertView = View.inflate(context,
					R.layout.item_new_success_layout, null);
			viewHolder.nameText = (TextView) convertView
					.findViewById(R.id.success_name);
			viewHolder.valueText = (TextView) convertView
					.findViewById(R.id.success_value);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (SuccessViewHolder) convertView.getTag();
		}
		// An empty name or value skips setText, so the row keeps whatever text its view already
		// holds; for a recycled view, that is the previous item's text.
		if(!TextUtils.isEmpty(entities.get(position).getParamName())){
			viewHolder.nameText.setText(entities.get(position).getParamName());
		}
		if(!TextUtils.isEmpty(entities.get(position).getParamvValue())){
			viewHolder.valueText.setText(entities.get(position).getParamvValue());
		}
		// Both branches set a color, so a recycled row never keeps the previous item's color.
		// Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB", so "#FF0000" colors
		// both texts red. A string it cannot parse throws IllegalArgumentException.
		if(!TextUtils.isEmpty(entities.get(position).getParamColor())){
			viewHolder.nameText.setTextColor(Color.parseColor(entities.get(position).getParamColor()));
			viewHolder.valueText.setTextColor(Color.parseColor(entities.get(position).getParamColor()));
		}else{
			// The fallback color comes from the etcsdk resource package, not from this app's R
			// class.
			viewHolder.nameText.setTextColor(context.getResources().getColor(com.bradafen.etcsdk.R.color.en_tv_color));
			viewHolder.valueText.setTextColor(context.getResources().getColor(com.bradafen.etcsdk.R.color.en_tv_color));
		}
		return convertView;
	}

	static class SuccessViewHolder {
		TextView nameText, valueText;
	}
}
