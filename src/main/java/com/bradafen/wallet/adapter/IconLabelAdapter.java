/*
 * Shows fixed icon-and-label rows taken from two parallel arrays. The label at an index goes with
 * the icon resource at the same index.
 */
package com.bradafen.wallet.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.yufupay.R;

public class IconLabelAdapter extends BaseAdapter {
	private String[] labels;
	private int[] iconResIds;
	private Context context;

	public IconLabelAdapter(String[] labels,int[] iconResIds,Context context){
		this.iconResIds = iconResIds;
		this.labels = labels;
		this.context = context;
	}

	@Override
	public int getCount() {
		// Row count follows labels only. iconResIds must be at least as long, or getView throws
		// ArrayIndexOutOfBoundsException.
		return labels.length;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		IconLabelViewHolder holder = null;
		if (convertView == null) {
			holder = new IconLabelViewHolder();
			convertView = View.inflate(context, R.layout.f_wallet_select_shuidianmei_item, null);
			holder.iconView = (ImageView)convertView.findViewById(R.id.item_img);
			holder.labelView = (TextView)convertView.findViewById(R.id.item_tv);
			convertView.setTag(holder);
		}else{
			holder = (IconLabelViewHolder)convertView.getTag();
		}

		// The icon is set as the view's background, not its image source, so it is drawn to fill
		// the view's bounds.
		holder.iconView.setBackgroundResource(iconResIds[position]);
		holder.labelView.setText(labels[position]);
		return convertView;
	}
	
	class IconLabelViewHolder{
		ImageView iconView;
		TextView labelView;
	}

}
