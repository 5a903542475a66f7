/*
 * Shows notice messages as rows of title and content, with the time view hidden. Messages build up
 * through appendMessages, which adds to the end and refreshes. getItem returns the
 * MessageDetialResponse at a position, and getItemId returns the position itself. Rows reuse a
 * MessageViewHolder stored in the view's tag.
 */
package com.bradafen.wallet.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.yufupay.R;
import com.bradafen.wallet.response.entity.MessageDetialResponse;

import java.util.ArrayList;

/**
 * 展示公告详情的适配器 
 */
public class MessageAdapter2 extends BaseAdapter {
	/**
	 * Owned by the adapter, starts empty and only grows through appendMessages.
	 */
	ArrayList<MessageDetialResponse> messages=new ArrayList<MessageDetialResponse>();
	Context context;
	public MessageAdapter2(Context context) {
		super();
		this.context = context;
	}
	
	public  MessageDetialResponse getMessage(int index){
		return messages.get(index);
	}
	
	@Override
	public int getCount() {
		return messages.size();
	}

	@Override
	public Object getItem(int position) {
		return getMessage(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view;
		MessageViewHolder holder;
		// Only a new row is inflated and searched; the holder cached in its tag serves later binds
		// of the recycled view.
		if (convertView==null) {
			holder=new MessageViewHolder();
			view=View.inflate(context, R.layout.f_wallet_item_hdmessage_layout, null);
			holder.systemTitleView=(TextView) view.findViewById(R.id.system_title);
			holder.timeView=(TextView) view.findViewById(R.id.system_time);
			holder.contentView=(TextView) view.findViewById(R.id.system_content);
			holder.detailView=(TextView) view.findViewById(R.id.system_detial);
			view.setTag(holder);
		}else{
			view=convertView;
			holder= (MessageViewHolder) view.getTag();
		}
				holder.systemTitleView.setText(messages.get(position).getTitle());
		// Hidden on every bind, so the time never shows for any message.
		holder.timeView.setVisibility(View.GONE);
		// Two tab characters are prepended as indentation before the content.
		holder.contentView.setText("\t\t"+messages.get(position).getContent());
		
		return view;
	}
	
	/**
	 * A null list is ignored without a refresh; otherwise each message is appended in order and
	 * the list is redrawn.
	 */
	public void appendMessages(ArrayList<MessageDetialResponse> messages){
		if (messages!=null) {
			for(MessageDetialResponse message : messages){
				this.messages.add(message);
			}
			notifyDataSetChanged();
		}
		
	}
	
	static class MessageViewHolder{
		TextView timeView,systemTitleView,contentView,detailView;
	}
	
	

}
