package com.bradafen.yufunfc_uim.view.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bradafen.yufunfc_uim.R;

import java.util.List;

/**
 * 充值面额网格适配器, 选中项高亮
 */
public class CardDenominationGridViewAdapter extends BaseAdapter {
    private List<Integer> list;
    private Activity activity;
    private int selection = -1;

    public CardDenominationGridViewAdapter(List<Integer> list, Activity activity) {
        this.list = list;
        this.activity = activity;
    }

    /**
     * 设置选中的面额, -1 表示不选
     */
    public void setSeclection(int position) {
        selection = position;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView denomination;
        if (convertView == null) {
            convertView = View.inflate(activity, R.layout.item_card_denomination, null);
            denomination = (TextView) convertView.findViewById(R.id.denomination);
            convertView.setTag(denomination);
        } else {
            denomination = (TextView) convertView.getTag();
        }
        denomination.setText(list.get(position) + "元");
        boolean selected = position == selection;
        denomination.setSelected(selected);
        denomination.setTextColor(selected ? Color.WHITE : Color.parseColor("#333333"));
        denomination.setBackgroundColor(selected ? Color.parseColor("#3f8ff6") : Color.WHITE);
        return convertView;
    }
}
