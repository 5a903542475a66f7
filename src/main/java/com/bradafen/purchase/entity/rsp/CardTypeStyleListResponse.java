/*
 * Response wrapping a list of CardTypeStyleitem entries in listData.
 */
package com.bradafen.purchase.entity.rsp;

import com.bradafen.baselib.entity.ResponseBaseEntity;

import java.util.ArrayList;

public class CardTypeStyleListResponse extends ResponseBaseEntity {

	public ArrayList<CardTypeStyleitem> getListData() {
		return listData;
	}

	public void setListData(ArrayList<CardTypeStyleitem> listData) {
		this.listData = listData;
	}

	/**
	 * Public as well as having a getter and setter, so code may assign it directly and bypass
	 * setListData.
	 */
	public ArrayList<CardTypeStyleitem> listData;
}
