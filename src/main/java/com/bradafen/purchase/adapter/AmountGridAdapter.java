package com.bradafen.purchase.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bradafen.purchase.R;

import java.util.List;

/**
 * 文字选项网格(金额、配送方式等), 选中项高亮
 */
public class AmountGridAdapter extends BaseAdapter {
	private final List<String> items;
	private final Context context;
	private int selection = -1;

	public AmountGridAdapter(List<String> items, Context context) {
		this.items = items;
		this.context = context;
	}

	public void setSeclection(int position) {
		selection = position;
	}

	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public String getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.purchase_item_amount_grid, null);
		}
		TextView textView = (TextView) convertView.findViewById(R.id.amount_grid_tv);
		textView.setText(items.get(position));
		textView.setSelected(position == selection);
		convertView.setSelected(position == selection);
		return convertView;
	}
}
