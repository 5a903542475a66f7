/*
 * Request object for the "GetYFCardBalance.Req" call, carrying only a card number.
 */
package com.bradafen.wallet.entity;

import com.bradafen.wallet.request.entity.RequestBaseEntity;
import com.bradafen.wallet.utils.AppConstants;

public class CardAmoundDetail extends RequestBaseEntity {
	/**
	 * cardNo     卡号 是
	 */
	private static final long serialVersionUID = 1L;
	private String cardNo;
    public CardAmoundDetail() {
    	 super(AppConstants.REQUEST_VERSION, "GetYFCardBalance.Req");
	}
    public CardAmoundDetail(String cardNo) {
   	 super(AppConstants.REQUEST_VERSION, "GetYFCardBalance.Req");
     // Sets the card number through setCardNo rather than the field, so an override of setCardNo
     // in a subclass would run during construction.
     this.setCardNo(cardNo);
	}
	public String getCardNo() {
		return cardNo;
	}
	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}
}
