/*
 * Builds a loading dialog from the progress_custom layout that plays a GIF, or falls back to a
 * frame-animation spinner when the GIF resource cannot be read. The dialog ignores the back key
 * and fills its window. Callers show and dismiss the returned dialog themselves.
 */
package com.bradafen.baselib.util;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.io.IOException;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

/**
 * 通过gif加载动画，失败时改用帧动画
 */
public class LoadingDialogUtils {

    public static Dialog createLoadingDialog(Context context) {

        LayoutInflater inflater = LayoutInflater.from(context);
        /**
         * 得到加载view
         */
        View v = inflater.inflate(ResourceUtils.getLayoutId(context, "progress_custom"), null);
        /**
         * 加载布局
         */
        LinearLayout layout = (LinearLayout) v.findViewById(ResourceUtils.getId(context, "linnerlayout"));

        GifImageView gifImageView = (GifImageView) v.findViewById(ResourceUtils.getId(context,"gif1"));
        Dialog loadingDialog;
        try {
            // The GifDrawable constructor throws IOException when the drawable cannot be decoded
            // as a GIF. That exception sends control to the spinner fallback.
            GifDrawable gifFromResource = new GifDrawable( context.getResources(),ResourceUtils.getDrawableId(context,"purchase_loading_new"));
            gifFromResource.setCornerRadius(10);
            gifImageView.setImageDrawable(gifFromResource);
        } catch (IOException e) {
            e.printStackTrace();
            ImageView spinnerImage = (ImageView) v.findViewById(ResourceUtils.getId(context, "spinnerImageView"));
            // Made visible only in the fallback. Its background must be an AnimationDrawable for
            // the cast and start to work.
            spinnerImage.setVisibility(View.VISIBLE);
            AnimationDrawable spinnerAnimation = (AnimationDrawable) spinnerImage.getBackground();
            spinnerAnimation.start();
        }

        /**
         * 创建自定义样式dialog
         */
        loadingDialog = new Dialog(context, ResourceUtils.getStyleId(context, "Custom_Progress"));

        loadingDialog.setCancelable(false);// 不可以用“返回键”取消

        loadingDialog.setContentView(layout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT));// 设置布局
        return loadingDialog;
    }
}
