/*
 * Carries the details for querying one card transaction: card number, merchant number, the card
 * system's reference number and terminal number, on top of the shared header. Each value starts as
 * null and changes only through its setter, with no checks or formatting.
 */
package com.bradafen.wallet.request.entity;

/**
 * 查询福卡交易详情
 * 
 */
public class QueryFukaTransactionDetailReq extends RequestBaseEntity {
	/**
	 * 卡号
	 */
	private String cardNumber;

	/**
	 * 商户编号
	 */
	private String merchantNo;
	
	/**
	 * 机构卡系统参考号
	 */
	private String orgCardSysReferNo;
	
	/**
	 * 终端 编号
	 */
	private String terminalNo;

	/**
	 * Both arguments go straight to the base constructor, which also fills in the fixed default
	 * header values.
	 */
	public QueryFukaTransactionDetailReq(String terminalPhysicalNo,
			String application) {
		super(terminalPhysicalNo, application);
	}

	public String getCardNumber() {
		return cardNumber;
	}

	public String getMerchantNo() {
		return merchantNo;
	}

	public String getOrgCardSysReferNo() {
		return orgCardSysReferNo;
	}

	public String getTerminalNo() {
		return terminalNo;
	}

	public void setCardNumber(String cardNumber) {
		this.cardNumber = cardNumber;
	}

	public void setMerchantNo(String merchantNo) {
		this.merchantNo = merchantNo;
	}

	public void setOrgCardSysReferNo(String orgCardSysReferNo) {
		this.orgCardSysReferNo = orgCardSysReferNo;
	}

	public void setTerminalNo(String terminalNo) {
		this.terminalNo = terminalNo;
	}
}
