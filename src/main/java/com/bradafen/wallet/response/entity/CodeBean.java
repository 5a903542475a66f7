package com.bradafen.wallet.response.entity;

import java.io.Serializable;

/** 验证码接口返回报文头 */
public class CodeBean implements Serializable {
	private static final long serialVersionUID = 1L;

	private String retCode;
	private String retMsg;

	public String getRetCode() {
		return retCode;
	}

	public String getRetMsg() {
		return retMsg;
	}
}
