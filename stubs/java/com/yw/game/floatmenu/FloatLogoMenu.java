// Stand-in for yw FloatMenu (com.yw.game.floatmenu): a logo image floating over the activity (added to its decor view) that reports clicks.
package com.yw.game.floatmenu;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.List;

public class FloatLogoMenu {
    public interface OnMenuLogoClickListener {
        void onClick(View v);
    }

    private final Builder builder;
    private ImageView logoView;

    private FloatLogoMenu(Builder builder) {
        this.builder = builder;
    }

    public void show() {
        if (logoView == null) {
            Activity activity = builder.activity;
            int size = (int) (56 * activity.getResources().getDisplayMetrics().density);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(size, size,
                    Gravity.TOP | (builder.location == 0 ? Gravity.LEFT : Gravity.RIGHT));
            lp.topMargin = builder.positionValue;
            logoView = new ImageView(activity);
            logoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            logoView.setImageBitmap(builder.logo);
            logoView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (builder.logoListener != null) builder.logoListener.onClick(v);
                }
            });
            ((ViewGroup) activity.getWindow().getDecorView()).addView(logoView, lp);
        }
        logoView.setVisibility(View.VISIBLE);
    }

    public void hide() {
        if (logoView != null) logoView.setVisibility(View.GONE);
    }

    public void destoryFloat() {
        if (logoView != null && logoView.getParent() != null) {
            ((ViewGroup) logoView.getParent()).removeView(logoView);
        }
        logoView = null;
    }

    /** Only the logo is drawn: the menu items, their listener and the look/move options are accepted and left unused. */
    public static class Builder {
        Activity activity;
        Bitmap logo;
        int location;
        int positionValue;
        OnMenuLogoClickListener logoListener;

        public Builder withActivity(Activity activity) {
            this.activity = activity;
            return this;
        }

        public Builder logo(Bitmap logo) {
            this.logo = logo;
            return this;
        }

        public Builder drawCicleMenuBg(boolean draw) {
            return this;
        }

        public Builder setFloatItems(List<FloatItem> items) {
            return this;
        }

        /** 0 puts the logo at the left edge, anything else at the right. */
        public Builder defaultLocation(int location) {
            this.location = location;
            return this;
        }

        public Builder drawRedPointNum(boolean draw) {
            return this;
        }

        public Builder setCanMove(boolean canMove) {
            return this;
        }

        public Builder setShowLr(boolean showLr) {
            return this;
        }

        public Builder setHide(boolean hide) {
            return this;
        }

        /** Distance of the logo from the top of the window, in pixels. */
        public Builder setPositionValue(int positionValue) {
            this.positionValue = positionValue;
            return this;
        }

        public Builder setOnMenuLogoClickListener(OnMenuLogoClickListener listener) {
            logoListener = listener;
            return this;
        }

        public FloatLogoMenu showWithListener(FloatMenuView.OnMenuClickListener listener) {
            FloatLogoMenu menu = new FloatLogoMenu(this);
            menu.show();
            return menu;
        }
    }
}
