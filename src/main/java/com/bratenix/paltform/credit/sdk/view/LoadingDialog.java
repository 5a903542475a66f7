/*
 * Builds a non-cancelable loading dialog showing a GIF and falls back to a frame animation when
 * the GIF cannot load. isValidContext tells whether an activity can still host such a dialog.
 */
package com.bratenix.paltform.credit.sdk.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bratenix.paltform.credit.sdk.utils.ResourceIdUtils;

import java.io.IOException;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class LoadingDialog {

    public static Dialog createLoadingDialog(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated with no parent, so only the inner "linnerlayout" view below is attached to the
        // dialog.
        final View v = inflater.inflate(ResourceIdUtils.getResourceID(context, context.getPackageName(), "layout", "sdk_loading_dialog_custom"), null);// 得到加载view
        LinearLayout layout = (LinearLayout) v.findViewById(ResourceIdUtils.getResourceID(context, context.getPackageName(), "id", "linnerlayout"));// 加载布局
        GifImageView gifView = (GifImageView) v.findViewById(ResourceIdUtils.getResourceID(context, context.getPackageName(), "id", "gif1"));
        try {
            // GifDrawable reads the "fuka_loadings" drawable; an IOException here triggers the
            // frame-animation fallback.
            gifView.setImageDrawable(new GifDrawable(context.getResources(), ResourceIdUtils.getResourceID(context, context.getPackageName(), "drawable", "fuka_loadings")));
        } catch (IOException e) {
            e.printStackTrace();
            // gif加载失败时改用帧动画
           final ImageView spinnerView = (ImageView) v.findViewById(ResourceIdUtils.getResourceID(context, context.getPackageName(), "id", "spinnerImageView"));
            spinnerView.setVisibility(View.VISIBLE);
            // The spinner's background must be an AnimationDrawable for this cast and start() to
            // work.
            AnimationDrawable spinner = (AnimationDrawable) spinnerView.getBackground();
            spinner.start();
        }
        Dialog dialog = new Dialog(context,ResourceIdUtils.getResourceID(context, context.getPackageName(), "style", "Custom_Progress"));// 创建自定义样式dialog
        dialog.setCancelable(false);// 不可以用“返回键”取消
        dialog.setContentView(layout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));// 设置布局
        return dialog;
    }
    public static boolean isValidContext(Activity activity) {
        // isDestroyed exists only from API 17 (JELLY_BEAN_MR1), so older versions check
        // isFinishing alone.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (activity.isDestroyed() || activity.isFinishing()) {
                return false;
            }
        } else {
            if (activity.isFinishing()) {
                return false;
            }
        }
        return true;
    }

}
