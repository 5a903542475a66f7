/*
 * Binds the user's bound bank cards, one PanBankBindItem per row, to a list of rows that each show
 * a logo, a title and a limit line. getView reuses a recycled row through the BankCardViewHolder
 * kept in its tag. It loads the icon with Glide and builds the title from the bank name, a
 * card-type label and the last four characters of the card number. The limit line comes from the
 * per-transaction and daily amounts, formatted by AmountUtils.
 */
package com.bradafen.wallet.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.yufupay.R;
import com.bumptech.glide.Glide;
import com.bradafen.wallet.response.entity.PanBankBindItem;
import com.bradafen.wallet.utils.AmountUtils;

import java.util.ArrayList;

/**
 * 用户债信卡列表的显示，包括储蓄卡和信用卡
 */
public class BankCardAdapter4 extends BaseAdapter {

	/**
	 * The caller's list itself, since the constructor keeps the reference; getCount and getView
	 * read it directly.
	 */
	private ArrayList<PanBankBindItem> bankItems;
	private Context context;

	public BankCardAdapter4(Context context, ArrayList<PanBankBindItem> cards) {
		this.bankItems = cards;
		this.context = context;
	}

	@Override
	public int getCount() {
		return bankItems.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns null for every position and getItemId returns 0, so callers must look cards up
		// in their own list by position.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	/**
	 * A field, not a local, but getView assigns it on every call before using it, from either a
	 * new holder or the recycled row's tag.
	 */
	BankCardViewHolder currentHolder = null;

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Only a new row is inflated and searched with findViewById; its holder goes into the tag
		// so later calls with this recycled view skip the lookups.
		if (convertView == null) {
			currentHolder = new BankCardViewHolder();
			convertView = View.inflate(context,
					R.layout.f_wallet_chose_bank_list_item_layout, null);
			currentHolder.nameView = (TextView) convertView.findViewById(R.id.chosebank_name);
			currentHolder.logoView = (ImageView) convertView.findViewById(R.id.choose_bank_img);
			currentHolder.numberView = (TextView) convertView.findViewById(R.id.choosebank_num);
			convertView.setTag(currentHolder);
		} else {
			currentHolder = (BankCardViewHolder) convertView.getTag();
		}
		
		// The logo is loaded only when an icon URL is present; otherwise a recycled ImageView
		// keeps whatever it showed before.
		if(!TextUtils.isEmpty(bankItems.get(position).getIconURL())){
			Glide.with(context).load(bankItems.get(position).getIconURL()).placeholder(0).into(currentHolder.logoView);
		}
		// The label is chosen in order: account type "P1" or "P2" picks one of two labels, and any
		// other value or null leaves it empty. A joint account type of "1" then overrides either,
		// so "P2" with joint type "1" shows the joint label.
		String accountType = "";
		if(bankItems.get(position).getAccountType()!=null){
			if (bankItems.get(position).getAccountType().equals("P1")) {
				accountType = "\u50a8\u84c4\u5361";
			}else if(bankItems.get(position).getAccountType().equals("P2")){
				accountType = "\u4fe1\u7528\u5361";
			}
		}
		if(bankItems.get(position).getJointaccountType()!=null){
			if(bankItems.get(position).getJointaccountType().equals("1")){
				accountType = "\u4fe1\u798f\u901a\u8054\u540d\u5361";
			}
		}

		// For a card number ending "1234", the suffix is "1234". With an empty number the title is
		// not set, so a recycled row keeps its old title.
		if (!TextUtils.isEmpty(bankItems.get(position).getCardNo())) {
			String sub=bankItems.get(position).getCardNo().substring(bankItems.get(position).getCardNo().length()-4, bankItems.get(position).getCardNo().length());
			currentHolder.nameView.setText(bankItems.get(position)
					.getBankName()
					+ accountType
					+ "(\u5c3e\u53f7" +sub+")");
		} 

		// Set only when both amounts are non-null; otherwise a recycled row keeps its previous
		// limit text.
		if((bankItems.get(position).getCardDayAmount()!=null&&bankItems.get(position).getPerCardAmount()!=null)){
			currentHolder.numberView.setText("\u8be5\u5361\u5355\u7b14\u6700\u9ad8\u9650\u989d\u4e3a"+AmountUtils.formatAmount(bankItems.get(position).getPerCardAmount())+"\u5143,\u65e5\u7d2f\u8ba1\u6700\u9ad8\u9650\u989d\u4e3a"
					+AmountUtils.formatAmount(bankItems.get(position).getCardDayAmount())
					+"\u5143");
			
		}
	

		return convertView;

	}

	/**
	 * 定义一个静态ViewHolder，这样有一些东西不会随着屏幕的变化而发生变化，减少一次性能消耗
	 * 
	 */
	static class BankCardViewHolder {
		TextView nameView, numberView;
		ImageView logoView;
	}
}
