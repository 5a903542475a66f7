/*
 * Holds mobileNum and mobileMac for an account-unfreeze request, each a plain String with
 * accessors and no checks; the constructor forwards the request code and name to
 * RequestBaseEntity.
 */
package com.bradafen.wallet.request.entity;

/**
 * 解冻账户请求实体
 * @param mobileNum 验证电子口令获取的手机号
 * @param mobileMac 验证电子口令获取的识别码
 */
public class UserUnfreezeAccount extends RequestBaseEntity {

	private static final long serialVersionUID = 1L;

	private String mobileNum;
	
	private String mobileMac;
	
	
	public UserUnfreezeAccount(String reqCode, String reqName) {
		super(reqCode, reqName);
	}


	public String getMobileMac() {
		return mobileMac;
	}


	public String getMobileNum() {
		return mobileNum;
	}


	public void setMobileMac(String mobileMac) {
		this.mobileMac = mobileMac;
	}


	public void setMobileNum(String mobileNum) {
		this.mobileNum = mobileNum;
	}
	
}
