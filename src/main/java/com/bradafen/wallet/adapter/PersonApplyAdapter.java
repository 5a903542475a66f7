/*
 * Grid of personal-center apply entries with an edit mode that shows a state icon and changes each
 * cell's background. enterEditMode and exitEditMode flip a flag and call notifyDataSetChanged so
 * visible cells redraw in the new state. Besides binding views, getView saves URLs through SpUtils
 * under fixed file and key names when it meets certain entries, so these values are rewritten
 * whenever such a row is drawn. An entry whose functionId is "0" gets a fixed drawable instead of
 * a loaded icon.
 */
package com.bradafen.wallet.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.yufupay.R;
import com.bradafen.wallet.payment.ApplyIconLoader;
import com.bradafen.wallet.response.entity.AllApplyResponse;
import com.bradafen.wallet.utils.SpUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人中心模块
 */
public class PersonApplyAdapter extends BaseAdapter {
    private List<AllApplyResponse.Apply> applies = new ArrayList<>();
    private Context mContext;
    private LayoutInflater mInflater;
    private boolean editMode = false;

    public PersonApplyAdapter(Context mContext, List<AllApplyResponse.Apply> list) {
        this.mContext = mContext;
        applies = list;
        mInflater = LayoutInflater.from(mContext);
    }

    public void enterEditMode() {
        editMode = true;
        notifyDataSetChanged();
    }

    public void exitEditMode() {
        editMode = false;
        notifyDataSetChanged();
    }

    /**
     * Empties the caller's list in place, since the adapter holds that same reference. No notify
     * call is made here, so the grid changes only once the caller notifies.
     */
    public void clearApplies() {
        applies.clear();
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
        PersonApplyViewHolder holder = null;
        if (convertView == null) {
            holder = new PersonApplyViewHolder();
            convertView = mInflater.inflate(R.layout.item_person_apply, null);
            holder.flLayout = (FrameLayout) convertView.findViewById(R.id.fl_layout);
            holder.applyPic = (ImageView) convertView.findViewById(R.id.applyPic);
            holder.applyStateIcon = (ImageView) convertView.findViewById(R.id.applyState);
            holder.applyNameTv = (TextView) convertView.findViewById(R.id.applyName);

            convertView.setTag(holder);
        } else {
            holder = (PersonApplyViewHolder) convertView.getTag();
        }
        holder.applyNameTv.setText(applies.get(position).getFunctionName());
        // The phone-recharge URL is saved each time the matching row binds, so scrolling or a
        // redraw writes the same value again.
        if ("手机充值".equals(applies.get(position).getFunctionName())) {
            SpUtils.setSaveString(mContext, "phone_recharge", "recharge_url", applies.get(position).getUrl());
        }
        // Either the name literal or functionId "34" selects the mall entry; equals is called on
        // the literals, so a null name or id simply fails the test.
        if ("福卡商城".equals(applies.get(position).getFunctionName())
                || "34".equals(applies.get(position).getFunctionId())) {
            SpUtils.setSaveString(mContext, "mall_file", "mall_url", applies.get(position).getUrl());
        }
        applies.get(position).getImageUrl();
        // Here equals is called on getFunctionId() itself, so a null id throws
        // NullPointerException.
        if (applies.get(position).getFunctionId().equals("0")) {
            holder.applyPic.setBackgroundResource(R.drawable.icon_more);
        } else {
            ApplyIconLoader.loadApplyIcon(mContext, holder.applyPic, applies.get(position));
        }
        // Both states set visibility and background explicitly, so a recycled cell never keeps the
        // other mode's look.
        if (editMode) {
            holder.applyStateIcon.setVisibility(View.VISIBLE);
            holder.flLayout.setBackgroundResource(com.bradafen.etcsdk.R.color.view_color);
        } else {
            holder.applyStateIcon.setVisibility(View.GONE);
            holder.flLayout.setBackgroundResource(com.bradafen.etcsdk.R.color.f_white_color);
        }
        return convertView;
    }

    class PersonApplyViewHolder {
        private ImageView applyPic;
        private ImageView applyStateIcon;
        private TextView applyNameTv;
        private FrameLayout flLayout;
    }
}
