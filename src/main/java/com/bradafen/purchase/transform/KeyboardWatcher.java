package com.bradafen.purchase.transform;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;

/**
 * 监听软键盘的弹出和收起
 */
public class KeyboardWatcher implements ViewTreeObserver.OnGlobalLayoutListener {
	private View rootView;
	private boolean visible;
	private OnVisibilityChangedListener listener;

	public interface OnVisibilityChangedListener {
		void onVisibilityChanged(boolean visible);
	}

	public void setWatchedView(EditText editText) {
		if (rootView != null) {
			rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
		}
		rootView = editText.getRootView();
		rootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
	}

	public void setOnVisibilityChangedListener(OnVisibilityChangedListener listener) {
		this.listener = listener;
	}

	@Override
	public void onGlobalLayout() {
		Rect frame = new Rect();
		rootView.getWindowVisibleDisplayFrame(frame);
		int height = rootView.getHeight();
		// 可见区域比根布局矮四分之一以上时认为键盘已弹出
		boolean nowVisible = height > 0 && height - frame.bottom > height / 4;
		if (nowVisible != visible) {
			visible = nowVisible;
			if (listener != null) {
				listener.onVisibilityChanged(visible);
			}
		}
	}
}
