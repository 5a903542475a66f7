/*
 * Shows the name of each HomeEntity in the given list as one text row. A row layout is inflated
 * only when no recycled view is offered, and its TextView is cached in a holder kept as the view
 * tag, so reused rows are only rebound. The row count is the list's current size, so a null list
 * fails in getCount.
 */
package com.bradafen.wallet.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.yufupay.R;
import com.bratenix.platform.merchant.entity.HomeEntity;

import java.util.List;

public class PrivacyListAdapter extends BaseAdapter{
    private  Context context;
    private List<HomeEntity> list;
    public PrivacyListAdapter(Context context, List<HomeEntity> list) {
        this.context = context;
        this.list = list;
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
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PrivacyViewHolder holder=null;
        if (convertView==null){
            holder=new PrivacyViewHolder();
            convertView=View.inflate(context, R.layout.f_wallet_privacy_list_item,null);
            holder.nameText=(TextView)convertView.findViewById(R.id.privacy_name);
            convertView.setTag(holder);
        }else {
            holder=(PrivacyViewHolder)convertView.getTag();
        }
        // The entity is read from the list at bind time, so the adapter keeps no copy of the
        // entries.
        holder.nameText.setText(list.get(position).getName());
        return convertView;
    }
    
    static class PrivacyViewHolder{
        TextView nameText;
    }
}
