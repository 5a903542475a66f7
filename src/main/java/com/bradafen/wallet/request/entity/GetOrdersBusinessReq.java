/*
 * Order-list query with filters for order code, mobile, status, a start and end time, contact
 * person, card type and user mobile, plus paging. Every filter and paging value is a String, so
 * nothing is parsed or range-checked here. Fields that are not set stay null.
 */
package com.bradafen.wallet.request.entity;

/**
 * Title: 获取订单列表
 */
public class GetOrdersBusinessReq extends RequestBaseEntity {

	private static final long serialVersionUID = 1L;

	public GetOrdersBusinessReq(String service, String tranName) {
		super(service, tranName);

	}

	private String orderCode;
	/**
	 * mobile and userMobile are two separate fields; setting one leaves the other unchanged.
	 */
	private String mobile;
	private String orderStatus;
	private String orderStartTime;
	private String orderEndTime;
	private String linkMan;
	/**
	 * Paging values travel as text, for example currentPage "2" with pageSize "20". This class
	 * neither converts them to numbers nor checks them.
	 */
	private String pageSize;
	private String currentPage;
	private String cardType;
	private String userMobile;

	public String getCardType() {
		return cardType;
	}

	public String getCurrentPage() {
		return currentPage;
	}

	public String getLinkMan() {
		return linkMan;
	}

	public String getMobile() {
		return mobile;
	}

	public String getOrderCode() {
		return orderCode;
	}

	public String getOrderEndTime() {
		return orderEndTime;
	}

	public String getOrderStartTime() {
		return orderStartTime;
	}

	public String getOrderStatus() {
		return orderStatus;
	}

	public String getPageSize() {
		return pageSize;
	}

	public String getUserMobile() {
		return userMobile;
	}

	public void setCardType(String cardType) {
		this.cardType = cardType;
	}

	public void setCurrentPage(String currentPage) {
		this.currentPage = currentPage;
	}

	public void setLinkMan(String linkMan) {
		this.linkMan = linkMan;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public void setOrderCode(String orderCode) {
		this.orderCode = orderCode;
	}

	public void setOrderEndTime(String orderEndTime) {
		this.orderEndTime = orderEndTime;
	}

	public void setOrderStartTime(String orderStartTime) {
		this.orderStartTime = orderStartTime;
	}

	public void setOrderStatus(String orderStatus) {
		this.orderStatus = orderStatus;
	}

	public void setPageSize(String pageSize) {
		this.pageSize = pageSize;
	}

	public void setUserMobile(String userMobile) {
		this.userMobile = userMobile;
	}

	/**
	 * The text covers eight of the ten fields and leaves out cardType and userMobile. Two requests
	 * that differ only in those fields therefore print the same.
	 */
	@Override
	public String toString() {
		return "GetOrdersBusinessReq [orderCode=" + orderCode + ", mobile=" + mobile + ", orderStatus=" + orderStatus
				+ ", orderStartTime=" + orderStartTime + ", orderEndTime=" + orderEndTime + ", linkMan=" + linkMan
				+ ", pageSize=" + pageSize + ", currentPage=" + currentPage + "]";
	}

}
