/*
 * Request for the recharge fee for a pay amount and bank code, built on ThreeCardNBaseReq; the
 * amount stays a String, so this class checks neither its format nor its range.
 */
package com.bradafen.wallet.request.entity;

import com.bradafen.wallet.entity.ThreeCardNBaseReq;

public class ThreeAccountRechargeFeeReq extends ThreeCardNBaseReq {

	private String payAmount;
	private String bankCode;

	public ThreeAccountRechargeFeeReq(String terminalPhysicalNo, String application) {
		super(terminalPhysicalNo, application);
	}

	public String getBankCode() {
		return bankCode;
	}

	public String getPayAmount() {
		return payAmount;
	}

	public void setBankCode(String bankCode) {
		this.bankCode = bankCode;
	}

	public void setPayAmount(String payAmount) {
		this.payAmount = payAmount;
	}

}
