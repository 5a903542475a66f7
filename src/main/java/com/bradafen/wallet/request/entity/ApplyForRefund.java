/*
 * Request entity for a refund. It carries the original order number, the price and the user id,
 * and passes the method name and payload unchanged to RequestBaseEntity. All three strings start
 * null and change only through their setters.
 */
package com.bradafen.wallet.request.entity;

/**
 * @Description:申请退款
 */
public class ApplyForRefund extends RequestBaseEntity {
	private static final long serialVersionUID = 1L;

	public ApplyForRefund(String method, String dataAll) {
		super(method, dataAll);
	}

	private String oldOrderNo;
	private String orderPrice;
	private String userId;


	public String getOldOrderNo() {
		return oldOrderNo;
	}
	public String getOrderPrice() {
		return orderPrice;
	}
	public String getUserId() {
		return userId;
	}
	public void setOldOrderNo(String oldOrderNo) {
		this.oldOrderNo = oldOrderNo;
	}
	public void setOrderPrice(String orderPrice) {
		this.orderPrice = orderPrice;
	}
	public void setUserId(String userId) {
		this.userId = userId;
	}
	
}
