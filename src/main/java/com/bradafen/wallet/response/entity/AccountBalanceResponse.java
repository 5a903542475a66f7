/*
 * Carries the result of an account balance query: the balance, bank number, card number, card type
 * and a serial number. Each value is held as a String with a plain getter and setter.
 */
package com.bradafen.wallet.response.entity;

/**
 * 
 *Filename: AccountBalanceResponse.java
 *Description: 查询账户余额
 *
 */
public class AccountBalanceResponse extends ResponseBaseEntity {
	private static final long serialVersionUID = 1L;
	
	/*
	 * 余额
	 */
	private String balance;

	private String bankNo;
	
	/*
	 * 卡号
	 */
	private String cardNo;
	
	/*
	 * 卡类型
	 */
	private String cardType;
	
	/*
	 * 流水号
	 */
	private String tractId;
	
	/**
	 * The balance stays a String as received, so any numeric parsing or formatting is left to the
	 * caller.
	 */
	public String getBalance() {
		return balance;
	}
	public String getBankNo() {
		return bankNo;
	}
	public String getCardNo() {
		return cardNo;
	}
	public String getCardType() {
		return cardType;
	}
	public String getTractId() {
		return tractId;
	}
	public void setBalance(String balance) {
		this.balance = balance;
	}
	public void setBankNo(String bankNo) {
		this.bankNo = bankNo;
	}
	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}
	public void setCardType(String cardType) {
		this.cardType = cardType;
	}
	public void setTractId(String tractId) {
		this.tractId = tractId;
	}

}
