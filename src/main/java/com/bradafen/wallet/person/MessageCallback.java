package com.bradafen.wallet.person;

/**
 * 显示文本接口
 */
public interface MessageCallback {
    /**
     * 显示消息
     */
    void showMessage(String msg);
}
