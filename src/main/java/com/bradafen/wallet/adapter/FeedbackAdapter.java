/*
 * Shows feedback entries as list rows of title, date and content. The adapter owns its backing
 * list, and setInfos appends to that list and then refreshes the view. The title gets a 标题:
 * prefix, and the record time is reformatted from yyyyMMddHHmmss to yyyy-MM-dd. Row views are
 * recycled through a holder stored as the view's tag.
 */
package com.bradafen.wallet.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.yufupay.R;
import com.bradafen.wallet.entity.Infos;
import com.bradafen.wallet.utils.DateUtils2;

import java.util.ArrayList;

public class FeedbackAdapter extends BaseAdapter {
	private Context context;
	/**
	 * Starts empty, so getCount is 0 until setInfos adds entries.
	 */
	private ArrayList<Infos> list  = new ArrayList<Infos>();

	public FeedbackAdapter(Context context) {
		super();
		this.context = context;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		FeedbackViewHolder vh = null;
		if (convertView == null) {
			vh = new FeedbackViewHolder();
			convertView = View.inflate(context,
					R.layout.f_wallet_item_myfeedback_list, null);
			vh.titleText = (TextView) convertView.findViewById(R.id.title_tv);
			vh.dateText = (TextView) convertView.findViewById(R.id.data_tv);
			vh.contentText = (TextView) convertView.findViewById(R.id.content_tv);
			convertView.setTag(vh);
		} else {
			vh = (FeedbackViewHolder) convertView.getTag();
		}
		// Position always falls within list, since getCount reports list.size().
		Infos infos = list.get(position);
		vh.titleText.setText("标题:" + infos.getTitle());
		// DateUtils2 parses the stored timestamp with the first pattern and writes it with the
		// second, keeping only the day.
		vh.dateText.setText(DateUtils2.formatStringToString(
				infos.getRecordTime(), "yyyyMMddHHmmss", "yyyy-MM-dd"));
		vh.contentText.setText(infos.getContent());
		return convertView;
	}
	private class FeedbackViewHolder {
		TextView titleText;
		TextView dateText;
		TextView contentText;

	}
	/**
	 * A null argument changes nothing and sends no refresh. Entries are appended, never replaced,
	 * so calling twice with the same list shows each entry twice. One notify covers the whole
	 * batch.
	 */
	public void setInfos(ArrayList<Infos> infos){
		if(infos!=null){
			for(Infos in : infos){
				list.add(in);
			}
			this.notifyDataSetChanged();
		}
	}
}
