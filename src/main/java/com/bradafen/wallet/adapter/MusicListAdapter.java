/*
 * Shows XinfuOpenProtrol entries by name and marks at most one row as selected, using pause and
 * selected icons. All other rows get play and unselected icons. The selection is one index held by
 * the adapter, with -1 meaning none. setSelectedPosition only stores it, so visible rows change
 * only after the caller calls notifyDataSetChanged. getProtocol and getItem both return the entry
 * at a position.
 */
package com.bradafen.wallet.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.yufupay.R;
import com.bradafen.wallet.entity.XinfuOpenProtrol;

import java.util.List;

public class MusicListAdapter extends BaseAdapter {
    Context context;
    /**
     * -1 equals no row index, so at first every row draws the unselected state.
     */
    private int selectedPosition = -1;
    List<XinfuOpenProtrol> protocols;

    public MusicListAdapter(Context context, List<XinfuOpenProtrol> protocols) {
        this.context = context;
        this.protocols = protocols;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public XinfuOpenProtrol getProtocol(int position) {
        return protocols.get(position);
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
        // Every item reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MusicViewHolder musicViewHolder;
        View view;
        if (convertView == null) {
            musicViewHolder = new MusicViewHolder();
            view = View.inflate(context, R.layout.f_wallet_music_pop_item_layout, null);
            musicViewHolder.titleTv = (TextView) view.findViewById(R.id.content_tv);
            musicViewHolder.playIcon = (ImageView) view.findViewById(R.id.music_image_play);
            musicViewHolder.selectIcon = (ImageView) view.findViewById(R.id.music_select_img);
            view.setTag(musicViewHolder);
        } else {
            view = convertView;
            musicViewHolder = (MusicViewHolder) view.getTag();
        }
        // A null name leaves the previous text in a recycled row.
        if (protocols.get(position).name != null) {
            musicViewHolder.titleTv.setText(protocols.get(position).name);
        }
        // Both branches set both icons because recycled rows keep the last row's backgrounds;
        // without the else, stale selected icons would remain.
        if (selectedPosition == position) {
            musicViewHolder.playIcon.setBackgroundResource(R.drawable.zanting);
            musicViewHolder.selectIcon.setBackgroundResource(R.drawable.icon_music_select);
        } else {
            musicViewHolder.playIcon.setBackgroundResource(R.drawable.play);
            musicViewHolder.selectIcon.setBackgroundResource(R.drawable.icon_music_unselect);
        }
        return view;
    }

    static class MusicViewHolder {
        TextView titleTv;
        ImageView playIcon;
        ImageView selectIcon;
    }
}
