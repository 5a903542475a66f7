/*
 * Implements Serializable directly rather than extending ResponseBaseEntity, pairing its own
 * Header with a single boolean result.
 */
package com.bradafen.wallet.response.entity;

import java.io.Serializable;

/**
 * 短信验证码接口返回参数
 */
public class ValidateSms implements Serializable{

	private static final long serialVersionUID = 1L;
	
	private Header head;//头
	/**
	 * Primitive boolean, so a response that never sets it reads as false, the same as an explicit
	 * failure.
	 */
	private boolean body;//短信验证码是否正确,true正确
	public Header getHead() {
		return head;
	}
	
	public boolean isBody() {
		return body;
	}
	public void setBody(boolean body) {
		this.body = body;
	}
	public void setHead(Header head) {
		this.head = head;
	}

	
	
}
