package com.bradafen.purchase.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bradafen.purchase.R;
import com.bradafen.purchase.entity.rsp.CompanyInfo;

import java.util.List;

/**
 * 常用企业列表
 */
public class CompanyAdapter extends BaseAdapter {
	private final Context context;
	private final List<CompanyInfo> companies;

	public CompanyAdapter(Context context, List<CompanyInfo> companies) {
		this.context = context;
		this.companies = companies;
	}

	@Override
	public int getCount() {
		return companies == null ? 0 : companies.size();
	}

	@Override
	public CompanyInfo getItem(int position) {
		return companies.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.purchase_item_company, null);
		}
		CompanyInfo company = companies.get(position);
		((TextView) convertView.findViewById(R.id.company_name_tv)).setText(company.getCompanyName());
		((TextView) convertView.findViewById(R.id.company_person_tv)).setText(company.getLegalPerson());
		return convertView;
	}
}
