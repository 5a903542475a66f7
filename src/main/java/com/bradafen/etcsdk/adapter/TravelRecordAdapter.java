/*
 * Adapter for ETC travel records; each row shows the entry and exit stations, both times, the
 * amount and the card balance. addRecords appends a batch and refreshes the list. setRecords swaps
 * in the caller's list by reference and does not notify, so the caller must refresh afterwards.
 * getItem always returns null and getItemId always 0, so click or selection handlers cannot use
 * them to identify a record. Rows reuse recycled views through a holder stored in each view's tag.
 */
package com.bradafen.etcsdk.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bradafen.etcsdk.R;
import com.bradafen.etcsdk.response.EtcQueryEtcTravelRecordData;

import java.util.ArrayList;
import java.util.List;

public class TravelRecordAdapter extends BaseAdapter {

    /**
     * Starting with an empty list lets getCount and addRecords work before any setRecords call.
     */
    private List<EtcQueryEtcTravelRecordData> datas = new ArrayList<EtcQueryEtcTravelRecordData>();
    private Context context;

    public TravelRecordAdapter(Context context) {
        super();
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void addRecords(ArrayList<EtcQueryEtcTravelRecordData> records) {
        // A null batch is ignored and causes no refresh; a non-null batch is copied element by
        // element, so later changes to the batch list do not reach the adapter.
        if (records!=null){
            for(EtcQueryEtcTravelRecordData etcQueryEtcTravelRecordData:records){
                datas.add(etcQueryEtcTravelRecordData);
            }
            // One notification after the whole batch redraws the list once rather than once per
            // record.
            this.notifyDataSetChanged();
        }
    }

    /**
     * setRecords(null) makes getCount report zero, but a later addRecords or getView would then
     * throw on the null list.
     */
    public void setRecords(List<EtcQueryEtcTravelRecordData> records) {
        this.datas = records;
    }

    public List<EtcQueryEtcTravelRecordData> getRecords() {
        return this.datas;
    }

    @Override
    public int getCount() {
        // The null check matters only after setRecords(null), because the field starts non-null.
        return datas!=null?datas.size():0;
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
        TravelRecordViewHolder holder = null;
        if (convertView == null) {
            holder = new TravelRecordViewHolder();
            // Inflating with a null parent means the item layout's root layout params are not
            // applied.
            convertView = View.inflate(context, R.layout.item_yfetc_gooutselectlist, null);
            holder.inStationView = (TextView) convertView.findViewById(R.id.tv1);
            holder.outStationView=(TextView) convertView.findViewById(R.id.tv2);
            holder.inTimeView=(TextView) convertView.findViewById(R.id.tv4);
            holder.outTimeView = (TextView) convertView.findViewById(R.id.tv5);
            holder.balanceView=(TextView) convertView.findViewById(R.id.tv6);
            holder.amountView=(TextView) convertView.findViewById(R.id.tv3);
            convertView.setTag(holder);
        }else {
            holder=(TravelRecordViewHolder)(convertView.getTag());
        }
        // A record with no card number leaves the whole row untouched, so a recycled view keeps
        // the previous record's text.
        if (datas.get(position).getCardNo() != null) {
            if (datas.get(position).getInStationName() != null) {
                // trim and then replacing every space removes all spaces from the name, for
                // example " North Gate " becomes "NorthGate".
                holder.inStationView.setText(datas.get(position).getInStationName().trim().replace(" ",""));
            }
            if (datas.get(position).getOutStationName()!= null) {
                String outStation = datas.get(position).getOutStationName().trim().replace(" ", "");
                holder.outStationView.setText(outStation);
            }
            // Each field is set only when non-null, so a null field also leaves stale text from a
            // recycled row.
            if (datas.get(position).getInTime() != null) {
                holder.inTimeView.setText(datas.get(position).getInTime());
           }
            if (datas.get(position).getOutTime()!=null) {
                holder.outTimeView.setText(datas.get(position).getOutTime());
            }
            if (datas.get(position).getCardBalance() != null) {
                // For example, a balance of 12.5 renders as "余额:  12.5元".
                holder.balanceView.setText("余额:  " + datas.get(position).getCardBalance() + "元");
            }
            if (datas.get(position).getAmt() != null) {
                holder.amountView.setText(datas.get(position).getAmt() + "元");
            }
        }

        return convertView;
    }

    class TravelRecordViewHolder {
        TextView inStationView;
        TextView outStationView;
        TextView inTimeView;
        TextView outTimeView;
        TextView balanceView;
        TextView amountView;
    }

}
