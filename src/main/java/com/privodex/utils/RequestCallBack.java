package com.privodex.utils;

/**
 * 网络请求回调：成功(解密后的报文)、失败("0|错误码|错误描述")、异常
 */
public interface RequestCallBack {

	void onSuccess(String result);

	void onFailure(String result);

	void onError(String result);
}
