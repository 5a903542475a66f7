/*
 * Carries the fields of an order submission as a mutable bean. Callers build it with an app id and
 * sign type, which go straight to the RequestBaseEntity constructor, then fill the other fields
 * through the setters. No method here validates or combines values: every getter returns the field
 * as stored and every setter overwrites it. Unset int fields therefore read as 0, and unset String
 * and list fields read as null. Order lines live in the bookItems list of FukaOrderItem, and
 * toString gives a one-line text form of part of the state.
 */
package com.bradafen.purchase.entity.req;

import com.bradafen.baselib.entity.RequestBaseEntity;

import java.util.ArrayList;

public class SubmitFukaOrder extends RequestBaseEntity {

	private static final long serialVersionUID = 1L;
	private int orderType;//消费单类型
	private String loginUserId;
	private String companyName;
	private String linkman;
	private String phone;
	private String address;
	private String identityno;
	private String provinceId;//申领区域
	private String mobile;
	private int payMode;
	private int deliverMode;//配送方式 1 自提 2 物流
	private int zitiPointId;//自提点Id
	private int isRealname;
	/**
	 * Held by reference. setBookItems stores the caller's list and getBookItems returns that same
	 * object, so adding to or clearing the returned list changes this order's items. It stays null
	 * until set.
	 */
	private ArrayList<FukaOrderItem> bookItems;
	private String remark;
	private int postFee;//邮费
	private int bookCardType;//领卡名称
	private String postAddress;
	private String invoiceTitle;
	/**
	 * Amount-like fields use three representations: postFee, cost, serviceCharge and tradeAmount
	 * are int, totalPrice is float, and orderAmount is a String. Code that adds them must convert
	 * between them, and a float cannot hold every decimal amount exactly; 0.1f, for example, is
	 * not exactly one tenth.
	 */
	private float totalPrice;
	private int cost;
	private String cardType;//卡的标产品类型
	private String cardNo;//卡的产品编号
	private int serviceCharge;//卡服务费
	private int tradeAmount;//线下领卡到帐金额
	private String invoiceId;
	private String bisnessType;
	private String invoiceType;
	private String cardStyle;//卡样式
	private String orderAmount;
	private String orderContent;
	
	/**
	 * This is the only constructor, so there is no no-argument form and both appid and signType
	 * must be supplied. Every other field keeps its default until its setter runs.
	 */
	public SubmitFukaOrder(String appid, String signType) {
		super(appid, signType);
	}

	
	public String getAddress() {
		return address;
	}

	public String getBisnessType() {
		return bisnessType;
	}

	public int getBookCardType() {
		return bookCardType;
	}

	public ArrayList<FukaOrderItem> getBookItems() {
		return bookItems;
	}

	public String getCardNo() {
		return cardNo;
	}

	public String getCardStyle() {
		return cardStyle;
	}

	public String getCardType() {
		return cardType;
	}

	public String getCompanyName() {
		return companyName;
	}

	public int getCost() {
		return cost;
	}

	public int getDeliverMode() {
		return deliverMode;
	}

	public String getIdentityno() {
		return identityno;
	}

	public String getInvoiceId() {
		return invoiceId;
	}

	public String getInvoiceTitle() {
		return invoiceTitle;
	}

	public String getInvoiceType() {
		return invoiceType;
	}

	public int getIsRealname() {
		return isRealname;
	}

	public String getLinkman() {
		return linkman;
	}

	public String getLoginUserId() {
		return loginUserId;
	}

	public String getMobile() {
		return mobile;
	}

	public String getOrderAmount() {
		return orderAmount;
	}

	public String getOrderContent() {
		return orderContent;
	}

	public int getOrderType() {
		return orderType;
	}

	public int getPayMode() {
		return payMode;
	}

	public String getPhone() {
		return phone;
	}

	public String getPostAddress() {
		return postAddress;
	}

	public int getPostFee() {
		return postFee;
	}

