/*
 * Request to send an SMS code for a quick payment, carrying the user, bank, card number and type,
 * phone, amount, transaction ID and cache ID. Some fields share names with QuickPayInfos (bankNo,
 * phone, tractId, cacheId), but here the amount is a String named transAmt, not an int named
 * amount, so copying between the two needs a conversion.
 */
package com.bradafen.wallet.request.entity;

public class SendQuickPaySmsReq extends RequestBaseEntity {
	private static final long serialVersionUID = 1L;

	private String userId;//用户id
	private String bankNo;//银行 编号
	private String cardNo;//卡号
	private String phone;//手机号
	/**
	 * Free text; no numeric or currency check is made here.
	 */
	private String transAmt;//支付金额
	private String tractId;//交易id
	private String cardType;//卡类型
	private String cacheId;//缓存id
	/**
	 * Only the header values are passed on; every payment field starts as null.
	 */
	public SendQuickPaySmsReq(String terminalPhysicalNo, String application) {
		super(terminalPhysicalNo, application);
	}
	public String getBankNo() {
		return bankNo;
	}
	public String getCacheId() {
		return cacheId;
	}
	public String getCardNo() {
		return cardNo;
	}
	public String getCardType() {
		return cardType;
	}
	public String getPhone() {
		return phone;
	}
	public String getTractId() {
		return tractId;
	}
	public String getTransAmt() {
		return transAmt;
	}
	public String getUserId() {
		return userId;
	}
	public void setBankNo(String bankNo) {
		this.bankNo = bankNo;
	}
	public void setCacheId(String cacheId) {
		this.cacheId = cacheId;
	}
	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}
	public void setCardType(String cardType) {
		this.cardType = cardType;
	}
	public void setPhone(String phone) {
		this.phone = phone;
	}
	public void setTractId(String tractId) {
		this.tractId = tractId;
	}
	public void setTransAmt(String transAmt) {
		this.transAmt = transAmt;
	}
	public void setUserId(String userId) {
		this.userId = userId;
	}
}
