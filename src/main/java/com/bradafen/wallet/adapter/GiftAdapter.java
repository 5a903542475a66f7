/*
 * Shows a list of gift card records in one of two layouts chosen by a tag string. With "zengyu"
 * each row is a gift the user sent, with status text, the recipient and a cancel or delete action;
 * with any other tag each row is a gift received, showing the sender. setGifts swaps the list and
 * the tag together and refreshes the view. Taps on the action text go to the GiftActionListener,
 * which must be set with setListener before a user can tap cancel or delete. Rows are recycled
 * through a holder kept in each row's tag.
 */
package com.bradafen.wallet.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.yufupay.R;
import com.bumptech.glide.Glide;
import com.bradafen.wallet.response.entity.GiftDataRsp;
import com.bradafen.wallet.utils.CardNoUtils2;
import com.bradafen.wallet.utils.DateUtils2;
import com.bradafen.wallet.utils.MoneyUtils;
import com.bradafen.wallet.utils.NameMasker;

import java.util.ArrayList;
import java.util.Date;

public class GiftAdapter extends BaseAdapter {
    private Context context;
    /**
     * Starts as an empty list so getCount returns 0 before setGifts is first called.
     */
    private ArrayList<GiftDataRsp> gifts = new ArrayList<GiftDataRsp>();
    private String tag;
    /**
     * Holds the holder of the row most recently bound by getView; every call reassigns it.
     */
    private GiftViewHolder holder = null;
    private GiftActionListener listener;

    /**
     * Callbacks for the action text of a sent gift: cancel for a pending gift, delete for a
     * cancelled one.
     */
    public interface GiftActionListener{
        // 取消赠送
        void onCancelGift(GiftDataRsp rsp);

        // 删除已取消赠送
        void onDeleteGift(GiftDataRsp rsp);
    }

    public void setListener(GiftActionListener listener){
        this.listener = listener;
    }

    public GiftAdapter(Context context, String tag)
    {
        this.context = context;
        this.tag = tag;
    }

    /**
     * Replaces the list by reference and the layout tag together, then tells the list view to
     * redraw all rows.
     */
    public void setGifts(ArrayList<GiftDataRsp> gifts, String tag){
        this.gifts = gifts;
        this.tag = tag;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return gifts.size();
    }

