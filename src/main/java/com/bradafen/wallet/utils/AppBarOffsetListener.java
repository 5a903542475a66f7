package com.bradafen.wallet.utils;

import android.support.design.widget.AppBarLayout;

/**
 * AppBarLayout 展开/收起状态的监听: 状态变化时回调 onOffsetChanged(appBarLayout, state).
 */
public abstract class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {

	public enum State {
		EXPANDED, COLLAPSED, IDLE
	}

	private State currentState = State.IDLE;

	@Override
	public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
		State state;
		if (verticalOffset == 0) {
			state = State.EXPANDED;
		} else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
			state = State.COLLAPSED;
		} else {
			state = State.IDLE;
		}
		if (state != currentState) {
			currentState = state;
			onOffsetChanged(appBarLayout, state);
		}
	}

	public abstract void onOffsetChanged(AppBarLayout appBarLayout, State state);
}
