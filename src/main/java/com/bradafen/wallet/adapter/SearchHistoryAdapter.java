/*
 * Shows search history entries read from SharedPreferences in a one-line text list. loadHistory
 * reads one comma-joined string, splits it, wraps each piece in a SearchAutoData and makes that
 * list the displayed one. The constructor calls loadHistory before assigning displayList, so the
 * history is present from the first layout. getView binds each entry's content to a single text
 * view.
 */
package com.bradafen.wallet.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.yufupay.R;
import com.bradafen.wallet.entity.SearchAutoData;

import java.util.ArrayList;
import java.util.List;

public class SearchHistoryAdapter extends BaseAdapter {

    private Context mContext;
    private ArrayList<SearchAutoData> searchHistory;
    /**
     * Set to the searchHistory list object at construction and on each load that finds pieces; the
     * two lists are then the same object.
     */
    private List<SearchAutoData> displayList;// 这个items是显示在adapter中的
    private final Object mLock = new Object();

    /**
     * Overwritten by the constructor's argument in every case, so the 10 here never takes effect.
     */
    private int maxHistory = 10;// 默认10条

    public SearchHistoryAdapter(Context mContext, int maxHistory1) {
        this.mContext = mContext;
        this.maxHistory = maxHistory1;

        loadHistory();// 实例化时就加载历史数据
        displayList = searchHistory;

    }

    public void loadHistory() {
        SharedPreferences preferences = mContext.getSharedPreferences(
                "search_history", Context.MODE_PRIVATE);
        // The preferences file and the key share the same name; a missing key reads as an empty
        // string.
        String history = preferences.getString("search_history", "");
        // 分割返回list
        String[] contents = history.split(",");

        searchHistory = new ArrayList<SearchAutoData>();
        // Only a string made of commas alone splits to zero pieces. In that case the new empty
        // searchHistory is not assigned to displayList, so the previous display list stays on
        // screen and only a refresh is sent.
        if (contents.length == 0) {
            notifyDataSetChanged();
            return;
        }
        for (int i = 0; i < contents.length; i++) {
            // 绑定数据
            SearchAutoData data = new SearchAutoData();
            data.setContent(contents[i]);
            searchHistory.add(data);
        }
        // Assigned before notifyDataSetChanged so that the refreshed getCount sees the new list.
        displayList = searchHistory;// 显示list确定为历史list
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return displayList == null ? 0 : displayList.size();
    }

    @Override
    public Object getItem(int position) {
        return displayList == null ? 0 : displayList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.f_wallet_prepaid_edlist_item, parent, false);
            holder = new ViewHolder();
            holder.autoContent = (TextView)convertView.findViewById(R.id.auto_content);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder)convertView.getTag();
        }
        // The position comes from getCount over the same displayList, so it is in range while the
        // list is not changed between the two calls.
        SearchAutoData data = displayList.get(position);
        holder.autoContent.setText(data.getContent());
        return convertView;
    }

    private class ViewHolder {
        TextView autoContent;
    }
}
