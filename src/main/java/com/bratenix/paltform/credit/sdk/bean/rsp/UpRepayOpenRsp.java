/*
 * Response pairing a URL with a map of string parameters to use when accessing it.
 */
package com.bratenix.paltform.credit.sdk.bean.rsp;

import com.bratenix.paltform.credit.sdk.common.resp.ResponseBase;

import java.util.Map;

public class UpRepayOpenRsp extends ResponseBase {
	/** 访问连接 */
	public String url;
	/** 访问参数 */
	public Map<String, String> paramMap;
}
