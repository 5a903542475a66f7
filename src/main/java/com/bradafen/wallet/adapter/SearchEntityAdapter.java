/*
 * ArrayAdapter over SearcheEntity items that shows each item's title in the array_tv TextView of
 * the given row layout. getView inflates a new row on every call and ignores convertView. It reads
 * titles from the same list passed to the superclass, so that list must still hold an entry at
 * each position the superclass counts.
 */
package com.bradafen.wallet.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.android.yufupay.R;
import com.bradafen.wallet.entity.SearcheEntity;

import java.util.List;

public class SearchEntityAdapter extends ArrayAdapter<SearcheEntity> {

    private int resource;
    private List<SearcheEntity> data;
    private Context context;

    public SearchEntityAdapter(Context context, int resource, List<SearcheEntity> objects) {
        super(context, resource, objects);
        this.resource = resource;
        data = objects;
        this.context = context;
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The row layout must contain array_tv, or findViewById returns null and setText throws
        // NullPointerException.
        View view = LayoutInflater.from(context).inflate(resource, null);
        TextView textView = (TextView) view.findViewById(R.id.array_tv);
        textView.setText(data.get(position).getTitle());
        return view;
    }
}
