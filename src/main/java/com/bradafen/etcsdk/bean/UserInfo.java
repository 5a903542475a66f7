/*
 * Serializable container for a user's name, card number, phone, bank name, ID card, address and an
 * integer level, exposed only through plain getters and setters.
 */
package com.bradafen.etcsdk.bean;

import java.io.Serializable;

public class UserInfo implements Serializable {

	/**
	 * A fixed serialVersionUID keeps previously serialized instances readable as long as later
	 * field changes stay compatible.
	 */
	private static final long serialVersionUID = -8806836011113369932L;
	private String userName;
	private String cardNo;
	private String phone;
	private String bankName;
	private String idCard;
	private String address;
	/**
	 * Defaults to 0 when it is never set.
	 */
	private int level;

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getAddress() {
		return address;
	}

	public void setBankName(String bankName) {
		this.bankName = bankName;
	}

	public String getBankName() {
		return bankName;
	}

	public void setIdCard(String idCard) {
		this.idCard = idCard;
	}

	public String getIdCard() {
		return idCard;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getPhone() {
		return phone;
	}

	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}

	public String getCardNo() {
		return cardNo;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getUserName() {
		return userName;
	}

}
