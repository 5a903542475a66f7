/*
 * Holds one card-bin lookup result: a card number with its bank name and bank type, all Strings
 * filled through setters.
 */
package com.bradafen.wallet.response.entity;

import java.io.Serializable;

/**
 * 卡bin查询返回数据
 *
 */
public class CardBinChildRsp implements Serializable {

	private static final long serialVersionUID = 6938682243729075218L;

	/**
	 * Stays null until set, and no format check is made on the number.
	 */
	private String cardNo;

	private String bankName;

	private String bankType;

	public String getBankName() {
		return bankName;
	}

	public String getBankType() {
		return bankType;
	}

	public String getCardNo() {
		return cardNo;
	}

	public void setBankName(String bankName) {
		this.bankName = bankName;
	}

	public void setBankType(String bankType) {
		this.bankType = bankType;
	}

	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}

}
