package com.bradafen.baselib.view;

import android.content.Context;
import android.graphics.PointF;
import android.widget.ImageView;

/**
 * 加入购物车时沿贝塞尔曲线飞行的小圆点, 属性动画"mPointF"驱动其位置
 */
public class FakeAddImageView extends ImageView {
    private PointF mPointF;

    public FakeAddImageView(Context context) {
        super(context);
    }

    public void setMPointF(PointF pointF) {
        mPointF = pointF;
        setX(pointF.x);
        setY(pointF.y);
    }
}
