/*
 * Returns the details of a gift card check: the card number, its status, the phone number and user
 * id of the gifting user, the cover and a description, all Strings.
 */
package com.bradafen.wallet.response.entity;

public class CheckCardQueryRsp extends ResponseBaseEntity {

	private static final long serialVersionUID = 6938682243729075218L;
	/*
	  * 礼品卡号
	  */
	private String cardNo;
		
	/**
	 * 礼品卡状态
	 */
	private String status;
		
	/**
	 * 赠送用户手机号
	 */
	private String giftMobile;
		
	/**
	 * 赠送用户id
	 */
	private String giftUserid;
		
	/**
	 * 礼品卡封面
	 */
	private String cardFace;
		
	/**
	 * 描述
	 */
	private String description;
	
	/**
	 * Static accessor for the serialization constant; it belongs to the class, not to any response
	 * instance.
	 */
	public static long getSerialVersionUID() {
		return serialVersionUID;
	}

	public String getCardFace() {
		return cardFace;
	}

	public String getCardNo() {
		return cardNo;
	}

	public String getDescription() {
		return description;
	}

	public String getGiftMobile() {
		return giftMobile;
	}

	public String getGiftUserid() {
		return giftUserid;
	}

	/**
	 * Status is a String passed through unchanged; no set of allowed values is enforced here.
	 */
	public String getStatus() {
		return status;
	}

	public void setCardFace(String cardFace) {
		this.cardFace = cardFace;
	}

	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setGiftMobile(String giftMobile) {
		this.giftMobile = giftMobile;
	}

	public void setGiftUserid(String giftUserid) {
		this.giftUserid = giftUserid;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	
}
