/*
 * Lists bound bank cards in a ListView, one row per PanBankBindItem from the list given to the
 * constructor. The adapter keeps that list by reference. getView inflates a row only when there is
 * no convertView and caches its child views in a BankCardViewHolder stored as the view's tag. Each
 * bind then sets, per card, the icon through Glide, the bank name, the formatted card number, a
 * warning badge chosen by getQuickState and a card-type label. Any view a bind does not set for
 * the current card keeps what an earlier card left in that recycled row.
 */
package com.bradafen.wallet.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.yufupay.R;
import com.bradafen.wallet.response.entity.PanBankBindItem;
import com.bradafen.wallet.utils.BankCardUtils;
import com.bradafen.wallet.utils.CardNoUtils2;

import java.util.ArrayList;

public class BankCardAdapter3 extends BaseAdapter {

    private Context context;
    private ArrayList<PanBankBindItem> bankCards;

    public BankCardAdapter3(Context context, ArrayList<PanBankBindItem> bankcards) {
        this.context = context;
        this.bankCards = bankcards;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list view shows no rows.
        if (this.bankCards == null) {
            return 0;
        }
        return this.bankCards.size();
    }

    @Override
    public Object getItem(int arg0) {

        return null;
    }

    @Override
    public long getItemId(int arg0) {

        return 0;
    }

    @Override
    public View getView(int arg0, View convertView, ViewGroup arg2) {
        BankCardViewHolder holder;
        // A new row is inflated and its child views are looked up once. The holder is saved as the
        // tag so that recycled rows skip findViewById.
        if (convertView == null) {
            holder = new BankCardViewHolder();
            convertView = View.inflate(context,
                    R.layout.f_wallet_phone_bank_listitem, null);
            holder.bankIcon = (ImageView) convertView
                    .findViewById(R.id.bank_itemimg);
            holder.stateIcon = (ImageView) convertView
                    .findViewById(R.id.item_bank_state);
            holder.backLayout = (LinearLayout) convertView.findViewById(R.id.item_backrela);

            holder.warnLayout = (RelativeLayout) convertView.findViewById(R.id.item_bank_warn_state);

            holder.bankNameText = (TextView) convertView
                    .findViewById(R.id.bank_yinhangname);
            holder.cardNoText = (TextView) convertView
                    .findViewById(R.id.bank_yinhangkanum);
            holder.cardTypeText = (TextView) convertView
                    .findViewById(R.id.bank_katype);

            convertView.setTag(holder);
        } else {
            holder = (BankCardViewHolder) convertView.getTag();
        }
        // Glide loads the icon URL asynchronously into the ImageView. A null or empty URL leaves
        // the icon as it was.
        if (!TextUtils.isEmpty(bankCards.get(arg0).getIconURL())) {
            holder.bankIcon.setVisibility(View.VISIBLE);
            com.bumptech.glide.Glide.with(context).load(bankCards.get(arg0).getIconURL()).placeholder(0).into(holder.bankIcon);
        }

        if (bankCards.get(arg0).getBankName() != null) {
            holder.bankNameText.setText(bankCards.get(arg0).getBankName());
        }
        // The raw card number passes through CardNoUtils2.getStringBankNo and then
        // BankCardUtils.formBankCard before it is displayed.
        if (bankCards.get(arg0).getCardNo() != null) {
            holder.cardNoText
                    .setText(BankCardUtils.formBankCard(CardNoUtils2.getStringBankNo(bankCards.get(arg0).getCardNo())));
        }

        // getQuickState values 1 and 2 each show the warning layout, each with its own state
        // drawable. Any other value hides the layout with GONE, so it takes no space in the row.
        if (bankCards.get(arg0).getQuickState() == 1) {
            holder.warnLayout.setVisibility(View.VISIBLE);
            holder.stateIcon.setBackgroundResource(R.drawable.bank_open_shixiao);

        } else if (bankCards.get(arg0).getQuickState() == 2) {
            holder.warnLayout.setVisibility(View.VISIBLE);
            holder.stateIcon.setBackgroundResource(R.drawable.bank_open_nokaitong);

        } else {
            holder.warnLayout.setVisibility(View.GONE);

        }

        // Account type codes map to labels: "P1" is debit card, "P2" is credit card and "P5" is
        // 福卡. Any other code leaves the label unchanged.
        if (bankCards.get(arg0).getAccountType() != null) {
            if (bankCards.get(arg0).getAccountType().equals("P1")) {
                holder.cardTypeText.setText("储蓄卡");
            } else if (bankCards.get(arg0).getAccountType().equals("P2")) {
                holder.cardTypeText.setText("信用卡");
            } else if (bankCards.get(arg0).getAccountType().equals("P5")) {
                holder.cardTypeText.setText("福卡");
            }
        }

        // This check runs after the account type, so a joint type of "1" overrides the label. For
        // example, a "P2" card with joint type "1" shows 信福通联名卡, not 信用卡.
        if (bankCards.get(arg0).getJointaccountType() != null) {
            if (bankCards.get(arg0).getJointaccountType().equals("1")) {
                holder.cardTypeText.setText("信福通联名卡");
            }
        }


        return convertView;
    }

    /**
     * Holds one row's child views so getView resolves them only once per inflated row.
     */
    static class BankCardViewHolder {
        ImageView bankIcon; // 卡icon
        TextView bankNameText; // 银行名称
        TextView cardNoText; // 银行卡号
        TextView cardTypeText; // 卡类型（储蓄卡，信用卡，福卡）
        ImageView stateIcon; // 银行卡状态
        LinearLayout backLayout;
        RelativeLayout warnLayout;
    }


}
