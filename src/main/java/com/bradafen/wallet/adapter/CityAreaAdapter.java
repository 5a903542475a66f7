/*
 * Lists CityOrArea entries under letter headers taken from the first character of each entry's
 * pinyin. A header shows only on the first row of a run of equal letters, so grouping works only
 * when the list is sorted by pinyin. No view holder is used, so both TextViews are looked up on
 * every getView call.
 */
package com.bradafen.wallet.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.yufupay.R;
import com.bradafen.wallet.entity.CityOrArea;

import java.util.ArrayList;

public class CityAreaAdapter extends BaseAdapter {
    /**
     * This empty list is always replaced by the constructor's argument.
     */
    private ArrayList<CityOrArea> areas = new ArrayList<CityOrArea>();
    private final Context context;

    public CityAreaAdapter(ArrayList<CityOrArea> areas, Context context) {
        super();
        this.areas = areas;
        this.context = context;
    }

    @Override
    public int getCount() {
        return areas.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflating with parent and attachToRoot false gives the row layout params from the
            // parent without adding it to the parent.
            convertView = LayoutInflater.from(context)
                    .inflate(R.layout.f_wallet_item_city, parent, false);
        }
        TextView index = (TextView) convertView.findViewById(R.id.tv_index);
        TextView name = (TextView) convertView.findViewById(R.id.tv_name);
        CityOrArea city = areas.get(position);

        // The header letter is the first character of the pinyin, e.g. "beijing" gives "b".
        String selection = city.getPinyin().charAt(0)+"";

        // 与上一项首字母相同时隐藏索引
        boolean isTap = false;
        // Position 0 always shows its header. If "baoding" follows "beijing", both give "b", so
        // the second row's header is hidden.
        if (position>0) {
            String displayed = areas.get(position - 1).getPinyin().charAt(0)+"";
            if(TextUtils.equals(displayed, selection)) {
                isTap = true;
            }
        }

        // Visibility is set on every call, both ways, because a recycled row may still carry the
        // state of another position.
        index.setVisibility(isTap ? View.GONE : View.VISIBLE);

        index.setText(selection);
        name.setText(city.getName());
        name.setBackgroundResource(R.drawable.drawable_item_bg);
        return convertView;
    }
}
