/*
 * Request for the list of supported banks, keyed by a user ID, its only field beyond those of
 * ThreeCardNBaseReq.
 */
package com.bradafen.wallet.request.entity;

import com.bradafen.wallet.entity.ThreeCardNBaseReq;

public class ThreeCardSupportBankListReq extends ThreeCardNBaseReq {

	private String userId;

	public ThreeCardSupportBankListReq(String terminalPhysicalNo, String application) {
		super(terminalPhysicalNo, application);
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}
}
