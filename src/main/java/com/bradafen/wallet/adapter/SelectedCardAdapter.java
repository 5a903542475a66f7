/*
 * Lists selected card-number strings, each row with a delete control that reports its row through
 * one shared click listener. Each bind stores the row position in the delete view's tag. The
 * caller's listener can read that tag to know which entry to remove. setArray swaps in a new list
 * and redraws, and the other methods read whatever list is current.
 */
package com.bradafen.wallet.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.yufupay.R;

import java.util.ArrayList;

public class SelectedCardAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<String> array;
    private View.OnClickListener onClickListener;

    public SelectedCardAdapter(Context context, ArrayList<String> array, View.OnClickListener onClickListener) {
        this.context = context;
        this.array = array;
        this.onClickListener = onClickListener;
    }

    @Override
    public int getCount() {
        return array.size();
    }

    @Override
    public Object getItem(int position) {
        return array.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SelectedCardViewHolder selectedCardViewHolder;
        View view;
        if (convertView == null) {
            selectedCardViewHolder = new SelectedCardViewHolder();
            view = View.inflate(context, R.layout.f_wallet_item_linepurchase_select_card, null);
            selectedCardViewHolder.cardNumberTv = (TextView) view.findViewById(R.id.item_card_number_TV);
            selectedCardViewHolder.deleteButton = view.findViewById(R.id.delete_BT);
            view.setTag(selectedCardViewHolder);
        } else {
            view = convertView;
            selectedCardViewHolder = (SelectedCardViewHolder) convertView.getTag();
        }
        selectedCardViewHolder.cardNumberTv.setText(array.get(position));
        // The tag is rewritten on every bind because recycled rows move to new positions, and a
        // stale tag would point the listener at the wrong entry; the position is stored as a boxed
        // Integer.
        selectedCardViewHolder.deleteButton.setTag(position);
        selectedCardViewHolder.deleteButton.setOnClickListener(onClickListener);
        return view;
    }

    /**
     * Replaces the reference without copying, then notifies so the count and rows are rebuilt from
     * the new list.
     */
    public void setArray(ArrayList<String> array) {
        this.array = array;
        notifyDataSetChanged();
    }

    class SelectedCardViewHolder {
        TextView cardNumberTv;
        View deleteButton;
    }
}
