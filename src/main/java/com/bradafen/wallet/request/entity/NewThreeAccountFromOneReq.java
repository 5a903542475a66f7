/*
 * Adds a bndaccno and a userId to ThreeCardNBaseReq; the constructor forwards key and checkValue
 * unchanged and sets nothing else.
 */
package com.bradafen.wallet.request.entity;

import com.bradafen.wallet.entity.ThreeCardNBaseReq;

public class NewThreeAccountFromOneReq extends ThreeCardNBaseReq {

	private String bndaccno;
	private String userId;

	public NewThreeAccountFromOneReq(String key, String checkValue) {
		super(key, checkValue);
	}

	public String getBndaccno() {
		return bndaccno;
	}

	public String getUserId() {
		return userId;
	}

	public void setBndaccno(String bndaccno) {
		this.bndaccno = bndaccno;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

}
