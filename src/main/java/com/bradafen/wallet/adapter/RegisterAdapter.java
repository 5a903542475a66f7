/*
 * Lists registrations, one row per element, showing the sub-phone and the register time. Rows are
 * grouped by month, with a header shown only on the first row of each month. To decide this, the
 * first seven characters of each register time are compared with those of the row above. The list
 * must therefore already be ordered with rows of the same month adjacent for each month to get a
 * single header. Rows are recycled through a ViewHolder stored in the view tag.
 */
package com.bradafen.wallet.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.yufupay.R;
import com.bradafen.wallet.response.entity.Register;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class RegisterAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<Register> registerList;

    public RegisterAdapter(Context context, ArrayList<Register> registerList) {
        this.context = context;
        this.registerList = registerList;
    }

    @Override
    public int getCount() {
        return registerList.size();
    }

    @Override
    public Object getItem(int i) {
        return registerList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        View view;
        if (convertView == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.f_wallet_item_recommend, viewGroup, false);
            holder.name = (TextView) view.findViewById(R.id.name);
            // The time view id is taken from the com.privodex R class, not from the app's own R
            // class.
            holder.time = (TextView) view.findViewById(com.privodex.R.id.time);
            holder.yearMonth = (TextView) view.findViewById(R.id.year_month);
            view.setTag(holder);
        }else{
            view = convertView;
            holder = (ViewHolder)view.getTag();
        }
        holder.name.setText(registerList.get(position).getSubPhone());
        holder.time.setText(registerList.get(position).getRegisterTime());
        holder.yearMonth.setText(registerList.get(position).getRegisterTime());
        // 按月分组
        Register register = registerList.get(position);
        try {
            // getRegisterTime() must be non-null and at least seven characters long; a shorter
            // value throws StringIndexOutOfBoundsException, which the ParseException catch does
            // not handle.
            String subDate = register.getRegisterTime().substring(0, 7);
            String group = null;
            // The first row always starts a group; a later row starts one only when its prefix
            // differs from the previous row's. The prefix is parsed as yyyy-MM and printed as
            // yyyy年M月, which drops a leading zero, so a month part of 05 prints as 5月.
            if (position == 0) {
                group = new SimpleDateFormat("yyyy年M月").format(new SimpleDateFormat("yyyy-MM").parse(subDate));
            } else {
                String lastDate = registerList.get(position - 1).getRegisterTime().substring(0, 7);
                if (!TextUtils.equals(lastDate, subDate)) {
                    group = new SimpleDateFormat("yyyy年M月").format(new SimpleDateFormat("yyyy-MM").parse(subDate));
                }
            }
            // A null group hides the header, so only the first row of a month shows it. Visibility
            // is set on every bind because a recycled row keeps its last visibility.
            holder.yearMonth.setVisibility(group == null ? View.GONE : View.VISIBLE);
            holder.yearMonth.setText(group);
        }catch (ParseException e){
            // On a parse failure, visibility stays as the recycled row left it, and the text stays
            // the full register time set above.
            e.printStackTrace();
        }

        return view;
    }

    static class ViewHolder {
        TextView name;
        TextView time;
        TextView yearMonth;
    }
}
