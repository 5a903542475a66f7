/*
 * Holds giftMobile and giftUserId for a gift-record query. Both are plain Strings with accessors;
 * the class neither requires either one nor checks that they refer to the same user.
 */
package com.bradafen.wallet.request.entity;

/**
 * 赠送记录查询请求实体
 * @param giftUserId 该用户自己的用户ID
 */
public class ZengyuGiftListReq extends RequestBaseEntity {

	private String giftMobile;
	private String giftUserId;
	public ZengyuGiftListReq(String reqCode, String reqName) {
		super(reqCode, reqName);
	}
	public String getGiftMobile() {
		return giftMobile;
	}
	public String getGiftUserId() {
		return giftUserId;
	}
	public void setGiftMobile(String giftMobile) {
		this.giftMobile = giftMobile;
	}
	public void setGiftUserId(String giftUserId) {
		this.giftUserId = giftUserId;
	}
	
	
}
