/*
 * A generic RecyclerView adapter for lists that use one row layout. onCreateViewHolder builds rows
 * through CommonViewHolder.create with the constructor's layoutId. onBindViewHolder passes the
 * holder, the item at that position and the position to the subclass's convert. updateData and
 * clearData change the item list but never notify the view, so a refresh depends on the caller
 * notifying it.
 */
package com.bradafen.wallet.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public abstract  class BaseRecyclerAdapter<T> extends RecyclerView.Adapter {


	protected Context mContext;
	protected List<T> mDataList = new ArrayList<>();
	private int layoutId;

	public BaseRecyclerAdapter(Context pContext, int pLayoutId, List<T> pData) {
		mContext = pContext;
		layoutId = pLayoutId;
		mDataList = pData;
	}
	
	public abstract void convert(CommonViewHolder holder, T dataItem,int position);
	
	public CommonViewHolder createItemViewHolder(ViewGroup viewGroup, int position) {
		return CommonViewHolder.create(mContext, viewGroup, layoutId);
	}
	
	public void bindItemViewHolder(CommonViewHolder holder, int position) {
		convert(holder, mDataList.get(position),position);
	}
	
	/**
	 * When isAdd is true, the new items are appended to the current list. Otherwise the current
	 * list is emptied and then replaced by the given list object, which the adapter holds from
	 * then on.
	 */
	public void updateData(List<T> data,boolean isAdd){
		if(isAdd){
			mDataList.addAll(data);
		}else{
			mDataList.clear();
			mDataList = data;
		}
	}

	public void clearData() {
		mDataList.clear();
	}
	
	@Override
	public int getItemCount() {
		// A null or empty list gives zero rows.
		if (mDataList != null && mDataList.size() > 0) {
			return mDataList.size();
		}
		return 0;
	}
	
	@Override
	public int getItemViewType(int position) {
		return super.getItemViewType(position);
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

		bindItemViewHolder((CommonViewHolder) holder, position);

	}

	@SuppressWarnings("unchecked")
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

		// The view type goes into createItemViewHolder's position parameter. It does not affect
		// the result, because every row uses layoutId.
		return createItemViewHolder(parent, viewType);

	}

}
