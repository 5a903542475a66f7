/*
 * Request for home-page information that adds a single field, the user ID, to what
 * RequestBaseEntity holds.
 */
package com.bradafen.wallet.request.entity;

/**
 * 
 * <p>Title: 获取首页信息请求类<／p>
 */
public class GetMainFuctionReq extends RequestBaseEntity {

	public GetMainFuctionReq(String service, String tranName) {
		super(service, tranName);

	}


	private String userId; // 用户id

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

}
