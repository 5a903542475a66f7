package com.bratenix.platform.gesture.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import com.bratenix.platform.gesture.view.util.GestureLockUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 九宫格手势密码：未保存手势时为设置模式（绘制两次一致后保存），已保存时为验证模式。
 * 结果通过 GestureCallBack.onGestureResult(resultCode, points, success) 回调。
 */
public class ChaosGestureView extends View {

	/** 设置成功 */
	public static final int RESULT_SET_SUCCESS = 100;
	/** 设置：第一次绘制完成，等待确认 */
	public static final int RESULT_SET_FIRST = 101;
	/** 设置：两次不一致 */
	public static final int RESULT_SET_MISMATCH = 102;
	/** 连接点数不足 */
	public static final int RESULT_TOO_SHORT = 103;
	/** 验证成功 */
	public static final int RESULT_CHECK_SUCCESS = 200;
	/** 验证失败 */
	public static final int RESULT_CHECK_FAILED = 201;

	private static final int MIN_POINTS = 4;
	/** 验证时允许的错误次数，用完后清除手势，只能用其他方式登录 */
	public static final int MAX_TRIES = 5;

	private final List<GesturePoint> points = new ArrayList<GesturePoint>();
	private final List<GesturePoint> selected = new ArrayList<GesturePoint>();
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private GestureCallBack callBack;
	private String firstPattern;
	private float radius;
	private float moveX = -1;
	private float moveY = -1;
	private boolean error;
	private boolean locked;
	private int triesLeft = MAX_TRIES;

	public ChaosGestureView(Context context) {
		super(context);
	}

	public ChaosGestureView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ChaosGestureView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public void setGestureCallBack(GestureCallBack callBack) {
		this.callBack = callBack;
	}

	/**
	 * 清除已保存的手势，回到设置模式
	 */
	public void clearGesture() {
		GestureLockUtils.clearPattern(getContext());
		firstPattern = null;
		triesLeft = MAX_TRIES;
		reset();
	}

	private void reset() {
		selected.clear();
		error = false;
		locked = false;
		moveX = moveY = -1;
		invalidate();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		points.clear();
		float size = Math.min(w, h);
		float cell = size / 3;
		float left = (w - size) / 2;
		float top = (h - size) / 2;
		radius = cell / 4;
		for (int i = 0; i < 9; i++) {
			points.add(new GesturePoint(i, left + cell * (i % 3) + cell / 2, top + cell * (i / 3) + cell / 2));
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int color = error ? Color.parseColor("#FF4A4A") : Color.parseColor("#3F8CFF");
		paint.setStrokeWidth(radius / 6);
		for (GesturePoint p : points) {
			boolean on = selected.contains(p);
			paint.setStyle(Paint.Style.STROKE);
			paint.setColor(on ? color : Color.LTGRAY);
			canvas.drawCircle(p.x, p.y, radius, paint);
			if (on) {
				paint.setStyle(Paint.Style.FILL);
				canvas.drawCircle(p.x, p.y, radius / 3, paint);
			}
		}
		paint.setColor(color);
		for (int i = 1; i < selected.size(); i++) {
			canvas.drawLine(selected.get(i - 1).x, selected.get(i - 1).y, selected.get(i).x, selected.get(i).y, paint);
		}
		if (!selected.isEmpty() && moveX >= 0 && !locked) {
			GesturePoint last = selected.get(selected.size() - 1);
			canvas.drawLine(last.x, last.y, moveX, moveY, paint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (locked || triesLeft <= 0) {
			return true;
		}
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				reset();
			case MotionEvent.ACTION_MOVE:
				moveX = event.getX();
				moveY = event.getY();
				for (GesturePoint p : points) {
					if (!selected.contains(p) && Math.hypot(p.x - moveX, p.y - moveY) <= radius) {
						selected.add(p);
					}
				}
				invalidate();
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				moveX = moveY = -1;
				if (!selected.isEmpty()) {
					finishGesture();
				}
				break;
		}
		return true;
	}

	private void finishGesture() {
		StringBuilder sb = new StringBuilder();
		for (GesturePoint p : selected) {
			sb.append(p.index);
		}
		String pattern = sb.toString();
		List<GesturePoint> result = new ArrayList<GesturePoint>(selected);
		Context context = getContext();
		if (GestureLockUtils.hasPattern(context)) {
			boolean ok = GestureLockUtils.checkPattern(context, pattern);
			if (ok) {
				triesLeft = MAX_TRIES;
			} else if (--triesLeft > 0) {
				show("手势密码错误，还可以再绘制" + triesLeft + "次");
			} else {
				GestureLockUtils.setGestureEnabled(context, false);
				GestureLockUtils.clearPattern(context);
				show("手势密码错误次数过多，请使用其他方式登录");
			}
			finish(ok ? RESULT_CHECK_SUCCESS : RESULT_CHECK_FAILED, result, ok);
		} else if (selected.size() < MIN_POINTS) {
			show("至少连接" + MIN_POINTS + "个点，请重新绘制");
			finish(RESULT_TOO_SHORT, result, false);
		} else if (firstPattern == null) {
			firstPattern = pattern;
			show("请再次绘制手势密码");
			finish(RESULT_SET_FIRST, result, false);
		} else if (firstPattern.equals(pattern)) {
			GestureLockUtils.savePattern(context, pattern);
			firstPattern = null;
			finish(RESULT_SET_SUCCESS, result, true);
		} else {
			firstPattern = null;
			show("与上次绘制不一致，请重新设置");
			finish(RESULT_SET_MISMATCH, result, false);
		}
	}

	private void finish(int resultCode, List<GesturePoint> result, boolean success) {
		error = !success && resultCode != RESULT_SET_FIRST;
		locked = true;
		invalidate();
		postDelayed(new Runnable() {
			@Override
			public void run() {
				reset();
			}
		}, error ? 800 : 300);
		if (callBack != null) {
			callBack.onGestureResult(resultCode, result, success);
		}
	}

	private void show(String msg) {
		Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
	}

	public interface GestureCallBack {
		void onGestureResult(int resultCode, List<GesturePoint> points, boolean success);
	}

	public static class GesturePoint {
		public final int index;
		public final float x;
		public final float y;

		public GesturePoint(int index, float x, float y) {
			this.index = index;
			this.x = x;
			this.y = y;
		}
	}
}
