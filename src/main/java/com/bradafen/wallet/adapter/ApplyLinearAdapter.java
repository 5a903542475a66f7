/*
 * Feeds a list view with one icon row per apply entry, reusing recycled rows through a holder
 * stored in each row's tag. The constructor replaces the empty default list with the caller's own
 * list reference. Changes the caller later makes to that list show on the next redraw. getCount
 * and getItem read that list directly, and getItemId is just the position. Icon loading is handed
 * to ApplyIconLoader, which receives the context, the target ImageView and the whole entry.
 */
package com.bradafen.wallet.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.android.yufupay.R;
import com.bradafen.wallet.payment.ApplyIconLoader;
import com.bradafen.wallet.response.entity.AllApplyResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能模块
 */
public class ApplyLinearAdapter extends BaseAdapter {
    /**
     * The constructor overwrites this default, so a null list passed in makes getCount throw
     * NullPointerException.
     */
    private List<AllApplyResponse.Apply> applies = new ArrayList<>();
    private Context mContext;
    private LayoutInflater mInflater;

    public ApplyLinearAdapter(Context mContext, List<AllApplyResponse.Apply> list) {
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
        ApplyLinearViewHolder holder = null;
        // A null convertView means no row is available for reuse, so a new one is inflated and its
        // holder is saved as the tag; otherwise the holder comes back from the tag and
        // findViewById is skipped.
        if (convertView == null) {
            holder = new ApplyLinearViewHolder();
            convertView = mInflater.inflate(R.layout.item_my_apply_linear, null);
            holder.applyPic = (ImageView) convertView.findViewById(R.id.apply_pic);

            convertView.setTag(holder);
        } else {
            holder = (ApplyLinearViewHolder) convertView.getTag();
        }
        applies.get(position).getImageUrl();
        ApplyIconLoader.loadApplyIcon(mContext, holder.applyPic, applies.get(position));
        return convertView;
    }

    class ApplyLinearViewHolder {
        private ImageView applyPic;
    }
}
