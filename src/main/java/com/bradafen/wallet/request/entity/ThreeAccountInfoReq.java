/*
 * Request for account information by card number and user ID, built on ThreeCardNBaseReq; both are
 * Strings that stay null until set after construction.
 */
package com.bradafen.wallet.request.entity;

import com.bradafen.wallet.entity.ThreeCardNBaseReq;

public class ThreeAccountInfoReq extends ThreeCardNBaseReq {

	private String cardNo;
	private String userId;

	public ThreeAccountInfoReq(String terminalPhysicalNo, String application) {
		super(terminalPhysicalNo, application);
	}

	public String getCardNo() {
		return cardNo;
	}

	public String getUserId() {
		return userId;
	}

	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}
}
