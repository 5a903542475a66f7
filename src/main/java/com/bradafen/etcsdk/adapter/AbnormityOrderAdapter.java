/*
 * Adapter that shows each abnormal recharge order as a single text line giving its date and the
 * amount owed, and asks the user to pay. The constructor keeps the caller's list by reference, so
 * later changes to it show up once the adapter is notified. getCount reads the list's size
 * directly, so the list must not be null. Rows reuse recycled views through a holder kept in each
 * view's tag.
 */
package com.bradafen.etcsdk.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bradafen.etcsdk.R;
import com.bradafen.etcsdk.response.EtcCheckAbnormityOrderResponse;

import java.util.ArrayList;
import java.util.List;

public class AbnormityOrderAdapter extends BaseAdapter {


    private Context context;
    /**
     * The constructor overwrites this empty default with its argument.
     */
    private List<EtcCheckAbnormityOrderResponse.CheckOrder> orders = new ArrayList<>();


    public AbnormityOrderAdapter(Context context, List<EtcCheckAbnormityOrderResponse.CheckOrder> orders) {
        super();
        this.context = context;
        this.orders = orders;

    }

    @Override
    public int getCount() {
        return orders.size();
    }

    @Override
    public Object getItem(int position) {

        return orders.get(position);
    }

    @Override
    public long getItemId(int position) {

        // The position doubles as the row id, since orders carry no id of their own here.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // General ListView optimization code.
        OrderViewHolder holder = null;
        // Inflation and the findViewById lookup happen only for a fresh row; a recycled row brings
        // its holder back through the tag.
        if (convertView == null) {
            holder = new OrderViewHolder();
            // Inflating with a null parent means the item layout's root layout params are not
            // applied.
            convertView = View.inflate(context, R.layout.list_view_item_pos, null);
            holder.messageView = (TextView) convertView.findViewById(R.id.Name);//定位控件
            convertView.setTag(holder);
        } else {
            holder = (OrderViewHolder) convertView.getTag();
        }
        //取出数据
        String date = orders.get(position).getDate();
        String amount = orders.get(position).getOrderAmt();

        // A null date or amount is concatenated as the literal text "null".
        holder.messageView.setText("您于" + date + "产生" + amount + "元充值欠款,请及支付!");
        return convertView;
    }

    class OrderViewHolder {
        private TextView messageView;
    }
}
