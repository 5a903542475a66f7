/*
 * Feeds a list view with one row per card from a list held by reference, showing the last four
 * digits of the number, the bank name, a plain or VIP label and the balance. getView reuses rows
 * through a view holder kept in each row's tag. It picks one of three looks: greyed out with a
 * prompt message when the support status is "02", and otherwise a style chosen by the card type
 * given to the constructor. The owner of the list changes it directly and must call
 * notifyDataSetChanged for the view to follow.
 */
package com.bradafen.wallet.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.yufupay.R;
import com.bradafen.wallet.entity.FuKa;
import com.bradafen.wallet.utils.MoneyUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class CardListAdapter extends BaseAdapter{
    private Context context;
    /**
     * May be null, in which case getCount reports zero rows and getView is never asked for one.
     */
    private ArrayList<FuKa> cardList;
    /**
     * Only 0 selects the first style in getView; any other value gets the second style.
     */
    private int cardType;   //0 是福卡 1 是电子卡
    private DecimalFormat formatter;
    double balance;

    public CardListAdapter(Context context, ArrayList<FuKa> cardList,int cardType) {
        this.context = context;
        this.cardList = cardList;
        this.cardType = cardType;
        formatter = new DecimalFormat("0.00");
    }

    @Override
    public int getCount() {
        if (cardList != null) {
            return cardList.size();
        } else {
            return 0;
        }
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, final ViewGroup parent) {
        CardViewHolder holder = null;
        if (convertView == null) {
            holder = new CardViewHolder();
            // View.inflate is static, so calling it through the null convertView does not
            // dereference it; the row is inflated with no parent.
            convertView = convertView.inflate(context, R.layout.f_wallet_paymentcardlist_item, null);
            holder.cardNumText = (TextView) convertView.findViewById(R.id.pay_cardnum);
            holder.nameText = (TextView) convertView.findViewById(R.id.pay_cardname);
            holder.bankNameText = (TextView) convertView.findViewById(R.id.pay_bankname);
            holder.supportText=(TextView) convertView.findViewById(R.id.fuka_item_support);
            holder.rightIcon = (TextView) convertView.findViewById(R.id.item_right_icon);
            holder.cardLayout = (LinearLayout) convertView.findViewById(R.id.paycard_linearz);
            holder.balanceText = (TextView) convertView.findViewById(R.id.cardlistada_yuetv);
            holder.cardIcon= (ImageView) convertView.findViewById(R.id.car_img);
            convertView.setTag(holder);
        } else {
            holder = (CardViewHolder) convertView.getTag();
        }

        // The number must have at least four characters or substring throws; for example
        // "6222021234" is shown as "**** 1234".
        if (cardList.get(position).getCardNo() != null) {
            String cardNumSecret = cardList.get(position).getCardNo();
            String   endCardNum=cardNumSecret.substring(cardNumSecret.length()-4,cardNumSecret.length());
            holder.cardNumText.setText("**** " + endCardNum);
        }

        /**
         * 显示卡的支持状态（02：不支持，置灰显示）
         */
        holder.supportText.setText("");
        // The prompt text is cleared first because rows are recycled and only the greyed branch
        // writes it again. A null or empty status counts as supported, as does any value other
        // than "02".
        if(TextUtils.isEmpty(cardList.get(position).getSuportStatus())||(!"02".equals(cardList.get(position).getSuportStatus()))
                ){
            // Each branch sets every text color, the background and the icon, so a recycled row
            // that was greyed out returns fully to the normal style.
            if (cardType==0){//0 是福卡 1 是电子卡
                holder.rightIcon.setVisibility(View.INVISIBLE);
                holder.cardLayout.setBackgroundResource(R.drawable.drawable_fuka_card_circle);
                holder.cardIcon.setBackgroundResource(R.drawable.stk_xicon);
                holder.nameText.setTextColor(context.getResources().getColor(R.color.color_853c19));
                holder.balanceText.setTextColor(context.getResources().getColor(R.color.color_853c19));
                holder.cardNumText.setTextColor(context.getResources().getColor(R.color.color_853c19));
                holder.bankNameText.setTextColor(context.getResources().getColor(R.color.color_853c19));
            }else{
                holder.rightIcon.setVisibility(View.INVISIBLE);
                holder.cardLayout.setBackgroundResource(R.drawable.drawable_dzk_card_circle);
                holder.cardIcon.setBackgroundResource(R.drawable.dzk_xicon);
                holder.nameText.setTextColor(context.getResources().getColor(R.color.f_white_color));
                holder.balanceText.setTextColor(context.getResources().getColor(R.color.f_white_color));
                holder.cardNumText.setTextColor(context.getResources().getColor(R.color.f_white_color));
                holder.bankNameText.setTextColor(context.getResources().getColor(R.color.f_white_color));
            }
        }else{
            // The right icon is shown only for unsupported cards; both supported branches hide it.
            holder.rightIcon.setVisibility(View.VISIBLE);
            holder.cardLayout.setBackgroundResource(R.drawable.drawable_enable_card_circle);
            holder.cardIcon.setBackgroundResource(R.drawable.enable_xicon);
            if(!TextUtils.isEmpty(cardList.get(position).getPromptMsg())){
                holder.supportText.setText(cardList.get(position).getPromptMsg());
            }
            holder.nameText.setTextColor(context.getResources().getColor(R.color.color_a6a6a6));
            holder.balanceText.setTextColor(context.getResources().getColor(R.color.color_a6a6a6));
            holder.cardNumText.setTextColor(context.getResources().getColor(R.color.color_a6a6a6));
            holder.bankNameText.setTextColor(context.getResources().getColor(R.color.color_a6a6a6));

        }

        if (!TextUtils.isEmpty(cardList.get(position).getBankName())) {
            holder.bankNameText.setText(cardList.get(position).getBankName());
        }

        // Only the remark "0" gives the VIP label; a null, empty or any other value gives the
        // plain label.
        if (!TextUtils.isEmpty(cardList.get(position).getFukaVipRemark())){  // 0 是VIP福卡
            if ("0".equals(cardList.get(position).getFukaVipRemark())){
                holder.nameText.setText("福卡VIP");
            }else {
                holder.nameText.setText("福卡");
            }
        }else {
            holder.nameText.setText("福卡");
        }

        // The balance string is read as an amount in cents, so "12345" becomes 123.45 before
        // formatting; a string that is not a number makes parseDouble throw NumberFormatException.
        if (cardList.get(position).getBalance() != null) {
            balance = Double.parseDouble(cardList.get(position).getBalance()) / 100.00;
            holder.balanceText.setText("余额：¥ " + MoneyUtils.formatMoney((Double.parseDouble(cardList.get(position).getBalance())/100.00)));
        }
        return convertView;
    }


    /**
     * Caches a row's looked-up child views, stored as the row's tag so a recycled row skips the
     * findViewById calls.
     */
    static class CardViewHolder {
        TextView cardNumText;
        TextView nameText;
        TextView bankNameText;
        TextView rightIcon;
        TextView balanceText;
        TextView supportText;
        LinearLayout cardLayout;
        ImageView cardIcon;

    }
}
