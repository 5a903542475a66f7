/*
 * Lists FkDianzikaPageData orders with a pay button on each row. Orders accumulate through
 * setArrayList, which appends rather than replaces. getView formats the order number, amount and
 * creation time, maps the status code to a label, and shows the pay button only for status "0".
 * Each button carries its row's order as its tag and fires the listener given to the constructor,
 * so that listener gets the order from the clicked view's tag.
 */
package com.bradafen.wallet.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.yufupay.R;
import com.bradafen.wallet.response.entity.FkDianzikaPageData;
import com.bradafen.wallet.utils.AmountUtils;
import com.bratenix.paltform.credit.sdk.utils.DateUtils;

import java.util.ArrayList;
import java.util.Date;

public class DianzikaOrderAdapter extends BaseAdapter {
	/**
	 * Starts empty and only grows through setArrayList.
	 */
	private ArrayList<FkDianzikaPageData> orders = new ArrayList<FkDianzikaPageData>();
	private Context context;
	/**
	 * One listener is shared by every row's pay button, so it tells rows apart by the button's
	 * tag.
	 */
	View.OnClickListener clickListener;

	public DianzikaOrderAdapter(Context context, View.OnClickListener clickListener) {
		super();
		this.context = context;
		this.clickListener = clickListener;
	}

	/**
	 * The index must be within 0 to getCount() - 1; getItem delegates here.
	 */
	public FkDianzikaPageData getOrder(int index) {
		return orders.get(index);
	}
	
	@Override
	public int getCount() {
		return orders.size();
	}

	@Override
	public Object getItem(int position) {
		return getOrder(position);
	}

	@Override
	public long getItemId(int position) {
		// Ignores the position and returns 0 for every row.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view;
		OrderViewHolder holder;
		if (convertView == null) {
			holder = new OrderViewHolder();
			view = View.inflate(context, R.layout.f_wallet_item_dianzika_ordermanager, null);
			holder.orderNumView = (TextView) view.findViewById(R.id.order_num_tv);
			holder.orderMoneyView = (TextView) view.findViewById(R.id.order_money_tv);
			holder.orderDateView = (TextView) view.findViewById(R.id.order_date_tv);
			holder.payButton = (TextView) view.findViewById(R.id.pay_BT);
			holder.orderTypeView = (TextView) view.findViewById(R.id.order_type_content_tv);
			view.setTag(holder);
		} else {
			view = convertView;
			holder = (OrderViewHolder) convertView.getTag();
		}

		FkDianzikaPageData order = orders.get(position);
		holder.orderNumView.setText("\u8ba2\u5355\u53f7\uff1a"+order.getOrderNo());
		holder.orderMoneyView.setText("\uffe5" + AmountUtils.formatAmount(order.getOrderAmount()));
		// createTime is parsed as epoch milliseconds, since Date(long) takes milliseconds, and
		// formatted with a pattern holding date and time down to seconds.
		holder.orderDateView.setText(DateUtils.formatDateToString(new Date(Long.parseLong(order.getCreateTime())), "yyyy\u5e74MM\u6708dd\u65e5 HH:mm:ss"));
		// 订单状态 1-成功,0-待支付,2-支付失败,9-未支付，订单已过期 3出卡失败 4绑卡失败 5订单成功 6退款中 7退款成功 8退款失败 
		if(order.getStatus().equals("1")){
			// Only status "0" shows the pay button, with an empty label. Codes 1 to 9 each hide it
			// and get their own label, and any other code falls to the last else. Every branch
			// sets both the button and the label because the row may be recycled.
			holder.payButton.setVisibility(View.GONE);
			holder.orderTypeView.setText("\u652f\u4ed8\u6210\u529f");
		}else if(order.getStatus().equals("0")){
			holder.payButton.setVisibility(View.VISIBLE);
			holder.orderTypeView.setText("");
		}else if(order.getStatus().equals("2")){
			holder.payButton.setVisibility(View.GONE);
			holder.orderTypeView.setText("\u652f\u4ed8\u5931\u8d25");
		}else{
			if(order.getStatus().equals("9")){
				holder.payButton.setVisibility(View.GONE);
				holder.orderTypeView.setText("\u8ba2\u5355\u5df2\u8fc7\u671f");
			}else
				if(order.getStatus().equals("3")){
					holder.payButton.setVisibility(View.GONE);
					holder.orderTypeView.setText("\u652f\u4ed8\u6210\u529f,\u51fa\u5361\u5931\u8d25");
				}else
					if(order.getStatus().equals("4")){
						holder.payButton.setVisibility(View.GONE);
						holder.orderTypeView.setText("\u8d2d\u4e70\u6210\u529f,\u7ed1\u5361\u5931\u8d25");
					}else
						if(order.getStatus().equals("5")){
							holder.payButton.setVisibility(View.GONE);
							holder.orderTypeView.setText("\u8ba2\u5355\u6210\u529f");
						}else
							if(order.getStatus().equals("6")){
								holder.payButton.setVisibility(View.GONE);
								holder.orderTypeView.setText("\u9000\u6b3e\u4e2d");
							}else
								if(order.getStatus().equals("7")){
									holder.payButton.setVisibility(View.GONE);
									holder.orderTypeView.setText("\u9000\u6b3e\u6210\u529f");
								}else
									if(order.getStatus().equals("8")){
										holder.payButton.setVisibility(View.GONE);
									holder.orderTypeView.setText("\u9000\u6b3e\u5931\u8d25");
								}else{
									holder.payButton.setVisibility(View.GONE);
									holder.orderTypeView.setText("\u8ba2\u5355\u5931\u8d25");
								}
		}
		
		
		// Re-tagged on every bind so a recycled button points at the current order, not the one it
		// showed before.
		holder.payButton.setTag(order);
		holder.payButton.setOnClickListener(clickListener);

		return view;
	}

	/**
	 * A null argument is ignored and no refresh happens; otherwise each element is appended in
	 * order, then the list is redrawn.
	 */
	public void setArrayList(ArrayList<FkDianzikaPageData> orderDetails) {
		if(orderDetails != null){
			for (FkDianzikaPageData order : orderDetails) {
				orders.add(order);
			}
			notifyDataSetChanged();
		}
	}

	class OrderViewHolder {
		private TextView orderNumView;// 订单号
		private TextView orderMoneyView;// 订单金额
		private TextView orderDateView;// 订单时间
		private TextView payButton;// 支付
		private TextView orderTypeView;// 订单状态
	}
}
