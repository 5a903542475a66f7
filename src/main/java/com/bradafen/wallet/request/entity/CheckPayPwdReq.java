/*
 * Request entity for checking a pay password. It holds the device fingerprint, the password and
 * the user id, and hands method and dataAll to RequestBaseEntity.
 */
package com.bradafen.wallet.request.entity;

public class CheckPayPwdReq extends RequestBaseEntity {
	
	/**
	 * 设备指纹信息
	 */
	private String deviceFinger;

	/**
	 * 交易密码
	 */
	private String payPassWord;
	/**
	 * 用户ID
	 */
	private String userId;

	public CheckPayPwdReq(String method, String dataAll) {
		super(method, dataAll);
	}
	
	public String getDeviceFinger() {
		return deviceFinger;
	}
	
	/**
	 * The accessors are named getPayPwd/setPayPwd while the field is payPassWord, so
	 * property-based and field-based mapping see different names.
	 */
	public String getPayPwd() {
		return payPassWord;
	}
	
	public String getUserId() {
		return userId;
	}
	
	public void setDeviceFinger(String deviceFinger) {
		this.deviceFinger = deviceFinger;
	}
	
	public void setPayPwd(String payPassWord) {
		this.payPassWord = payPassWord;
	}
	
	public void setUserId(String userId) {
		this.userId = userId;
	} 
}
