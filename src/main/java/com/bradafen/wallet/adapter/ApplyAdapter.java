/*
 * Shows a list of apply entries as icon-only rows. getView recycles rows through a holder kept in
 * the view tag, then loads each entry's image URL with Glide, choosing the placeholder drawable by
 * the entry's function id.
 */
package com.bradafen.wallet.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.android.yufupay.R;
import com.bradafen.wallet.response.entity.AllApplyResponse;

import java.util.ArrayList;
import java.util.List;

public class ApplyAdapter extends BaseAdapter {
	/**
	 * The empty list set here is replaced by the constructor argument. That argument is kept by
	 * reference, so later changes to the caller's list appear once the rows are redrawn.
	 */
	private List<AllApplyResponse.Apply> applies = new ArrayList<AllApplyResponse.Apply>();

	private LayoutInflater mInflater;
	private boolean loaded = false;
	private Context mContext;

	public ApplyAdapter(Context context, List<AllApplyResponse.Apply> applies) {
		this.mContext = context;
		this.applies = applies;
		this.mInflater = LayoutInflater.from(mContext);
	}


	@Override
	public int getCount() {
		return applies.size();
	}

	@Override
	public Object getItem(int position) {
		return applies.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ApplyViewHolder viewHolder = null;
		// A row is inflated only when the ListView offers no recycled view. The holder goes into
		// the tag so later calls skip findViewById.
		if (convertView == null) {
			viewHolder = new ApplyViewHolder();
			convertView = mInflater.inflate(R.layout.item_person_first,
					null);
			viewHolder.iconView = (ImageView) convertView.findViewById(R.id.first_img);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ApplyViewHolder) convertView.getTag();
		}
		String imageUrl = applies.get(position).getImageUrl();
		// Only function ids "45" and "44" start a Glide load. For any other id no load is made,
		// and the icon keeps whatever drawable the recycled row last showed.
		if ("45".equals(applies.get(position).getFunctionId())) {//申领虚拟卡
			com.bumptech.glide.Glide.with(mContext).load(imageUrl).placeholder(R.drawable.icon_home_first_buyvirtual).into(viewHolder.iconView);
		} else if ("44".equals(applies.get(position).getFunctionId())) {//申领实体卡
			com.bumptech.glide.Glide.with(mContext).load(imageUrl).placeholder(R.drawable.icon_home_first_buyentity).into(viewHolder.iconView);
		}
		return convertView;
	}
	class ApplyViewHolder{
		private ImageView iconView;
	}

}
