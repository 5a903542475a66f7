/*
 * A ListView adapter for messages, with one row per MessageResponse. setMessageList swaps the list
 * and calls notifyDataSetChanged. getItem and getMessage return the entry at an index. getView
 * reuses rows through a MessageViewHolder tag, then sets a type label and icon from getMsgType and
 * reformats the send time from yyyyMMddHHmmss. Transaction and refund messages fill the content
 * area with an amount and a merchant name; other types show the message text.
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
import com.bradafen.wallet.response.entity.MessageResponse;
import com.bradafen.wallet.utils.DateUtils2;
import com.bradafen.wallet.utils.MoneyUtils;

import java.util.ArrayList;

public class MessageAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<MessageResponse> messages;

    public MessageAdapter(Context context, ArrayList<MessageResponse> messages) {
        this.context = context;
        this.messages = messages;

    }

    /**
     * The list object is replaced rather than copied, and the notify makes the list view redraw
     * with the new rows.
     */
    public void setMessageList(ArrayList<MessageResponse> messages) {
        this.messages = messages;
        notifyDataSetChanged();
    }

    public MessageResponse getMessage(int index) {
        return messages.get(index);
    }

    @Override
    public int getCount() {

        // The list must be non-null here, because size is called without a check.
        return messages.size();
    }

    @Override
    public Object getItem(int arg0) {

        return getMessage(arg0);
    }

    @Override
    public long getItemId(int arg0) {

        return 0;
    }

    @Override
    public View getView(int arg0, View convertView, ViewGroup arg2) {
        MessageViewHolder holder;
        if (convertView == null) {
            holder = new MessageViewHolder();
            convertView = View.inflate(context,
                    R.layout.f_wallet_item_allmessage_layout, null);
            holder.typeIcon = (ImageView) convertView
                    .findViewById(R.id.allmessage_img);
            holder.typeText = (TextView) convertView.findViewById(R.id.allmsg_type);
            holder.timeText = (TextView) convertView.findViewById(R.id.allmsg_time);
            holder.contentText = (TextView) convertView
                    .findViewById(R.id.allmsg_content);
            holder.content2Text = (TextView) convertView
                    .findViewById(R.id.allmsg_content2);
            holder.detailText = (TextView) convertView
                    .findViewById(R.id.allmsg_detial);

            convertView.setTag(holder);
        } else {
            holder = (MessageViewHolder) convertView.getTag();
        }

        // Type codes map to labels: "1" is transaction, "2" is refund, "4" is promotion and "3" is
        // system notice. Each icon is set as the placeholder of a Glide load whose source is an
        // empty string. Any other code leaves the label and icon from the recycled row.
        if ("1".equals(messages.get(arg0).getMsgType())) {
            holder.typeText.setText("交易信息");
            com.bumptech.glide.Glide.with(context).load("").placeholder(R.drawable.message_trans_icon).into(holder.typeIcon);
        } else if ("2".equals(messages.get(arg0).getMsgType())) {
            holder.typeText.setText("退款信息");
            com.bumptech.glide.Glide.with(context).load("").placeholder(R.drawable.message_back_icon).into(holder.typeIcon);
        } else if ("4".equals(messages.get(arg0).getMsgType())) {
            holder.typeText.setText("促销活动");
            com.bumptech.glide.Glide.with(context).load("").placeholder(R.drawable.message_cuxiao_icon).into(holder.typeIcon);
        } else if ("3".equals(messages.get(arg0).getMsgType())) {
            holder.typeText.setText("系统公告");
            com.bumptech.glide.Glide.with(context).load("").placeholder(R.drawable.message_system_icon).into(holder.typeIcon);
        }
        // A missing time clears the field, so a recycled row does not show an earlier message's
        // time. Otherwise the 14-digit timestamp is rewritten into dash- and colon-separated form.
        if(TextUtils.isEmpty(messages.get(arg0).getSendTime())) {
            holder.timeText.setText("");
        }else {
            holder.timeText.setText(DateUtils2.formatStringToString(messages.get(arg0).getSendTime(), "yyyyMMddHHmmss", "yyyy-MM-dd HH:mm:ss"));
        }
        // Empty content shows 暂无消息 and leaves content2Text as the recycled row had it.
        if (TextUtils.isEmpty(messages.get(arg0).getContent())) {
            holder.contentText.setText("暂无消息");
        } else {
            // For types "1" and "2", the message content is not shown. contentText instead gets a
            // yen sign and a tab, followed by getAcount parsed as a double and formatted by
            // MoneyUtils. An amount that is not numeric makes parseDouble throw
            // NumberFormatException.
            if ("1".equals(messages.get(arg0).getMsgType()) || "2".equals(messages.get(arg0).getMsgType())) {
                holder.content2Text.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(messages.get(arg0).getAcount())) {
                    holder.contentText.setText("\u00a5\t" + MoneyUtils.formatAmount(Double.parseDouble(messages.get(arg0).getAcount())));
                }
                if (!TextUtils.isEmpty(messages.get(arg0).getSellerName())) {
                    holder.content2Text.setText("商户名称:\t" + messages.get(arg0).getSellerName());
                }
            } else {
                // Other types hide the merchant line with GONE, so it takes no space, and show the
                // raw content.
                holder.content2Text.setVisibility(View.GONE);
                holder.contentText.setText(messages.get(arg0).getContent());
            }
        }
        return convertView;
    }

    static class MessageViewHolder {
        ImageView typeIcon;
        TextView typeText;
        TextView timeText;
        TextView detailText;
        TextView contentText;
        TextView content2Text;
    }
}
