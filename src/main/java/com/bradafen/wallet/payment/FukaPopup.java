/*
 * Shows a bottom-anchored PopupWindow in which the user picks one FuKa from a list, picks a
 * points-balance entry, or opens the card-binding screen. Each choice goes to the registered
 * listener. While the popup is open, the activity window is dimmed through its shared LayoutParams
 * alpha, and every dismissal path sets the alpha back to 1. The list, balance response,
 * zero-balance count and listener are read from fields, so they should be set before createPopup
 * runs or before togglePopup first creates the popup.
 */
package com.bradafen.wallet.payment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.yufupay.R;
import com.privodex.utils.SDKUtils;
import com.bradafen.wallet.adapter.FuKaSelectAdapter;
import com.bradafen.wallet.base.BaseActivity;
import com.bradafen.wallet.card.FKBindEntityCardAtivity;
import com.bradafen.wallet.entity.FuKa;
import com.bradafen.wallet.request.entity.BuyCardParam;
import com.bradafen.wallet.response.entity.FufenQueryBalanceRsp;

import java.lang.reflect.Method;
import java.util.ArrayList;

/**
 * 福卡选择弹窗，调用 PopupWindow 实现。
 * 用法：
 * <pre>
 *   FukaPopup popup = new FukaPopup(this);
 *   popup.setSelectListener(fuka -> {...});
 *   popup.createPopup();
 *   popup.togglePopup();
 * </pre>
 */
public class FukaPopup {

    /** 选中回调 */
    public interface OnFukaSelectedListener {
        void onFukaSelected(FuKa fuka);
    }

    /**
     * The host activity supplies the window whose attributes are dimmed, the decor view the popup
     * anchors to, and the way to open the binding screen.
     */
    private BaseActivity activity;
    private PopupWindow popupWindow;
    private View contentView;
    private View rootView;

    /**
     * Holds the activity window's own attributes object, so any alpha written here applies to the
     * whole activity once setAttributes is called.
     */
    private WindowManager.LayoutParams wl;
    private FufenQueryBalanceRsp balanceRsp;
    /**
     * Starts as an empty list that the adapter shares, so a popup built before setFukas shows no
     * rows.
     */
    private ArrayList<FuKa> fukas = new ArrayList<>();
    private FuKaSelectAdapter adapter;
    private OnFukaSelectedListener selectListener;
    /**
     * Read only when the popup is built, so changing it afterwards does not update the text
     * already shown.
     */
    private int zeroBalanceCount;
    private FuKa selectedFuka;

