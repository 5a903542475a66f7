/*
 * Request that adds only the user's phone number to the service and transaction name passed to
 * RequestBaseEntity.
 */
package com.bradafen.wallet.request.entity;

/**
 * 1、银行卡信息变更，关闭密码
 */
public class FaceCloseReq extends RequestBaseEntity{
	private String userPhone;

	public FaceCloseReq(String service, String tranName) {
		super(service, tranName);
	}

	public String getUserPhone() {
		return userPhone;
	}

	public void setUserPhone(String userPhone) {
		this.userPhone = userPhone;
	}

	
}
