/*
 * Holds macType, mobileNum and mobileMac, each with accessors, plus a toString over all three. The
 * constructor only forwards reqCode and reqName to RequestBaseEntity. Nothing here restricts which
 * macType values are accepted.
 */
package com.bradafen.wallet.request.entity;

/**
 * 验证电子口令请求实体
 * @param macType 电子口令类型
 * 
 * @param mobileNum 用户手机号
 * @param mobileMac 验证码
 */
public class VerifyMobileMac extends RequestBaseEntity {

	private static final long serialVersionUID = 1L;

	private String macType;
	private String mobileNum;
	private String mobileMac;
	
	public VerifyMobileMac(String reqCode, String reqName) {
		super(reqCode, reqName);
		
	}

	public String getMacType() {
		return macType;
	}

	public String getMobileMac() {
		return mobileMac;
	}

	public String getMobileNum() {
		return mobileNum;
	}

	public void setMacType(String macType) {
		this.macType = macType;
	}

	public void setMobileMac(String mobileMac) {
		this.mobileMac = mobileMac;
	}

	public void setMobileNum(String mobileNum) {
		this.mobileNum = mobileNum;
	}

	/**
	 * Prints mobileMac in clear alongside macType and mobileNum; the request code and name are not
	 * part of the text.
	 */
	@Override
	public String toString() {
		return "VerifyMobileMac [macType=" + macType + ", mobileNum="
				+ mobileNum + ", mobileMac=" + mobileMac + "]";
	}
	
	
	
}
