/*
 * Shows customer service entries as rows of name, phone and address, with a fixed prefix before
 * the phone and the address. getItem returns the CustomerServiceTel itself and getItemId its
 * position, so click handlers can fetch the entry straight from the adapter. Rows are recycled
 * through a ServiceTelViewHolder stored in the view's tag.
 */
package com.bradafen.wallet.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.yufupay.R;
import com.bradafen.wallet.entity.CustomerServiceTel;
import com.bradafen.baselib.view.StartCustomTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 客服电话的自定义适配器
 * 
 */
public class CustomerTelAdapter extends BaseAdapter {
	Context context;
	/**
	 * Kept by reference from the constructor. getCount, getItem and getView all index this one
	 * list, so positions line up.
	 */
	private List<CustomerServiceTel> tels;

	public CustomerTelAdapter(Context context, ArrayList<CustomerServiceTel> tels) {
		super();
		this.context = context;
		this.tels = tels;
	}

	@Override
	public int getCount() {
		return tels.size();
	}

	@Override
	public Object getItem(int position) {
		return tels.get(position);
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ServiceTelViewHolder holder=null;
		View view=null;
		// Only a new row is inflated; its three views are found once and cached in the holder set
		// as the tag.
		if (convertView==null) {
			holder = new ServiceTelViewHolder();
			view = View.inflate(context, R.layout.f_wallet_item_pay_fuka_place,
					null);
			
			holder.titleView = (TextView) view.findViewById(R.id.pay_item_title_TV);
			holder.phoneView = (TextView) view.findViewById(R.id.pay_item_phone_TV);
			holder.addressView = (StartCustomTextView) view.findViewById(R.id.pay_item_detailed_tv);
			view.setTag(holder);
		}else{
			view=convertView;
			holder=(ServiceTelViewHolder) view.getTag();
		}
		// All three texts are rewritten on every bind, so nothing shows through from a recycled
		// row.
		holder.titleView.setText(tels.get(position).getName());
		holder.phoneView.setText("\u7535\u8bdd\uff1a" + tels.get(position).getPhone());
		holder.addressView.setText("\u5730\u5740\uff1a" + tels.get(position).getAddress());
		
		return view;
	}

	/**
	 * 客服电话条目的ViewHolder
	 *
	 */
	static class ServiceTelViewHolder {
		TextView titleView;
		TextView phoneView;
		StartCustomTextView addressView;
	}

}
