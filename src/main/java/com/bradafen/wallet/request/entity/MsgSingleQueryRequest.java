/*
 * Holds a user id and a message id beside the base request's key and check value, with one getter
 * and setter each.
 */
package com.bradafen.wallet.request.entity;

/**
 * 消息详情请求对象
 */
public class MsgSingleQueryRequest extends RequestBaseEntity {

	private String userId;
	private String msgId;
	
	public MsgSingleQueryRequest(String key , String checkValue) {
		super(key , checkValue);
	}
	public String getMsgId() {
		return msgId;
	}
	public String getUserId() {
		return userId;
	}
	public void setMsgId(String msgId) {
		this.msgId = msgId;
	}
	public void setUserId(String userId) {
		this.userId = userId;
	}
	
}
