/*
 * Binds a list of pre-order beans to list rows. Each row shows the bean's amount followed by 元,
 * and its count. A row view is inflated only when no recycled view is offered. Its two TextViews
 * are then cached in a holder stored as the view's tag.
 */
package com.bradafen.wallet.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.yufupay.R;
import com.bradafen.wallet.entity.EnterprisePreOrderBean;

import java.util.ArrayList;

public class EnterpriseOrderAdapter extends BaseAdapter{
	/**
	 * The caller's list is kept by reference, so rows reflect its current contents each time the
	 * list view redraws.
	 */
	ArrayList<EnterprisePreOrderBean> orderList;
	Context context;
	public EnterpriseOrderAdapter(Context context,ArrayList<EnterprisePreOrderBean> orderList) {
		this.context = context;
		this.orderList = orderList;
	}
	@Override
	public int getCount() {
		return orderList.size();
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
		OrderViewHolder viewHolder;
		// A null convertView means there is no recycled row to reuse, so a new one is inflated and
		// its lookups are cached. Otherwise the tag already holds the holder built when that view
		// was first inflated.
		if(convertView == null){
			viewHolder = new OrderViewHolder();
			convertView = View.inflate(context, R.layout.f_wallet_order_detial_item, null);
			viewHolder.amountText = (TextView) convertView.findViewById(R.id.payselect_item_amount_TV);
			viewHolder.countText = (TextView) convertView.findViewById(R.id.payselect_item_count_ET);
			convertView.setTag(viewHolder);
		}else{
			viewHolder = (OrderViewHolder) convertView.getTag();
		}
		viewHolder.amountText.setText(orderList.get(position).getOrder_amound()+"元");
		// Appending "" turns the count into a string. Without it, setText would treat a number as
		// a resource id.
		viewHolder.countText.setText(orderList.get(position).getOrder_count()+"");
		return convertView;
	}
	
	static class OrderViewHolder{
		TextView amountText,countText;
	}

}
