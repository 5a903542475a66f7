package com.bradafen.purchase.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradafen.baselib.util.AmountFormatter;
import com.bradafen.purchase.R;
import com.bradafen.purchase.base.PubBaseActivity;
import com.bradafen.purchase.entity.req.EnterprisePreOrderBean;

import java.util.ArrayList;

/**
 * 购卡弹窗中的已选面值: 加减张数、删除
 */
public class OrderAdapter extends BaseAdapter {
	/** 减一张 */
	public static final int TYPE_MINUS = 1;
	/** 加一张 */
	public static final int TYPE_ADD = 2;

	private final PubBaseActivity activity;
	private ArrayList<EnterprisePreOrderBean> list;
	private OnItemRemoveListener removeListener;
	private OnItemCountChangeListener countChangeListener;

	public interface OnItemRemoveListener {
		void onItemRemove(EnterprisePreOrderBean item);
	}

	public interface OnItemCountChangeListener {
		/**
		 * @param type TYPE_ADD 或 TYPE_MINUS
		 * @param count 变化前的张数
		 */
		void onItemCountChange(View view, int type, int position, int count);
	}

	public OrderAdapter(PubBaseActivity activity, ArrayList<EnterprisePreOrderBean> list) {
		this.activity = activity;
		this.list = list;
	}

	public ArrayList<EnterprisePreOrderBean> getList() {
		return list;
	}

	public void setList(ArrayList<EnterprisePreOrderBean> list) {
		this.list = list;
	}

	public void setOnItemRemoveListener(OnItemRemoveListener listener) {
		this.removeListener = listener;
	}

	public void setOnItemCountChangeListener(OnItemCountChangeListener listener) {
		this.countChangeListener = listener;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public EnterprisePreOrderBean getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = View.inflate(activity, R.layout.purchase_item_order, null);
		}
		final EnterprisePreOrderBean bean = list.get(position);
		TextView amountText = (TextView) convertView.findViewById(R.id.order_item_amount_tv);
		TextView countText = (TextView) convertView.findViewById(R.id.order_item_count_tv);
		ImageView minusImage = (ImageView) convertView.findViewById(R.id.order_item_minus_img);
		ImageView addImage = (ImageView) convertView.findViewById(R.id.order_item_add_img);
		ImageView removeImage = (ImageView) convertView.findViewById(R.id.order_item_remove_img);
		amountText.setText(AmountFormatter.formatDouble(bean.getOrder_amound()) + "元");
		countText.setText(String.valueOf(bean.getOrder_count()));
		minusImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (countChangeListener != null) {
					countChangeListener.onItemCountChange(v, TYPE_MINUS, position, bean.getOrder_count());
				}
			}
		});
		addImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (countChangeListener != null) {
					countChangeListener.onItemCountChange(v, TYPE_ADD, position, bean.getOrder_count());
				}
			}
		});
		removeImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (removeListener != null) {
					removeListener.onItemRemove(bean);
				}
			}
		});
		return convertView;
	}
}
