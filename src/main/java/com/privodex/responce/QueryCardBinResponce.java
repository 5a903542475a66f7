/*
 * Holds bank, card-type and limit details for a card as ten strings, each exposed only through a
 * getter.
 */
package com.privodex.responce;

import com.privodex.utils.ResponceBaseEntity;

public class QueryCardBinResponce extends ResponceBaseEntity {

	private String bankName;
	private String bankNo;
	/**
	 * The day amount, day count and per-card amount limits are stored as strings, so callers must
	 * parse them before doing arithmetic, and each reads null when never assigned.
	 */
	private String cardDayAmount;
	private String cardDayCount;
	private String cardType;
	private String limitsDes;
	private String perCardAmount;
	/**
	 * sentFields and transFields are plain strings here; nothing in this class parses any
	 * structure inside them.
	 */
	private String sentFields;
	private String tractId;
	private String transFields;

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

	public String getLimitsDes() {
		return limitsDes;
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

}
