/*
 * Binds supported-bank items to rows that show an icon, the bank name, a formatted account number
 * and a card type label. The caller's list is held by reference, and a null list is treated as
 * empty. getView recycles rows through a holder stored in the view tag, and writes each field only
 * when its value is present.
 */
package com.bradafen.wallet.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.yufupay.R;
import com.bradafen.wallet.response.entity.ThreeCardSupportBankListRspItem;
import com.bradafen.wallet.utils.BankCardUtils;
import com.bradafen.wallet.utils.CardNoUtils2;

import java.util.List;

public class BankCardAdapter extends BaseAdapter {
	private Context context;
	private List<ThreeCardSupportBankListRspItem> cardInfos;

	public BankCardAdapter(Context context,List<ThreeCardSupportBankListRspItem> cardInfos){
		this.context = context;
		this.cardInfos = cardInfos;
	}
	@Override
	public int getCount() {
		// A null list yields zero rows, so getView is never asked for a position in it.
		if(cardInfos == null){
			return 0;
		}
		return cardInfos.size();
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
		BankCardViewHolder holder = null;
		if(convertView == null){
			holder = new BankCardViewHolder();
			convertView = View.inflate(context, R.layout.f_wallet_phone_bank_listitem, null);
			holder.bankIcon = (ImageView)convertView.findViewById(R.id.bank_itemimg);
			holder.itemLayout = (LinearLayout)convertView.findViewById(R.id.item_backrela);
			holder.bankNameText = (TextView)convertView.findViewById(R.id.bank_yinhangname);
			holder.bankCardNoText = (TextView)convertView.findViewById(R.id.bank_yinhangkanum);
			holder.cardTypeText = (TextView)convertView.findViewById(R.id.bank_katype);
			convertView.setTag(holder);
		}else{
			holder = (BankCardViewHolder)convertView.getTag();
		}
		// An empty or null icon URL skips the Glide load entirely, leaving the icon view as it
		// was.
		if(!TextUtils.isEmpty(cardInfos.get(position).getIconUrl())){
			com.bumptech.glide.Glide.with(context).load(cardInfos.get(position).getIconUrl()).placeholder(0).into(holder.bankIcon);
		}
		// Each field below is written only when it is non-null. A missing value therefore leaves
		// the text the row had from its layout or from its previous position.
		if(cardInfos.get(position).getBankName()!=null){
			holder.bankNameText.setText(cardInfos.get(position).getBankName());
		}
		if(cardInfos.get(position).getAccountNo()!=null){
			holder.bankCardNoText.setText(BankCardUtils.formBankCard(CardNoUtils2.getStringBankNo(cardInfos.get(position).getAccountNo())));
		}
		if(cardInfos.get(position).getAccountType()!=null){
			// Account type codes map to labels: P2 shows 信用卡, P5 shows 福卡, and P1 or any other
			// code shows 储蓄卡. For example "P3" falls to the final else and reads as 储蓄卡.
			if(cardInfos.get(position).getAccountType().equals("P1")){
				holder.cardTypeText.setText("储蓄卡");
			}else if(cardInfos.get(position).getAccountType().equals("P2")){
				holder.cardTypeText.setText("信用卡");
			}else if(cardInfos.get(position).getAccountType().equals("P5")){
				holder.cardTypeText.setText("福卡");
			}else{
				holder.cardTypeText.setText("储蓄卡");
			}
		}
		return convertView;
	}
	
	/**
	 * Static, so each holder keeps no reference to the enclosing adapter.
	 */
	static class BankCardViewHolder{
		ImageView bankIcon;
		LinearLayout itemLayout;
		TextView bankNameText;
		TextView bankCardNoText;
		TextView cardTypeText;
	}

}
