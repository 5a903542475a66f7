// Stand-in for uuch adDialog (com.uuch.adlibrary): a dialog paging through the ad images (Glide), with a close button.
package com.uuch.adlibrary;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.uuch.adlibrary.bean.AdInfo;
import com.uuch.adlibrary.utils.DisplayUtil;

import java.util.List;

public class AdManager {
    /** animType of showAdDialog: the ad slides in from the bottom. */
    private static final int ANIM_DOWN_TO_UP = -11;

    public interface OnImageClickListener {
        void onImageClick(View view, AdInfo advInfo);
    }

    /** Called when the ad dialog goes away other than by its close button (back key, outside touch). */
    public interface OnDismissListener {
        void onDismiss();
    }

    private final Activity context;
    private final List<AdInfo> ads;
    private boolean overScreen;
    private ViewPager.PageTransformer pageTransformer;
    private OnImageClickListener onImageClickListener;
    private View.OnClickListener onCloseClickListener;
    private OnDismissListener onDismissListener;
    private boolean closedByButton;

    public AdManager(Activity context, List<AdInfo> ads) {
        this.context = context;
        this.ads = ads;
    }

    public AdManager setOverScreen(boolean overScreen) {
        this.overScreen = overScreen;
        return this;
    }

    public AdManager setPageTransformer(ViewPager.PageTransformer pageTransformer) {
        this.pageTransformer = pageTransformer;
        return this;
    }

    public AdManager setOnImageClickListener(OnImageClickListener listener) {
        this.onImageClickListener = listener;
        return this;
    }

    public AdManager setOnCloseClickListener(View.OnClickListener listener) {
        this.onCloseClickListener = listener;
        return this;
    }

    public AdManager setOnDismissListener(OnDismissListener listener) {
        this.onDismissListener = listener;
        return this;
    }

    public void showAdDialog(int animType) {
        if (ads == null || ads.isEmpty()) return;
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        float d = context.getResources().getDisplayMetrics().density;
        int screenWidth = DisplayUtil.screenWidthPx > 0 ? DisplayUtil.screenWidthPx : context.getResources().getDisplayMetrics().widthPixels;
        int width = screenWidth * 4 / 5;

        ViewPager pager = new ViewPager(context);
        if (pageTransformer != null) pager.setPageTransformer(true, pageTransformer);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return ads.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                final AdInfo info = ads.get(position);
                ImageView iv = new ImageView(context);
                iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
                Glide.with(context).load(info.getActivityImg()).into(iv);
                iv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onImageClickListener != null) onImageClickListener.onImageClick(v, info);
                    }
                });
                container.addView(iv);
                return iv;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });

        TextView close = new TextView(context);
        close.setText("✕");
        close.setTextSize(22);
        close.setTextColor(Color.WHITE);
        close.setGravity(Gravity.CENTER);
        close.setPadding((int) (12 * d), (int) (12 * d), (int) (12 * d), (int) (12 * d));
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closedByButton = true;
                dialog.dismiss();
                if (onCloseClickListener != null) onCloseClickListener.onClick(v);
            }
        });

        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER_HORIZONTAL);
        box.setClickable(true);
        box.addView(pager, new LinearLayout.LayoutParams(width, width * 4 / 3));
        box.addView(close);
        FrameLayout root = new FrameLayout(context);
        root.addView(box, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });

        dialog.setContentView(root);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface di) {
                if (!closedByButton && onDismissListener != null) onDismissListener.onDismiss();
            }
        });
        Window w = dialog.getWindow();
        if (w != null) {
            w.setBackgroundDrawable(new ColorDrawable(0x99000000));
            w.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            if (overScreen) w.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS | WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        closedByButton = false;
        dialog.show();
        if (w != null) w.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        if (animType == ANIM_DOWN_TO_UP) {
            Animation in = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, 0,
                    Animation.RELATIVE_TO_PARENT, 1, Animation.RELATIVE_TO_PARENT, 0);
            in.setDuration(400);
            box.startAnimation(in);
        }
    }
}
