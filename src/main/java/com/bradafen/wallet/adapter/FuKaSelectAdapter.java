/*
 * Shows FuKa cards as selectable rows, each with a masked card number and a formatted balance, and
 * marks one row as checked. The checked index is set from outside through setCheckedPosition and
 * read by getView. setFuKas swaps in a whole new list and redraws.
 */
package com.bradafen.wallet.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.yufupay.R;
import com.bradafen.wallet.entity.FuKa;
import com.bradafen.wallet.utils.CardNoUtils2;
import com.bradafen.wallet.utils.MoneyUtils;

import java.util.ArrayList;

public class FuKaSelectAdapter extends BaseAdapter {
	Context context;
	ArrayList<FuKa> fukas;
	/**
	 * -1 means no row is checked. Any index outside the list has the same effect.
	 */
	private int checked = -1;

	public FuKaSelectAdapter(Context context, ArrayList<FuKa> fukas) {
		this.context = context;
		this.fukas = fukas;
	}
	/**
	 * Only stores the index and does not notify, so the change appears only on the next redraw.
	 */
	public void setCheckedPosition(int checkPosition) {
		this.checked = checkPosition;
	}

	public FuKa getFuKaAt(int position) {
		return fukas.get(position);
	}

	@Override
	public int getCount() {
		return fukas.size();
	}

	@Override
	public Object getItem(int position) {
		return getFuKaAt(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		FuKaSelectViewHolder holder = null;
		if (convertView == null) {
			holder = new FuKaSelectViewHolder();
			convertView = View.inflate(context, R.layout.f_wallet_item_qrfuka_single, null);
			holder.itemLayout = (RelativeLayout)convertView.findViewById(com.privodex.R.id.bank_item_layout);
			holder.nameText = (TextView)convertView.findViewById(R.id.bankpay_item_info_name);
			holder.quotaText = (TextView)convertView.findViewById(R.id.bankpay_item_info_xiane);
			holder.selectStateIcon = (ImageView)convertView.findViewById(R.id.bankpay_item_select_state);
			holder.bankIcon = (ImageView)convertView.findViewById(R.id.bankpay_item_img);
			convertView.setTag(holder);
		}else{
			holder = (FuKaSelectViewHolder) convertView.getTag();
		}

		// Visibility is set in both branches because rows are recycled. A row that showed the
		// check mark at an earlier position must hide it here.
		if(checked == position){
			holder.selectStateIcon.setVisibility(View.VISIBLE);
			holder.selectStateIcon.setBackgroundResource(R.drawable.icon_qr_select);
		}else{
			holder.selectStateIcon.setVisibility(View.GONE);
		}

		if(!TextUtils.isEmpty(fukas.get(position).getCardNo())){
			String cardNo = fukas.get(position).getCardNo();
			int cardNoLength = cardNo.length();
			// Masks the middle of the number: substring(4, length-4) is replaced by four stars for
			// a 12-character number and by eight stars otherwise. For "1234567890123456" the
			// middle "56789012" becomes "********", giving "1234********3456". For a 19-character
			// number the 11 middle characters still become eight stars. The number needs at least
			// 8 characters or substring throws, and replace swaps every occurrence of the middle
			// text.
			String regex = cardNoLength==12?"****":"********";
			cardNo = cardNo.replace(cardNo.substring(4, cardNo.length()-4), regex);
			holder.nameText.setText(CardNoUtils2.formatWithSpaces(cardNo));
		}

		holder.quotaText.setText("余额:¥"+ MoneyUtils.formatMoney(fukas.get(position).getBalance()));
		return convertView;
	}

	public void setFuKas(ArrayList<FuKa> fukas) {
		this.fukas = fukas;
		notifyDataSetChanged();
	}

	private class FuKaSelectViewHolder {
		RelativeLayout itemLayout;
		ImageView bankIcon;
		ImageView selectStateIcon;
		TextView nameText;
		TextView quotaText;
	}

}
