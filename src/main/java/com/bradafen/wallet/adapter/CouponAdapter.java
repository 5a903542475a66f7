/*
 * Renders coupons from a CouponsListResponce, one row per entry of its coupon user list.
 * updateCoupons swaps in a new response together with a tab tag and refreshes the list. The tag
 * decides which status badge each row gets. Until the first updateCoupons call the tag is 0, and
 * no badge is set. Rows reuse a CouponViewHolder kept in the view's tag.
 */
package com.bradafen.wallet.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.yufupay.R;
import com.bumptech.glide.Glide;
import com.bradafen.wallet.entity.CoupansBean;
import com.bradafen.wallet.entity.CouponsListResponce;

@SuppressLint("NewApi")
public class CouponAdapter extends BaseAdapter {

	private Context context;
	private CouponsListResponce couponsResponse;
	/**
	 * Tag 1 picks a badge per coupon status, while 2 and 3 each pick one fixed badge; any other
	 * value sets none.
	 */
	private int tag;


	public CouponAdapter(Context context, CouponsListResponce couponsResponse) {
		super();
		this.couponsResponse=couponsResponse;
		this.context = context;
	}
	/**
	 * Replaces the whole response rather than appending, then notifyDataSetChanged makes the list
	 * call getCount and getView again.
	 */
	public void updateCoupons(CouponsListResponce couponsResponse,int tag){
		this.couponsResponse=couponsResponse;
		this.tag=tag;
		notifyDataSetChanged();
	}
	@Override
	public int getCount() {
		return couponsResponse.getCouponUserList().size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@SuppressLint("NewApi") @Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CouponViewHolder holder=null;
		View view=null;
		if (convertView==null) {
			holder = new CouponViewHolder();
			view = View.inflate(context, R.layout.f_wallet_coupons_list,
					null);
			holder.moneyView = (TextView) view
					.findViewById(R.id.text_money_count);
			holder.codeView = (TextView) view
					.findViewById(R.id.coupons_number_tv);
			holder.dateView = (TextView) view
					.findViewById(R.id.date_number);
			holder.typeView = (ImageView) view.findViewById(R.id.type_IV);
			holder.leftImageView=(ImageView) view.findViewById(R.id.adapter_coupons_list_left_iv);
			view.setTag(holder);
		}else{
			view=convertView;
			holder=(CouponViewHolder) convertView.getTag();
		}
		CoupansBean beanList= couponsResponse.getCouponUserList().get(position);
		// The cast applies to the parsed double before the division, so this is integer division,
		// e.g. "12345" gives 12345 / 100 = 123 and the remainder is dropped.
		holder.moneyView.setText(""
				+ (int) Double.parseDouble(beanList.getProductAmount()) / 100);
		holder.codeView.setText(beanList.getProductCode());
		holder.dateView.setText(beanList.getValidTimeStart() + "~"
				+ beanList.getValidTimeEnd());
		// With no logo address, Glide is still called with an empty string, so the placeholder
		// replaces any image left from a recycled row.
		if (beanList.getLogoAddr()!=null&&!"".equals(beanList.getLogoAddr())) {
			Glide.with(context).load(beanList.getLogoAddr()).placeholder(R.drawable.coupons_imageview).into(holder.leftImageView);
		}else{
			Glide.with(context).load("").placeholder(R.drawable.coupons_imageview).into(holder.leftImageView);
		}
		
		// Within tag 1, status "0" gets the notactive drawable and any other status gets not_used.
		if (tag == 1) {
			if (beanList.getStatus().equals("0")) {
				holder.typeView.setBackground(context.getResources().getDrawable(
						R.drawable.notactive));
			}else{
				holder.typeView.setBackground(context.getResources().getDrawable(
						R.drawable.not_used));
			}
		} else if (tag == 2) {
			holder.typeView.setBackground(context.getResources().getDrawable(
					R.drawable.used));
		} else if (tag == 3) {
			holder.typeView.setBackground(context.getResources().getDrawable(
					R.drawable.overdue));
		}
		
		return view;
	}

	class CouponViewHolder {
		TextView moneyView, dateView, codeView;
		ImageView typeView;
		ImageView leftImageView;
	}

}
