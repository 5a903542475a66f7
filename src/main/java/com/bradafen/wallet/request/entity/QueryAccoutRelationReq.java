/*
 * Request that adds a user ID and bank code to ThreeCardNBaseReq; its only constructor forwards
 * the request and interface codes to that base, so both are fixed when it is created.
 */
package com.bradafen.wallet.request.entity;

import com.bradafen.wallet.entity.ThreeCardNBaseReq;

public class QueryAccoutRelationReq extends ThreeCardNBaseReq{

	private String userId;
	private String bankCode;
	public QueryAccoutRelationReq(String requestCode, String interfaceCode) {
		super(requestCode, interfaceCode);
	}
	
	public String getBankCode() {
		return bankCode;
	}
	public String getUserId() {
		return userId;
	}
	public void setBankCode(String bankCode) {
		this.bankCode = bankCode;
	}
	public void setUserId(String userId) {
		this.userId = userId;
	}
}
