/*
 * Response object holding a coupon's pin, amount and merName as strings, each set and read through
 * plain accessors. It declares Serializable with a fixed serialVersionUID, and changing that value
 * makes instances serialized earlier fail to load.
 */
package com.bradafen.wallet.entity;

import com.bradafen.wallet.response.entity.ResponseBaseEntity;

import java.io.Serializable;

public class CouponsQrResponce extends ResponseBaseEntity implements Serializable {

	/**
	 * pin 短信验证码
		amount  卡券面额
		merName 商户名称
	 */
	private static final long serialVersionUID = 1L;
	private String pin;
	private String amount;
	private String merName;
	public String getAmount() {
		return amount;
	}
	public String getMerName() {
		return merName;
	}
	public String getPin() {
		return pin;
	}
	public void setAmount(String amount) {
		this.amount = amount;
	}
	public void setMerName(String merName) {
		this.merName = merName;
	}
	public void setPin(String pin) {
		this.pin = pin;
	}
	
	
}
