/*
 * Holds an adapter-owned list of card transaction details and shows each one as a row of merchant,
 * transaction type, amount and date. Callers add data with addItems and reset it with clear. Both
 * call notifyDataSetChanged so the ListView redraws.
 */
package com.bradafen.wallet.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.yufupay.R;
import com.bradafen.wallet.entity.CardTransDetailCardDetailList;

import java.util.ArrayList;

public class CardTransAdapter extends BaseAdapter {
	private Context context;
	/**
	 * Owned by the adapter rather than passed in, so only addItems and clear change it.
	 */
	private ArrayList<CardTransDetailCardDetailList> list = new ArrayList<CardTransDetailCardDetailList>();
	public CardTransAdapter(Context context){
		this.context = context;
	}
	
	public  CardTransDetailCardDetailList  getItemAt(int position){
		return  list.get(position);
	}
	
	public  void  clear(){
		list.clear();
		// Notifying keeps the ListView's cached row count in step with the emptied list.
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return  getItemAt(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CardTransViewHolder holder = null;
		if(convertView == null){
			holder = new CardTransViewHolder();
			convertView = View.inflate(context, R.layout.f_wallet_activity_fuka_balance_query_list_item, null);
			holder.merchantNameText = (TextView)convertView.findViewById(R.id.pay_shangjia_name1);
			holder.transTypeText = (TextView)convertView.findViewById(R.id.pay_type_TV);
			holder.amountText = (TextView)convertView.findViewById(R.id.blance_TV);
			holder.transDateText = (TextView)convertView.findViewById(R.id.transaction_TV);
			convertView.setTag(holder);
		}else{
			holder = (CardTransViewHolder)convertView.getTag();
		}
		
		CardTransDetailCardDetailList item = list.get(position);
		holder.merchantNameText.setText(item.getMerchantName());
		holder.transTypeText.setText(item.getTransType());
		// The amount is joined as-is with the yuan suffix, with no rounding or formatting here.
		// For example, an amount of 12.5 shows as 12.5元.
		holder.amountText.setText(item.getAmount()+"元");
		holder.transDateText.setText(item.getTransDate());
		return convertView;
	}
	
	public void addItems(ArrayList<CardTransDetailCardDetailList> items){
		// A null batch is ignored and causes no redraw. A non-null batch, even an empty one,
		// triggers a single notify after all its items are appended.
		if(items != null){
			for (CardTransDetailCardDetailList item :items) {
				list.add(item);
			}
			notifyDataSetChanged();
		}
	}
	private class CardTransViewHolder{
		TextView merchantNameText;
		TextView transTypeText;
		TextView amountText;
		TextView transDateText;
	}

}
