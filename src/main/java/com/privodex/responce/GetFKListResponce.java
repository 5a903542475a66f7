/*
 * Holds one list of FukaCardInfo records on top of the base response.
 */
package com.privodex.responce;

import com.privodex.entity.FukaCardInfo;
import com.privodex.utils.ResponceBaseEntity;

import java.util.List;

public class GetFKListResponce extends ResponceBaseEntity {

	private List<FukaCardInfo> cardItems;

	/**
	 * The accessor names say cardInfos, but both this getter and the setter read and write the
	 * cardItems field.
	 */
	public List<FukaCardInfo> getCardInfos() {
		return cardItems;
	}

	public void setCardInfos(List<FukaCardInfo> cardInfos) {
		this.cardItems = cardInfos;
	}

}
