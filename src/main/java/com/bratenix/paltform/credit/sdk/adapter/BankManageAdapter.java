/*
 * Supplies a list with three rows, each inflated from a layout and view ids that ResourceIdUtils
 * resolves by name under the context's package name. getView inflates a row only when no recycled
 * view is passed, caches its logo, name, quick-state, type and card-number views in a holder saved
 * as the view's tag, and recovers that holder for recycled views.
 */
package com.bratenix.paltform.credit.sdk.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bratenix.paltform.credit.sdk.utils.ResourceIdUtils;

public class BankManageAdapter extends BaseAdapter{
	private Context context;

	public BankManageAdapter(Context paramContext) {
		this.context = paramContext;
	}

	public int getCount() {
		// The count is a constant, so the list shows three rows whatever data exists.
		return 3;
	}

	public Object getItem(int paramInt) {
		// Every position yields a null item and an id of zero.
		return null;
	}

	public long getItemId(int paramInt) {
		return 0L;
	}

	public View getView(int paramInt, View paramView, ViewGroup paramViewGroup) {
		final BankManageViewHolder holder;
		// Only a fresh view needs inflating and id lookups; a recycled view already carries its
		// holder.
		if (paramView == null) {
			holder = new BankManageViewHolder();
			paramView = View.inflate(
					this.context,
					ResourceIdUtils.getResourceID(this.context,
							this.context.getPackageName(), "layout", "sdk_activity_cretid_bank_manage_item"),
					null);
			holder.logo = ((ImageView) paramView
					.findViewById(ResourceIdUtils.getResourceID(this.context,
							this.context.getPackageName(), "id", "item_bank_manage_logo")));
			holder.name = ((TextView) paramView
					.findViewById(ResourceIdUtils.getResourceID(this.context,
							this.context.getPackageName(), "id", "item_bank_manage_name")));
			holder.quickState = ((TextView) paramView
					.findViewById(ResourceIdUtils.getResourceID(this.context,
							this.context.getPackageName(), "id", "item_bank_manage_quick_state")));
			holder.type = ((TextView) paramView
					.findViewById(ResourceIdUtils.getResourceID(this.context,
							this.context.getPackageName(), "id", "item_bank_manage_type")));
			holder.cardNo = ((TextView) paramView
					.findViewById(ResourceIdUtils.getResourceID(this.context,
							this.context.getPackageName(), "id", "item_bank_manage_cardno")));
			// The tag lets the else branch skip the five findViewById lookups for recycled rows.
			paramView.setTag(holder);
		}else{
			holder = (BankManageViewHolder) paramView.getTag();
		}
		return paramView;
	}

	/**
	 * Holds one row's child views between getView calls.
	 */
	static class BankManageViewHolder {
		ImageView logo;
		TextView name;
		TextView quickState;
		TextView type;
		TextView cardNo;
	}
}
