/*
 * Wraps a single mobile field for a page-configuration request; the constructor forwards reqCode
 * and reqName to RequestBaseEntity, and mobile stays null until set.
 */
package com.bradafen.wallet.request.entity;

/**
 * 用户页面配置请求实体
 *
 */
public class UserPageConfigRequest extends RequestBaseEntity {

	/**
	 * 手机号码
	 */
	private String mobile; 
	
	public UserPageConfigRequest(String reqCode, String reqName) {
		super(reqCode, reqName);
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
	
	
}