    @Override
    public Object getItem(int position) {
        return gifts.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {

            holder = new GiftViewHolder();

            convertView = View.inflate(context, R.layout.f_wallet_item_zengyu, null);



            holder.amountText = (TextView) convertView.findViewById(R.id.zengyu_amount_tv);
            holder.stateText = (TextView) convertView.findViewById(R.id.zengyu_amount_state_tv);
            holder.itemImage = (ImageView) convertView.findViewById(R.id.zengyu_item_img);
            holder.timeText = (TextView) convertView.findViewById(R.id.zengyu_time_tv);
            holder.cardNoText = (TextView) convertView.findViewById(R.id.zengyu_cardno_tv);
            holder.orderNoText = (TextView) convertView.findViewById(R.id.zengyu_orderno_tv);
            holder.personText = (TextView) convertView.findViewById(R.id.zengyu_person_tv);
            holder.cancelText = (TextView) convertView.findViewById(R.id.zengyu_cancle_tv);

            convertView.setTag(holder);
        } else {
            holder = (GiftViewHolder) convertView.getTag();
        }
        final GiftDataRsp gift = gifts.get(position);
        holder.amountText.setText(MoneyUtils.formatMoney(gift.getCardFace()) + "元电子福卡");
        holder.cardNoText.setText("卡号:" + gift.getCardNo());

        Glide.with(context).load(gift.getCardFrontImp()).placeholder(R.drawable.dianzika_zhankai_hei).into(holder.itemImage);

        // tag.equals dereferences the tag, so the tag must not be null.
        if (tag.equals("zengyu")){
            // createTime must be a numeric string of epoch milliseconds; Long.parseLong throws
            // NumberFormatException on anything else, including an empty string.
            holder.timeText.setText("赠送时间:" + DateUtils2.formatDateToString(new Date(Long.parseLong(gift.getCreateTime())),"yyyy年MM月dd日 HH:mm:ss"));

            // The cancel text is hidden and the recipient text is cleared first, so a recycled row
            // shows neither unless the status below sets them.
            holder.cancelText.setVisibility(View.GONE);

            holder.personText.setText("");
            // Status strings map as follows: "0" is awaiting pickup, shown in red with a
            // cancel-gift action; "1" is claimed, with the recipient's masked phone; "2" is
            // cancelled, with a delete action; "3" is returned. The last three use grey text.
            if (gift.getStatus()!=null && gift.getStatus().equals("0")) {
                holder.stateText.setText("待领取");
                holder.stateText.setTextColor(Color.parseColor("#FF2121"));
                holder.cancelText.setVisibility(View.VISIBLE);
                holder.cancelText.setText("取消赠送");
            } else if(gift.getStatus() != null && gift.getStatus().equals("1")) {
                holder.stateText.setText("已领取");
                if (!TextUtils.isEmpty(gift.getDoneeMobile())){
                    String doneeMobile = CardNoUtils2.maskPhone(gift.getDoneeMobile());
                    holder.personText.setText("领取人：" + doneeMobile);
                }
                holder.stateText.setTextColor(Color.parseColor("#626262"));
            } else if (gift.getStatus() != null && gift.getStatus().equals("2")) {
                holder.stateText.setText("已取消");
                holder.stateText.setTextColor(Color.parseColor("#626262"));
                holder.cancelText.setVisibility(View.VISIBLE);
                holder.cancelText.setText("删除");
            } else if (gift.getStatus() != null && gift.getStatus().equals("3")) {
                holder.stateText.setText("已退回");
                holder.stateText.setTextColor(Color.parseColor("#626262"));
            }
            holder.orderNoText.setText("赠送单号：" + gift.getGiftId());
            holder.stateText.setVisibility(View.VISIBLE);
            holder.personText.setVisibility(View.VISIBLE);

            // A new listener is set on each bind so the click acts on this row's gift even in a
            // recycled view; only statuses "0" and "2" trigger a callback, matching the rows where
            // the action text is shown.
            holder.cancelText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (gift.getStatus().equals("0")){
                        listener.onCancelGift(gift);
                    }else if (gift.getStatus().equals("2")){
                        listener.onDeleteGift(gift);
                    }
                }
            });

        } else {
            // Received gifts use updateTime as the pickup time, parsed the same way as createTime.
            holder.timeText.setText("领取时间:" + DateUtils2.formatDateToString(new Date(Long.parseLong(gift.getUpdateTime())),"yyyy年MM月dd日 HH:mm:ss"));
            // With a sender name, the line shows the masked name followed by the masked phone in
            // parentheses when a phone exists; without a name, only the masked phone is shown.
            if (!TextUtils.isEmpty(gift.getFromUser())){
                holder.orderNoText.setText("赠送人:" + NameMasker.maskName(gift.getFromUser()));
                if (!TextUtils.isEmpty(gift.getGiftMobile())){
                    String fromMobile = CardNoUtils2.maskPhone(gift.getGiftMobile());
                    holder.orderNoText.setText(holder.orderNoText.getText().toString() + "(" + fromMobile + ")");
                }
            }else {
                holder.orderNoText.setText("赠送人:" + CardNoUtils2.maskPhone(gift.getGiftMobile()));
            }
            // Hides the sent-gift views so a recycled sent row does not show its status, recipient
            // or action.
            holder.stateText.setVisibility(View.GONE);
            holder.personText.setVisibility(View.GONE);
            holder.cancelText.setVisibility(View.GONE);
        }

        return convertView;
    }

    /**
     * Returns the adapter's own list rather than a copy, so changes made through it alter what the
     * rows show after the next notifyDataSetChanged.
     */
    public ArrayList<GiftDataRsp> getGifts() {
        return gifts;
    }

    class GiftViewHolder {
        TextView amountText;//赠予金额
        TextView stateText;//赠予状态
        ImageView itemImage; //赠予福卡图片
        TextView timeText;//赠予时间
        TextView cancelText;   // 取消赠送
        TextView cardNoText;//卡号
        TextView orderNoText;//赠送单号或赠送人
        // 领取人
        TextView personText;
    }
}
