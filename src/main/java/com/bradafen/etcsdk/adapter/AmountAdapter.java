/*
 * Grid adapter for a list of amount strings that highlights one selected cell. setSelectedIndex
 * only stores a position. getView then paints that position with the clicked background and white
 * text, and every other position with the plain background and black text. Because the selection
 * is read only inside getView, callers must refresh the grid, for example with
 * notifyDataSetChanged, after changing it.
 */
package com.bradafen.etcsdk.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradafen.etcsdk.R;

import java.util.List;

public class AmountAdapter extends BaseAdapter {
    private List<String> items;
    private Context context;
    /**
     * -1 matches no position, so no cell is highlighted at first.
     */
    private int selectedIndex = -1;

    public AmountAdapter(List<String> items, Context context) {
        super();
        this.items = items;
        this.context = context;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    @Override
    public int getCount() {
        // A null list reports zero cells instead of throwing.
        return items != null ? items.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // This assumes a non-null list and a position within 0..getCount()-1.
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CarItemViewHolder holder = null;
        if (convertView != null) {
            holder = (CarItemViewHolder) convertView.getTag();
        } else {
            // Passing the parent with attachToRoot false applies the parent's layout params
            // without adding the view twice.
            convertView = LayoutInflater.from(context)
                    .inflate(R.layout.jiayou_cargriditem, parent, false);
            holder = new CarItemViewHolder();
            holder.textView = (TextView) convertView.findViewById(R.id.car_text);
            holder.itemLayout = (RelativeLayout) convertView.findViewById(R.id.caritem_rela);
            convertView.setTag(holder);
        }
        holder.textView.setText(items.get(position));
        // Both branches set the background and the text colour, because a recycled cell may still
        // carry the styling of an earlier selected or unselected position.
        if (selectedIndex == position) {
            holder.itemLayout.setBackgroundResource(R.drawable.bg_grid_click);
            holder.textView.setTextColor(Color.WHITE);
        } else {
            holder.itemLayout.setBackgroundResource(R.drawable.bg_grid);
            holder.textView.setTextColor(Color.BLACK);
        }
        return convertView;
    }

    static class CarItemViewHolder {
        TextView textView;
        RelativeLayout itemLayout;
    }
}
