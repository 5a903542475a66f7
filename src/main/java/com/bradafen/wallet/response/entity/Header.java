package com.bradafen.wallet.response.entity;

import java.io.Serializable;

/** 认证/会员接口返回报文头 */
public class Header implements Serializable {
	private static final long serialVersionUID = 1L;

	private String retCode;// 0000000 成功
	private String retMsg;

	public String getRetCode() {
		return retCode;
	}

	public String getRetMsg() {
		return retMsg;
	}

	@Override
	public String toString() {
		return "Header [retCode=" + retCode + ", retMsg=" + retMsg + "]";
	}
}
