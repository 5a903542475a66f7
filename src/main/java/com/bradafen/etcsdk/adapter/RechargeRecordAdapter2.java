/*
 * Binds ETC recharge order records to list rows, each showing a status label, card number, order
 * id, balance, amount and recharge time. addRecords appends to the current entries and refreshes
 * the view, while setRecords swaps in the caller's list without refreshing. getView inflates or
 * recycles a row through a RechargeRecordViewHolder kept in the row's tag. It then maps the
 * numeric status code to a Chinese label and passes both money fields through
 * ETCSDKUtils.fenToYuan before display.
 */
package com.bradafen.etcsdk.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.bradafen.etcsdk.R;
import com.bradafen.etcsdk.response.EtcQueryEtcRechargeRecordData;
import com.bradafen.etcsdk.utils.ETCSDKUtils;

import java.util.ArrayList;
import java.util.List;

public class RechargeRecordAdapter2 extends BaseAdapter {
    private List<EtcQueryEtcRechargeRecordData> records = new ArrayList<EtcQueryEtcRechargeRecordData>();
    private Context context;

    public RechargeRecordAdapter2(Context context) {
        super();
        this.context = context;
    }

    public List<EtcQueryEtcRechargeRecordData> getRecords() {
        return records;
    }

    /**
     * Appends instead of replacing, so repeated calls accumulate entries; null is ignored and
     * causes no refresh.
     */
    public void addRecords(ArrayList<EtcQueryEtcRechargeRecordData> records) {

        if (records != null) {
            this.records.addAll(records);
            this.notifyDataSetChanged();
        }
    }

    /**
     * Adopts the caller's list directly without notifyDataSetChanged; later addRecords calls then
     * append into that same list.
     */
    public void setRecords(List<EtcQueryEtcRechargeRecordData> records) {
        this.records = records;
    }

    @Override
    public int getCount() {
        return records != null ? records.size() : 0;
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
    public View getView(int position, View convertView, ViewGroup parent) {
        // General ListView optimization code.
        RechargeRecordViewHolder holder = null;
        if (convertView == null) {
            holder = new RechargeRecordViewHolder();
            convertView = View.inflate(context, R.layout.item_yfetc_rechargeselectlist, null);
            holder.statusView = (TextView) convertView.findViewById(R.id.dingdanzhuangtai);
            holder.cardNoView = (TextView) convertView.findViewById(R.id.tv5);//定位控件
            holder.orderIdView = (TextView) convertView.findViewById(R.id.tv9);
            holder.balanceView = (TextView) convertView.findViewById(R.id.tv7);
            holder.amountView = (TextView) convertView.findViewById(R.id.tv2);
            holder.timeView = (TextView) convertView.findViewById(R.id.tv1);
            holder.rechargeButton = (Button) convertView.findViewById(R.id.bt);
            convertView.setTag(holder);
        } else {
            holder = (RechargeRecordViewHolder) convertView.getTag();
        }
        // Fields are filled only for records that carry a card number.
        if (records.get(position).getETCCARDNO() != null) {
            // Cleared first, so a null status or a code matching no case below, such as 9, leaves
            // the label empty.
            holder.statusView.setText("");
            if (records.get(position).getSTATUS() != null) {
                // 去掉状态码前导的0
                String status = records.get(position).getSTATUS();
                // Only the first character is checked and dropped, so 05 becomes 5; what remains
                // must be a decimal integer for parseInt.
                if (records.get(position).getSTATUS().split("")[0].equals("0")) {
                    status = records.get(position).getSTATUS().substring(1);
                }

                // Codes 3 and 10 both show awaiting recharge, 5 shows load succeeded, 6 to 8 are
                // the refund states, and 1, 2 and 4 are awaiting payment, closed and recharging.
                switch (Integer.parseInt(status)) {
                    case 1:
                        holder.statusView.setText("待支付");
                        break;
                    case 2:
                        holder.statusView.setText("交易关闭");
                        break;
                    case 3:
                        holder.statusView.setText("待充值");
                        break;
                    case 4:
                        holder.statusView.setText("充值中");
                        break;
                    case 5:
                        holder.statusView.setText("圈存成功");
                        break;
                    case 6:
                        holder.statusView.setText("退款中");
                        break;

                    case 7:
                        holder.statusView.setText("退款成功");
                        break;
                    case 8:
                        holder.statusView.setText("退款失败");
                        break;
                    case 10:
                        holder.statusView.setText("待充值");
                        break;

                }


            }
            if (records.get(position).getETCCARDNO() != null) {
                holder.cardNoView.setText(records.get(position).getETCCARDNO());
            }
            if (records.get(position).getETCORDERID() != null) {
                holder.orderIdView.setText(records.get(position).getETCORDERID());
            }
            if (records.get(position).getBALANCEAMT() != null) {
                // Balance and amount are formatted through ETCSDKUtils.fenToYuan; card number,
                // order id and time are shown exactly as stored.
                holder.balanceView.setText(ETCSDKUtils.fenToYuan(records.get(position).getBALANCEAMT()));
            }
            if (records.get(position).getAMT() != null) {
                holder.amountView.setText(ETCSDKUtils.fenToYuan(records.get(position).getAMT()));
            }
            if (records.get(position).getRECHARGETIME() != null) {

                holder.timeView.setText(records.get(position).getRECHARGETIME());
            }
        }
        return convertView;
    }

    /**
     * Caches the seven widgets found once per inflated row, so recycled rows skip the findViewById
     * lookups.
     */
    static class RechargeRecordViewHolder {
        TextView statusView;
        TextView cardNoView;
        TextView orderIdView;
        TextView balanceView;
        TextView amountView;
        TextView timeView;
        Button rechargeButton;

    }

}
