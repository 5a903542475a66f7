/*
 * Request bean for checking a phone number together with a device MAC address. It is built with an
 * app id and sign type passed to RequestBaseEntity, then its three String fields are set and read
 * back unchanged.
 */
package com.bradafen.purchase.entity.req;

import com.bradafen.baselib.entity.RequestBaseEntity;

public class VerifyMobileMac extends RequestBaseEntity {

	private static final long serialVersionUID = 1L;
	/**
	 * Nothing in this class checks the value, so any String is stored, not only the two described.
	 */
	private String macType;//A for Android; I for iOS
	private String mobileNum;//手机号
	private String mobileMac;//手机mac地址
	
	public VerifyMobileMac(String appid, String signType) {
		super(appid, signType);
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
	@Override
	public String toString() {
		return "VerifyMobileMac [macType=" + macType + ", mobileNum="
				+ mobileNum + ", mobileMac=" + mobileMac + "]";
	}
	
	

}
