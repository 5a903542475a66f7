/*
 * Holds an ETC payment order: merchant number, order ID, amount and time, a notify URL, the
 * recharge card and amount, a phone number, a title and content. Every value is a String, amounts
 * and times included, so no parsing or range check happens here. Formats are left to whoever fills
 * and reads the fields. Construction needs the service and transaction name for RequestBaseEntity.
 */
package com.bradafen.wallet.request.entity;

import java.io.Serializable;

/**
 * 功能描述：【etc付款】http请求类
 */
public class EtcOrderRequest extends RequestBaseEntity implements Serializable {

	public EtcOrderRequest(String service, String tranName) {
		super(service, tranName);
	}

	/**
	 * These thirteen fields have package access, so classes in this package can read and write
	 * them directly without the setters. Only merchantUserId is private.
	 */
	String merNo;
	String userId;
	String goodsType;
	String merchantOrderId;
	/**
	 * merchantOrderAmt and rechargeAmt are separate strings. Nothing in this class ties one to the
	 * other or checks that they agree.
	 */
	String merchantOrderAmt;
	String merchantOrderTime;
	String notifyUrl;
	String rechargeCardNo;
	String rechargeAmt;
	String merchantInfoRecordId;
	String phoneNum;
	String title;
	String content;
	private String merchantUserId;

	public String getContent() {
		return content;
	}

	public String getGoodsType() {
		return goodsType;
	}

	public String getMerNo() {
		return merNo;
	}

	public String getMerchantInfoRecordId() {
		return merchantInfoRecordId;
	}

	public String getMerchantOrderAmt() {
		return merchantOrderAmt;
	}

	public String getMerchantOrderId() {
		return merchantOrderId;
	}

	public String getMerchantOrderTime() {
		return merchantOrderTime;
	}

	public String getMerchantUserId() {
		return merchantUserId;
	}

	public String getNotifyUrl() {
		return notifyUrl;
	}

	public String getPhoneNum() {
		return phoneNum;
	}

	public String getRechargeAmt() {
		return rechargeAmt;
	}

	public String getRechargeCardNo() {
		return rechargeCardNo;
	}

	public String getTitle() {
		return title;
	}

	public String getUserId() {
		return userId;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setGoodsType(String goodsType) {
		this.goodsType = goodsType;
	}

	public void setMerNo(String merNo) {
		this.merNo = merNo;
	}

	public void setMerchantInfoRecordId(String merchantInfoRecordId) {
		this.merchantInfoRecordId = merchantInfoRecordId;
	}

	public void setMerchantOrderAmt(String merchantOrderAmt) {
		this.merchantOrderAmt = merchantOrderAmt;
	}

	public void setMerchantOrderId(String merchantOrderId) {
		this.merchantOrderId = merchantOrderId;
	}

	public void setMerchantOrderTime(String merchantOrderTime) {
		this.merchantOrderTime = merchantOrderTime;
	}

	public void setMerchantUserId(String merchantUserId) {
		this.merchantUserId = merchantUserId;
	}

	public void setNotifyUrl(String notifyUrl) {
		this.notifyUrl = notifyUrl;
	}

	public void setPhoneNum(String phoneNum) {
		this.phoneNum = phoneNum;
	}

	public void setRechargeAmt(String rechargeAmt) {
		this.rechargeAmt = rechargeAmt;
	}

	public void setRechargeCardNo(String rechargeCardNo) {
		this.rechargeCardNo = rechargeCardNo;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

}
