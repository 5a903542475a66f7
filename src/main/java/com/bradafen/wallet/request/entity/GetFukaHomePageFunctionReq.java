/*
 * Request for the current user's custom home-page functions, identified by login mobile and user
 * ID. The two are independent strings; nothing here requires either one or checks that they match.
 */
package com.bradafen.wallet.request.entity;

/**
 * 
 *Title: Wallet
 *Description: 获取首页通邦当前用户首页的各种自定义功能
 */
public class GetFukaHomePageFunctionReq extends RequestBaseEntity {

	public GetFukaHomePageFunctionReq(String service, String tranName) {
		super(service, tranName);
	}
	
	private String loginMobile;
	private String userId;
	public String getLoginMobile() {
		return loginMobile;
	}
	public String getUserId() {
		return userId;
	}
	public void setLoginMobile(String loginMobile) {
		this.loginMobile = loginMobile;
	}
	public void setUserId(String userId) {
		this.userId = userId;
	}
}
