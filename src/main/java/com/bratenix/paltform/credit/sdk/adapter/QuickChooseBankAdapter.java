/*
 * Backs a list of bank cards to choose from. It turns each GetCardListItem into a row with a logo,
 * the bank name with a shortened card number, a card type label and optional per-transaction and
 * daily limit lines. setCardInfos replaces the list and triggers a redraw. getView reuses rows
 * through a holder kept in each view's tag.
 */
package com.bratenix.paltform.credit.sdk.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bratenix.paltform.credit.sdk.bean.GetCardListItem;
import com.bratenix.paltform.credit.sdk.common.AmountUtils;
import com.bratenix.paltform.credit.sdk.common.CardNoUtils;
import com.bratenix.paltform.credit.sdk.utils.ResourceIdUtils;

import java.util.ArrayList;
import java.util.List;

public class QuickChooseBankAdapter  extends BaseAdapter{
	private Context context;
	/**
	 * Starts empty, so getCount returns 0 before setCardInfos runs. After that call it is the
	 * caller's own list, assigned directly and not copied.
	 */
	private List<GetCardListItem> cardInfos = new ArrayList<GetCardListItem>();

	public QuickChooseBankAdapter(Context paramContext) {
		this.context = paramContext;		
	}
	/**
	 * Maps "P1" to the debit card label and "P2" to the credit card label. Null or any other code
	 * gives an empty string, which leaves the type text blank.
	 */
	private String getCardTypeName(String paramString) {
		String str = "";
		if (paramString != null) {
			if (paramString.equals("P1")) {
				str = "储蓄卡";
			} else if (paramString.equals("P2")) {
				str = "信用卡";
			}
		}
		return str;
	}

	public int getCount() {
		return this.cardInfos.size();
	}

	public GetCardListItem getItem(int paramInt) {
		return this.cardInfos.get(paramInt);
	}

	/**
	 * Every row reports id 0, so these ids cannot tell rows apart.
	 */
	public long getItemId(int paramInt) {
		return 0L;
	}

	public View getView(int paramInt, View paramView, ViewGroup paramViewGroup) {
		final QuickChooseBankViewHolder holder;
		// A null convertView means there is no row to recycle. The layout is inflated and its five
		// child views are looked up by resource name once, then stored in the tag for later reuse.
		if(paramView==null){
			holder = new QuickChooseBankViewHolder();
			paramView = View.inflate(
					this.context,
					ResourceIdUtils.getResourceID(this.context,
							this.context.getPackageName(), "layout", "sdk_activity_cretid_quick_choose_item"),
					null);
			holder.logo = ((ImageView) paramView
					.findViewById(ResourceIdUtils.getResourceID(this.context,
							this.context.getPackageName(), "id", "item_bank_logo")));
			holder.name = ((TextView) paramView
					.findViewById(ResourceIdUtils.getResourceID(this.context,
							this.context.getPackageName(), "id", "item_bank_name")));
			holder.type = ((TextView) paramView
					.findViewById(ResourceIdUtils.getResourceID(this.context,
							this.context.getPackageName(), "id", "item_bank_type")));
			holder.singleSum = ((TextView) paramView
					.findViewById(ResourceIdUtils.getResourceID(this.context,
							this.context.getPackageName(), "id", "item_single_sum")));
			holder.daySum = ((TextView) paramView
				    .findViewById(ResourceIdUtils.getResourceID(this.context,
						this.context.getPackageName(), "id", "item_day_sum")));
			paramView.setTag(holder);
		}else{
			holder = (QuickChooseBankViewHolder) paramView.getTag();
		}
		GetCardListItem getCardListItem = this.cardInfos.get(paramInt);
		// A null model still goes through Glide when there is no URL, so a recycled row does not
		// keep the previous card's logo.
		if (!TextUtils.isEmpty(getCardListItem.iconURL)) {
			Glide.with(this.context) 
				.load(getCardListItem.iconURL).placeholder(0)
				.into(holder.logo);
		} else {
			Glide.with(this.context)
				.load((String) null).placeholder(0)
				.into(holder.logo);
		}
		holder.name.setText(getCardListItem.bankName
				+ "("+CardNoUtils.subCardNoFour(getCardListItem.cardNo)+")");
		holder.type.setText(getCardTypeName(getCardListItem.cardType));
		// Each limit line is blanked when its amount is empty. Otherwise a recycled row would
		// still show the previous card's limit.
		if (!TextUtils.isEmpty(getCardListItem.perCardAmount)) {
			holder.singleSum.setText("单笔最高限额"+AmountUtils.fentoY(getCardListItem.perCardAmount));
		} else {
			holder.singleSum.setText("");
		}
		if (!TextUtils.isEmpty(getCardListItem.cardDayAmount)) {
			holder.daySum.setText("单日累计最高限额"+AmountUtils.fentoY(getCardListItem.cardDayAmount));
		} else {
			holder.daySum.setText("");
		}
		return paramView;
	}

	/**
	 * Must not be null, because getCount calls size on this list.
	 */
	public void setCardInfos(List<GetCardListItem> getCardListItems) {
		this.cardInfos = getCardListItems;
		notifyDataSetChanged();
	}

	static class QuickChooseBankViewHolder {
		ImageView logo;
		TextView name;
		TextView type;
		TextView singleSum;
		TextView daySum;
	}
}
