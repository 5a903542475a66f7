/*
 * Recharge request naming the user, card number, pay amount, pay password and a second card number
 * field, yfcardNo, built on ThreeCardNBaseReq. All five values are unchecked Strings. cardNo and
 * yfcardNo are separate fields, so setting one never fills the other.
 */
package com.bradafen.wallet.request.entity;

import com.bradafen.wallet.entity.ThreeCardNBaseReq;

public class ThreeAccountRechargeReq extends ThreeCardNBaseReq {
	
	private String userId;
	private String cardNo;
	private String payAmount;
	private String paypasswd;
	private String yfcardNo;
	
	/**
	 * Only the two header values are passed up; all five recharge fields start as null.
	 */
	public ThreeAccountRechargeReq(String terminalPhysicalNo, String application) {
		super(terminalPhysicalNo, application);
	}

	public String getCardNo() {
		return cardNo;
	}

	public String getPayAmount() {
		return payAmount;
	}

	public String getPaypasswd() {
		return paypasswd;
	}

	public String getUserId() {
		return userId;
	}

	public String getYfcardNo() {
		return yfcardNo;
	}

	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}

	public void setPayAmount(String payAmount) {
		this.payAmount = payAmount;
	}

	public void setPaypasswd(String paypasswd) {
		this.paypasswd = paypasswd;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void setYfcardNo(String yfcardNo) {
		this.yfcardNo = yfcardNo;
	}
}
