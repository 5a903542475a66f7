/*
 * Answer to a member balance query: the available balance, a page address, the member id and
 * mobile, a spending limit and the time the serial was made, each held as text.
 */
package com.bradafen.wallet.response.entity;

/**
 * SUBTYPE FUFUN.QUERYBALANCE 会员余额查询
 * 
 */
public class FufenQueryBalanceRsp extends ResponseBaseEntity {
	
	/**
	 * A yuan amount held as text, such as "100.00"; parse it into a decimal type before comparing
	 * it with payLimit.
	 */
	private String balance;//富慧付可用余额，单位元
	private String fufenUrl;//页面请求地址
	private String memId;//会员ID
	private String mobile;//会员手机号
	private String payLimit;//消费限制金额适用于一户通，单位 元 (针对需要验证密码的业务)
	/**
	 * The time is kept as the raw string received.
	 */
	private String platformTime;//交易流水生成时间

	
	public String getBalance() {
		return balance;
	}

	public String getFufenUrl() {
		return fufenUrl;
	}

	public String getMemId() {
		return memId;
	}

	public String getMobile() {
		return mobile;
	}

	public String getPayLimit() {
		return payLimit;
	}

	public String getPlatformTime() {
		return platformTime;
	}

	public void setBalance(String balance) {
		this.balance = balance;
	}

	public void setFufenUrl(String fufenUrl) {
		this.fufenUrl = fufenUrl;
	}

	public void setMemId(String memId) {
		this.memId = memId;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public void setPayLimit(String payLimit) {
		this.payLimit = payLimit;
	}

	public void setPlatformTime(String platformTime) {
		this.platformTime = platformTime;
	}

}
