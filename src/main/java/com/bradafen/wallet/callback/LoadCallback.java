/*
 * Hooks an implementer runs when a load starts and when it finishes.
 */
package com.bradafen.wallet.callback;

/*
    监听加载开始与结束
 */
public interface LoadCallback {
    public void onLoadStart();
    public void onLoadFinish();
}
