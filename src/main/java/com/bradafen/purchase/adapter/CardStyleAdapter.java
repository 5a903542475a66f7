package com.bradafen.purchase.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bradafen.purchase.R;
import com.bradafen.purchase.entity.rsp.CardTypeStyleitem;

import java.util.ArrayList;

/**
 * 电子卡卡面主题
 */
public class CardStyleAdapter extends BaseAdapter {
	private final Context context;
	private final ArrayList<CardTypeStyleitem> styles;

	public CardStyleAdapter(Context context, ArrayList<CardTypeStyleitem> styles) {
		this.context = context;
		this.styles = styles;
	}

	@Override
	public int getCount() {
		return styles == null ? 0 : styles.size();
	}

	@Override
	public CardTypeStyleitem getItem(int position) {
		return styles.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.purchase_item_card_style, null);
		}
		CardTypeStyleitem style = styles.get(position);
		ImageView image = (ImageView) convertView.findViewById(R.id.card_style_img);
		((TextView) convertView.findViewById(R.id.card_style_name_tv)).setText(style.getStyleTypeName());
		Glide.with(context).load(style.getPicUrl()).placeholder(R.drawable.card_style_default).into(image);
		return convertView;
	}
}
