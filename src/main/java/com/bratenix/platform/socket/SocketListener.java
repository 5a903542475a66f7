package com.bratenix.platform.socket;

public interface SocketListener {

	/**
	 * socket监听  读取成功
	 */
	void onMessage(String msg);
	/**
	 * socket监听  程序出错
	 */
	void onError(String msg);

	/**
	 * socket监听  关闭
	 */
	void close(String msg);
}
