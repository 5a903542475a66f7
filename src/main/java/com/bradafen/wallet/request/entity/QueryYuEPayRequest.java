/*
 * Balance-payment query request carrying a merchant number and a user ID over the shared header;
 * neither is checked, and both stay null until their setters run.
 */
package com.bradafen.wallet.request.entity;

/**
 * 查询余额支付
 */
public class QueryYuEPayRequest extends RequestBaseEntity {
	private static final long serialVersionUID = 1L;

	private String merNo;
	private String userId;
	public QueryYuEPayRequest(String terminalPhysicalNo,
			String application) {
		super(terminalPhysicalNo, application);
	}
	public String getMerNo() {
		return merNo;
	}
	public String getUserId() {
		return userId;
	}
	public void setMerNo(String merNo) {
		this.merNo = merNo;
	}
	public void setUserId(String userId) {
		this.userId = userId;
	}
}
