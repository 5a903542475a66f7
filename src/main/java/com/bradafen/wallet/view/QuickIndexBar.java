package com.bradafen.wallet.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 列表右侧的字母索引条: 按下或滑过某个字母时回调该字母.
 */
public class QuickIndexBar extends View {

	public interface OnLetterUpdateListener {
		void onLetterUpdate(String letter);
	}

	private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N",
			"O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Rect bounds = new Rect();
	private OnLetterUpdateListener listener;
	private int touchIndex = -1;

	public QuickIndexBar(Context context) {
		this(context, null);
	}

	public QuickIndexBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setColor(Color.GRAY);
		paint.setTextSize(12 * context.getResources().getDisplayMetrics().scaledDensity);
	}

	public void setOnLetterUpdateListener(OnLetterUpdateListener listener) {
		this.listener = listener;
	}

	private float cellHeight() {
		return getHeight() * 1f / LETTERS.length;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		for (int i = 0; i < LETTERS.length; i++) {
			String letter = LETTERS[i];
			paint.getTextBounds(letter, 0, letter.length(), bounds);
			float x = getWidth() / 2f - paint.measureText(letter) / 2f;
			float y = cellHeight() * i + cellHeight() / 2f + bounds.height() / 2f;
			paint.setColor(i == touchIndex ? Color.RED : Color.GRAY);
			canvas.drawText(letter, x, y, paint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
			case MotionEvent.ACTION_MOVE:
				int index = (int) (event.getY() / Math.max(cellHeight(), 1f));
				if (index != touchIndex && index >= 0 && index < LETTERS.length) {
					touchIndex = index;
					if (listener != null) {
						listener.onLetterUpdate(LETTERS[index]);
					}
					invalidate();
				}
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				touchIndex = -1;
				invalidate();
				break;
		}
		return true;
	}
}
