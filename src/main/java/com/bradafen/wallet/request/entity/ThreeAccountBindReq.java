/*
 * Request that binds a card number to a user together with the pay password, built on
 * ThreeCardNBaseReq rather than directly on RequestBaseEntity. The password is a String field that
 * the getter returns unchanged.
 */
package com.bradafen.wallet.request.entity;

import com.bradafen.wallet.entity.ThreeCardNBaseReq;

public class ThreeAccountBindReq extends ThreeCardNBaseReq {

	private String userId;
	private String cardNo;
	private String paypasswd;

	/**
	 * Hands both values to ThreeCardNBaseReq's constructor unchanged.
	 */
	public ThreeAccountBindReq(String terminalPhysicalNo, String application) {
		super(terminalPhysicalNo, application);
	}

	public String getCardNo() {
		return cardNo;
	}

	public String getPaypasswd() {
		return paypasswd;
	}

	public String getUserId() {
		return userId;
	}

	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}

	public void setPaypasswd(String paypasswd) {
		this.paypasswd = paypasswd;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}
}