    @SuppressLint("WrongConstant")
    private int[] getScreenSize(Context context) {
        WindowManager wm = null;
        try {
            wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        } catch (Throwable ignore) {}
        if (wm == null) return new int[]{0, 0};
        Display display = wm.getDefaultDisplay();
        // Below API 18 the size comes from getMetrics; on later versions getRealSize is called
        // reflectively.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB_MR2) {
            DisplayMetrics dm = new DisplayMetrics();
            display.getMetrics(dm);
            return new int[]{dm.widthPixels, dm.heightPixels};
        } else {
            try {
                android.graphics.Point size = new android.graphics.Point();
                Method m = display.getClass().getMethod("getRealSize", android.graphics.Point.class);
                m.setAccessible(true);
                m.invoke(display, size);
                return new int[]{size.x, size.y};
            } catch (Throwable t) {
                Log.w("TAG", t);
            }
        }
        return new int[]{0, 0};
    }

    private int getScreenWidth(Context context) {
        return getScreenSize(context)[0];
    }

    public FukaPopup(BaseActivity activity) {
        this.activity = activity;
        // Keeps the reference rather than a copy, so later alpha changes edit the live window
        // attributes.
        wl = activity.getWindow().getAttributes();
        getScreenWidth(this.activity);
        adapter = new FuKaSelectAdapter(activity, fukas);
    }

    public void setZeroBalanceCount(int count) { this.zeroBalanceCount = count; }
    public void setSelectListener(OnFukaSelectedListener listener) { this.selectListener = listener; }
    public void setBalanceRsp(FufenQueryBalanceRsp rsp) { this.balanceRsp = rsp; }

    /**
     * Example: when the popup is hidden, alpha is set to 0.5, the keyboard is hidden, and the
     * popup is shown. When it is showing, alpha briefly becomes 0.5, then 1, and the popup is
     * dismissed.
     */
    public void togglePopup() {
        rootView = activity.getWindow().getDecorView();
        wl.alpha = 0.5f;
        activity.getWindow().setAttributes(wl);
        InputMethodManager imm = (InputMethodManager) activity
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.hideSoftInputFromWindow(rootView.getWindowToken(), 0);
        if (popupWindow != null && popupWindow.isShowing()) {
            wl.alpha = 1f;
            activity.getWindow().setAttributes(wl);
            popupWindow.dismiss();
        } else {
            // Creates the popup lazily, so calling createPopup beforehand is optional.
            if (popupWindow == null) createPopup();
            if (!popupWindow.isShowing())
                popupWindow.showAtLocation(rootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }

    /**
     * Calling this again replaces popupWindow and the content view with new ones, rebinding every
     * listener.
     */
    public void createPopup() {
        contentView = LayoutInflater.from(activity).inflate(R.layout.f_wallet_fukapay_card_list, null, false);
        // The 0×0 size is a placeholder; MATCH_PARENT width and WRAP_CONTENT height are set
        // further down.
        popupWindow = new PopupWindow(contentView, 0, 0);

        ScrollView sv_jifenpay_pop = (ScrollView) contentView.findViewById(com.privodex.R.id.scrollView);
        sv_jifenpay_pop.smoothScrollTo(0, 0);

        final TextView yufujifen_item_info_xiane = (TextView) contentView.findViewById(R.id.yufujifen_item_info_xiane);
        RelativeLayout fuka_pop_layout = (RelativeLayout) contentView.findViewById(R.id.fuka_pop_layout);

        RelativeLayout yufujifen_info = (RelativeLayout) contentView.findViewById(R.id.yufujifen_info);

        final ImageView bankpay_item_select_state = (ImageView) contentView.findViewById(R.id.bankpay_item_select_state);
        RelativeLayout union_pay_coupon_back = (RelativeLayout) contentView.findViewById(R.id.union_pay_coupon_back);
        ListView union_conpon_listview = (ListView) contentView.findViewById(R.id.union_conpon_listview);

        TextView pop_title = (TextView) contentView.findViewById(R.id.pop_title);
        TextView zero_card_tv = (TextView) contentView.findViewById(R.id.zero_card_tv);
        zero_card_tv.setText(zeroBalanceCount + "张福卡无余额，已自动隐藏");

        RelativeLayout bankpay_card_bind = (RelativeLayout) contentView.findViewById(R.id.bankpay_card_bind);
        pop_title.setText("选择福卡");
        // wl2 is the same object as wl, so each handler below undims the same shared attributes.
        final WindowManager.LayoutParams wl2 = wl;

        union_conpon_listview.setAdapter(adapter);
        union_conpon_listview.setChoiceMode(AbsListView.CHOICE_MODE_MULTIPLE);
        SDKUtils.setListViewHeightToAllRows(union_conpon_listview);
        union_conpon_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Position i indexes the fukas field read at click time, so rows must match that
                // list one to one.
                selectedFuka = fukas.get(i);
                // Expects setSelectListener to have been called before any row is tapped.
                selectListener.onFukaSelected(selectedFuka);
                adapter.setCheckedPosition(i);
                adapter.notifyDataSetChanged();
                // Hides the points-entry check mark so that only the tapped list row appears
                // selected.
                bankpay_item_select_state.setVisibility(View.GONE);
                wl2.alpha = 1f;
                activity.getWindow().setAttributes(wl2);
                popupWindow.dismiss();
            }
        });

        yufujifen_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FuKa fuka = new FuKa();
                fuka.setCardType("YUFUJIFEN");
                // Reads balanceRsp when tapped, so setBalanceRsp must have been called before this
                // point.
                fuka.setBalance(balanceRsp.getBalance());
                bankpay_item_select_state.setVisibility(View.VISIBLE);
                selectListener.onFukaSelected(fuka);
                // A position of -1 clears the list selection, which pairs with showing the points
                // check mark above.
                adapter.setCheckedPosition(-1);
                adapter.notifyDataSetChanged();
                wl2.alpha = 1f;
                activity.getWindow().setAttributes(wl2);
                popupWindow.dismiss();
            }
        });

        union_pay_coupon_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                wl2.alpha = 1f;
                activity.getWindow().setAttributes(wl2);
                popupWindow.dismiss();
            }
        });

        bankpay_card_bind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only launches when the popup is visible, which prevents opening the binding
                // screen from a dismissed popup.
                if (popupWindow != null && popupWindow.isShowing()) {
                    BuyCardParam param = new BuyCardParam();
                    Bundle b = new Bundle();
                    param.setFlags(10);
                    param.setPosition(0);
                    b.putSerializable("buyCardParam", param);
                    activity.openActivity(FKBindEntityCardAtivity.class, b);
                    wl2.alpha = 1f;
                    activity.getWindow().setAttributes(wl2);
                    popupWindow.dismiss();
                }
            }
        });

        popupWindow.setContentView(contentView);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // With the popup neither focusable nor touchable outside, the Back key is caught by the
        // focusable layout's key listener below.
        popupWindow.setFocusable(false);
        popupWindow.setAnimationStyle(com.privodex.R.style.PopupAnimation);
        popupWindow.setOutsideTouchable(false);
        // A fully transparent background drawable is set on the window.
        ColorDrawable dw = new ColorDrawable(0x00000000);
        popupWindow.setBackgroundDrawable(dw);
        fuka_pop_layout.setFocusable(true);
        fuka_pop_layout.setFocusableInTouchMode(true);
        popupWindow.update();
        fuka_pop_layout.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Back dismisses and undims, but returning false leaves the key event unconsumed,
                // so it still propagates.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    popupWindow.dismiss();
                    wl2.alpha = 1f;
                    activity.getWindow().setAttributes(wl2);
                }
                return false;
            }
        });
    }

    /**
     * Replaces the list reference so the click handler indexes the new list, and passes the same
     * list to the adapter.
     */
    public void setFukas(ArrayList<FuKa> fukas) {
        this.fukas = fukas;
        adapter.setFuKas(fukas);
    }
}
