package com.bradafen.purchase.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bradafen.purchase.R;

/**
 * 定制卡面的卡背模板
 */
public class PictureGridAdapter extends BaseAdapter {
	private static final int[] BACKS = {R.drawable.custom_card_back_1, R.drawable.custom_card_back_2,
			R.drawable.custom_card_back_3, R.drawable.custom_card_back_4};
	private final Context context;

	public PictureGridAdapter(Context context) {
		this.context = context;
	}

	@Override
	public int getCount() {
		return BACKS.length;
	}

	@Override
	public Integer getItem(int position) {
		return BACKS[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.purchase_item_picture_grid, null);
		}
		((ImageView) convertView.findViewById(R.id.picture_grid_img)).setImageResource(BACKS[position]);
		return convertView;
	}
}
