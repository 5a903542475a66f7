/*
 * Shows application groups in an ExpandableListView. Each group row shows the group's type name,
 * and each group has exactly one child: a five-column GridView that lists the group's functions
 * through an AllApplyAdapter. The expanded flag is toggled by expandAll and collapseAll. It is
 * handed to every grid adapter built in getChildView, and it also gates clicks, so a tapped grid
 * item reaches MoreApplyActivity.toggleApply only while the flag is true. For that reason the
 * context must be a MoreApplyActivity.
 */
package com.bradafen.wallet.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseExpandableListAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.android.yufupay.R;
import com.bradafen.wallet.more.MoreApplyActivity;
import com.bradafen.wallet.response.entity.AllApplyResponse;

import java.util.ArrayList;
import java.util.List;

public class ApplyExpandableAdapter extends BaseExpandableListAdapter implements AdapterView.OnItemClickListener {


    private Context mContext;
    private LayoutInflater inflater;
    private GridView gridView;
    private List<AllApplyResponse.MoreApply> applies = new ArrayList<>();
    private AllApplyAdapter gridAdapter;
    /**
     * Starts false. It is read when each grid adapter is created and on every grid item click.
     */
    private boolean expanded;

    public ApplyExpandableAdapter(Context context, List<AllApplyResponse.MoreApply> applies) {
        this.mContext = context;
        this.applies = applies;
        inflater = LayoutInflater.from(mContext);
    }

    /**
     * Does not open any group itself. It sets the flag and calls notifyDataSetChanged, so the list
     * rebuilds its child grids with adapters that see the new value.
     */
    public void expandAll() {
        expanded = true;
        notifyDataSetChanged();
    }

    public void collapseAll() {
        expanded = false;
        notifyDataSetChanged();
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // The childPosition is ignored, because the single child of a group stands for the group's
        // whole function list.
        return applies.get(groupPosition).getFunctionlist();
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

        // A fresh layout is inflated on every call and convertView is not used, so every call
        // builds a new grid and adapter from the current expanded value. The gridView and
        // gridAdapter fields keep only the most recently built pair.
        View view = inflater.inflate(R.layout.item_all_apply_grid, null);

        gridView = (GridView) view.findViewById(R.id.gv_toolbar);
        gridView.setNumColumns(5);//设置一行5列
        gridView.setGravity(Gravity.CENTER);//设置子控件在gridview中居中显示.

        gridAdapter = new AllApplyAdapter(mContext, applies.get(groupPosition).getFunctionlist(), expanded);//创建适配器.

        gridView.setAdapter(gridAdapter);//设置适配器

        // All grids share this one listener. onItemClick reads the item through the clicked
        // parent, so it works for whichever group's grid was tapped.
        gridView.setOnItemClickListener(this);//设置项的点击监听.

        return view;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Always one child per group: the grid holding all of that group's functions.
        return 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return applies.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return applies.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        ApplyGroupViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_recycler, null);
            holder = new ApplyGroupViewHolder();
            holder.titleText = (TextView) convertView.findViewById(R.id.recycler_tv);
            convertView.setTag(holder);
        } else {
            holder = (ApplyGroupViewHolder) convertView.getTag();
        }
        holder.titleText.setText(applies.get(groupPosition).getTypeName());
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Child rows are not selectable, so taps inside them are handled by the grid item listener
        // set in getChildView.
        return false;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The cast assumes the grid adapter's items are Apply objects. While collapsed, the tap is
        // read but nothing is done with it.
        AllApplyResponse.Apply item = (AllApplyResponse.Apply) parent.getItemAtPosition(position);
        if (expanded) {
            ((MoreApplyActivity) mContext).toggleApply(item);
        }
    }

    class ApplyGroupViewHolder {
        TextView titleText;
    }
}
