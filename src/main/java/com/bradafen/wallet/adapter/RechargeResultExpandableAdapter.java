/*
 * Expandable list of recharge results with exactly two groups: group 0 lists successList and group
 * 1 lists failList. The group count comes from the two titles. The child count and child binding
 * pick a list by group position. Each child row shows a label followed by the card number, with
 * spaces stripped and then reformatted through CardNoUtils2. Children cannot be selected and ids
 * are not declared stable.
 */
package com.bradafen.wallet.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.android.yufupay.R;
import com.bradafen.wallet.response.entity.LinefukaRechargeRspList;
import com.bradafen.wallet.utils.CardNoUtils2;

import java.util.ArrayList;

public class RechargeResultExpandableAdapter extends BaseExpandableListAdapter {
    ArrayList<LinefukaRechargeRspList> successList;
    ArrayList<LinefukaRechargeRspList> failList;
    Context context;
    /**
     * The array's length fixes the group count at two; the same titles are returned by getGroup
     * and drawn by getGroupView.
     */
    private String[] groupTitles = new String[]{"购买成功列表", "购买失败列表"};

    public RechargeResultExpandableAdapter(ArrayList<LinefukaRechargeRspList> successList, ArrayList<LinefukaRechargeRspList> failList, Context context) {
        this.successList = successList;
        this.failList = failList;
        this.context = context;
    }

    @Override
    public int getGroupCount() {
        return groupTitles.length;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        int size = 0;
        // Any group other than 0 counts failList, matching the choice made in getChildView.
        switch (groupPosition) {
            case 0:
                size = successList.size();
                break;
            default:
                size = failList.size();
                break;
        }
        return size;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groupTitles[groupPosition];
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return null;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // Group headers ignore convertView and inflate a new view on every call; group 0 is drawn
        // in green (#00b32a) and the other group in red.
        View view = View.inflate(context, R.layout.f_wallet_item_group_line_buy_card, null);
        TextView textView = (TextView) view.findViewById(R.id.item_group_TV);
        textView.setTextColor(Color.parseColor(groupPosition == 0 ? "#00b32a" : "#ff0000"));
        textView.setText(groupTitles[groupPosition]);
        return view;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        RechargeResultViewHolder rechargeResultViewHolder;
        View view;
        if (convertView == null) {
            rechargeResultViewHolder = new RechargeResultViewHolder();
            view = View.inflate(context, R.layout.f_wallet_item_buy_all_card_result_plus, null);
            rechargeResultViewHolder.cardNumberTv = (TextView) view.findViewById(R.id.card_number_TV);
            view.setTag(rechargeResultViewHolder);
        } else {
            view = convertView;
            rechargeResultViewHolder = (RechargeResultViewHolder) convertView.getTag();
        }
        // Group 0 reads successList and any other group reads failList, the same split
        // getChildrenCount uses, so childPosition stays within that list's size.
        LinefukaRechargeRspList linefukaRechargeRspList = groupPosition == 0 ? successList.get(childPosition) : failList.get(childPosition);
        TextView cardNTV = rechargeResultViewHolder.cardNumberTv;
        StringBuilder b = new StringBuilder();
        b.append("福卡卡号          ");
        // Spaces are removed before getStringBankNo, so a number already grouped like "1234 5678"
        // is reformatted from its bare digits; a null card number throws NullPointerException at
        // replace.
        b.append(CardNoUtils2.formatWithSpaces(CardNoUtils2.getStringBankNo(linefukaRechargeRspList.getCardNo().replace(" ", ""))));
        String cardNo = b.toString();
        cardNTV.setText(cardNo);
        return view;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

    class RechargeResultViewHolder {
        TextView cardNumberTv;
    }
}
