/*
 * Describes one order: when it was made, the merchant, order number, phone, total amount and user
 * id, with plain accessors on top of ResponseBaseEntity.
 */
package com.bradafen.wallet.response.entity;

public class EtcOrdersBean extends ResponseBaseEntity {
	private String makeOrderDate;// 订单时间
	private String merchantId;
	private String orderNo;
	private String phoneNum;
	/**
	 * Kept as text, so callers that compute with it must parse it themselves.
	 */
	private String totalMoney;
	private String userId;// 用户id

	public String getMakeOrderDate() {
		return makeOrderDate;
	}

	public String getMerchantId() {
		return merchantId;
	}

	public String getOrderNo() {
		return orderNo;
	}

	public String getPhoneNum() {
		return phoneNum;
	}

	public String getTotalMoney() {
		return totalMoney;
	}

	public String getUserId() {
		return userId;
	}

	/**
	 * The date is stored as the raw string received, and no format is checked.
	 */
	public void setMakeOrderDate(String makeOrderDate) {
		this.makeOrderDate = makeOrderDate;
	}

	public void setMerchantId(String merchantId) {
		this.merchantId = merchantId;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	public void setPhoneNum(String phoneNum) {
		this.phoneNum = phoneNum;
	}

	public void setTotalMoney(String totalMoney) {
		this.totalMoney = totalMoney;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

}
