// Stand-in for czp ArcProgressBar (com.czp.library): draws the progress as "NN%" in the middle of the arc.
package com.czp.library;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

public class OnTextCenter implements ArcProgress.OnCenterDraw {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public OnTextCenter() {
        paint.setColor(Color.BLACK);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    public void draw(Canvas canvas, RectF rect, float x, float y, float strokeWidth, int progress) {
        paint.setTextSize(rect.width() / 5f);
        float baseline = y - (paint.descent() + paint.ascent()) / 2f;
        canvas.drawText(progress + "%", x, baseline, paint);
    }
}
