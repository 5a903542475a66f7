/*
 * Lists supported banks, one row per element, with the bank logo loaded by Glide from the
 * element's icon URL and the bank name beside it. A null list counts as empty. Rows are recycled
 * through a ViewHolder stored in the view tag.
 */
package com.bradafen.wallet.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.yufupay.R;
import com.bumptech.glide.Glide;
import com.bradafen.wallet.response.entity.ThreeCardSupportBankListRspItem;

import java.util.List;

/**
 * 支持银行的适配器
 *
 */

public class BankSupportAdapter extends BaseAdapter {
    private Context context;
    private List<ThreeCardSupportBankListRspItem> cardInfos;

    public BankSupportAdapter(Context context,List<ThreeCardSupportBankListRspItem> cardInfos) {
        this.context = context;
        this.cardInfos = cardInfos;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows, so getView is never asked for a position that would index
        // into it.
        return cardInfos == null ? 0:cardInfos.size();
    }

    @Override
    public Object getItem(int position) {
        // Always null, so an AdapterView callback that asks for a row's item gets no data; the
        // same holds for the id below, which is always 0.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            // View.inflate with a null parent creates the row without attaching it; the holder
            // saved in the tag spares later binds the lookups.
            convertView = View.inflate(context, R.layout.f_wallet_support_item, null);
            holder.bankLogo = (ImageView) convertView.findViewById(R.id.support_item_bank_logo);
            holder.bankName = (TextView) convertView.findViewById(R.id.support_item_bank_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Glide is called only for a non-empty URL; when the URL is null or empty, the ImageView
        // is not touched on this bind.
        if (!TextUtils.isEmpty(cardInfos.get(position).getIconUrl())) {
            Glide.with(context).load(cardInfos.get(position).getIconUrl()).placeholder(0).into(holder.bankLogo);
        }

        // The name is set only when it is non-null; a null name leaves the text view as it was.
        if (cardInfos.get(position).getBankName() != null) {
            holder.bankName.setText(cardInfos.get(position).getBankName());
        }

        return convertView;
    }

    static class ViewHolder {
        ImageView bankLogo;
        TextView bankName;
    }
}
