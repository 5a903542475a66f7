/*
 * Holds the fields of a phone top-up order as plain strings, each read and written through its own
 * getter and setter with no validation, conversion or defaults, so every field stays null until
 * set.
 */
package com.bradafen.wallet.request.entity;

import java.io.Serializable;

public class PhoneRecharge implements Serializable{
	/**
	 * The name starts with a capital letter, so the setter assigns it without this. and the bean
	 * property is exposed as uniqueid.
	 */
	private String Uniqueid;
    /**
     * Because the field itself is named getToken, its accessors come out as getGetToken and
     * setGetToken.
     */
    private String getToken;
    private String merchantOrderId;// 商户生成订单时指定的订单号
    /**
     * Amounts are kept as text, e.g. "10.00", and nothing here parses them or compares them with
     * orderRealPrice.
     */
    private String orderAmount;// 订单金额，单位：元
    private String orderRealPrice;// 订单真实货值，单位：元
    private String patPartenId;//  商户在PAT平台的密钥唯一标识
    private String phone;//手机号 条件必传
    private String shopId;//供应商ID 
    private String type;// 类型，默认填写0 0-预充值，1-即时充值）
    
    
	public String getGetToken() {
		return getToken;
	}
	public void setGetToken(String getToken) {
		this.getToken = getToken;
	}
	public String getMerchantOrderId() {
		return merchantOrderId;
	}
	public void setMerchantOrderId(String merchantOrderId) {
		this.merchantOrderId = merchantOrderId;
	}
	public String getOrderAmount() {
		return orderAmount;
	}
	public void setOrderAmount(String orderAmount) {
		this.orderAmount = orderAmount;
	}
	public String getOrderRealPrice() {
		return orderRealPrice;
	}
	public void setOrderRealPrice(String orderRealPrice) {
		this.orderRealPrice = orderRealPrice;
	}
	public String getPatPartenId() {
		return patPartenId;
	}
	public void setPatPartenId(String patPartenId) {
		this.patPartenId = patPartenId;
	}
	public String getPhone() {
		return phone;
	}
	public String getUniqueid() {
		return Uniqueid;
	}
	public void setUniqueid(String uniqueid) {
		Uniqueid = uniqueid;
	}
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	public void setPhone(String phone) {
		this.phone = phone;
	}
	public String getShopId() {
		return shopId;
	}
	public void setShopId(String shopId) {
		this.shopId = shopId;
	}
}
