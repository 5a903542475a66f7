/*
 * Feeds a list or grid with one row per drawable id in the given array, each showing that image
 * over a background that marks whether it is the selected row. Rows are inflated once and reused
 * through a holder kept as the view tag, so rebinding only swaps the image and the background.
 * setSeclection stores the selected index that each bind compares against.
 */
package com.bradafen.wallet.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.android.yufupay.R;

public class HeadListAdapter extends BaseAdapter{
    private Context context;
    private int[] headResIds;
    /**
     * Index of the highlighted row; -1 matches no position, so no row is highlighted until
     * setSeclection is called.
     */
    private  int clickTemp = -1;

    public HeadListAdapter(Context context, int[] headResIds) {
        this.context = context;
        this.headResIds = headResIds;
    }

    @Override
    public int getCount() {
        return headResIds.length;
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
        HeadViewHolder holder = null;
        if (convertView == null) {
            holder = new HeadViewHolder();
            // inflate is a static method of View, so calling it through the null convertView does
            // not throw.
            convertView = convertView.inflate(context, R.layout.f_wallet_person_head_item, null);
            holder.headImage = (ImageView) convertView.findViewById(R.id.selecthead_img);
            holder.headLayout = (RelativeLayout) convertView.findViewById(R.id.selecthead_layout);
            convertView.setTag(holder);
        } else {
            holder = (HeadViewHolder) convertView.getTag();
        }

        holder.headImage.setImageResource(headResIds[position]);
        if(clickTemp == position){
            holder.headLayout.setBackgroundResource(R.drawable.icon_selecthead_back);
        }else {
            holder.headLayout.setBackgroundResource(R.drawable.icon_selecthead_normal);
        }
        return convertView;
    }
    static class  HeadViewHolder{
        ImageView headImage;
        RelativeLayout headLayout;
    }

    public void setSeclection(int position) {
        clickTemp = position;
    }
}
