// Stand-in for DialogUI (com.dou361.dialogui): alerts, a loading dialog and a bottom sheet built from plain android dialogs.
package com.dou361.dialogui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.dou361.dialogui.bean.BuildBean;
import com.dou361.dialogui.listener.DialogUIListener;

public class DialogUIUtils {

    public static BuildBean showMdAlert(Activity activity, CharSequence title, CharSequence msg, DialogUIListener listener) {
        return showMdAlert(activity, title, msg, true, true, listener);
    }

    public static BuildBean showMdAlert(Activity activity, CharSequence title, CharSequence msg,
                                        boolean cancelable, boolean outsideTouchable, DialogUIListener listener) {
        return alert(activity, title, msg, "取消", false, "确定", cancelable, outsideTouchable, listener);
    }

    /** Buttons left to right: firstTxt answers onPositive, secondTxt onNegative (as the callers expect); hints and isVertical unused. */
    public static BuildBean showAlert(Activity activity, CharSequence title, CharSequence msg, CharSequence hint1,
                                      CharSequence hint2, CharSequence firstTxt, CharSequence secondTxt, boolean isVertical,
                                      boolean cancelable, boolean outsideTouchable, DialogUIListener listener) {
        return alert(activity, title, msg, firstTxt, true, secondTxt, cancelable, outsideTouchable, listener);
    }

    public static BuildBean showLoading(Context context, String msg, boolean isVertical, boolean cancelable,
                                        boolean outsideTouchable, boolean isWhiteBg) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage(msg);
        dialog.setIndeterminate(true);
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(outsideTouchable);
        return new BuildBean(dialog);
    }

    public static BuildBean showCustomBottomAlert(Context context, View contentView, boolean cancelable, boolean outsideTouchable) {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (contentView.getParent() instanceof ViewGroup) ((ViewGroup) contentView.getParent()).removeView(contentView);
        dialog.setContentView(contentView);
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(outsideTouchable);
        Window w = dialog.getWindow();
        if (w != null) {
            w.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            w.setGravity(Gravity.BOTTOM);
            w.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        return new BuildBean(dialog);
    }

    /** left and right buttons; leftIsPositive says which callback the left one answers, the right one answers the other. */
    private static BuildBean alert(Activity activity, CharSequence title, CharSequence msg, CharSequence left,
                                   final boolean leftIsPositive, CharSequence right, boolean cancelable,
                                   boolean outsideTouchable, final DialogUIListener listener) {
        AlertDialog.Builder b = new AlertDialog.Builder(activity).setMessage(msg).setCancelable(cancelable);
        if (!TextUtils.isEmpty(title)) b.setTitle(title);
        if (!TextUtils.isEmpty(left)) b.setNegativeButton(left, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface d, int which) {
                answer(listener, leftIsPositive);
            }
        });
        if (!TextUtils.isEmpty(right)) b.setPositiveButton(right, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface d, int which) {
                answer(listener, !leftIsPositive);
            }
        });
        AlertDialog dialog = b.create();
        dialog.setCanceledOnTouchOutside(outsideTouchable);
        return new BuildBean(dialog);
    }

    private static void answer(DialogUIListener listener, boolean positive) {
        if (listener == null) return;
        if (positive) listener.onPositive();
        else listener.onNegative();
    }
}
