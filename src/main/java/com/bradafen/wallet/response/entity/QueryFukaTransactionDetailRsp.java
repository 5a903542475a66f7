/*
 * Detail of a single transaction: a card number and two original reference values, each a plain
 * String with simple accessors.
 */
package com.bradafen.wallet.response.entity;

public class QueryFukaTransactionDetailRsp extends ResponseBaseEntity {
	private String cardNumber;
	private String orgCardSysReferNo;
	private String orgScanCode;

	public String getCardNumber() {
		return cardNumber;
	}

	public String getOrgCardSysReferNo() {
		return orgCardSysReferNo;
	}

	public String getOrgScanCode() {
		return orgScanCode;
	}

	public void setCardNumber(String cardNumber) {
		this.cardNumber = cardNumber;
	}

	public void setOrgCardSysReferNo(String orgCardSysReferNo) {
		this.orgCardSysReferNo = orgCardSysReferNo;
	}

	public void setOrgScanCode(String orgScanCode) {
		this.orgScanCode = orgScanCode;
	}

}
