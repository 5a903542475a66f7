/*
 * Binds a list of bound bank card records to rows of a list view, reusing inflated rows through a
 * holder kept in each row's tag so child lookups run once per row view. For every row it loads the
 * card icon with Glide and picks a status badge from the quick state. Only when the adapter type
 * is "bank" does it also fill the bank name with the card's last four digits, the limit line or an
 * explanation text, and a grey background for unsupported cards. Count and binding both read the
 * list passed to the constructor.
 */
package com.bradafen.wallet.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.yufupay.R;
import com.bumptech.glide.Glide;
import com.bradafen.wallet.response.entity.PanBankBindItem;
import com.bradafen.wallet.utils.MoneyUtils;

import java.util.ArrayList;

public class BankCardAdapter2 extends BaseAdapter
{
    Context context;
    ArrayList<PanBankBindItem> items;
    private int checked = -1;
    /**
     * Controls what getView fills in: the exact string "bank" enables the name and limit text,
     * while any other value, including null, leaves those views untouched.
     */
    String type;

    public BankCardAdapter2(Context context,String type,ArrayList<PanBankBindItem> items) {
        this.context=context;
        this.items=items;
        this.type = type;
    }
    public void setChecked(int checked){
        this.checked = checked;
    }
    /**
     * Indexes the list directly, so a position outside 0 to size minus 1 throws
     * IndexOutOfBoundsException; getItem delegates here.
     */
    public PanBankBindItem getBankItem(int index) {
        return items.get(index);
    }
    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return getBankItem(position);
    }

    @Override
    public long getItemId(int position) {
        // Uses the position itself as the id, so an id matches the same card only while the list
        // order stays unchanged.
        return position;
    }
    //利用holder优化加载图片和文字的方法
    private class BankViewHolder
    {
        RelativeLayout itemLayout;
        ImageView iconImg;
        TextView nameText;
        TextView limitText;
        ImageView stateImg;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BankViewHolder holder = null;
        // A null convertView means there is no row to recycle: inflate the layout, look up each
        // child once and store them in the tag; otherwise reuse the holder stored on the recycled
        // row.
        if (convertView==null) {
            holder = new BankViewHolder();
            convertView = View.inflate(context,R.layout.f_wallet_item_bankpay_single, null);
            holder.itemLayout = (RelativeLayout) convertView.findViewById(com.privodex.R.id.bank_item_layout);
            holder.nameText = (TextView) convertView.findViewById(R.id.bankpay_item_info_name);
            holder.limitText = (TextView) convertView.findViewById(R.id.bankpay_item_info_xiane);
            holder.stateImg = (ImageView) convertView.findViewById(R.id.bankpay_item_select_state);
            holder.iconImg = (ImageView) convertView.findViewById(R.id.bankpay_item_img);
            convertView.setTag(holder);
        } else {
            holder = (BankViewHolder) convertView.getTag();
        }

        // The icon is loaded only when a URL is present, and placeholder(0) sets no placeholder
        // image.
        if (!TextUtils.isEmpty(items.get(position).getIconURL())){
            Glide.with(context).load(items.get(position).getIconURL()).placeholder(0).into(holder.iconImg);
        }

        // Quick states 1 and 2 each pick a badge drawable; any other value clears the background
        // so a recycled row does not keep an earlier badge.
        if (items.get(position).getQuickState() == 1){
            holder.stateImg.setBackgroundResource(R.drawable.bank_open_shixiao);
        }else if (items.get(position).getQuickState() == 2){
            holder.stateImg.setBackgroundResource(R.drawable.bank_open_nokaitong);
        }else {
            holder.stateImg.setBackgroundResource(0);
        }

        if ("bank".equals(type)) {
            if (!TextUtils.isEmpty(items.get(position).getCardNo()) && !TextUtils.isEmpty(items.get(position).getBankName())) {
                // Takes the last four characters of the card number, so 6222000011112222 gives
                // 2222 and the name reads as the bank name followed by (2222).
                String lastfour = items.get(position).getCardNo().substring(items.get(position).getCardNo().length() - 4, items.get(position).getCardNo().length());
                holder.nameText.setText(items.get(position).getBankName()+"(" + lastfour + ")");
            }
            if (items.get(position).getIsSupport() == 1) {  //1 支持

                // Builds the limit line from whichever amounts are present: with both set it reads
                // the day limit, a tab, then the single-payment limit, each formatted by
                // MoneyUtils and followed by the yuan sign; with neither set the text becomes
                // empty.
                String limit = "";
                if (!TextUtils.isEmpty(items.get(position).getCardDayAmount())){
                    limit = limit + "日限额" + MoneyUtils.formatMoney(items.get(position).getCardDayAmount()) + "元";
                }
                if (!TextUtils.isEmpty(items.get(position).getPerCardAmount())){
                    limit = limit + "\t单笔限额" + MoneyUtils.formatMoney(items.get(position).getPerCardAmount()) + "元";
                }
                holder.limitText.setText(limit);

            }else {
                holder.itemLayout.setBackgroundColor(context.getResources().getColor(com.bradafen.etcsdk.R.color.corlor_dcdcdc));
            }

            // A non-empty support explanation replaces the limit text set above and is drawn in
            // its own colour, for supported and unsupported cards alike.
            if (!TextUtils.isEmpty(items.get(position).getSupportExplain())){
                holder.limitText.setText(items.get(position).getSupportExplain());
                holder.limitText.setTextColor(context.getResources().getColor(com.bradafen.etcsdk.R.color.f_xieyi));
            }
        }
        return convertView;
    }

}
