/*
 * Shows each XinfuOpenProtrol's name in a single TextView per row, storing a view holder in the
 * row's tag for reuse. getItem and getProtocol return the protocol at a given index.
 */
package com.bradafen.wallet.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.yufupay.R;
import com.bradafen.wallet.entity.XinfuOpenProtrol;

import java.util.List;

public class ProtocolAdapter extends BaseAdapter {

    Context context;
    List<XinfuOpenProtrol> protocols; //协议列表

    public ProtocolAdapter(Context context,List<XinfuOpenProtrol> protocols){
        this.context = context;
        this.protocols = protocols;
    }

    /**
     * Relies on List.get, so an index outside 0 to size-1 throws IndexOutOfBoundsException.
     */
    public XinfuOpenProtrol getProtocol(int index){
        return protocols.get(index);
    }

    @Override
    public int getCount() {
        return protocols.size();
    }

    @Override
    public Object getItem(int position) {
        return getProtocol(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ProtocolViewHolder holder = null;
        // A new row is inflated only when no recycled view is offered. Otherwise its stored holder
        // is reused.
        if (convertView == null ){
            holder = new ProtocolViewHolder();
            convertView = View.inflate(context, R.layout.f_wallet_xinfu_open_protrol_pop_layout ,null);
            holder.contentText = (TextView) convertView.findViewById(R.id.content_tv);
            convertView.setTag(holder);
        } else {
            holder = (ProtocolViewHolder) convertView.getTag();
        }

        // A null name leaves the text from an earlier bind of a recycled row unchanged.
        if (protocols.get(position).name != null){
            holder.contentText.setText(protocols.get(position).name);
        }

        return convertView;
    }

    static class ProtocolViewHolder {
        //协议名称
        TextView contentText;
    }
}
