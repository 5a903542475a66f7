/*
 * Fills a grid of apply entries, one cell per element of a list the adapter keeps by reference.
 * Each cell loads its icon through ApplyIconLoader and shows the function name. The editMode flag,
 * fixed in the constructor, picks one of two looks. In edit mode a state badge is shown whose
 * image depends on getIsdefault(). In normal mode the badge is hidden and a tap on the cell passes
 * the element to NavigationHelper.onApplyClick. Cells are recycled through a ViewHolder stored in
 * the view tag.
 */
package com.bradafen.wallet.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.yufupay.R;
import com.bradafen.wallet.base.BaseActivity;
import com.bradafen.wallet.response.entity.AllApplyResponse;
import com.bradafen.wallet.payment.ApplyIconLoader;
import com.bradafen.wallet.payment.NavigationHelper;

import java.util.List;

public class AllApplyAdapter extends BaseAdapter {

    /**
     * Caller's list, held by reference; every position getView receives indexes straight into it,
     * so its size must match what getCount last reported.
     */
    private List<AllApplyResponse.Apply> applies;
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Set only by the constructor; with no setter, showing the other mode means building a new
     * adapter.
     */
    private boolean editMode = false;

    public AllApplyAdapter(Context context, List<AllApplyResponse.Apply> list,boolean edit) {
        this.mContext = context;
        this.applies = list;
        editMode = edit;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        return applies.size();
    }

    @Override
    public Object getItem(int i) {
        return applies.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The row id is the position itself, so an element's id changes when elements before it
        // are added or removed.
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder holder2;
        if (view == null) {
            holder2 = new ViewHolder();
            // Inflated with a null parent, so the layout_ parameters on the item layout's root are
            // not applied against the grid.
            view = mInflater.inflate(R.layout.item_all_apply_grid_child, null);
            holder2.applyLayout = (LinearLayout) view.findViewById(R.id.applyLayout);
            holder2.itemContainer = (FrameLayout) view.findViewById(R.id.item_container);
            holder2.applyPic = (ImageView) view.findViewById(R.id.applyPic);
            holder2.applyName = (TextView) view.findViewById(R.id.applyName);
            holder2.applyState = (ImageView) view.findViewById(R.id.applyState);
            // Storing the holder in the tag lets a recycled cell skip the findViewById lookups.
            view.setTag(holder2);
        } else {
            holder2 = (ViewHolder) view.getTag();
        }

        applies.get(position).getImageUrl();
        ApplyIconLoader.loadApplyIcon(mContext,holder2.applyPic,applies.get(position));
        holder2.applyName.setText(applies.get(position).getFunctionName());
        if (editMode){
            holder2.applyState.setVisibility(View.VISIBLE);
            holder2.itemContainer.setBackgroundResource(com.bradafen.etcsdk.R.color.view_color);
            // getIsdefault() must not be null here; a value of "1" gets the success badge and any
            // other value gets the add badge.
            if (applies.get(position).getIsdefault().equals("1")){
                holder2.applyState.setBackgroundResource(R.drawable.success);
            }else {
                holder2.applyState.setBackgroundResource(R.drawable.add);
            }
        } else {
            holder2.applyState.setVisibility(View.GONE);
            holder2.itemContainer.setBackgroundResource(com.bradafen.etcsdk.R.color.f_white_color);
            // A new listener is set on each bind; the final position is captured so the tap opens
            // the element at the row being bound.
            holder2.applyLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NavigationHelper.onApplyClick((BaseActivity) mContext,applies.get(position));
                }
            });
        }

        return view;
    }

    private class ViewHolder {
        private LinearLayout applyLayout;
        private ImageView applyPic;
        private FrameLayout itemContainer;
        private ImageView applyState;
        private TextView applyName;
    }

}
