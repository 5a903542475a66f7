/*
 * Fills a home-screen grid with one cell per item, showing the item's name and using its
 * getCount() value as the icon's background drawable resource. Cells are reused through a holder
 * kept in each view's tag.
 */
package com.bradafen.etcsdk.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradafen.etcsdk.R;
import com.bradafen.etcsdk.bean.ItemCount;

import java.util.ArrayList;

/**
 * 主页面GridView的适配器
 */
public class HomeGridAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<ItemCount> items;
	private int selectedPosition = -1;// 选中的位置

	public HomeGridAdapter(Context context, ArrayList<ItemCount> items) {
		super();
		this.context = context;
		this.items = items;
	}

	public void setSelectedPosition(int position) {
		selectedPosition = position;
	}

	@Override
	public int getCount() {
		// A null list yields zero cells instead of failing.
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@SuppressLint("ResourceAsColor")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// Child views are inflated and looked up only for a new cell; a recycled cell gets its
		// holder back from the tag, which avoids repeated findViewById calls.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = View.inflate(context, R.layout.item_yfetc_homegrid, null);
			holder.icon = (ImageView) convertView.findViewById(R.id.ect_homeimg);
			holder.title = (TextView) convertView.findViewById(R.id.etc_textv);
			holder.background = (RelativeLayout) convertView.findViewById(R.id.etc_homegridbg);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.title.setText(items.get(position).getName());
		// getCount() is passed as a drawable resource id here, not as a number to display.
		holder.icon.setBackgroundResource(items.get(position).getCount());
		return convertView;
	}

	/**
	 * Caches a cell's child views and is stored as that cell's tag.
	 */
	static class ViewHolder {
		TextView title;
		ImageView icon;
		RelativeLayout background;
	}
}
