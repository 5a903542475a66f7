/*
 * A RecyclerView holder that caches child views by id and offers chained setters for text and
 * nested apply lists. create inflates a layout against the parent without attaching it. getView
 * finds a child once and keeps it in a SparseArray, so later calls skip the search. The two apply
 * setters build a new adapter on every call and send clicks to NavigationHelper with the entry at
 * the clicked position.
 */
package com.bradafen.wallet.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.bradafen.wallet.payment.NavigationHelper;
import com.bradafen.wallet.base.BaseActivity;
import com.bradafen.wallet.response.entity.AllApplyResponse;
import com.bradafen.baselib.view.MyListView;

import java.util.List;

public class CommonViewHolder extends RecyclerView.ViewHolder {

    private SparseArray<View> mViews;
    private View mConvertView;
    private Context mContext;

    public CommonViewHolder(Context mContext, View itemView) {
        super(itemView);
        this.mConvertView = itemView;
        this.mContext = mContext;
        this.mViews = new SparseArray<>();
    }

    /**
     * Passing parent with attachToRoot false resolves the root's layout params against the parent,
     * while leaving the attaching to RecyclerView.
     */
    public static CommonViewHolder create(Context mContext, ViewGroup parent, int layoutId) {
        View view = LayoutInflater.from(mContext).inflate(layoutId, parent, false);
        return new CommonViewHolder(mContext, view);
    }

    public CommonViewHolder setText(int viewId, String content) {
        TextView view = getView(viewId);
        // Empty or null content hides the view with GONE, so it takes no space. Non-empty content
        // makes it visible again, which matters when a recycled holder was hidden for an earlier
        // item.
        if (TextUtils.isEmpty(content)) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
            view.setText(content);
        }
        return this;
    }

    public CommonViewHolder setGridApplies(int viewId, final List<AllApplyResponse.Apply> applies) {
        ApplyAdapter mAdapter = new ApplyAdapter(mContext, applies);
        GridView gridView = getView(viewId);
        gridView.setAdapter(mAdapter);
        // The listener captures the same list given to the adapter, so positions line up with it.
        // The stored context must be a BaseActivity, or the cast throws ClassCastException on
        // click.
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                NavigationHelper.onApplyClick((BaseActivity) mContext, applies.get(position));
            }
        });
        return this;
    }

    public CommonViewHolder setListApplies(int viewId, final List<AllApplyResponse.Apply> applies) {
        PersonSecondApplyAdapter mAdapter = new PersonSecondApplyAdapter(mContext, applies);
        MyListView listView = getView(viewId);
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                NavigationHelper.onApplyClick((BaseActivity) mContext, applies.get(position));
            }
        });
        return this;
    }

    /**
     * The return type is taken from the call site through an unchecked cast, so asking for the
     * wrong type throws ClassCastException at the assignment. An id absent from the layout returns
     * null, and because a stored null reads as a miss, the search repeats on every call.
     */
    public <T extends View> T getView(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            view = mConvertView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return (T) view;
    }
}
