package com.bradafen.yufunfc_uim.view.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bradafen.yufunfc_uim.R;
import com.bradafen.yufunfc_uim.model.bean.responseBean.RechargeRecordResponse.RechargeRecordBean;
import com.bradafen.yufunfc_uim.util.UIMSDKUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 充值记录适配器. transState: 0 待支付, 1 已支付待圈存, 2 圈存成功, 3 已退款;
 * 有已支付未圈存的订单时回调 callBack(1, 订单号, 金额(分)) 以显示"闪充"按钮
 */
public class RechargeRecordAdapter extends BaseAdapter {
    private List<RechargeRecordBean> list;
    private Activity activity;

    public RechargeRecordAdapter(List<RechargeRecordBean> list, Activity activity, CallBack callBack) {
        this.list = list;
        this.activity = activity;
        if (list != null) {
            for (RechargeRecordBean bean : list) {
                if (bean.getTransState() == 1) {
                    callBack.callBack(1, bean.getOrderNo(), bean.getOverAmount());
                    break;
                }
            }
        }
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(activity, R.layout.item_uim_recharge_record, null);
            holder = new ViewHolder();
            holder.time = (TextView) convertView.findViewById(R.id.record_time);
            holder.amount = (TextView) convertView.findViewById(R.id.record_amount);
            holder.state = (TextView) convertView.findViewById(R.id.record_state);
            holder.orderNo = (TextView) convertView.findViewById(R.id.record_order_no);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        RechargeRecordBean bean = list.get(position);
        holder.time.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(bean.getCreateTime())));
        holder.amount.setText("¥" + UIMSDKUtils.fenToYuan(bean.getOverAmount() + ""));
        holder.orderNo.setText(bean.getOrderNo());
        switch (bean.getTransState()) {
            case 0:
                holder.state.setText("待支付");
                break;
            case 1:
                holder.state.setText("待圈存");
                break;
            case 2:
                holder.state.setText("充值成功");
                break;
            case 3:
                holder.state.setText("已退款");
                break;
            default:
                holder.state.setText("处理中");
                break;
        }
        return convertView;
    }

    static class ViewHolder {
        TextView time;
        TextView amount;
        TextView state;
        TextView orderNo;
    }

    public interface CallBack {
        void callBack(int show, String orderNo, int money);
    }
}
