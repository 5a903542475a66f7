package com.bradafen.wallet.response.entity;

import java.io.Serializable;

/** 积分查询页地址返回(integrals/queryIntegralPage, 解密后的data) */
public class QueryIntegralPageRsp implements Serializable {
	private static final long serialVersionUID = 1L;

	private String respCode;
	private String respDesc;
	private Result result;

	public String getRespCode() {
		return respCode;
	}

	public Result getResult() {
		return result;
	}

	public static class Result implements Serializable {
		private static final long serialVersionUID = 1L;

		private String url;// 积分查询H5地址

		public String getUrl() {
			return url;
		}
	}
}
