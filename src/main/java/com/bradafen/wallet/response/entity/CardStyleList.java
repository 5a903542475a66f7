/*
 * Groups gift card styles under one style type: a type id, a type name and a description, plus an
 * ArrayList of CardStyleInfo entries.
 */
package com.bradafen.wallet.response.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 
 *Filename: CardStyleList.java
 *Description: 礼品卡款式
 *
 */

public class CardStyleList implements Serializable{
	private static final long serialVersionUID = 1L;
	
	private String styleTypeId;
	
	private String styleTypeName;
	
	private String styleDescription;
	
	private ArrayList<CardStyleInfo> cardStyleInfoRsp;

	/**
	 * Returns the stored list itself, so changes made through it change this object. It is null
	 * until setCardStyleInfoRsp is called.
	 */
	public ArrayList<CardStyleInfo> getCardStyleInfoRsp() {
		return cardStyleInfoRsp;
	}

	public String getStyleDescription() {
		return styleDescription;
	}

	public String getStyleTypeId() {
		return styleTypeId;
	}

	public String getStyleTypeName() {
		return styleTypeName;
	}

	/**
	 * Keeps the given list reference without copying it.
	 */
	public void setCardStyleInfoRsp(ArrayList<CardStyleInfo> cardStyleInfoRsp) {
		this.cardStyleInfoRsp = cardStyleInfoRsp;
	}

	public void setStyleDescription(String styleDescription) {
		this.styleDescription = styleDescription;
	}

	public void setStyleTypeId(String styleTypeId) {
		this.styleTypeId = styleTypeId;
	}

	public void setStyleTypeName(String styleTypeName) {
		this.styleTypeName = styleTypeName;
	}

}
