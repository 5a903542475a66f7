// Stand-in for AlertView (com.bigkoo.alertview): an alert or action sheet built as a plain android Dialog.
package com.bigkoo.alertview;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class AlertView {
    public enum Style { ActionSheet, Alert }

    private final Context context;
    private final Style style;
    private final String title, msg, cancel;
    private final List<String> buttons = new ArrayList<>();
    private final int destructiveCount;
    private final OnItemClickListener onItemClickListener;
    private final List<View> extViews = new ArrayList<>();
    private OnDismissListener onDismissListener;
    private boolean cancelable = true;
    private int marginBottom;
    private Dialog dialog;

    public AlertView(String title, String msg, String cancel, String[] destructive, String[] others,
                     Context context, Style style, OnItemClickListener onItemClickListener) {
        this.title = title;
        this.msg = msg;
        this.cancel = cancel;
        this.context = context;
        this.style = style;
        this.onItemClickListener = onItemClickListener;
        if (destructive != null) for (String s : destructive) buttons.add(s);
        destructiveCount = buttons.size();
        if (others != null) for (String s : others) buttons.add(s);
    }

    public AlertView setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        if (dialog != null) dialog.setCancelable(cancelable);
        return this;
    }

    public AlertView setOnDismissListener(OnDismissListener listener) {
        this.onDismissListener = listener;
        return this;
    }

    public AlertView setMarginBottom(int marginBottom) {
        this.marginBottom = marginBottom;
        return this;
    }

    public AlertView addExtView(View view) {
        extViews.add(view);
        return this;
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
    }

    public void show() {
        if (isShowing()) return;
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(cancelable && style == Style.ActionSheet);
        dialog.setContentView(style == Style.Alert ? buildAlert() : buildSheet());
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                if (onDismissListener != null) onDismissListener.onDismiss(AlertView.this);
            }
        });
        Window w = dialog.getWindow();
        if (w != null) {
            w.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            w.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            w.setGravity(style == Style.Alert ? Gravity.CENTER : Gravity.BOTTOM);
        }
        dialog.show();
    }

    private View buildAlert() {
        LinearLayout box = panel();
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.setMargins(dp(40), 0, dp(40), marginBottom);
        box.setLayoutParams(lp);
        addHeader(box);
        LinearLayout row = new LinearLayout(context);
        int count = buttons.size() + (cancel != null ? 1 : 0);
        row.setOrientation(count > 2 ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);
        if (cancel != null) row.addView(button(cancel, -1), weighted(count > 2));
        for (int i = 0; i < buttons.size(); i++) row.addView(button(buttons.get(i), i), weighted(count > 2));
        box.addView(row);
        return wrap(box);
    }

    private View buildSheet() {
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(dp(10), 0, dp(10), dp(10) + marginBottom);
        LinearLayout box = panel();
        addHeader(box);
        for (int i = 0; i < buttons.size(); i++) box.addView(button(buttons.get(i), i));
        root.addView(box);
        if (cancel != null) {
            LinearLayout cancelBox = panel();
            TextView b = button(cancel, -1);
            b.setTypeface(Typeface.DEFAULT_BOLD);
            cancelBox.addView(b);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.topMargin = dp(10);
            root.addView(cancelBox, lp);
        }
        return root;
    }

    private View wrap(View box) {
        LinearLayout root = new LinearLayout(context);
        root.addView(box);
        return root;
    }

    private LinearLayout panel() {
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(dp(8));
        box.setBackground(bg);
        return box;
    }

    private void addHeader(LinearLayout box) {
        if (title != null) box.addView(text(title, 18, true));
        if (msg != null) box.addView(text(msg, 15, false));
        for (View v : extViews) {
            if (v.getParent() instanceof ViewGroup) ((ViewGroup) v.getParent()).removeView(v);
            box.addView(v);
        }
    }

    private TextView text(String s, int sp, boolean bold) {
        TextView t = new TextView(context);
        t.setText(s);
        t.setTextSize(sp);
        t.setGravity(Gravity.CENTER);
        t.setTextColor(bold ? Color.BLACK : Color.DKGRAY);
        if (bold) t.setTypeface(Typeface.DEFAULT_BOLD);
        t.setPadding(dp(16), dp(12), dp(16), dp(4));
        return t;
    }

    private TextView button(String label, final int position) {
        TextView b = new TextView(context);
        b.setText(label);
        b.setTextSize(16);
        b.setGravity(Gravity.CENTER);
        b.setTextColor(position >= 0 && position < destructiveCount ? Color.RED : Color.rgb(0x05, 0x7d, 0xff));
        b.setPadding(dp(8), dp(14), dp(8), dp(14));
        b.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) onItemClickListener.onItemClick(AlertView.this, position);
                dismiss();
            }
        });
        return b;
    }

    private LinearLayout.LayoutParams weighted(boolean vertical) {
        return vertical ? new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                : new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f);
    }

    private int dp(int v) {
        return (int) (v * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
