/*
 * Request for a greeting-card account balance lookup, identified by member ID and mobile number,
 * with a gateway type, two time strings and a misc field. All six fields are plain strings with no
 * defaults, so any field left unset stays null.
 */
package com.bradafen.wallet.request.entity;

/**
 * 功能描述：【查贺卡账户余额】http请求类
 * 		Fufen -- 福分贺卡
 */
public class FufenQueryBalanceReq extends RequestBaseEntity {

	public FufenQueryBalanceReq(String service, String tranName) {
		super(service, tranName);
	}
	private String gwType;
	private String memId;
	/**
	 * merchantOrderTime and merchantTime are separate fields; setting one leaves the other
	 * unchanged.
	 */
	private String merchantOrderTime;
	private String merchantTime;
	private String misc;
	private String mobile;
	
	public String getGwType() {
		return gwType;
	}
	public String getMemId() {
		return memId;
	}
	public String getMerchantOrderTime() {
		return merchantOrderTime;
	}
	public String getMerchantTime() {
		return merchantTime;
	}
	public String getMisc() {
		return misc;
	}
	public String getMobile() {
		return mobile;
	}
	public void setGwType(String gwType) {
		this.gwType = gwType;
	}
	public void setMemId(String memId) {
		this.memId = memId;
	}
	public void setMerchantOrderTime(String merchantOrderTime) {
		this.merchantOrderTime = merchantOrderTime;
	}
	public void setMerchantTime(String merchantTime) {
		this.merchantTime = merchantTime;
	}
	public void setMisc(String misc) {
		this.misc = misc;
	}
	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
	
	

}
