/*
 * Holds three int amounts, balance, balanceAmount and realNameAmount, each starting at -1.
 */
package com.privodex.responce;

import com.privodex.utils.ResponceBaseEntity;

public class GetYFCardBalanceResponce extends ResponceBaseEntity {

	/**
	 * The -1 start value stays when nothing assigns the field, so a caller can tell an unset
	 * amount from a real 0.
	 */
	private int balance = -1;
	private int balanceAmount = -1;
	private int realNameAmount = -1;

	public int getBalance() {
		return balance;
	}

	public int getBalanceAmount() {
		return balanceAmount;
	}

	public int getRealNameAmount() {
		return realNameAmount;
	}

}
