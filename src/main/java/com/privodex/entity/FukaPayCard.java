/*
 * Pairs a card number with an integer amount as a Serializable bean, with a getter and setter for
 * each.
 */
package com.privodex.entity;

import java.io.Serializable;

public class FukaPayCard implements Serializable{
	
	private static final long serialVersionUID = 1630725105303790233L;
	
	/**
	 * Int, so whole units only; defaults to 0.
	 */
	private int amount;
	
	private String cardNo;

	public int getAmount() {
		return amount;
	}

	public String getCardNo() {
		return cardNo;
	}

	public void setAmount(int amount) {
		this.amount = amount;
	}

	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}
	
	

}
