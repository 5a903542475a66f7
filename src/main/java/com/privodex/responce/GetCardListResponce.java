/*
 * Holds two lists of CardInfos records, cardInfos and newCardInfos, with getters and setters; each
 * setter stores the given list reference as is, so later changes to that list show through the
 * getter.
 */
package com.privodex.responce;

import com.privodex.entity.CardInfos;
import com.privodex.utils.ResponceBaseEntity;

import java.util.List;

public class GetCardListResponce extends ResponceBaseEntity {

	/**
	 * Stays null until setCardInfos is called, and the getter then returns null.
	 */
	private List<CardInfos> cardInfos;
	private List<CardInfos> newCardInfos;

	public List<CardInfos> getCardInfos() {
		return cardInfos;
	}

	public List<CardInfos> getNewCardInfos() {
		return newCardInfos;
	}

	public void setCardInfos(List<CardInfos> cardInfos) {
		this.cardInfos = cardInfos;
	}

	public void setNewCardInfos(List<CardInfos> newCardInfos) {
		this.newCardInfos = newCardInfos;
	}

}
