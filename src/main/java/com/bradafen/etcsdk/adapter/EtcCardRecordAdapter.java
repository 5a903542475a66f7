/*
 * Binds a list of ETC card query records to list rows, showing each card number in groups of four
 * digits beside its vehicle plate. addRecords replaces the contents and refreshes the view, while
 * setRecords adopts the caller's list without a refresh. getView inflates or recycles a row,
 * caching its widgets in a CardRecordViewHolder stored as the row's tag. It also wires the row's
 * button to send the card number, spaces removed, through CopyOfCallBackUtils.
 */
package com.bradafen.etcsdk.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import com.bradafen.etcsdk.R;
import com.bradafen.etcsdk.response.EtcQueryEtcCardRecordData;
import com.bradafen.etcsdk.utils.CopyOfCallBackUtils;

import java.util.ArrayList;
import java.util.List;

public class EtcCardRecordAdapter extends BaseAdapter {

    private List<EtcQueryEtcCardRecordData> records = new ArrayList<EtcQueryEtcCardRecordData>();
    private Context context;
    /**
     * Holds whichever row getView bound last; every getView call overwrites it, so it identifies
     * no particular row afterwards.
     */
    CardRecordViewHolder holder = null;

    public EtcCardRecordAdapter(Context context) {
        super();
        this.context = context;
    }

    public CardRecordViewHolder getHolder() {
        return holder;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setHolder(CardRecordViewHolder holder) {
        this.holder = holder;
    }

    /**
     * Replaces rather than appends: the list is cleared first, then each given record is copied
     * in. With null the list is still emptied, but notifyDataSetChanged runs only when records
     * were supplied.
     */
    public void addRecords(ArrayList<EtcQueryEtcCardRecordData> records) {
        this.records.clear();
        if (records != null) {
            for (EtcQueryEtcCardRecordData etcQueryEtcCardRecordData : records) {
                this.records.add(etcQueryEtcCardRecordData);
            }
            this.notifyDataSetChanged();

        }
    }

    /**
     * Keeps the caller's list itself, so later changes to it show up here, and triggers no
     * refresh; a null list makes getCount return 0.
     */
    public void setRecords(List<EtcQueryEtcCardRecordData> records) {
        this.records = records;
    }

    public Context getContext() {
        return context;
    }

    public List<EtcQueryEtcCardRecordData> getRecords() {
        return records;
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
        holder = null;
        if (convertView == null) {
            holder = new CardRecordViewHolder();
            convertView = View.inflate(context, R.layout.item_yfetc_etccardsearchlist, null);
            holder.cardNoView = (TextView) convertView.findViewById(R.id.tv1);
            holder.plateView = (TextView) convertView.findViewById(R.id.tv2);
            holder.queryButton = (ImageButton) convertView.findViewById(R.id.ib1);
            convertView.setTag(holder);

        } else {
            holder = (CardRecordViewHolder) convertView.getTag();
        }
        if (records.get(position).getEtcCardNo() != null) {
            if (records.get(position).getEtcCardNo() != null) {
                String etcCardNo = records.get(position).getEtcCardNo();
                // Each insert shifts later characters right by one, so the next gap lands five
                // positions on, while the bound uses the unspaced length. For 16 digits, spaces go
                // in at 4, 9 and 14, giving 1234 5678 9012 3456, and i = 19 ends the loop.
                StringBuilder sb = new StringBuilder(etcCardNo);
                // 每4位插入一个空格
                for (int i = 4; i <= etcCardNo.length() - 1; i += 5) {
                    sb.insert(i, ' ');
                }
                holder.cardNoView.setText(sb.toString());
            }
            if (records.get(position).getVehiclePlate() != null) {
                holder.plateView.setText(records.get(position).getVehiclePlate());
            }
        } else {
            // A record without a card number shows an empty card field, so its button then sends
            // nothing.
            holder.cardNoView.setText("");
        }
        // Final copy for the listener, because the holder field is replaced on the next getView
        // call and the listener must keep this row's holder.
        final CardRecordViewHolder rowHolder = holder;
        holder.queryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CopyOfCallBackUtils utils = new CopyOfCallBackUtils();
                // Reads the shown text, not the record, so the grouping spaces added above are
                // stripped to recover the bare number; the callback fires only when characters
                // remain, with 2| prefixed.
                String cardNo = rowHolder.cardNoView.getText().toString().trim().replace(" ", "");
                if (cardNo.length() > 0) {
                    utils.getBackInter().callBack("2|" + cardNo);
                }
            }
        });
        return convertView;
    }

    static class CardRecordViewHolder {
        TextView cardNoView;
        TextView plateView;
        ImageButton queryButton;
    }
}
