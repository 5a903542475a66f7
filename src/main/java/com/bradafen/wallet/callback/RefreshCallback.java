/*
 * Single hook an implementer runs to reload its current state.
 */
package com.bradafen.wallet.callback;

/**
 * 刷新当前状态
 */
public interface RefreshCallback {
	public void onRefresh();
}
