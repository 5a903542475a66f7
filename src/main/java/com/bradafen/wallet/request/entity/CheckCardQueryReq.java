/*
 * Request entity for a card query. It carries the card number, card face, and the giving user's id
 * and mobile, and passes method and dataAll to RequestBaseEntity. Each string has a plain getter
 * and setter and stays null until set.
 */
package com.bradafen.wallet.request.entity;

public class CheckCardQueryReq extends RequestBaseEntity {
	private static final long serialVersionUID = 1L;
	
	private String cardNo;
	private String cardFace;
	private String giftUserid;
	public String getGiftMobile() {
		return giftMobile;
	}


	public void setGiftMobile(String giftMobile) {
		this.giftMobile = giftMobile;
	}

	/**
	 * The field is declared below its accessors, which Java allows because methods can use fields
	 * declared anywhere in the class.
	 */
	private String giftMobile;

	public CheckCardQueryReq(String method, String dataAll) {
		super(method, dataAll);
	}

	/**
	 * This static helper returns 1L, the same value as serialVersionUID, and holds no instance
	 * state.
	 */
	public static long getSerialVersionUID() {
		return 1L;
	}


	public String getCardFace() {
		return cardFace;
	}


	public void setCardFace(String cardFace) {
		this.cardFace = cardFace;
	}


	public String getCardNo() {
		return cardNo;
	}

	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}


	public String getGiftUserid() {
		return giftUserid;
	}


	public void setGiftUserid(String giftUserid) {
		this.giftUserid = giftUserid;
	}

 
}
