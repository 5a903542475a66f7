/*
 * Builds a dialog that lists enterprise items for invoice entry, with load-more paging enabled and
 * pull-to-refresh disabled. The constructor measures the screen, inflates the layout by resource
 * name and wires the list, adapter and close button. onCreate then attaches that view at seventy
 * percent of the screen width. Callers fill the list through setEnterpriseNameDtos, which pushes
 * the data into the shared adapter, and receive row taps and load-more events through the two
 * listener setters.
 */
package com.bradafen.baselib.view;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bradafen.baselib.util.ResourceUtils;
import com.bradafen.purchase.adapter.EnterpriseListAdapter;
import com.bradafen.purchase.entity.rsp.QueryEnterpriseItem;
import com.bratenix.platform.xlistview.XListView;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class CustomInvoiceDialog extends AlertDialog {

    EnterpriseListAdapter adapter;
    private static final String TAG = "CustomMoneyDialog";
    private Context context;
    private View view;
    XListView.IXListViewListener ixListViewListener;
    /**
     * Starts empty and is handed to the adapter in initView, so the list shows no rows until
     * setEnterpriseNameDtos supplies data.
     */
    List<QueryEnterpriseItem> enterpriseNameDtos = new ArrayList<QueryEnterpriseItem>();
    InvocieItemClickListener invocieItemClickListener;
    /** dialog界面宽度 */
    private int width;

    public CustomInvoiceDialog(final Context context, final boolean touchable, final boolean outsideTouchable) {
        super(context, ResourceUtils.getStyleId(context, "CUSTOM_DIALOG"));
        this.context = context;
        // The width is fixed once, at construction. For example, a screen 1080 px wide gives (int)
        // 756.0 = 756. If the screen size cannot be read, the width is 0.
        width = (int) (getScreenWidth(this.context) * 0.7);
        this.setCancelable(touchable);
        this.setCanceledOnTouchOutside(outsideTouchable);
        LayoutInflater inflater = LayoutInflater.from(this.context);
        // The layout is inflated with no parent because it is attached later, in onCreate, with
        // explicit layout params.
        view = inflater.inflate(ResourceUtils.getLayoutId(context, "f_wallet_enter_invoice_popup_dialog"), null);
        initView();
    }

    public static CustomInvoiceDialog create(final Context webView, final boolean touchable,
            final boolean outsideTouchable) {

        final CustomInvoiceDialog moneyDialog = new CustomInvoiceDialog(webView, touchable, outsideTouchable);

        return moneyDialog;
    }

    private int getScreenHeight(final Context context) {
        return getScreenSize(context)[1];
    }

    /**
     * Returns {width, height} in pixels. It falls back to {0, 0} when the window service is
     * unavailable or the reflective lookup throws.
     */
    private int[] getScreenSize(final Context context) {
        WindowManager windowManager = null;
        try {
            windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        } catch (final Throwable t) {
            Log.w(TAG, t);
        }
        if (windowManager == null) {
            return new int[] { 0, 0 };
        }
        final Display display = windowManager.getDefaultDisplay();
        // Below HONEYCOMB_MR2 the display metrics are used. Otherwise getRealSize is called
        // reflectively, which reports the full display size.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB_MR2) {
            final DisplayMetrics metrics = new DisplayMetrics();
            display.getMetrics(metrics);
            return new int[] { metrics.widthPixels, metrics.heightPixels };
        } else {
            try {
                final Point point = new Point();
                final Method method = display.getClass().getMethod("getRealSize", Point.class);
                method.setAccessible(true);
                method.invoke(display, point);
                return new int[] { point.x, point.y };
            } catch (final Throwable t) {
                Log.w(TAG, t);
                return new int[] { 0, 0 };
            }
        }
    }

    private int getScreenWidth(final Context context) {
        return getScreenSize(context)[0];
    }

    private void initView() {
        ImageView close = (ImageView) view.findViewById(ResourceUtils.getId(context, "enter_invoice_close"));
        XListView xList = (XListView) view.findViewById(ResourceUtils.getId(context, "invoice_enterprice_xlist"));
        xList.setPullLoadEnable(true);
        xList.setPullRefreshEnable(false);
        // initView runs from the constructor before any listener can be set, so
        // setIxListViewListener looks the list up again to attach the listener it is given.
        xList.setXListViewListener(ixListViewListener);
        xList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // setInvocieItemClickListener must be called before a row is tapped. The position
                // from the list view is passed on unchanged.
                invocieItemClickListener.onItemClick(position);
            }
        });
        // The adapter is created once, here, and shares the current list. Later data arrives
        // through setData rather than through a new adapter.
        adapter = new EnterpriseListAdapter(context, enterpriseNameDtos);
        xList.setAdapter(adapter);
        close.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                dismiss();

            }
        });
    }

    public EnterpriseListAdapter getAdapter() {
        return adapter;
    }

    public List<QueryEnterpriseItem> getEnterpriseNameDtos() {

        return enterpriseNameDtos;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A weight of 0 keeps the dialog at the fixed width computed in the constructor, with a
        // height that wraps the content.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT, 0.0F);
        setContentView(view, params);
    }

    /**
     * Replaces the stored list, so getEnterpriseNameDtos returns the new one, and refreshes the
     * visible rows through the existing adapter.
     */
    public void setEnterpriseNameDtos(final List<QueryEnterpriseItem> enterpriseNameDtos) {
        this.enterpriseNameDtos = enterpriseNameDtos;
        if (adapter != null) {
            adapter.setData(enterpriseNameDtos);
            adapter.notifyDataSetChanged();
        }
    }

    public void setInvocieItemClickListener(InvocieItemClickListener invocieItemClickListener) {
        this.invocieItemClickListener = invocieItemClickListener;
    }

    /**
     * Both stores the listener and applies it straight to the list view, so it takes effect even
     * though the dialog is already built.
     */
    public void setIxListViewListener(final XListView.IXListViewListener ixListViewListener) {
        this.ixListViewListener = ixListViewListener;
        ((XListView) view.findViewById(ResourceUtils.getId(context, "invoice_enterprice_xlist"))).setXListViewListener(ixListViewListener);
    }

    /**
     * Receives only the tapped row's position. The caller maps it back to its own data.
     */
    public interface InvocieItemClickListener {
        public void onItemClick(int position);
    }
}
