/*
 * Request that sends a card number and a user ID to look up card details by the card's BIN. The
 * whole card number is passed in; this class does not cut out the BIN prefix itself.
 */
package com.bradafen.wallet.request.entity;

/**
 * 功能描述：根据银行卡卡BIN获取银行卡的一些信息
 */
public class GetCardBinRequest extends RequestBaseEntity {

	private static final long serialVersionUID = 1L;
	public GetCardBinRequest(String service, String tranName) {
		super(service, tranName);

	}
	private String cardNo;//银行卡卡号
	private String userId;//用户id
	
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
