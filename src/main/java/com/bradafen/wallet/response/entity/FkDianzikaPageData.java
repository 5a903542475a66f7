/*
 * Holds one row of order data: business and card kind, invoice, amounts, payment code, status,
 * times, user mobile and the paging values it came with. Every field, including amounts, times and
 * page numbers, is kept as text, so callers parse and compare values themselves.
 * GetDianzikaOrdersBusinessRespData carries a list of these rows.
 */
package com.bradafen.wallet.response.entity;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java serialization derives one from the class shape; adding,
 * removing or renaming members changes it, and rows serialized before the change then fail to
 * load.
 */
public class FkDianzikaPageData implements Serializable {
	
	/**
	 * The accessors use the same spelling, so a mapper that matches by property name expects the
	 * key bisnessType.
	 */
	private String bisnessType;
	private String cardStyle;
	private String cardType;
	private String createTime;
	/**
	 * Paging values sit on each row as strings, so a page number such as "2" must be parsed before
	 * any arithmetic.
	 */
	private String currentPage;
	private String id;
	private String invoiceId;
	private String invoiceType;
	private String isRealname;
	/**
	 * Amounts are strings such as "12.50". Parse them into a decimal type before adding or
	 * comparing them, because text order puts "9" after "10".
	 */
	private String orderAmount;
	private String orderNo;
	private String orderType;
	private String pageSize;
	private String paymentCode;
	private String postAmount;
	private String status;
	private String tradeAmount;
	private String tradeTime;
	private String updateTime;
	private String userMobile;
	public String getBisnessType() {
		return bisnessType;
	}
	public String getCardStyle() {
		return cardStyle;
	}
	public String getCardType() {
		return cardType;
	}
	public String getCreateTime() {
		return createTime;
	}
	public String getCurrentPage() {
		return currentPage;
	}
	public String getId() {
		return id;
	}
	public String getInvoiceId() {
		return invoiceId;
	}
	public String getInvoiceType() {
		return invoiceType;
	}
	public String getIsRealname() {
		return isRealname;
	}
	public String getOrderAmount() {
		return orderAmount;
	}
	public String getOrderNo() {
		return orderNo;
	}
	public String getOrderType() {
		return orderType;
	}
	public String getPageSize() {
		return pageSize;
	}
	public String getPaymentCode() {
		return paymentCode;
	}
	public String getPostAmount() {
		return postAmount;
	}
	public String getStatus() {
		return status;
	}
	public String getTradeAmount() {
		return tradeAmount;
	}
	public String getTradeTime() {
		return tradeTime;
	}
	public String getUpdateTime() {
		return updateTime;
	}
	public String getUserMobile() {
		return userMobile;
	}
	public void setBisnessType(String bisnessType) {
		this.bisnessType = bisnessType;
	}
	public void setCardStyle(String cardStyle) {
		this.cardStyle = cardStyle;
	}
	public void setCardType(String cardType) {
		this.cardType = cardType;
	}
	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}
	public void setCurrentPage(String currentPage) {
		this.currentPage = currentPage;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setInvoiceId(String invoiceId) {
		this.invoiceId = invoiceId;
	}
	public void setInvoiceType(String invoiceType) {
		this.invoiceType = invoiceType;
	}
	public void setIsRealname(String isRealname) {
		this.isRealname = isRealname;
	}
	public void setOrderAmount(String orderAmount) {
		this.orderAmount = orderAmount;
	}
	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}
	public void setOrderType(String orderType) {
		this.orderType = orderType;
	}
	public void setPageSize(String pageSize) {
		this.pageSize = pageSize;
	}
	public void setPaymentCode(String paymentCode) {
		this.paymentCode = paymentCode;
	}
	public void setPostAmount(String postAmount) {
		this.postAmount = postAmount;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public void setTradeAmount(String tradeAmount) {
		this.tradeAmount = tradeAmount;
	}
	public void setTradeTime(String tradeTime) {
		this.tradeTime = tradeTime;
	}
	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}
	public void setUserMobile(String userMobile) {
		this.userMobile = userMobile;
	}

}
