/*
 * Request bean for resetting a card module password, holding the mobile number, mobile MAC, card
 * number and two password fields, which setters fill after the constructor hands terminal and
 * application to the base class.
 */
package com.bradafen.wallet.request.entity;

/** 重置卡模块密码 
 */
public class ResetCardPwdInfo extends RequestBaseEntity {
	private static final long serialVersionUID = 1L;
	private String mobileNum;
	private String mobileMac;
	private String password;
	private String cardNo;
	private String password1;
	public ResetCardPwdInfo(String terminalPhysicalNo, String application) {
		super(terminalPhysicalNo, application);
	}
	public String getCardNo() {
		return cardNo;
	}
	public String getMobileMac() {
		return mobileMac;
	}
	public String getMobileNum() {
		return mobileNum;
	}
	public String getPassword() {
		return password;
	}
	public String getPassword1() {
		return password1;
	}
	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}
	public void setMobileMac(String mobileMac) {
		this.mobileMac = mobileMac;
	}
	public void setMobileNum(String mobileNum) {
		this.mobileNum = mobileNum;
	}
	public void setPassword(String password) {
		this.password = password;
	}
	public void setPassword1(String password1) {
		this.password1 = password1;
	}
	@Override
	public String toString() {
		// password shows as ****** when set and null otherwise; password1 is left out of this
		// string.
		return "ResetCardPwdInfo [cardNo=" + cardNo + ", mobileNum="
				+ mobileNum + ", mobileMac=" + mobileMac + ", password="
				+ (password == null ? null : "******") + "]";
	}
}
