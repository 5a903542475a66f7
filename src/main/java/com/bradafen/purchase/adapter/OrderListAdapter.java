package com.bradafen.purchase.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bradafen.baselib.util.AmountFormatter;
import com.bradafen.purchase.R;
import com.bradafen.purchase.entity.req.EnterprisePreOrderBean;

import java.util.ArrayList;

/**
 * 订单确认页的购卡明细(面值 x 张数)
 */
public class OrderListAdapter extends BaseAdapter {
	private final Context context;
	private final ArrayList<EnterprisePreOrderBean> orders;

	public OrderListAdapter(Context context, ArrayList<EnterprisePreOrderBean> orders) {
		this.context = context;
		this.orders = orders;
	}

	@Override
	public int getCount() {
		return orders == null ? 0 : orders.size();
	}

	@Override
	public EnterprisePreOrderBean getItem(int position) {
		return orders.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.purchase_item_order_list, null);
		}
		EnterprisePreOrderBean order = orders.get(position);
		((TextView) convertView.findViewById(R.id.order_amount_tv))
				.setText(AmountFormatter.formatDouble(order.getOrder_amound()) + "元");
		((TextView) convertView.findViewById(R.id.order_count_tv)).setText("x" + order.getOrder_count());
		return convertView;
	}
}
