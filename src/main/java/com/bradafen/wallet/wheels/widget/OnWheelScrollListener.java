package com.bradafen.wallet.wheels.widget;

/**
 * 滚轮开始与停止滚动的监听.
 */
public interface OnWheelScrollListener {
	void onScrollingStarted(WheelView wheel);

	void onScrollingFinished(WheelView wheel);
}
