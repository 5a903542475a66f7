/*
 * Builds a sectioned list from detail records. Each record's date is parsed, records are grouped
 * by year-month in a TreeMap, and the groups are flattened into items: one header (type 1) per
 * month, newest month first, followed by that month's records (type 0). notifyDataSetChanged is
 * overridden to rebuild the items from details, so every refresh regroups the whole list. bisType
 * chooses which date field is parsed, whether a header shows a summed amount or a record count,
 * and which row content and click behaviour apply. Header rows are pinned by the sticky list view.
 */
package com.bradafen.wallet.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.yufupay.R;
import com.bradafen.wallet.entity.Item;
import com.bradafen.wallet.response.entity.DetailBean;
import com.bradafen.wallet.response.entity.ListBean;
import com.bradafen.wallet.ui.FKMyJiangLiXiangQingActivity;
import com.bradafen.wallet.utils.MoneyUtils;
import com.bratenix.paltform.credit.sdk.view.flowlist.PullStickyListView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Map.Entry;
import java.util.TreeMap;

/**
 * 明细详情适配器
 */
public class DetailListAdapter extends BaseAdapter implements PullStickyListView.PinnedSectionListAdapter {
    private Activity context;

    /**
     * Backing list passed in by the caller; appendDetails adds into this same list and getDetails
     * returns it.
     */
    private ArrayList<DetailBean> details;

    private int bisType;

    /**
     * Derived rows, cleared and refilled by inflaterItems. Until notifyDataSetChanged is first
     * called it stays empty, so getCount returns 0.
     */
    private ArrayList<Item> items;

    /**
     * Month key in "yyyy-MM" form mapped to that month's records. The keys are fixed width, so
     * their string order is also their chronological order.
     */
    private TreeMap<String, ArrayList<DetailBean>> map;

    private SimpleDateFormat sf;

    public DetailListAdapter(Activity context, int bisType, ArrayList<DetailBean> details) {
        this.context = context;
        this.details = details;
        this.bisType = bisType;

        items = new ArrayList<Item>();
        map = new TreeMap<String, ArrayList<DetailBean>>();
        sf = new SimpleDateFormat("yyyy-MM", Locale.getDefault());
    }

    public String maskPhone(String phone) {
        // Any run of eleven digits keeps its first three and last four digits: "13812345678"
        // becomes "138****5678". Text without such a run is returned unchanged.
        return phone.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
    }


    ArrayList<ListBean> list;

    /**
     * When details is null, nothing is appended and no refresh happens, but list is still stored.
     */
    public void appendDetails(ArrayList<DetailBean> details, ArrayList<ListBean> list) {
        this.list = list;
        if (details != null) {
            for (DetailBean bean : details) {
                this.details.add(bean);
            }
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // The value is 1 for a month header and 0 for a record, which keeps it below the count of
        // 2 from getViewTypeCount.
        return items.get(position).type;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final Item item = (Item) getItem(position);

        // convertView is not reused, so each call inflates a new row.
        View view = null;
        String text = "";
        if (item.type == 1) {
            view = LayoutInflater.from(context).inflate(R.layout.item_earn_detail_title, null);
            TextView month = (TextView) view.findViewById(R.id.item_month);
            TextView price = (TextView) view.findViewById(R.id.item_price);
            // groupName is a "yyyy-MM" key, so substring(5) yields the month digits: "07" parses
            // to 7 and is shown as "7 月".
            month.setText(Integer.parseInt(item.groupName.substring(5)) + " 月");


            // With bisType 1 the header shows the month total computed in inflaterItems. Otherwise
            // it shows how many records the month holds.
            if (bisType == 1) {
                text = "金额" + item.total;
            } else {
                text = "人数" + map.get(item.groupName).size();
            }
            price.setText(text);

        } else {
            view = LayoutInflater.from(context).inflate(R.layout.detatils_item, null);
            TextView tv_tel = (TextView) view.findViewById(R.id.tv_tel);
            TextView tv_time = (TextView) view.findViewById(R.id.tv_time);
            TextView tv_date = (TextView) view.findViewById(R.id.tv_date);
            TextView jiantou = (TextView) view.findViewById(R.id.jiantou);
            TextView status = (TextView) view.findViewById(R.id.status);

            // Only bisType 1 rows show the arrow and open the detail screen, passing this row's
            // item.
            if (bisType == 1) {
                tv_time.setText("+" + item.getMoney() + "元");
                tv_tel.setText(item.getName());
                tv_date.setText(item.getDate());
                jiantou.setVisibility(View.VISIBLE);
                status.setVisibility(View.GONE);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, FKMyJiangLiXiangQingActivity.class);
                        intent.putExtra("detailsBean", item);
                        context.startActivity(intent);
                    }
                });
            } else {
                tv_tel.setText(item.getName());
                tv_date.setText(maskPhone(item.getPhone()));
                status.setText(item.getStatus());
                text = item.getData();
                tv_time.setText(text);
            }

        }

        return view;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    public void inflaterItems() {
        items.clear();
        map.clear();
        for (DetailBean bean : details) {

            String date = "";
            // bisType 1 groups by getDate and other types by getData. parse reads from the start
            // of the string, so text after the yyyy-MM-dd part is ignored. A record that fails to
            // parse is logged and skipped, so it appears in no section.
            if (bisType == 1) {
                date = bean.getDate();
            } else {
                date = bean.getData();
            }
            Date cal = null;
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            try {
                cal = sdf.parse(date);
            } catch (ParseException e) {
                e.printStackTrace();
                continue;
            }


            // For example, a date of the form yyyy-07-15 becomes the key yyyy-07.
            String key = sf.format(cal);
            if (map.containsKey(key)) {
                map.get(key).add(bean);
            } else {
                ArrayList<DetailBean> list = new ArrayList<DetailBean>();
                list.add(bean);
                map.put(key, list);
            }
        }

        // Descending iteration puts the latest month's header and records first.
        Iterator<Entry<String, ArrayList<DetailBean>>> iter = map.descendingMap().entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry<String, ArrayList<DetailBean>> entry = iter.next();

            Item item = new Item(1, entry.getKey());
            items.add(item);
            if (bisType == 1) {
                ArrayList<DetailBean> listBeen = entry.getValue();
                double total = 0;
                for (DetailBean detail : listBeen) {
                    total += Double.valueOf(detail.getMoney());
                }
                // Only bisType 1 headers get a total. It is the sum of the month's record amounts,
                // formatted by MoneyUtils.
                item.total = MoneyUtils.formatMoney(total);
            }

            ArrayList<DetailBean> details = entry.getValue();
            for (DetailBean bean : details) {
                items.add(new Item(0, bean));
            }
        }
    }

    @Override
    public boolean isItemViewTypePinned(int viewType) {

        // Only month headers stick to the top while scrolling.
        return viewType == 1;
    }

    @Override
    public void notifyDataSetChanged() {
        // Items are rebuilt before the base notification, so the list sees the new count and rows
        // when it queries the adapter again.
        inflaterItems();
        super.notifyDataSetChanged();
    }

    public ArrayList<DetailBean> getDetails() {
        return details;
    }

    public void setBisType(int bisType) {
        this.bisType = bisType;
    }
}
