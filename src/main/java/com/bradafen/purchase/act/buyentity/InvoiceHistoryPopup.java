/*
 * Shows invoice history entries in a popup as a single horizontal row of grid cells and reports
 * taps through one InvoiceHistoryListener. Call initView first, since it creates the window and
 * finds the grid, and both bindItems and showAtLocation use them. bindItems then sizes the grid so
 * every item fits in one row and makes a new adapter for the list. A tap on an invoice inside a
 * cell calls onItemSelected, and a tap on the cell itself calls onItemClicked, so set the listener
 * before the popup is shown.
 */
package com.bradafen.purchase.act.buyentity;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.bradafen.baselib.util.AmountFormatter;
import com.bradafen.baselib.util.ResourceUtils;
import com.bradafen.purchase.adapter.InvoiceAdapter;
import com.bradafen.purchase.entity.rsp.QueryInvoiceHisytoryItem;

import java.util.List;

public class InvoiceHistoryPopup {
    private View contentView;
    private Context context;
    private GridView gridView;
    public PopupWindow popupWindow;
    private InvoiceAdapter adapter;
    private List<QueryInvoiceHisytoryItem> historyItems;
    /**
     * Receives both kinds of tap; it must be set through setEnterprisePopup before the user can
     * touch a cell.
     */
    private InvoiceHistoryListener enterprisePopup;


    public interface InvoiceHistoryListener {
        void onItemSelected(QueryInvoiceHisytoryItem item);

        void onItemClicked(QueryInvoiceHisytoryItem item);

    }

    public void setEnterprisePopup(InvoiceHistoryListener enterprisePopup) {
        this.enterprisePopup = enterprisePopup;
    }

    public InvoiceHistoryPopup(@NonNull Context context) {
        this.context = context;
    }


    public void dismiss() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    /**
     * Needs a non-null list and a grid that initView has already created.
     */
    public void bindItems(List<QueryInvoiceHisytoryItem> items) {
        this.historyItems = items;
        int itemCount = historyItems.size();
        int itemWidth = AmountFormatter.dip2px(context, 120.0F);
        // The grid is as wide as all the cells in a row. For example, if dip2px gives 240px for
        // 120dp and 20px for 10dp, three items give 3 × 260 = 780px. An empty list gives width 0
        // and zero columns.
        int gridviewWidth = itemCount * (itemWidth + AmountFormatter.dip2px(context, 10.0F)); // 统计GirdView的宽度
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(gridviewWidth,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        gridView.setLayoutParams(params);//设置GridView的布局参数
        gridView.setColumnWidth(itemWidth);//设置每个item的宽度
        // Using one column per item keeps every entry in a single row, so the grid scrolls
        // sideways instead of wrapping.
        gridView.setNumColumns(itemCount);//设置列数为item的个数
        gridView.setHorizontalSpacing(1);//设置item之间的间距
        adapter = new InvoiceAdapter(context, historyItems);
        adapter.setOnInvoiceClickListener(new InvoiceAdapter.OnInvoiceClickListener() {
            @Override
            public void onInvoiceClick(QueryInvoiceHisytoryItem invoiceItem) {
                enterprisePopup.onItemSelected(invoiceItem);
            }
        });
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The position indexes the stored list directly, which works because the adapter
                // was built from that same list.
                enterprisePopup.onItemClicked(historyItems.get(i));
            }
        });
        // Gives the new list to the adapter again and redraws the grid.
        if (adapter != null) {
            adapter.setInvoices(historyItems);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Creates the window and finds the grid only on the first call; later calls just refresh the
     * existing window.
     */
    public void initView() {
        if (popupWindow == null) {
            contentView = LayoutInflater.from(context).inflate(ResourceUtils.getLayoutId(context, "activity_invoice_popupwindow"), null, false);
            popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
            gridView = (GridView) contentView.findViewById(ResourceUtils.getId(context, "home_grid"));


            popupWindow.setContentView(contentView);
            popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setOutsideTouchable(true);
            popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }


        popupWindow.update();
    }

    public List<QueryInvoiceHisytoryItem> getHistoryItems() {
        return this.historyItems;
    }

    /**
     * Sets the keyboard modes before showing, so the window resizes when the keyboard appears and
     * the keyboard is asked to show.
     */
    public void showAtLocation(View parent, int gravity, int x, int y) {
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popupWindow.showAtLocation(parent, gravity, x, y);
    }
}