	public String getProvinceId() {
		return provinceId;
	}

	public String getRemark() {
		return remark;
	}

	public int getServiceCharge() {
		return serviceCharge;
	}

	public float getTotalPrice() {
		return totalPrice;
	}

	public int getTradeAmount() {
		return tradeAmount;
	}

	public int getZitiPointId() {
		return zitiPointId;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setBisnessType(String bisnessType) {
		this.bisnessType = bisnessType;
	}

	public void setBookCardType(int bookCardType) {
		this.bookCardType = bookCardType;
	}

	/**
	 * Stores the list itself, not a copy, so later changes the caller makes to it are seen by this
	 * order.
	 */
	public void setBookItems(ArrayList<FukaOrderItem> bookItems) {
		this.bookItems = bookItems;
	}

	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}

	public void setCardStyle(String cardStyle) {
		this.cardStyle = cardStyle;
	}

	public void setCardType(String cardType) {
		this.cardType = cardType;
	}

	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}

	public void setCost(int cost) {
		this.cost = cost;
	}

	public void setDeliverMode(int deliverMode) {
		this.deliverMode = deliverMode;
	}

	public void setIdentityno(String identityno) {
		this.identityno = identityno;
	}

	public void setInvoiceId(String invoiceId) {
		this.invoiceId = invoiceId;
	}

	public void setInvoiceTitle(String invoiceTitle) {
		this.invoiceTitle = invoiceTitle;
	}

	public void setInvoiceType(String invoiceType) {
		this.invoiceType = invoiceType;
	}

	public void setIsRealname(int isRealname) {
		this.isRealname = isRealname;
	}

	public void setLinkman(String linkman) {
		this.linkman = linkman;
	}

	public void setLoginUserId(String loginUserId) {
		this.loginUserId = loginUserId;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public void setOrderAmount(String orderAmount) {
		this.orderAmount = orderAmount;
	}

	public void setOrderContent(String orderContent) {
		this.orderContent = orderContent;
	}

	public void setOrderType(int orderType) {
		this.orderType = orderType;
	}

	public void setPayMode(int payMode) {
		this.payMode = payMode;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public void setPostAddress(String postAddress) {
		this.postAddress = postAddress;
	}

	public void setPostFee(int postFee) {
		this.postFee = postFee;
	}

	public void setProvinceId(String provinceId) {
		this.provinceId = provinceId;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public void setServiceCharge(int serviceCharge) {
		this.serviceCharge = serviceCharge;
	}

	public void setTotalPrice(float totalPrice) {
		this.totalPrice = totalPrice;
	}

	public void setTradeAmount(int tradeAmount) {
		this.tradeAmount = tradeAmount;
	}

	public void setZitiPointId(int zitiPointId) {
		this.zitiPointId = zitiPointId;
	}

	@Override
	public String toString() {
		// Lists the fields only up to cost. cardType, cardNo, serviceCharge, tradeAmount,
		// invoiceId, bisnessType, invoiceType, cardStyle, orderAmount and orderContent do not
		// appear here, and the isRealname value is labelled IsRealname.
		return "SubmitFukaOrder [orderType=" + orderType + ", loginUserId="
				+ loginUserId + ", companyName=" + companyName + ", linkman="
				+ linkman + ", phone=" + phone + ", address=" + address
				+ ", identityno=" + identityno + ", provinceId=" + provinceId
				+ ", mobile=" + mobile + ", payMode=" + payMode
				+ ", deliverMode=" + deliverMode + ", zitiPointId="
				+ zitiPointId + ", IsRealname=" + isRealname
				+ ", bookItems=" + bookItems + ", remark=" + remark
				+ ", postFee=" + postFee + ", bookCardType=" + bookCardType
				+ ", postAddress=" + postAddress + ", invoiceTitle="
				+ invoiceTitle + ", totalPrice=" + totalPrice + ", cost="
				+ cost + "]";
	}

	
}
