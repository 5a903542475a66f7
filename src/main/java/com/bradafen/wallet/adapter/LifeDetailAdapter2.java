/*
 * Binds a list of utility-charge history records to list rows, one row per record. The list asks
 * getCount how many rows to draw. getView then fills each row, reusing recycled row views through
 * a holder kept in each view's tag. It writes a formatted value or an empty string into each text
 * field and picks the row icon from the utility type fixed at construction. setLifeDetailQueryRsp
 * swaps the whole list and triggers a redraw.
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
import com.bradafen.wallet.response.entity.LifeDetailQueryRsp;
import com.bradafen.wallet.utils.DateUtils2;
import com.bradafen.wallet.utils.AmountUtils;

import java.util.List;

public class LifeDetailAdapter2 extends BaseAdapter {
    private Context context;
    private List<LifeDetailQueryRsp> lifeDetailQueryRsp;
    /**
     * Compared with "WC" and "EC" in getView for every row, so it must not be null once rows are
     * drawn.
     */
    private String utilityType;

    public LifeDetailAdapter2(Context context, List<LifeDetailQueryRsp> lifeDetailQueryRsp, String utilityType) {
        super();
        this.context = context;
        this.lifeDetailQueryRsp = lifeDetailQueryRsp;
        this.utilityType = utilityType;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows, so the adapter can be attached before any records arrive
        // without getView indexing into null.
        if (lifeDetailQueryRsp == null) {
            return 0;
        }
        return lifeDetailQueryRsp.size();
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
        LifeDetailViewHolder lifeDetailViewHolder;
        View view;
        // Only a fresh row inflates the layout and runs findViewById. The holder saved in the tag
        // lets recycled rows skip those lookups.
        if (convertView == null) {
            lifeDetailViewHolder = new LifeDetailViewHolder();
            view = View.inflate(context, R.layout.f_wallet_shuidianmei_lishiitem, null);
            lifeDetailViewHolder.corpNameTv = (TextView) view.findViewById(R.id.gongsitv);
            lifeDetailViewHolder.chargeKeyTv = (TextView) view.findViewById(R.id.bianhaotv);
            lifeDetailViewHolder.chargeDateTv = (TextView) view.findViewById(R.id.timetv);
            lifeDetailViewHolder.amountTv = (TextView) view.findViewById(R.id.money_tv);
            lifeDetailViewHolder.addressTv = (TextView) view.findViewById(R.id.dizhitv);
            lifeDetailViewHolder.icon = (ImageView) view.findViewById(R.id.lihsiitem_icon);
            view.setTag(lifeDetailViewHolder);
        } else {
            view = convertView;
            lifeDetailViewHolder = (LifeDetailViewHolder) view.getTag();
        }
        // This local shadows the field; position indexes the list currently held, which may have
        // been replaced by setLifeDetailQueryRsp.
        LifeDetailQueryRsp lifeDetailQueryRsp = this.lifeDetailQueryRsp.get(position);
        // Each field sets a value in both branches, so a recycled row never keeps text from the
        // record it showed before.
        if (lifeDetailQueryRsp.getCorpName() != null) {
            lifeDetailViewHolder.corpNameTv.setText(lifeDetailQueryRsp.getCorpName());
        } else {
            lifeDetailViewHolder.corpNameTv.setText("");
        }
        if (lifeDetailQueryRsp.getChargeKey() != null) {
            lifeDetailViewHolder.chargeKeyTv.setText(lifeDetailQueryRsp.getChargeKey());
        } else {
            lifeDetailViewHolder.chargeKeyTv.setText("");
        }
        if (lifeDetailQueryRsp.getChargeDealDate() != null) {
            // The stored date is parsed with pattern yyyyMMddHHmmss and rendered as yyyy年MM月dd日,
            // dropping the time of day.
            lifeDetailViewHolder.chargeDateTv.setText(DateUtils2.formatStringToString(lifeDetailQueryRsp.getChargeDealDate(), "yyyyMMddHHmmss", "yyyy年MM月dd日"));
        } else {
            lifeDetailViewHolder.chargeDateTv.setText("");
        }
        if (lifeDetailQueryRsp.getChargeAmount() != null) {
            // The amount is turned into a string by concatenating it with "" before formatting,
            // and the unit 元 is appended.
            lifeDetailViewHolder.amountTv.setText(AmountUtils.formatAmount(lifeDetailQueryRsp.getChargeAmount() + "") + "元");
        } else {
            lifeDetailViewHolder.amountTv.setText("");
        }
        // Both branches set visibility, so a recycled row that hid the address shows it again when
        // the next record has one.
        if (lifeDetailQueryRsp.getChargeCustomName() != null && !TextUtils.isEmpty(lifeDetailQueryRsp.getChargeCustomName())) {
            lifeDetailViewHolder.addressTv.setVisibility(View.VISIBLE);
            lifeDetailViewHolder.addressTv.setText("用户地址：" + lifeDetailQueryRsp.getChargeCustomName());
        } else {
            lifeDetailViewHolder.addressTv.setVisibility(View.GONE);
        }

        // "WC" selects shui_icon and "EC" selects dian_icon; any other code falls through to
        // tianran_icon.
        if (utilityType.equals("WC")) {
            lifeDetailViewHolder.icon.setBackgroundResource(R.drawable.shui_icon);
        } else if (utilityType.equals("EC")) {
            lifeDetailViewHolder.icon.setBackgroundResource(R.drawable.dian_icon);
        } else {
            lifeDetailViewHolder.icon.setBackgroundResource(R.drawable.tianran_icon);
        }
        return view;
    }

    /**
     * Keeps the given list reference rather than a copy. notifyDataSetChanged makes the list
     * re-read getCount and rebind its visible rows.
     */
    public void setLifeDetailQueryRsp(List<LifeDetailQueryRsp> lifeDetailQueryRsp) {
        this.lifeDetailQueryRsp = lifeDetailQueryRsp;
        this.notifyDataSetChanged();
    }

    static class LifeDetailViewHolder {
        TextView corpNameTv;
        TextView chargeKeyTv;
        TextView chargeDateTv;
        TextView amountTv;
        TextView addressTv;
        ImageView icon;
    }
}
