/*
 * Request entity for resetting a forgotten login password, carrying a mobile number, a code tied
 * to it and two new-password fields. The base entity gets the request code and name at
 * construction, and setters fill the rest.
 */
package com.bradafen.wallet.request.entity;

/**
 * 忘记密码重置请求实体
 * @param mobileNum 验证电子口令获取的手机号
 * @param mobileMac 验证电子口令获取的识别码
 * @param newPassWord1 新登录密码
 */
public class UserResetPwdInfo extends RequestBaseEntity {

	private static final long serialVersionUID = 1L;
	
	private String mobileNum;
	private String mobileMac;
	private String newPassWord;
	private String newPassWord1;
	/**
	 * Passes the request code and name to the base entity unchanged.
	 */
	public UserResetPwdInfo(String reqCode, String reqName) {
		super(reqCode, reqName);
	}
	public String getMobileMac() {
		return mobileMac;
	}
	public String getMobileNum() {
		return mobileNum;
	}
	public String getNewPassWord() {
		return newPassWord;
	}
	public String getNewPassWord1() {
		return newPassWord1;
	}
	public void setMobileMac(String mobileMac) {
		this.mobileMac = mobileMac;
	}
	public void setMobileNum(String mobileNum) {
		this.mobileNum = mobileNum;
	}
	public void setNewPassWord(String newPassWord) {
		this.newPassWord = newPassWord;
	}
	public void setNewPassWord1(String newPassWord1) {
		this.newPassWord1 = newPassWord1;
	}
	/**
	 * Shows mobileNum in full and prints mobileMac and newPassWord as three asterisks when set or
	 * "null" otherwise; newPassWord1 is not printed at all.
	 */
	@Override
	public String toString() {
		return "UserResetPwdInfo [mobileNum=" + mobileNum + ", mobileMac="
				+ (mobileMac == null ? null : "***") + ", newPassWord="
				+ (newPassWord == null ? null : "***") + "]";
	}
	
	
}
