/*
 * Binds a list of PageData order records to the rows of an Android list, one inflated order layout
 * per row, and keeps each row's views in an OrderViewHolder tag so recycled rows skip the lookups.
 * getView picks a buyer label and sums the payable amount. It then fills the delivery,
 * payment-status and payment-mode texts in that order, since later steps append to or override
 * text set by earlier ones. Rows accumulate in items through setArrayList, which appends and
 * refreshes the list. Taps on the tracking and action texts go to the PageCallback given at
 * construction, carrying the row's delivery number or its PageData.
 */
package com.bradafen.wallet.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.yufupay.R;
import com.bradafen.wallet.callback.PageCallback;
import com.bradafen.wallet.response.entity.PageData;
import com.bradafen.wallet.utils.MoneyUtils;
import com.bradafen.wallet.view.AlwaysMarqueeTextView;

import java.util.ArrayList;

public class OrderListAdapter extends BaseAdapter{

    /**
     * Backing list for every row; only setArrayList adds to it, and getPageList hands out this
     * same list.
     */
    private ArrayList<PageData>items=new ArrayList<>();
    private Context context;
    /**
     * Receives the row click events set up in getView; it is called without a null check, so a tap
     * with a null listener throws.
     */
    private PageCallback listener;

    public  OrderListAdapter(Context context, PageCallback listener){
        this.context=context;
        this.listener=listener;
    }

