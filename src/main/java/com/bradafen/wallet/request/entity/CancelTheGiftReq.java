/*
 * Request entity for cancelling a gift. It holds the giver's user id and mobile, a record id, a
 * gift record number and a card number, and passes method and dataAll to RequestBaseEntity. Fields
 * start null and change only through setters.
 */
package com.bradafen.wallet.request.entity;

public class CancelTheGiftReq extends RequestBaseEntity {
	private static final long serialVersionUID = 1L;
	
	/**
	 * 赠送人ID
	 */
	private String giftUserid;
	private String id;
	private String giftId;// 赠送记录编号

	private String cardNo;

	/**
	 *赠送人号码
	 */
	private String giftMobile;

	public CancelTheGiftReq(String method, String dataAll) {
		super(method, dataAll);
	}

	/**
	 * This static method returns the same 1L as serialVersionUID and reads no instance state.
	 */
	public static long getSerialVersionUID() {
		return 1L;
	}

	 
	public String getGiftUserid() {
		return giftUserid;
	}


	public void setGiftUserid(String giftUserid) {
		this.giftUserid = giftUserid;
	}


	public String getId() {
		return id;
	}


	public void setId(String id) {
		this.id = id;
	}


	public void setGiftId(String giftId) {
		this.giftId = giftId;
	}

	public String getCardNo() {
		return cardNo;
	}

	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}

	public String getGiftMobile() {
		return giftMobile;
	}

	public void setGiftMobile(String giftMobile) {
		this.giftMobile = giftMobile;
	}
}
