/*
 * Carries a balance result: an int balance plus bank number, card number and card type strings,
 * exposed through getters only with no setters declared.
 */
package com.privodex.responce;

import com.privodex.utils.ResponceBaseEntity;

public class AccountBalanceResponce extends ResponceBaseEntity {

	private int balance;
	private String bankNo;
	private String cardNo;
	private String cardType;

	public int getBalance() {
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

}
