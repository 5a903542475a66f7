/*
 * Describes what a card BIN lookup returns: card type, bank and channel identity, per-card and
 * daily limits, and which inputs (certificate, SMS, CVN2, expiry, PIN, name, phone) a payment with
 * that card needs. All values are Strings with plain accessors. The need flags are kept as text
 * here, unlike the boolean flags in QueryMerChannelsConfig, so callers must compare their text
 * values themselves.
 */
package com.bradafen.wallet.response.entity;

/**
 * 查询卡BIN的服务接口返回
 */
public class QueryCardBinResponse extends ResponseBaseEntity {

	private static final long serialVersionUID = 1L;

	/**
	 * 卡类型
	 */
	private String cardType;
	/**
	 * 银行编码
	 */
	private String bankNo;
	
	/**
	 * 通道号
	 */
	private String tractId;
	/**
	 * 银行名称
	 */
	private String bankName;
	
	/**
	 * Two free-form text fields whose content is not interpreted anywhere in this class.
	 */
	private String sentFields;
	
	private String transFields;
	
	/**
	 * The per-card amount, daily amount and daily count limits are all strings, so numeric
	 * comparisons need parsing and null handling by the caller.
	 */
	private String perCardAmount;
	
	private String cardDayAmount;
	
	private String cardDayCount;
	
	private String limitsDes;

	/**
	 * Each need flag is a String, not a boolean; an unset flag is null, not false.
	 */
	private String needCert;
	
	/**
	 * Extra flag with no counterpart in QueryMerChannelsConfig.
	 */
	private String needCertNo;
	
	private String needSms;
	
	private String needCVN2;
	
	private String needExpired;
	
	private String needPin;
	
	private String needName;
	
	private String needPhone;
    
	/**
	 * The only field that toString leaves out.
	 */
	private String iconURL;
	
	public String getBankName() {
		return bankName;
	}

	public String getBankNo() {
		return bankNo;
	}

	public String getCardDayAmount() {
		return cardDayAmount;
	}

	public String getCardDayCount() {
		return cardDayCount;
	}

	public String getCardType() {
		return cardType;
	}
	
    /**
     * Indented with spaces, unlike the rest of the file, but otherwise a plain getter.
     */
    public String getIconURL() {
		return iconURL;
	}

	public String getLimitsDes() {
		return limitsDes;
	}

	public String getNeedCVN2() {
		return needCVN2;
	}

	public String getNeedCert() {
		return needCert;
	}

	public String getNeedCertNo() {
		return needCertNo;
	}

	public String getNeedExpired() {
		return needExpired;
	}

	public String getNeedName() {
		return needName;
	}

	public String getNeedPhone() {
		return needPhone;
	}

	public String getNeedPin() {
		return needPin;
	}

	public String getNeedSms() {
		return needSms;
	}

	public String getPerCardAmount() {
		return perCardAmount;
	}

	public String getSentFields() {
		return sentFields;
	}

	public String getTractId() {
		return tractId;
	}

	public String getTransFields() {
		return transFields;
	}

	public void setBankName(String bankName) {
		this.bankName = bankName;
	}

	public void setBankNo(String bankNo) {
		this.bankNo = bankNo;
	}

	public void setCardDayAmount(String cardDayAmount) {
		this.cardDayAmount = cardDayAmount;
	}

	public void setCardDayCount(String cardDayCount) {
		this.cardDayCount = cardDayCount;
	}

	public void setCardType(String cardType) {
		this.cardType = cardType;
	}

	public void setIconURL(String iconURL) {
		this.iconURL = iconURL;
	}

	public void setLimitsDes(String limitsDes) {
		this.limitsDes = limitsDes;
	}

	public void setNeedCVN2(String needCVN2) {
		this.needCVN2 = needCVN2;
	}

	public void setNeedCert(String needCert) {
		this.needCert = needCert;
	}

	public void setNeedCertNo(String needCertNo) {
		this.needCertNo = needCertNo;
	}

	public void setNeedExpired(String needExpired) {
		this.needExpired = needExpired;
	}

	public void setNeedName(String needName) {
		this.needName = needName;
	}

	public void setNeedPhone(String needPhone) {
		this.needPhone = needPhone;
	}

	public void setNeedPin(String needPin) {
		this.needPin = needPin;
	}

	public void setNeedSms(String needSms) {
		this.needSms = needSms;
	}

	public void setPerCardAmount(String perCardAmount) {
		this.perCardAmount = perCardAmount;
	}

	public void setSentFields(String sentFields) {
		this.sentFields = sentFields;
	}

	public void setTractId(String tractId) {
		this.tractId = tractId;
	}

	public void setTransFields(String transFields) {
		this.transFields = transFields;
	}

	@Override
	public String toString() {
		// Lists every field except iconURL, in declaration order.
		return "QueryCardBinResponse [cardType=" + cardType + ", bankNo=" + bankNo + ", tractId=" + tractId 
				+ ", bankName=" + bankName + ", sentFields=" + sentFields
				+ ", transFields=" + transFields + ", perCardAmount=" + perCardAmount + ", cardDayAmount=" + cardDayAmount
				+ ", cardDayCount=" + cardDayCount + ", limitsDes=" + limitsDes + ", needCert=" + needCert
				+ ", needCertNo=" + needCertNo + ", needSms=" + needSms + ", needCVN2=" + needCVN2 + ", needExpired="
				+ needExpired + ", needPin=" + needPin + ", needName=" + needName + ", needPhone=" + needPhone + "]";
	}
	
	
}
