/*
 * Second-level personal-center list showing one image per apply entry, loaded with Glide from
 * getIcon2XUrl. Rows are reused through a holder kept in the tag. getItem returns the entry and
 * getItemId its position, both read from the caller's list reference.
 * CommonViewHolder.setListApplies builds one of these for a MyListView and handles its clicks.
 */
package com.bradafen.wallet.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.android.yufupay.R;
import com.bumptech.glide.Glide;
import com.bradafen.wallet.response.entity.AllApplyResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人中心2级界面
 */

public class PersonSecondApplyAdapter extends BaseAdapter {
    private List<AllApplyResponse.Apply> applies = new ArrayList<>();
    private Context mContext;
    private LayoutInflater mInflater;

    public PersonSecondApplyAdapter(Context mContext, List<AllApplyResponse.Apply> list) {
        this.mContext = mContext;
        applies = list;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        return applies.size();
    }

    @Override
    public Object getItem(int position) {
        return applies.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PersonSecondViewHolder holder = null;
        if (convertView == null) {
            holder = new PersonSecondViewHolder();
            convertView = mInflater.inflate(R.layout.item_person_second, null);
            holder.secondImg = (ImageView) convertView.findViewById(R.id.second_img);
            convertView.setTag(holder);
        } else {
            holder = (PersonSecondViewHolder) convertView.getTag();
        }
        // Glide's into on a reused ImageView replaces any request still pending for that view, so
        // a recycled row does not end up with an earlier row's image.
        Glide.with(mContext)
                .load(applies.get(position).getIcon2XUrl())
                .placeholder(0)
                .into(holder.secondImg);
        return convertView;
    }

    class PersonSecondViewHolder {
        private ImageView secondImg;
    }
}
