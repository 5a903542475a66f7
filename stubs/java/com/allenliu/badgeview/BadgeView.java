// Stand-in for AllenLiu BadgeView (com.allenliu.badgeview): a red count badge drawn in the overlay of the target view's parent.
package com.allenliu.badgeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

public class BadgeView extends View {
    private final Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect container = new Rect();
    private final Rect frame = new Rect();
    private String count = "";
    private int gravity = Gravity.TOP | Gravity.RIGHT;
    private int badgeWidth, badgeHeight;
    private int marginLeft, marginTop, marginRight, marginBottom;
    private View target;
    private ViewGroup host;
    private final OnLayoutChangeListener relayout = new OnLayoutChangeListener() {
        @Override
        public void onLayoutChange(View v, int l, int t, int r, int b, int ol, int ot, int or, int ob) {
            place();
        }
    };

    public BadgeView(Context context) {
        super(context);
        bgPaint.setColor(Color.RED);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(sp(10));
        badgeWidth = badgeHeight = dp(20);
    }

    public BadgeView setBadgeGravity(int gravity) {
        this.gravity = gravity;
        place();
        return this;
    }

    /** Text size in sp. */
    public BadgeView setTextSize(int size) {
        textPaint.setTextSize(sp(size));
        invalidate();
        return this;
    }

    public BadgeView setTextColor(int color) {
        textPaint.setColor(color);
        invalidate();
        return this;
    }

    /** Badge size in dp. */
    public BadgeView setWidthAndHeight(int width, int height) {
        badgeWidth = dp(width);
        badgeHeight = dp(height);
        place();
        return this;
    }

    /** Insets from the target's edges in dp, applied before the gravity. */
    public BadgeView setMargin(int left, int top, int right, int bottom) {
        marginLeft = dp(left);
        marginTop = dp(top);
        marginRight = dp(right);
        marginBottom = dp(bottom);
        place();
        return this;
    }

    public BadgeView setBadgeCount(String count) {
        this.count = count == null ? "" : count;
        invalidate();
        return this;
    }

    /** Shows the badge over the target (in its parent's overlay); binding again to the same view does nothing. */
    public BadgeView bind(View view) {
        if (view == target) return this;
        unbind();
        if (!(view.getParent() instanceof ViewGroup)) return this;
        target = view;
        host = (ViewGroup) view.getParent();
        host.getOverlay().add(this);
        target.addOnLayoutChangeListener(relayout);
        place();
        return this;
    }

    public void unbind() {
        if (target == null) return;
        target.removeOnLayoutChangeListener(relayout);
        host.getOverlay().remove(this);
        target = null;
        host = null;
    }

    private void place() {
        if (target == null) return;
        container.set(target.getLeft() + marginLeft, target.getTop() + marginTop,
                target.getRight() - marginRight, target.getBottom() - marginBottom);
        Gravity.apply(gravity, badgeWidth, badgeHeight, container, frame);
        measure(MeasureSpec.makeMeasureSpec(badgeWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(badgeHeight, MeasureSpec.EXACTLY));
        layout(frame.left, frame.top, frame.right, frame.bottom);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        canvas.drawRoundRect(0, 0, getWidth(), getHeight(), radius, radius, bgPaint);
        float baseline = getHeight() / 2f - (textPaint.descent() + textPaint.ascent()) / 2f;
        canvas.drawText(count, getWidth() / 2f, baseline, textPaint);
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private float sp(int value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, getResources().getDisplayMetrics());
    }
}
