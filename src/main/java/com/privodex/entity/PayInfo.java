/*
 * Collects the inputs of one payment, among them amount, account, card verification value, expiry,
 * phone and SMS code, into a Serializable object. Only setters are provided, so values go in
 * through this class's public methods but cannot be read back through them.
 */
package com.privodex.entity;

import java.io.Serializable;

public class PayInfo implements Serializable {

	private static final long serialVersionUID = -6526418372315190319L;

	/**
	 * Defaults to 0 until setAmount is called; no sign or range check is made.
	 */
	private int amount;
	private String bankNo;

	private String cacheId;
	/**
	 * Every field is a plain string and is stored exactly as given, including null.
	 */
	private String cvn2;
	private String expired;
	private String outAccount;
	private String outAcctType;
	private String payType;
	private String phone;
	private String smsCode;
	private String tractId;

	/**
	 * Each setter overwrites its field, so the last call wins when one is called twice.
	 */
	public void setAmount(int amount) {
		this.amount = amount;
	}

	public void setBankNo(String bankNo) {
		this.bankNo = bankNo;
	}

	public void setCacheId(String cacheId) {
		this.cacheId = cacheId;
	}

	public void setCvn2(String cvn2) {
		this.cvn2 = cvn2;
	}

	public void setExpired(String expired) {
		this.expired = expired;
	}

	public void setOutAccount(String outAccount) {
		this.outAccount = outAccount;
	}

	public void setOutAcctType(String outAcctType) {
		this.outAcctType = outAcctType;
	}

	public void setPayType(String payType) {
		this.payType = payType;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public void setSmsCode(String smsCode) {
		this.smsCode = smsCode;
	}

	public void setTractId(String tractId) {
		this.tractId = tractId;
	}

}
