/*
 * Animates a PointF along a quadratic Bézier curve from start to end, pulled toward the control
 * point given at construction.
 */
package com.bradafen.baselib.view;

import android.animation.TypeEvaluator;
import android.graphics.PointF;

public class PointFTypeEvaluator implements TypeEvaluator<PointF> {
    /**
     * Single shared result: each evaluate call overwrites and returns it, so callers must copy any
     * value they keep.
     */
    PointF mPointF = new PointF();
    PointF control;
    public PointFTypeEvaluator(PointF control) {
        this.control = control;
    }
    @Override
    public PointF evaluate(float t, PointF startValue, PointF endValue) {
        return getBezierPoint(startValue, endValue, control, t);
    }

    private PointF getBezierPoint(PointF start, PointF end, PointF control, float t) {
        // At t = 0.5 the weights are 0.25 start, 0.5 control and 0.25 end.
        mPointF.x = (1 - t) * (1 - t) * start.x + 2 * t * (1 - t) * control.x + t * t * end.x;
        mPointF.y = (1 - t) * (1 - t) * start.y + 2 * t * (1 - t) * control.y + t * t * end.y;
        return mPointF;
    }
}
