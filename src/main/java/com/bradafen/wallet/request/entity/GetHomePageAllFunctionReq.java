/*
 * Request for all home-page functions. Besides the service and transaction name given to the
 * constructor, it carries only a user ID.
 */
package com.bradafen.wallet.request.entity;

/**
 * 
 *Title: Wallet
 *Description: 获取当前首页所有功能的请求entity
 */

public class GetHomePageAllFunctionReq extends RequestBaseEntity {

	private String userId;	


	public GetHomePageAllFunctionReq(String service, String tranName) {
		super(service, tranName);
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

}
