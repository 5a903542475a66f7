/*
 * Lists FuKa cards by card number only, one text row per card. The caller's list is held by
 * reference, and rows are recycled through a holder kept in the view tag.
 */
package com.bradafen.wallet.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.yufupay.R;
import com.bradafen.wallet.entity.FuKa;

import java.util.List;

public class FuKaCardAdapter extends BaseAdapter {
	private Context context;
	private List<FuKa> list;

	public FuKaCardAdapter(Context context,List<FuKa> list){
		this.context = context;
		this.list = list;
	}
	
	@Override
	public int getCount() {
		// A null list counts as zero rows, so getView is never called against it.
		if(list != null){
			return list.size();
		}
		return 0;
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, boxed as an Integer, not the FuKa at that position.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		FuKaCardViewHolder holder = null;
		if(convertView == null){
			holder = new FuKaCardViewHolder();
			convertView = View.inflate(context, R.layout.f_wallet_activity_fuka_history_query_card, null);
			holder.cardNoText = (TextView)convertView.findViewById(R.id.card_TV);
			convertView.setTag(holder);
		}else{
			holder = (FuKaCardViewHolder)convertView.getTag();
		}
		holder.cardNoText.setText(list.get(position).getCardNo());
		return convertView;
	}
	
	static class FuKaCardViewHolder{
		TextView cardNoText;
	}

}
