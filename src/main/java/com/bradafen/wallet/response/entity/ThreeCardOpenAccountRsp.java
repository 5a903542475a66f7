package com.bradafen.wallet.response.entity;

/** 信福卡(三类户)开户/动态码返回, body 为动态码编号 dynPwdId */
public class ThreeCardOpenAccountRsp extends ResponseBaseEntity {
	private static final long serialVersionUID = 1L;

	private String body;

	public String getBody() {
		return body;
	}
}