    /**
     * Throws IndexOutOfBoundsException for a position outside 0 to getCount()-1, as ArrayList.get
     * does.
     */
    public PageData getPageData(int position){
        return items.get(position);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return getPageData(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        OrderViewHolder holder = null;
        if (convertView == null) {
            holder = new OrderViewHolder();
            // inflate is View's static method, so calling it through the null convertView
            // reference still works; the layout is inflated without a parent.
            convertView = convertView.inflate(context, R.layout.f_wallet_item_ordermanager,null);
            holder.companyLabel = (TextView) convertView.findViewById(R.id.ordermanager_sj);
            holder.companyText = (AlwaysMarqueeTextView) convertView.findViewById(R.id.ordermanager_sjtv);
            holder.orderDateText = (TextView) convertView.findViewById(R.id.ordermanager_timetv);
            holder.payAmountText = (TextView) convertView.findViewById(R.id.ordermanager_money);
            holder.orderCodeText = (TextView) convertView.findViewById(R.id.ordermanager_ordernum);
            holder.contentText = (TextView) convertView.findViewById(R.id.ordermanager_content);
            holder.payWayText = (TextView) convertView.findViewById(R.id.ordermanager_payway);
            holder.payStatusText = (TextView) convertView.findViewById(R.id.ordermanager_paystatus);
            holder.confirmReceiptText = (TextView) convertView.findViewById(R.id.ordermanager_isshouhuo);
            holder.trackText = (TextView) convertView.findViewById(R.id.ordermanager_dingdanfindtv);
            holder.returnText = (TextView) convertView.findViewById(R.id.ordermanager_tuihuotv);
            holder.blankText = (TextView) convertView.findViewById(R.id.kong_tv);
            convertView.setTag(holder);
        } else {
            holder = (OrderViewHolder) convertView.getTag();
        }
        // Declared final so the click listeners below capture this row's record.
        final PageData pageData=items.get(position);

        if (pageData.getOrderType()==1){
            holder.companyLabel.setText("购买企业:");
            holder.companyText.setText(pageData.getCompanyName());
        }else{
            holder.companyLabel.setText("购买用户:");
            holder.companyText.setText(pageData.getLinkMan());
        }

        holder.orderDateText.setText(pageData.getOrderDate());

        // The payable total is card price plus delivery fee plus cost, in float; for 100 + 10 +
        // 2.5 the text becomes 支付金额: followed by MoneyUtils' formatting of 112.5 and then 元.
        float Amount=pageData.getCardTotalPrice()+pageData.getDeliverFee()+pageData.getCost();
        holder.payAmountText.setText("支付金额:"+MoneyUtils.formatAmount(Amount)+"元");
        holder.orderCodeText.setText(pageData.getOrderCode());
        holder.contentText.setText("您已成功下单");
        // Cleared first because recycled views keep their old text; the action text then shows
        // only what a branch below writes, such as 待付款 for an unpaid online order with status 5.
        holder.returnText.setText("");

        // Each delivery mode sets payWayText with setText, so this must run before the
        // payment-mode switch, which appends. Because convertView is reused, a visibility or text
        // not set by the taken branch stays as the previous row left it; modes other than 0 to 3
        // touch none of these views.
        switch (pageData.getDeliverMode()){  // 配送模式
            case 0:
                holder.payWayText.setText("");
                if(pageData.getPayStatus()==0){
                    holder.payStatusText.setText("未支付");
                    if (pageData.getPayMode()==2){
                        holder.blankText.setVisibility(View.VISIBLE);
                        holder.returnText.setVisibility(View.VISIBLE);
                        if (pageData.getOrderStatus()==5){
                            holder.returnText.setText("待付款");
                        }
                    }else {
                        holder.returnText.setVisibility(View.GONE);
                        holder.blankText.setVisibility(View.GONE);
                    }
                }else if(pageData.getPayStatus()==1){
                    // payWayText was just set to empty, so this leaves only the paid-status text.
                    holder.payWayText.setText(holder.payWayText.getText().toString()
                            + "\t支付状态:已支付\t");
                    holder.returnText.setVisibility(View.GONE);
                    holder.blankText.setVisibility(View.GONE);
                }
                break;
            case 1:
                holder.payWayText.setText("配送方式:送货上门");
                // The tracking link appears only for delivery status 2.
                if (pageData.getDeliverStatus()==2){
                    holder.trackText.setVisibility(View.VISIBLE);
                }else {
                    holder.trackText.setVisibility(View.GONE);
                }
                if(pageData.getPayStatus()==0){
                    holder.payStatusText.setText("未支付");
                    if (pageData.getPayMode()==2){
                        holder.blankText.setVisibility(View.VISIBLE);
                        holder.returnText.setVisibility(View.VISIBLE);
                        if (pageData.getOrderStatus()==5){
                            holder.returnText.setText("待付款");
                        }
                    }else {
                        holder.returnText.setVisibility(View.GONE);
                        holder.blankText.setVisibility(View.GONE);
                    }
                }else if(pageData.getPayStatus()==1){
                    // Appends to the delivery text; with online payment the final string becomes
                    // 配送方式:送货上门, then 支付状态:已支付 between tabs, then 支付方式:在线支付 from the later append.
                    holder.payWayText.setText(holder.payWayText.getText().toString()
                            + "\t支付状态:已支付\t");
                    holder.payStatusText.setText("支付成功");
                    holder.returnText.setVisibility(View.VISIBLE);
                    holder.blankText.setVisibility(View.VISIBLE);
                    // Paid home delivery shows the delivery status as the action text; see
                    // setDeliverStatusText.
                    setDeliverStatusText(holder,holder.returnText,pageData.getDeliverStatus());
                }
                break;
            case 2:
                holder.payWayText.setText("配送方式:到店自取");
                holder.trackText.setVisibility(View.GONE);
                // Pickup orders hide the action text up front, and only the unpaid online branch
                // shows it again, so the delivery status written in the paid branch stays hidden.
                holder.returnText.setVisibility(View.GONE);
                if(pageData.getPayStatus()==0){
                    holder.payStatusText.setText("");
                    if (pageData.getPayMode()==2){
                        holder.blankText.setVisibility(View.VISIBLE);
                        holder.returnText.setVisibility(View.VISIBLE);
                        if (pageData.getOrderStatus()==5){
                            holder.returnText.setText("待付款");
                        }
                    }else {
                        holder.returnText.setVisibility(View.GONE);
                        holder.blankText.setVisibility(View.GONE);
                    }
                }else{
                    holder.payStatusText.setText("支付成功");
                    setDeliverStatusText(holder,holder.returnText,pageData.getDeliverStatus());
                }
                break;
            case 3:
                holder.payWayText.setText("配送方式:快递寄送");
                if (pageData.getDeliverStatus()==2){
                    holder.trackText.setVisibility(View.VISIBLE);
                }else {
                    holder.trackText.setVisibility(View.GONE);
                }
                if(pageData.getPayStatus()==0){
                    holder.payStatusText.setText("未支付");
                    if (pageData.getPayMode()==2){
                        holder.blankText.setVisibility(View.VISIBLE);
                        holder.returnText.setVisibility(View.VISIBLE);
                        if (pageData.getOrderStatus()==5){
                            holder.returnText.setText("待付款");
                        }
                    }else {
                        holder.returnText.setVisibility(View.GONE);
                        holder.blankText.setVisibility(View.GONE);
                    }
                }else if(pageData.getPayStatus()==1){
                    holder.payWayText.setText(holder.payWayText.getText().toString()
                            + "\t支付状态:已支付\t");
                    holder.payStatusText.setText("支付成功");
                    holder.returnText.setVisibility(View.VISIBLE);
                    holder.blankText.setVisibility(View.VISIBLE);
                    setDeliverStatusText(holder,holder.returnText,pageData.getDeliverStatus());
                }
                break;
        }

        // 订单状态 3：已作废
        if(pageData.getOrderStatus()==3&&pageData.getPayStatus()==0){
            // This runs after the delivery switch, so a voided unpaid order overrides whatever
            // status and action text that switch set.
            holder.payStatusText.setText("已作废");
            holder.returnText.setVisibility(View.GONE);
            holder.blankText.setVisibility(View.GONE);
        }

        // Appends the payment mode after the delivery text; other modes append nothing.
        switch (pageData.getPayMode()){
            case 1:
                // 支付方式 1：货到付款  2：在线支付  5：支票支付
                holder.payWayText.setText(holder.payWayText.getText().toString()+"\t支付方式:货到付款");
                break;
            case 2:
                holder.payWayText.setText(holder.payWayText.getText().toString()+"\t支付方式:在线支付");
                break;
            case 5:
                holder.payWayText.setText(holder.payWayText.getText().toString()+"\t支付方式:支票支付");
                break;
        }


        // A new listener is attached on every bind, replacing the one left from the row's earlier
        // data.
        holder.trackText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the delivery number to the callback's onError method.
                listener.onError(pageData.getDeliverNo());
            }
        });

        holder.returnText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hands the whole record for this row to onPageData.
                listener.onPageData(pageData);
            }
        });
        return convertView;
    }
    /**
     * Caches the row's view lookups; it is stored as the row's tag and read back when the view is
     * recycled.
     */
    static class  OrderViewHolder{
        TextView companyLabel;
        AlwaysMarqueeTextView companyText;
        TextView orderDateText;
        TextView payAmountText;
        TextView orderCodeText;
        TextView contentText;
        TextView payWayText;
        TextView payStatusText;
        TextView confirmReceiptText;
        TextView trackText;
        TextView returnText;
        TextView blankText;

    }

    /**
     * Writes the delivery status label into textView and hides confirmReceiptText for statuses 0,
     * 1 and 2. Statuses -1 and 3 leave that view's visibility as it was. Any other value changes
     * nothing, leaving the empty text set earlier in getView.
     */
    private  void setDeliverStatusText(OrderViewHolder holder,TextView textView,int DeliverStatus){
        switch (DeliverStatus){
            case -1:
                textView.setText("未知");
                break;
            case 0:
                textView.setText("待发货");
                holder.confirmReceiptText.setVisibility(View.GONE);
                break;
            case 1:
                textView.setText("已发卡");
                holder.confirmReceiptText.setVisibility(View.GONE);
                break;
            case 2:
                textView.setText("确认收货");
                holder.confirmReceiptText.setVisibility(View.GONE);
                break;
            case 3:
                textView.setText("已签收");
                break;

        }
    }

    /**
     * Appends rather than replaces, so calling it twice with the same list shows each record
     * twice; a null list is ignored and no refresh happens.
     */
    public void setArrayList(ArrayList<PageData> list) {
        if (list == null) return;
        for (PageData pageData:list){
            items.add(pageData);
        }
        // Tells the list to rebind its visible rows from items.
        notifyDataSetChanged();
    }

    /**
     * Returns the live backing list; changes made through it need notifyDataSetChanged before the
     * list shows them.
     */
    public  ArrayList<PageData> getPageList(){
        return items;
    }

}
