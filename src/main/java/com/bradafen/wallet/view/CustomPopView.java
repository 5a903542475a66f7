/*
 * Shows a drop-down popup list of text rows that starts with two string resources and grows
 * through addItems and addItem. The constructor inflates the list and binds an ItemAdapter to the
 * same list object the class keeps. It then wraps the view in a PopupWindow whose width comes from
 * a dimension resource. Because the adapter reads that shared list, each add only needs
 * notifyDataSetChanged to refresh the rows. Row clicks go to whatever listener
 * setItemClickListener installs, and dismis closes the popup.
 */
package com.bradafen.wallet.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.android.yufupay.R;

import java.util.ArrayList;

public class CustomPopView {

    private Context context;
    private PopupWindow popupWindow;
    private ArrayList<String> popContent;
    private ListView lvPop;

    public CustomPopView(Context context) {
        this.context = context;
        popContent = new ArrayList<>();
        popContent.add(context.getResources().getString(R.string.f_wallet_card_manager_buy_card));
        popContent.add(context.getResources().getString(R.string.f_wallet_card_manager_get_donate));
        View mPopView = LayoutInflater.from(context).inflate(R.layout.f_wallet_pop_layout, null);
        lvPop = (ListView) mPopView.findViewById(R.id.lv_pop);
        lvPop.setAdapter(new ItemAdapter(popContent));
        popupWindow = new PopupWindow(mPopView, context.getResources().getDimensionPixelSize(R.dimen.custom_pop_width), ViewGroup.LayoutParams.WRAP_CONTENT);
        // PopupWindow needs a background drawable for outside touches to dismiss it on older
        // Android releases.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
    }

    /**
     * Appends to the list shared with the adapter, so new items follow the first two and the rows
     * refresh once per call, even for an empty array.
     */
    public void addItems(String[] items) {
        for (String item : items) {
            popContent.add(item);
        }
        ((BaseAdapter) lvPop.getAdapter()).notifyDataSetChanged();
    }

    public void addItem(String item) {
        popContent.add(item);
        ((BaseAdapter) lvPop.getAdapter()).notifyDataSetChanged();
    }

    public void dismis() {
        popupWindow.dismiss();
    }

    public void setItemClickListener(AdapterView.OnItemClickListener listener) {
        lvPop.setOnItemClickListener(listener);
    }

    /**
     * 显示自定义 popupwindow
     *
     * @param parent 相对的view位置
     */
    public void showAsDropDonw(View parent) {
        // Places the popup 10 px right of the parent's lower-left corner and down by the yoff
        // dimension. Focus and outside touch are set after showing, so update() follows to apply
        // them.
        popupWindow.showAsDropDown(parent, 10, (int) context.getResources().getDimensionPixelSize(R.dimen.custom_pop_menu_yoff));
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.update();        //要对popupwindow 进行更新
    }


    //listview的适配器
    private class ItemAdapter extends BaseAdapter {
        private ArrayList<String> array;

        public ItemAdapter(ArrayList<String> array) {
            this.array = array;
        }

        @Override
        public int getCount() {
            return array.size();
        }

        @Override
        public Object getItem(int position) {
            return array.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder mHolder2;
            // Inflates a row only when no recycled view is given and stores its holder as the tag,
            // so reused rows skip the findViewById lookup.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.f_wallet_pop_item_layout, null);
                mHolder2 = new ViewHolder();
                convertView.setTag(mHolder2);
                mHolder2.titleView = (TextView) convertView.findViewById(R.id.tv_title_pop_item);
            } else {
                mHolder2 = (ViewHolder) convertView.getTag();
            }
            // String.valueOf turns a null item into the text "null" instead of throwing.
            mHolder2.titleView.setText(String.valueOf(getItem(position)));
            return convertView;
        }

        private final class ViewHolder {
            TextView titleView;
        }
    }
}
