/*
 * Serializable holder for a single quick-payment attempt: the transaction and cache IDs, the
 * amount, the payer's bank, account and phone, card check data, the pay type and the SMS code.
 * Unlike the request classes beside it, it does not extend RequestBaseEntity, so it carries no
 * terminal or protocol header values.
 */
package com.bradafen.wallet.request.entity;

import java.io.Serializable;

public class QuickPayInfos implements Serializable{
	/**
	 * Serialization compares this fixed ID, so changing it makes instances serialized earlier fail
	 * to deserialize with InvalidClassException.
	 */
	private static final long serialVersionUID = -6526418372315190319L;
	/**
	 * 		交易id
	 */
	private String tractId;
	/**
	 * A primitive int, so an amount that was never set reads as 0, not null; it is the only
	 * numeric field here, and this class does not define its unit.
	 */
	private int amount ;
	/**
	 * 银行编号
	 */
	private String bankNo;
	/**
	 * 	付款人账号
	 */
	private String outAccount;
	/**
	 * 付款方账户类型
	 */
	private String outAcctType;
	/**
	 * 付款方 手机号
	 */
	private String phone;
	
	/**
	 * 	cvn2
	 */
	private String cvn2;
	/**
	 *  有效期
	 */
	private String expired;
	/**
	 * 支付方式
	 */
	private String payType;
	/**
	 * 短信验证码
	 */
	private String smsCode;
	/**
	 * 缓存 id
	 */
	private String cacheId;
	public int getAmount() {
		return amount;
	}
	public String getBankNo() {
		return bankNo;
	}
	public String getCacheId() {
		return cacheId;
	}
	public String getCvn2() {
		return cvn2;
	}
	public String getExpired() {
		return expired;
	}
	public String getOutAccount() {
		return outAccount;
	}
	public String getOutAcctType() {
		return outAcctType;
	}
	public String getPayType() {
		return payType;
	}
	public String getPhone() {
		return phone;
	}
	public String getSmsCode() {
		return smsCode;
	}
	public String getTractId() {
		return tractId;
	}
	/**
	 * Accepts any int, including zero and negative values, because nothing here checks the range.
	 */
	public void setAmount(int amount) {
		this.amount = amount;
	}
	public void setBankNo(String bankNo) {
		this.bankNo = bankNo;
	}
	public void setCacheId(String cacheId) {
		this.cacheId = cacheId;
	}
	public void setCvn2(String cvn2) {
		this.cvn2 = cvn2;
	}
	public void setExpired(String expired) {
		this.expired = expired;
	}
	public void setOutAccount(String outAccount) {
		this.outAccount = outAccount;
	}
	public void setOutAcctType(String outAcctType) {
		this.outAcctType = outAcctType;
	}
	public void setPayType(String payType) {
		this.payType = payType;
	}
	public void setPhone(String phone) {
		this.phone = phone;
	}
	public void setSmsCode(String smsCode) {
		this.smsCode = smsCode;
	}
	public void setTractId(String tractId) {
		this.tractId = tractId;
	}
	
}
