package com.privodex.utils;

/**
 * 支付结果回调（"1" 成功，其它为失败/取消的状态码）
 */
public interface IResult {

	void results(String result);
}
