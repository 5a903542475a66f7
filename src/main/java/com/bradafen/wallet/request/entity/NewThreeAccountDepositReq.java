/*
 * Adds an eaccno and a userId, both Strings, to ThreeCardNBaseReq; the constructor only forwards
 * key and checkValue to that base.
 */
package com.bradafen.wallet.request.entity;

import com.bradafen.wallet.entity.ThreeCardNBaseReq;

public class NewThreeAccountDepositReq extends ThreeCardNBaseReq {

	private String eaccno;
	private String userId;

	public NewThreeAccountDepositReq(String key, String checkValue) {
		super(key, checkValue);
	}

	public String getEaccno() {
		return eaccno;
	}

	public String getUserId() {
		return userId;
	}

	public void setEaccno(String eaccno) {
		this.eaccno = eaccno;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}
}
