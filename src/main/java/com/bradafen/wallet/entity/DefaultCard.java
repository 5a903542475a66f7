/*
 * Request body for setting a user's default card. Both constructors pass the shared request
 * version and the same fixed type string to the base request, and this subclass adds only the user
 * id and card number.
 */
package com.bradafen.wallet.entity;

import com.bradafen.wallet.request.entity.RequestBaseEntity;
import com.bradafen.wallet.utils.AppConstants;

public class DefaultCard extends RequestBaseEntity{
	private static final long serialVersionUID = 1L;
	/**
	 * 用户ID
	 */
	private String userId;
	/**
	 * 卡号
	 */
	private String cardNo;
	
	public DefaultCard(){
		super(AppConstants.REQUEST_VERSION, "SetDefaultCard.Req");
	}
	
	public DefaultCard(String userId, String cardNo) {
		super(AppConstants.REQUEST_VERSION, "SetDefaultCard.Req");
		this.userId = userId;
		this.cardNo = cardNo;
	}

	public String getCardNo() {
		return cardNo;
	}

	public String getUserId() {
		return userId;
	}

	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}
	
	
	
	
	
}
