package com.bradafen.etcsdk.utils;

/**
 * 接口回调: 内容以 | 分隔, 首段为操作类型
 */
public interface CopyOfCallBackInter {
	void callBack(String result);
}
