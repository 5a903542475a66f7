/*
 * Holds one bank card's details and its transaction limits as a Serializable value object. Most
 * fields are exposed only through getters; just the card number, support flag, support explanation
 * and selection flag can be changed through this class's public methods, so the other fields keep
 * their Java defaults (null or 0) unless set by other means.
 */
package com.privodex.entity;

import java.io.Serializable;

public class CardInfos implements Serializable {


	/**
	 * A fixed serialVersionUID keeps previously serialized instances readable; changing it makes
	 * deserializing them fail with InvalidClassException.
	 */
	private static final long serialVersionUID = -3548967807483700746L;
	/**
	 * Stored as an int rather than a boolean, so any integer value is accepted; setIsSupport does
	 * no range check.
	 */
	private int isSupport;
	private int defAccount;
	private String limitsDes;
	private String supportExplain;

	private String transFields;
	private String sentFields;
	private String cacheId;
	private String tractId;
	private String accountType;
	private String cardType;
	private String bankNo;
	private String bankName;
	private String iconURL;
	private String mobile;
	private String cardNo;
	/**
	 * The limit and count fields are plain strings with no format enforced here, so callers must
	 * parse them before any numeric comparison.
	 */
	private String perCardAmount; // 单笔交易限额
	private String merDayAmount; // 当前商户当日限额
	private String cardDayAmount; // 当前卡当日限额
	private String cardDayCount; // 当前卡当日交易次数
	private String expireDate;
	/**
	 * Under JavaBeans naming, isSelect() and setSelect() expose this field as the property
	 * "select".
	 */
	private boolean isSelect;

	public String getAccountType() {
		return accountType;
	}

	public String getBankName() {
		return bankName;
	}

	public String getBankNo() {
		return bankNo;
	}

	public String getCacheId() {
		return cacheId;
	}

	public String getCardDayAmount() {
		return cardDayAmount;
	}

	public String getCardDayCount() {
		return cardDayCount;
	}

	public String getCardNo() {
		return cardNo;
	}

	public String getCardType() {
		return cardType;
	}

	public int getDefAccount() {
		return defAccount;
	}

	public String getExpireDate() {
		return expireDate;
	}

	public String getIconURL() {
		return iconURL;
	}

	public int getIsSupport() {
		return isSupport;
	}

	public String getLimitsDes() {
		return limitsDes;
	}

	public String getMerDayAmount() {
		return merDayAmount;
	}

	public String getMobile() {
		return mobile;
	}

	public String getPerCardAmount() {
		return perCardAmount;
	}

	public String getSentFields() {
		return sentFields;
	}

	public String getSupportExplain() {
		return supportExplain;
	}

	public String getTractId() {
		return tractId;
	}

	public String getTransFields() {
		return transFields;
	}

	public boolean isSelect() {
		return isSelect;
	}

	/**
	 * Only four setters exist, so the card number can be replaced while bank, type and limit
	 * fields stay unchanged.
	 */
	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}

	public void setIsSupport(int isSupport) {
		this.isSupport = isSupport;
	}

	public void setSelect(boolean isSelect) {
		this.isSelect = isSelect;
	}

	public void setSupportExplain(String supportExplain) {
		this.supportExplain = supportExplain;
	}

}
