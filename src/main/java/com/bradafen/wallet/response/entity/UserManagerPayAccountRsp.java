/*
 * Extends ResponseBaseEntity with four Strings: mobileNum, userId, openPaymentStatus and msgExt.
 * They mirror same-named fields in UserLoginResponce, but neither class extends the other, so
 * nothing is shared between them.
 */
package com.bradafen.wallet.response.entity;

public class UserManagerPayAccountRsp extends ResponseBaseEntity {

	private static final long serialVersionUID = 1L;

	private String mobileNum;
	private String userId;

	private String openPaymentStatus;
	private String msgExt;
	

 

	public String getMobileNum() {
		return mobileNum;
	}

	public String getMsgExt() {
		return msgExt;
	}

	public String getOpenPaymentStatus() {
		return openPaymentStatus;
	}

	public String getUserId() {
		return userId;
	}

	public void setMobileNum(String mobileNum) {
		this.mobileNum = mobileNum;
	}

	public void setMsgExt(String msgExt) {
		this.msgExt = msgExt;
	}

	public void setOpenPaymentStatus(String openPaymentStatus) {
		this.openPaymentStatus = openPaymentStatus;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

}
