// Stand-in for mcxtzhang CommonAdapter (com.mcxtzhang.commonadapter.lvgv): holds one row view of a CommonAdapter.
package com.mcxtzhang.commonadapter.lvgv;

import android.view.View;

public class ViewHolder {
    private final View mConvertView;

    public ViewHolder(View convertView) {
        mConvertView = convertView;
    }

    public View getConvertView() {
        return mConvertView;
    }

    public ViewHolder setOnClickListener(int viewId, View.OnClickListener listener) {
        mConvertView.findViewById(viewId).setOnClickListener(listener);
        return this;
    }
}
