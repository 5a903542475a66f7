package com.bradafen.baselib.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 只以图片示人的按钮: 在其图形(layer-list)上写出它的字(android:contentDescription); 显示的是照片时不写
 */
public class WordImageView extends ImageView {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public WordImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xff333333);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (getContentDescription() != null && (getDrawable() == null || getDrawable() instanceof LayerDrawable)) {
            canvas.drawText(getContentDescription().toString(), getWidth() / 2f,
                    (getHeight() - paint.ascent() - paint.descent()) / 2f, paint);
        }
    }
}
