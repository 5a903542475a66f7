/*
 * Lists bill query results as numbered rows with an amount and a start date, each with a radio
 * button. At most one row is recorded as checked. Check state lives in checkedStates, keyed by the
 * position as a string. The click listener, rebuilt on every bind, clears all recorded entries,
 * records the clicked row, redraws, and stores the index in selectedPosition for the caller to
 * read.
 */
package com.bradafen.wallet.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import com.android.yufupay.R;
import com.bradafen.wallet.response.entity.PaymentQueryRsp;
import com.bradafen.wallet.utils.MoneyUtils;

import java.util.HashMap;
import java.util.List;

public class PaymentAdapter extends BaseAdapter
{
	Activity context;
	List<PaymentQueryRsp> lifeDetailQueryRsp;
	// 用来控制CheckBox的选中状况
	HashMap<String, Boolean> checkedStates = new HashMap<String, Boolean>();

	/**
	 * Stays -1 until the first click. It changes only through a radio click or
	 * setSelectedPosition, never when the list changes.
	 */
	int selectedPosition = -1;


	public void setSelectedPosition(int position) {
		selectedPosition = position;
	}

	public int getSelectedPosition() {
		return selectedPosition;
	}

	public PaymentAdapter(Activity context, List<PaymentQueryRsp> lifeDetailQueryRsp) {
		this.context = context;
		this.lifeDetailQueryRsp = lifeDetailQueryRsp;
	}

	@Override
	public int getCount() {
		if (lifeDetailQueryRsp == null) {
			return 0;
		}
		return lifeDetailQueryRsp.size();
	}

	@Override
	public Object getItem(int position) {
		return lifeDetailQueryRsp.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final PaymentViewHolder holder;
		if (convertView == null) {
			holder = new PaymentViewHolder();
			convertView = View.inflate(context, R.layout.f_wallet_shuidianmei_successitem, null);
			holder.titleText = (TextView)convertView.findViewById(R.id.zhangdantv);
			holder.moneyText = (TextView)convertView.findViewById(R.id.succ_item_money);
			holder.dateText = (TextView)convertView.findViewById(R.id.succ_item_date);
			convertView.setTag(holder);
		}else{
			holder = (PaymentViewHolder)convertView.getTag();
		}
		// 把改变了的状态记录到集合里面
		holder.radioButton = (RadioButton) convertView.findViewById(R.id.select_zdmoney);
		// The listener is replaced on each bind so that it captures the row's current position.
		// Without this, a recycled view would report the position it was first bound to.
		holder.radioButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Only keys already in the map are cleared. That covers every row bound so far,
				// because getView records false for each new position.
				for (String key : checkedStates.keySet()) {
					// 使得其他的CheckBox都选择为false
					checkedStates.put(key, false);
				}
				// 将当前的选中状态记录
				checkedStates.put(String.valueOf(position), holder.radioButton.isChecked());

				notifyDataSetChanged();

				setSelectedPosition(position);

			}
		});
		// 根绝集合的状态来设置CheckBox
		boolean res = false;
		// A missing entry is treated as unchecked and stored as false, so the click handler's
		// reset loop will reach this row later.
		if (checkedStates.get(String.valueOf(position)) == null
				|| checkedStates.get(String.valueOf(position)) == false) {
			res = false;
			checkedStates.put(String.valueOf(position), false);
		} else {
			res = true;
		}
		holder.radioButton.setChecked(res);
		// Rows are numbered from one, so position 0 shows 账单  1.
		holder.titleText.setText("账单  "+(position+1));
		// Amount and date are written only when non-null. Otherwise the recycled row keeps its
		// earlier text.
		if(lifeDetailQueryRsp.get(position).getPayAmount()!=null){
			String amountValue = lifeDetailQueryRsp.get(position).getPayAmount().toString();
			holder.moneyText.setText(MoneyUtils.formatAmount(amountValue));
		}
		if(lifeDetailQueryRsp.get(position).getChargeStartDate()!=null){
			holder.dateText.setText(lifeDetailQueryRsp.get(position).getChargeStartDate());
		}

		return convertView;
	}

	static class PaymentViewHolder{
		TextView titleText;
		TextView moneyText;
		TextView dateText;
		RadioButton radioButton;
	}
}
