/*
 * Holds a card number, an id, a needList string and a gift label on top of the base request's key
 * and check value, each a plain String read and written through its own getter and setter.
 */
package com.bradafen.wallet.request.entity;

public class GiveSingleDetailRequest extends RequestBaseEntity {

	private static final long serialVersionUID = 1L;

	private String cardNo;
	private String id;
	private String needList;
	/**
	 * 礼品标记
	 */
	private String specialLabel;
	
	/**
	 * Passes key and checkValue unchanged to the base class constructor and sets none of this
	 * class's fields.
	 */
	public GiveSingleDetailRequest(String key , String checkValue) {
		super(key , checkValue);
	}

	public String getCardNo() {
		return cardNo;
	}

	public String getId() {
		return id;
	}
	
	public String getNeedList() {
		return needList;
	}

	public String getSpecialLabel() {
		return specialLabel;
	}

	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}

	public void setId(String id) {
		this.id = id;
	}
	
	public void setNeedList(String needList) {
		this.needList = needList;
	}

	public void setSpecialLabel(String specialLabel) {
		this.specialLabel = specialLabel;
	}
	
}
