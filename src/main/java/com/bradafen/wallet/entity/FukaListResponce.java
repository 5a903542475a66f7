package com.bradafen.wallet.entity;

import com.bradafen.wallet.response.entity.ResponseBaseEntity;

import java.util.ArrayList;

/** 福卡列表返回 */
public class FukaListResponce extends ResponseBaseEntity {
	private static final long serialVersionUID = 1L;

	private ArrayList<FuKa> cardItems;

	public ArrayList<FuKa> getCardItems() {
		return cardItems;
	}
}
