/*
 * Lists the banks supported for credit card repayment, one row per UpRepaySupportListItem. Each
 * row has a logo, the bank name, and a line joining entryTime with a monthly repayment count. Rows
 * are recycled through a holder stored in the view tag. setCardInfos swaps in the whole list and
 * triggers a redraw.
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
import com.bratenix.paltform.credit.sdk.bean.rsp.UpRepaySupportListItem;
import com.bratenix.paltform.credit.sdk.utils.ResourceIdUtils;

import java.util.ArrayList;
import java.util.List;

public class SupportCreditBankAdapter extends BaseAdapter{
	private Context context;
	/**
	 * Empty until setCardInfos runs, so no rows show before then. After that it is the caller's
	 * own list, which must not be null because getCount calls size on it.
	 */
	private List<UpRepaySupportListItem> cardInfos = new ArrayList<UpRepaySupportListItem>();

	public SupportCreditBankAdapter(Context paramContext) {
		this.context = paramContext;		
	}

	public int getCount() {
		return this.cardInfos.size();
	}

	public UpRepaySupportListItem getItem(int paramInt) {
		return this.cardInfos.get(paramInt);
	}

	public long getItemId(int paramInt) {
		return 0L;
	}

	public View getView(int paramInt, View paramView, ViewGroup paramViewGroup) {
		final SupportCreditBankViewHolder holder;
		// The three child views are looked up by resource name only when a fresh row is inflated.
		// Recycled rows take the holder from their tag.
		if(paramView==null){
			holder = new SupportCreditBankViewHolder();
			paramView = View.inflate(
					this.context,
					ResourceIdUtils.getResourceID(this.context,
							this.context.getPackageName(), "layout", "sdk_activity_cretid_card_support_item"),
					null);
			holder.logo = ((ImageView) paramView
					.findViewById(ResourceIdUtils.getResourceID(this.context,
							this.context.getPackageName(), "id", "support_item_bank_logo")));
			holder.name = ((TextView) paramView
					.findViewById(ResourceIdUtils.getResourceID(this.context,
							this.context.getPackageName(), "id", "support_item_bank_name")));
			holder.bankDayInfo = ((TextView) paramView
					.findViewById(ResourceIdUtils.getResourceID(this.context,
							this.context.getPackageName(), "id", "support_item_bankday_info")));
			paramView.setTag(holder);
		}else{
			holder = (SupportCreditBankViewHolder) paramView.getTag();
		}
		UpRepaySupportListItem upRepaySupportListItem = this.cardInfos.get(paramInt);
		if (!TextUtils.isEmpty(upRepaySupportListItem.iconURL)) {
			Glide.with(this.context) 
				.load(upRepaySupportListItem.iconURL).placeholder(0)
				.into(holder.logo);
		} else {
			// Loading null when the URL is empty stops a recycled row from keeping the previous
			// bank's logo.
			Glide.with(this.context)
				.load((String) null).placeholder(0)
				.into(holder.logo);
		}
		holder.name.setText(upRepaySupportListItem.bankName);
		// The text is entryTime, a tab, then the monthly phrase around monthCount. String
		// concatenation turns a null in either field into the text "null".
		holder.bankDayInfo.setText(upRepaySupportListItem.entryTime+"\t每月可还款"+upRepaySupportListItem.monthCount+"笔");
		return paramView;
	}

	public void setCardInfos(List<UpRepaySupportListItem> upRepaySupportListItems) {
		this.cardInfos = upRepaySupportListItems;
		notifyDataSetChanged();
	}

	static class SupportCreditBankViewHolder {
		ImageView logo;
		TextView name;
		TextView bankDayInfo;
	}

}
