/*
 * Gives ViewPager pages a 3D swing: each page rotates about its vertical axis by up to 35 degrees
 * in proportion to its offset from the centre, hinged on its right edge when left of centre and on
 * its left edge when right of it.
 */
package com.bradafen.purchase.transform;

import android.support.v4.view.ViewPager;
import android.view.View;

public class RotatePageTransformer implements ViewPager.PageTransformer {
    private float maxRotation = 35.0f;

    @Override
    public void transformPage(View page, float position) {
        // getHeight() / 2 is integer division, so for an odd height the pivot rounds down.
        page.setPivotY(page.getHeight() / 2);
        if (position < -1) { // [-Infinity,-1)
            // This page is way off-screen to the left.
            page.setRotationY(-1 * maxRotation);
            page.setPivotX(page.getWidth());

        } else if (position <= 1) { // [-1,1]
            //页面的旋转动画，但是旋转中心也被成了可以改变的量
            page.setRotationY(position * maxRotation);
            if (position < 0) {
                page.setPivotX(page.getWidth() * (0.5f * (-position) + 0.5f));
                page.setPivotX(page.getWidth());
            } else {
                page.setPivotX(page.getWidth() * (0.5f * (1 - position)));
                page.setPivotX(0);
            }

        } else { // (1,+Infinity]
            page.setRotationY(1 * maxRotation);
            page.setPivotX(0);
        }
    }
}
