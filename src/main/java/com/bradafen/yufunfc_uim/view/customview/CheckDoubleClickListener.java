package com.bradafen.yufunfc_uim.view.customview;

import android.view.View;

/**
 * 防止按钮重复点击: 两次点击间隔不足1秒时忽略
 */
public class CheckDoubleClickListener implements View.OnClickListener {
    private static final long MIN_CLICK_DELAY_TIME = 1000;
    private long lastClickTime = 0;
    private OnCheckDoubleClick checkDoubleClick;

    public CheckDoubleClickListener(OnCheckDoubleClick checkDoubleClick) {
        this.checkDoubleClick = checkDoubleClick;
    }

    @Override
    public void onClick(View v) {
        long now = System.currentTimeMillis();
        if (now - lastClickTime > MIN_CLICK_DELAY_TIME) {
            lastClickTime = now;
            checkDoubleClick.onCheckDoubleClick(v);
        }
    }

    public interface OnCheckDoubleClick {
        void onCheckDoubleClick(View view);
    }
}
