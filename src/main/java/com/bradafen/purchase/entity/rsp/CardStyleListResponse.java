/*
 * Response carrying two lists of CardStyleList, in cardStyleByTypeList and cardStyleList. Both
 * hold the same element type and are set and read independently; no code here links them.
 */
package com.bradafen.purchase.entity.rsp;

import com.bradafen.baselib.entity.ResponseBaseEntity;

import java.util.ArrayList;

public class CardStyleListResponse extends ResponseBaseEntity {

	private static final long serialVersionUID = 1L;
	/**
	 * Either list stays null if its setter is never called, so a caller iterating it needs a null
	 * check.
	 */
	private ArrayList<CardStyleList> cardStyleByTypeList;
	private ArrayList<CardStyleList> cardStyleList;
	public ArrayList<CardStyleList> getCardStyleByTypeList() {
		return cardStyleByTypeList;
	}
	public ArrayList<CardStyleList> getCardStyleList() {
		return cardStyleList;
	}
	public void setCardStyleByTypeList(
			ArrayList<CardStyleList> cardStyleByTypeList) {
		this.cardStyleByTypeList = cardStyleByTypeList;
	}
	public void setCardStyleList(ArrayList<CardStyleList> cardStyleList) {
		this.cardStyleList = cardStyleList;
	}

}
