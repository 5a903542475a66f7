package com.bradafen.purchase.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bradafen.purchase.R;
import com.bradafen.purchase.entity.rsp.QueryEnterpriseItem;

import java.util.List;

/**
 * 发票抬头的企业名称列表
 */
public class EnterpriseListAdapter extends BaseAdapter {
	private final Context context;
	private List<QueryEnterpriseItem> enterprises;

	public EnterpriseListAdapter(Context context, List<QueryEnterpriseItem> enterprises) {
		this.context = context;
		this.enterprises = enterprises;
	}

	public void setData(List<QueryEnterpriseItem> enterprises) {
		this.enterprises = enterprises;
	}

	@Override
	public int getCount() {
		return enterprises == null ? 0 : enterprises.size();
	}

	@Override
	public QueryEnterpriseItem getItem(int position) {
		return enterprises.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.purchase_item_enterprise, null);
		}
		((TextView) convertView.findViewById(R.id.enterprise_name_tv)).setText(enterprises.get(position).getName());
		return convertView;
	}
}
