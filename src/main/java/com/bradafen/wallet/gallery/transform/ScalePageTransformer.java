/*
 * Scales ViewPager pages by their offset from the centre. The centred page is full size,
 * neighbours shrink linearly toward mMinScale, and pages further out stay at mMinScale. The pivot
 * slides from the right edge at -1 to the left edge at +1, so shrunk pages lean toward the centre
 * page.
 */
package com.bradafen.wallet.gallery.transform;

import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.view.View;

public class ScalePageTransformer implements ViewPager.PageTransformer {

    // 默认缩小倍数为 0.85f
    private float mMinScale = 0.85f;

    public ScalePageTransformer() {

    }

    public ScalePageTransformer(float minScale) {
        mMinScale = minScale;
    }


    @Override
    public void transformPage(@NonNull View view, float position) {
        int pageWidth = view.getWidth();
        view.setPivotY( view.getHeight() / 2);
        view.setPivotX( pageWidth / 2);

        if (position < -1) { // [-Infinity, -1)
            // 当前页左滑出屏幕

            // 缩小倍数为该页的缩小倍数mMinScale
            view.setScaleX(mMinScale);
            view.setScaleY(mMinScale);

            // 缩放中心设在该页右边缘
            view.setPivotX(pageWidth);
        } else if (position <= 1) { // [-1, 1]

            if (position < 0) { // [-1, 0)

                // 缩小倍数
                float scaleFactor = (1 + position) * (1 - mMinScale) + mMinScale;

                // With mMinScale 0.85 and position -0.5 the factor is 0.5 × 0.15 + 0.85 = 0.925
                // and the pivot lands at 0.75 of the width; at -1 both meet the off-screen values.
                view.setScaleX(scaleFactor);
                view.setScaleY(scaleFactor);

                view.setPivotX(pageWidth * (0.5f + 0.5f * -position));

            } else { // [0, 1]
                // 缩小倍数
                float scaleFactor = (1 - position) * (1 - mMinScale) + mMinScale;

                view.setScaleX(scaleFactor);
                view.setScaleY(scaleFactor);

                view.setPivotX(pageWidth * (0.5f * (1 - position)));
            }

        } else { // (1, +Infinity]
            // 当前页位于屏幕右侧之外

            // 缩放中心设在该页左边缘
            view.setPivotX(0);

            // 缩放到指定mMinScale倍数
            view.setScaleX(mMinScale);
            view.setScaleY(mMinScale);
        }
    }
}
