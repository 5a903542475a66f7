/*
 * A RecyclerView adapter for a merchant list. onCreateViewHolder inflates item_consumeth_layout
 * into a MerchantViewHolder, which resolves its child views once. onBindViewHolder fills that
 * holder from the QueryEnterMerchantItem at the position: a rounded shop image, the distance, the
 * name and a discount banner. A tap reports the bound position to the OnMerchantClickListener. The
 * merchant list is held by reference.
 */
package com.bradafen.wallet.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.yufupay.R;
import com.bradafen.wallet.response.entity.QueryEnterMerchantItem;
import com.bradafen.wallet.utils.ImageUtils;

import java.util.List;

public class MerchantListAdapter extends RecyclerView.Adapter {
	
	private List<QueryEnterMerchantItem> merchants;
	
	private MerchantListAdapter.OnMerchantClickListener listener;
	
	public interface OnMerchantClickListener {
		public void onItemClick(int position);
	}

	public void setOnMerchantClickListener(MerchantListAdapter.OnMerchantClickListener listener) {
		this.listener = listener;
	}
	
	Context context;
	public MerchantListAdapter(List<QueryEnterMerchantItem> merchants, Context context) {
		super();
		this.merchants = merchants;
		this.context = context;
	}

	public MerchantViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
		
		// Inflating against the parent with attachToRoot false gives the row the RecyclerView's
		// layout params without adding it. RecyclerView attaches the row itself.
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_consumeth_layout, parent,false);
		
		MerchantViewHolder holder = new MerchantViewHolder(view);

		return holder;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return createItemViewHolder(parent, viewType);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
		
		MerchantViewHolder merchantHolder = (MerchantViewHolder) holder;
		
		bindViewHolder(merchantHolder, position);
	}

	public void bindViewHolder(MerchantViewHolder holder, final int position) {
		QueryEnterMerchantItem merchant = merchants.get(position);
		
		//商户店招图
		if(!TextUtils.isEmpty(merchant.getShopNearPic())){
			// A remote picture is loaded through ImageUtils with corner radius 10, and the bundled
			// drawable is passed as well. Without a URL, that drawable is decoded and rounded with
			// the same radius of 10.
			ImageUtils.loadCornerImage(context, 10,merchant.getShopNearPic(), R.drawable.icon_consume_th, holder.shopImage);
		} else {
			Bitmap bm = BitmapFactory.decodeResource(context.getResources(), R.drawable.icon_consume_th);
			holder.shopImage.setImageBitmap(ImageUtils.getRoundedBitmap(bm, 10.0f));
		}
		
		//距离
		if(!TextUtils.isEmpty(merchant.getDistance())){
			holder.distanceText.setText(merchant.getDistance());
		}
		
		//商户名称
		if(!TextUtils.isEmpty(merchant.getShopName())) {
			holder.shopNameText.setText(merchant.getShopName());
		}
		
		//商户优惠活动
		if(!"2".equals(merchant.getFavourableActivity())) {
			holder.discountLayout.setVisibility(View.VISIBLE);
			if(!TextUtils.isEmpty(merchant.getDiscountActivityTitle())){
				holder.discountText.setText(merchant.getDiscountActivityTitle());
			} else {
				holder.discountLayout.setVisibility(View.INVISIBLE);
			}
		} else {
			holder.discountLayout.setVisibility(View.INVISIBLE);
		}
		
		// Each bind replaces the click listener with one that reports the position passed to this
		// bind.
		holder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				listener.onItemClick(position);
			}
		});
		
	}

	@Override
	public int getItemCount() {
		return merchants.size();
	}
	
	
	/**
	 * Its own itemView field is assigned the same view that the base class holds. The constructor
	 * finds every child view once.
	 */
	static class MerchantViewHolder extends RecyclerView.ViewHolder{
		
		View itemView;
		ImageView shopImage;
		TextView shopNameText;
		TextView distanceText;
		
		ImageView discountImage;
		TextView discountText;
		
		RelativeLayout discountLayout;
		
		public MerchantViewHolder(View itemView) {
			super(itemView);
			this.itemView = itemView;
			
			shopImage = (ImageView) itemView.findViewById(R.id.consumeImage);
			shopNameText = (TextView) itemView.findViewById(R.id.consume_title);
			distanceText = (TextView) itemView.findViewById(R.id.consume_juli);
			
			discountImage = (ImageView) itemView.findViewById(R.id.consumeyouhui_img);
			discountText = (TextView) itemView.findViewById(R.id.consumeyouhui_tv);
			
			discountLayout = (RelativeLayout) itemView.findViewById(R.id.consumeyouhui_layout);
 		}
		
	}

}
