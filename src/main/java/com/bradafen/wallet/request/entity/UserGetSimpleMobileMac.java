/*
 * Request for a MAC over a mobile number, with the MAC type chosen by macType, on top of the
 * shared header.
 */
package com.bradafen.wallet.request.entity;

public class UserGetSimpleMobileMac extends RequestBaseEntity {
	private static final long serialVersionUID = 1L;

	private String macType; // MAC加密类型
	private String mobileNum;

	public UserGetSimpleMobileMac(String terminalPhysicalNo, String application) {

		super(terminalPhysicalNo, application);
	}

	public String getMacType() {
		return macType;
	}

	public String getMobileNum() {
		return mobileNum;
	}

	public void setMacType(String macType) {
		this.macType = macType;
	}

	public void setMobileNum(String mobileNum) {
		this.mobileNum = mobileNum;
	}

	/**
	 * Appends the base string directly with no separator: with macType "1" and no mobile number
	 * set, the result begins "UserGetSimpleMobileMac [macType=1, mobileNum=null]RequestBaseEntity
	 * [terminalPhysicalNo=".
	 */
	@Override
	public String toString() {
		return "UserGetSimpleMobileMac [macType=" + macType + ", mobileNum=" + mobileNum + "]" + super.toString();
	}
}
