/*
 * Adds a bank code and a user id to ThreeCardNBaseReq, whose constructor receives the key and
 * check value unchanged.
 */
package com.bradafen.wallet.request.entity;

import com.bradafen.wallet.entity.ThreeCardNBaseReq;

public class IsBankBindReq extends ThreeCardNBaseReq {
	/**
	 * Both fields stay null until set.
	 */
	private String bankCode;
	private String userId;

	public IsBankBindReq(String key, String checkValue) {
		super(key, checkValue);
	}

	public String getBankCode() {
		return bankCode;
	}

	public String getUserId() {
		return userId;
	}

	public void setBankCode(String bankCode) {
		this.bankCode = bankCode;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

}
