/*
 * Request object for the "CardTrackInfo.Req" call, carrying a user id, card number and mobileMac
 * as plain strings, set through the constructor or the setters.
 */
package com.bradafen.wallet.entity;

import com.bradafen.wallet.request.entity.RequestBaseEntity;
import com.bradafen.wallet.utils.AppConstants;

public class BindingCard  extends RequestBaseEntity{
	/**
	 * 	UserId	用户ID																	是
	 *	CardNo
	 *	MobileMac
	 */
	private static final long serialVersionUID = 1L;
	private String userId;
	private String cardNo;
	private String mobileMac;
	
	/**
	 * Leaves all three fields null until the setters run; both constructors give the base the same
	 * version and request name, so either route yields the same kind of request.
	 */
	public BindingCard() {
		super(AppConstants.REQUEST_VERSION, "CardTrackInfo.Req");
	}
	public BindingCard(String userId,String cardNo,String mobileMac) {
		super(AppConstants.REQUEST_VERSION, "CardTrackInfo.Req");
this.userId=userId;
this.cardNo=cardNo;
this.mobileMac=mobileMac;
	}
	public String getCardNo() {
		return cardNo;
	}
	public String getMobileMac() {
		return mobileMac;
	}
	public String getUserId() {
		return userId;
	}
	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}
	public void setMobileMac(String mobileMac) {
		this.mobileMac = mobileMac;
	}
	public void setUserId(String userId) {
		this.userId = userId;
	}
}
