package com.bradafen.purchase.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradafen.purchase.R;
import com.bradafen.purchase.entity.rsp.GetDeliverAddress;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 到店自提地址(单选)
 */
public class AddressAdapter extends BaseAdapter {
	private final Context context;
	private ArrayList<GetDeliverAddress> data = new ArrayList<GetDeliverAddress>();
	/** 选中状态: 位置(字符串) -> 是否选中 */
	private HashMap<String, Boolean> checkedMap = new HashMap<String, Boolean>();
	private int selectedPosition = -1;
	private AddressSelectListener listener;

	public interface AddressSelectListener {
		void onAddressChecked(HashMap<String, Boolean> checkedMap, int position);
	}

	public AddressAdapter(Context context) {
		this.context = context;
	}

	public void setData(ArrayList<GetDeliverAddress> data) {
		this.data = data == null ? new ArrayList<GetDeliverAddress>() : data;
	}

	public void clear() {
		data = new ArrayList<GetDeliverAddress>();
		checkedMap.clear();
		selectedPosition = -1;
		notifyDataSetChanged();
	}

	public void setCheckedMap(HashMap<String, Boolean> checkedMap) {
		this.checkedMap = checkedMap;
		selectedPosition = -1;
		for (String key : checkedMap.keySet()) {
			if (Boolean.TRUE.equals(checkedMap.get(key))) {
				selectedPosition = Integer.parseInt(key);
			}
		}
	}

	public int getSelectedPosition() {
		return selectedPosition;
	}

	public void setSelectedPosition(int position) {
		selectedPosition = position;
		checkedMap.clear();
		checkedMap.put(String.valueOf(position), true);
	}

	public void setAddressSelectListener(AddressSelectListener listener) {
		this.listener = listener;
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public GetDeliverAddress getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.purchase_item_deliver_address, null);
		}
		GetDeliverAddress address = data.get(position);
		((TextView) convertView.findViewById(R.id.deliver_name_tv)).setText(address.getZiTiDianName());
		((TextView) convertView.findViewById(R.id.deliver_address_tv)).setText(address.getZiTiDianAddress());
		((TextView) convertView.findViewById(R.id.deliver_time_tv)).setText(address.getBusinessTime());
		ImageView checkImage = (ImageView) convertView.findViewById(R.id.deliver_check_img);
		checkImage.setSelected(Boolean.TRUE.equals(checkedMap.get(String.valueOf(position))));
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setSelectedPosition(position);
				notifyDataSetChanged();
				if (listener != null) {
					listener.onAddressChecked(checkedMap, position);
				}
			}
		});
		return convertView;
	}
}
