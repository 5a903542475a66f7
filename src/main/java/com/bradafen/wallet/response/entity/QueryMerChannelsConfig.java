/*
 * Per-channel configuration for a merchant: bank, channel and card type, plus seven boolean flags
 * for the inputs a payment needs. Unlike QueryCardBinResponse, the flags are real booleans that
 * default to false, and there is no certificate-number flag.
 */
package com.bradafen.wallet.response.entity;

import java.io.Serializable;

/**
 * Implements Serializable itself and declares its own serialVersionUID instead of extending the
 * response base.
 */
public class QueryMerChannelsConfig implements Serializable{

	private static final long serialVersionUID = 1L;
	private String bankNo;
	private String tractId;
	private String cardType;
	private String bankName;
	/**
	 * Primitive booleans, so a flag that was never set reads as false, which a caller cannot tell
	 * apart from an explicit false.
	 */
	private boolean needCert;
	private boolean needSms;
	private boolean needCVN2;
	private boolean needExpired;
	private boolean needPin;
	private boolean needName;
	private boolean needPhone;
	
	public String getBankName() {
		return bankName;
	}
	public String getBankNo() {
		return bankNo;
	}
	public String getCardType() {
		return cardType;
	}
	
	/**
	 * Plain getter; the channel id is never parsed or checked.
	 */
	public String getTractId() {
		return tractId;
	}
	
	public boolean isNeedCVN2() {
		return needCVN2;
	}
	public boolean isNeedCert() {
		return needCert;
	}
	public boolean isNeedExpired() {
		return needExpired;
	}
	public boolean isNeedName() {
		return needName;
	}
	public boolean isNeedPhone() {
		return needPhone;
	}
	public boolean isNeedPin() {
		return needPin;
	}
	public boolean isNeedSms() {
		return needSms;
	}
	
	public void setBankName(String bankName) {
		this.bankName = bankName;
	}
	
	public void setBankNo(String bankNo) {
		this.bankNo = bankNo;
	}
	
	public void setCardType(String cardType) {
		this.cardType = cardType;
	}

	
	public void setNeedCVN2(boolean needCVN2) {
		this.needCVN2 = needCVN2;
	}
	public void setNeedCert(boolean needCert) {
		this.needCert = needCert;
	}
	public void setNeedExpired(boolean needExpired) {
		this.needExpired = needExpired;
	}
	public void setNeedName(boolean needName) {
		this.needName = needName;
	}
	public void setNeedPhone(boolean needPhone) {
		this.needPhone = needPhone;
	}
	
	public void setNeedPin(boolean needPin) {
		this.needPin = needPin;
	}
	
	public void setNeedSms(boolean needSms) {
		this.needSms = needSms;
	}
	public void setTractId(String tractId) {
		this.tractId = tractId;
	}
	@Override
	public String toString() {
		// Includes all eleven fields.
		return "QueryMerChannelsConfig [bankNo=" + bankNo + ", tractId=" + tractId
				+ ", cardType=" + cardType + ", bankName=" + bankName + ", needCert=" + needCert + ", needSms="
				+ needSms + ", needCVN2=" + needCVN2 + ", needExpired=" + needExpired + ", needPin=" + needPin
				+ ", needName=" + needName + ", needPhone=" + needPhone + "]";
	}

}
