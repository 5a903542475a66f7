package com.bradafen.wallet.utils;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * ===============================
 * 描    述：RecycleView 右侧间距
 * <p/>
 * ===============================
 */

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private int space;

    public SpaceItemDecoration(int space) {
        this.space=space;
    }

    /**
     * @param outRect 边界
     * @param view    recyclerview ITem的view
     * @param parent  recyclerview
     * @param state   recycleview 的状态
     */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.right = space;
    }


}
