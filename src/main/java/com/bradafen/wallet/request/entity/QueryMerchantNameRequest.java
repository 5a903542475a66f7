/*
 * Request that looks up a merchant name by terminal identification code and also carries a trading
 * merchant ID; both start as null until set.
 */
package com.bradafen.wallet.request.entity;

/**
 * 根据终端标识码获取商户名
 * 
 * 
 */
public class QueryMerchantNameRequest extends RequestBaseEntity {
	private static final long serialVersionUID = 1L;

	private String terminalIdentificationCode;// 终端标识码
	private String transMerId;// 交易商户ID

	/**
	 * Only the header values are passed on here, so the two lookup fields stay null until their
	 * setters run.
	 */
	public QueryMerchantNameRequest(String terminalPhysicalNo,
			String application) {
		super(terminalPhysicalNo, application);
	}

	public String getTerminalIdentificationCode() {
		return terminalIdentificationCode;
	}

	public String getTransMerId() {
		return transMerId;
	}

	public void setTerminalIdentificationCode(
			String terminalIdentificationCode) {
		this.terminalIdentificationCode = terminalIdentificationCode;
	}

	public void setTransMerId(String transMerId) {
		this.transMerId = transMerId;
	}
}
