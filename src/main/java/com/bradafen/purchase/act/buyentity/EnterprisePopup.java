/*
 * Builds one popup window that lists enterprise entries in a pull-up-to-load list and forwards
 * taps and load-more requests to listeners set by the caller. Set both listeners before calling
 * initView, because initView hands the load listener to the list only when it first creates the
 * window. A list passed to setEnterpriseNameDtos before initView becomes the adapter's starting
 * data; after initView, the same call pushes new data into the existing adapter. onLoad stops the
 * list's refresh and load-more indicators once a load ends, and it needs initView to have run
 * first.
 */
package com.bradafen.purchase.act.buyentity;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.PopupWindow;

import com.bradafen.baselib.util.ResourceUtils;
import com.bradafen.baselib.view.CustomInvoiceDialog;
import com.bradafen.purchase.adapter.EnterpriseListAdapter;
import com.bradafen.purchase.entity.rsp.QueryEnterpriseItem;
import com.bratenix.platform.xlistview.XListView;

import java.util.ArrayList;
import java.util.List;

public class EnterprisePopup {
    private View contentView;
    private Context context;
    XListView listView;
    public PopupWindow popupWindow;
    private EnterpriseListAdapter adapter;
    private List<QueryEnterpriseItem> enterpriseNameDtos = new ArrayList<>();
    private CustomInvoiceDialog.InvocieItemClickListener invocieItemClickListener;
    private XListView.IXListViewListener ixListViewListener;

    public EnterprisePopup(@NonNull Context context) {
        this.context = context;
    }

    public XListView getListView() {
        return listView;
    }

    public void dismiss() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    public EnterpriseListAdapter getAdapter() {
        return adapter;
    }

    public void initView() {
        if (popupWindow == null) {
            // Looks up the layout by name at run time, so a layout with that name must exist in
            // the package resources.
            contentView = LayoutInflater.from(context).inflate(ResourceUtils.getLayoutId(context, "f_wallet_enter_invoice_popup_dialog"), null, false);
            popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
            // Measures with an unspecified zero spec, so the content's natural size is known
            // before the window is shown.
            contentView.measure(0, 0);
            listView = (XListView) contentView.findViewById(ResourceUtils.getId(context, "invoice_enterprice_xlist"));
            // Only pull-up loading is turned on; the footer stays hidden until the list code shows
            // it again.
            listView.setPullLoadEnable(true);
            listView.setPullRefreshEnable(false);
            // The listener is read only here, so setting it after the first initView call never
            // reaches the list.
            listView.setXListViewListener(ixListViewListener);
            listView.hideFooterView();
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    // The raw row position goes to the invoice listener, which must be set before
                    // the first tap.
                    invocieItemClickListener.onItemClick(i);
                }
            });
            // The adapter starts with whatever list setEnterpriseNameDtos stored before this
            // point, or the empty list.
            adapter = new EnterpriseListAdapter(context, enterpriseNameDtos);
            listView.setAdapter(adapter);
            popupWindow.setContentView(contentView);
            popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setOutsideTouchable(true);
            // A background drawable together with outside-touchable lets a touch outside the
            // window dismiss it.
            popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // Runs on every call, including later ones, so an open window picks up any changed
        // attributes.
        popupWindow.update();
    }

    public void onLoad() {
        listView.stopRefresh();
        listView.stopLoadMore();
    }
    public void setEnterpriseNameDtos(List<QueryEnterpriseItem> enterpriseNameDtos) {
        this.enterpriseNameDtos = enterpriseNameDtos;
        // Before initView there is no adapter yet, so the new list is only stored for the adapter
        // built later.
        if (adapter != null) {
            adapter.setData(enterpriseNameDtos);
            adapter.notifyDataSetChanged();
        }
    }

    public void setInvocieItemClickListener(CustomInvoiceDialog.InvocieItemClickListener invocieItemClickListener) {
        this.invocieItemClickListener = invocieItemClickListener;
    }

    public void setIxListViewListener(XListView.IXListViewListener ixListViewListener) {
        this.ixListViewListener = ixListViewListener;
    }
}
