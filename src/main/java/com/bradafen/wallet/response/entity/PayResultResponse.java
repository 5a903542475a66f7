/*
 * Carries the outcome of a payment back to the caller as flat text fields: amounts, bank
 * accounting references, coupon data, the order and merchant identity, and a charge key. Every
 * field is a String with a plain getter and setter, and nothing is checked or converted, so each
 * value stays exactly as set and is null until its setter runs.
 */
package com.bradafen.wallet.response.entity;

public class PayResultResponse extends ResponseBaseEntity {

	private static final long serialVersionUID = 1L;
	
	/**
	 * Amounts are held as text rather than numbers, so a caller doing arithmetic must parse them
	 * and handle null or malformed values itself.
	 */
	private String payAmount;
	
	private String bankAcctDate;
	
	private String bankBillNo;
	
	private String bankReceiptNo;
	
	private String cardNo;
	
	/**
	 * 电子券金额
	 */
	private String couponAmount;
	
	/**
	 * 电子券单号
	 */
	private String couponNo;
	
	/**
	 * 交易创建时间
	 */
	private String createTime;
	
	/**
	 * A separate amount field kept apart from couponAmount and payAmount, also stored as unparsed
	 * text.
	 */
	private String fukaAmount;
	
	/**
	 * 商户名称
	 */
	private String merName;
	
	/**
	 * 订单单号
	 */
	private String orderNo;
	
	/**
	 * Kept next to payAmount as its own field, and no code here relates the two values.
	 */
	private String orderPrice;

    /**
     * 缴费stk
     */
    private String chargeKey;
	
	/**
	 * The getters have no defaults or fallbacks; any field that was never set comes back as null.
	 */
	public String getBankAcctDate() {
		return bankAcctDate;
	}

	public String getBankBillNo() {
		return bankBillNo;
	}

	public String getBankReceiptNo() {
		return bankReceiptNo;
	}

	public String getCardNo() {
		return cardNo;
	}

	public String getChargeKey() {
		return chargeKey;
	}

	public String getCouponAmount() {
		return couponAmount;
	}

	public String getCouponNo() {
		return couponNo;
	}

	public String getCreateTime() {
		return createTime;
	}

	public String getFukaAmount() {
		return fukaAmount;
	}

	public String getMerName() {
		return merName;
	}

	public String getOrderNo() {
		return orderNo;
	}

	public String getOrderPrice() {
		return orderPrice;
	}

	public String getPayAmount() {
		return payAmount;
	}

	public void setBankAcctDate(String bankAcctDate) {
		this.bankAcctDate = bankAcctDate;
	}

	public void setBankBillNo(String bankBillNo) {
		this.bankBillNo = bankBillNo;
	}

	public void setBankReceiptNo(String bankReceiptNo) {
		this.bankReceiptNo = bankReceiptNo;
	}

	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}

	public void setChargeKey(String chargeKey) {
		this.chargeKey = chargeKey;
	}

	public void setCouponAmount(String couponAmount) {
		this.couponAmount = couponAmount;
	}

	public void setCouponNo(String couponNo) {
		this.couponNo = couponNo;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public void setFukaAmount(String fukaAmount) {
		this.fukaAmount = fukaAmount;
	}

	public void setMerName(String merName) {
		this.merName = merName;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	public void setOrderPrice(String orderPrice) {
		this.orderPrice = orderPrice;
	}

	public void setPayAmount(String payAmount) {
		this.payAmount = payAmount;
	}	
}
