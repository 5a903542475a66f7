/*
 * Lists purchased cards, one row per LinefukaRechargeRspList, each showing a fixed label followed
 * by the card number. The number goes through CardNoUtils2.getStringBankNo, and that result goes
 * through formatWithSpaces before display. Rows are reused through a holder kept in the tag.
 * getItem returns the entry and getItemId returns its position.
 */
package com.bradafen.wallet.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.yufupay.R;
import com.bradafen.wallet.response.entity.LinefukaRechargeRspList;
import com.bradafen.wallet.utils.CardNoUtils2;

import java.util.ArrayList;

public class LinefukaCardAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<LinefukaRechargeRspList> cards;

    public LinefukaCardAdapter(Context context, ArrayList<LinefukaRechargeRspList> cards) {
        this.context = context;
        this.cards = cards;
    }

    @Override
    public int getCount() {
        return cards.size();
    }

    @Override
    public Object getItem(int position) {
        return cards.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LinefukaCardViewHolder linefukaCardViewHolder;
        View view;
        if (convertView == null) {
            linefukaCardViewHolder = new LinefukaCardViewHolder();
            view = View.inflate(context, R.layout.f_wallet_item_buy_all_card_result, null);
            linefukaCardViewHolder.cardNumberTv = (TextView) view.findViewById(R.id.card_number_TV);
            view.setTag(linefukaCardViewHolder);
        } else {
            view = convertView;
            linefukaCardViewHolder = (LinefukaCardViewHolder) view.getTag();
        }
        // A null card number leaves the text untouched, so a recycled row may still show an
        // earlier card's number.
        if (cards.get(position).getCardNo() != null) {
            // The label literal, including its run of spaces, is part of the shown text;
            // formatting runs getStringBankNo first and formatWithSpaces on its result.
            linefukaCardViewHolder.cardNumberTv.setText(("福卡     " + CardNoUtils2.formatWithSpaces(CardNoUtils2.getStringBankNo(cards.get(position).getCardNo()))));
        }
        return view;
    }

    class LinefukaCardViewHolder {
        TextView cardNumberTv;
    }
}
