/*
 * Holds the fields of one payment request: order amounts, card and bank details, payment
 * credentials, and device and risk data. The constructor passes a key and a check value to
 * RequestBaseEntity. Every other member is a plain getter or setter that does no validation.
 * toString builds a log line that masks the card number and the credential fields.
 */
package com.bradafen.wallet.request.entity;

/**
 * 支付请求对象
 */
public class NewPayOrder extends RequestBaseEntity {
	/**
	 * Fixed at 1 so that serialized instances stay readable as long as the field set stays
	 * compatible.
	 */
	private static final long serialVersionUID = 1L;

	private String orderId;

	/**
	 * Because it is a primitive, it reads 0 until setPayMode is called.
	 */
	private int payMode;

	/**
	 * This amount and postFee default to 0.0. toString prints them with Java float formatting, so
	 * 12.5f appears as 12.5.
	 */
	private float totalPrice;

	private float postFee;

	private String userId;

	private String bankCode;

	private String CardNo;

	/**
	 * This field, the card number, the password, the expiry and cvn2 are stored exactly as set.
	 * Only toString hides them.
	 */
	private String smsCode;

	private String payPassword;

	private String expired;

	private String cvn2;

	private String channelId;

	private String payCardType;

	/**
	 * 手机号
	 */
	private String loginMobile;

	private String deviceFinger;

	/**
	 * 设备指纹
	 */
	private String aftdeviceId;

	/**
	 * 风控结果
	 */
	private String riskCode;
	/**
	 * 付款卡交易号
	 */
	private String tractId;
	private String payType;
	/**
	 * 缓存Id
	 */
	private String cacheId;

	/**
	 * This is the only constructor, so every instance must supply a key and a check value for the
	 * base class.
	 */
	public NewPayOrder(String key, String checkValue) {
		super(key, checkValue);
	}

	public String getAftdeviceId() {
		return aftdeviceId;
	}

	public String getBankCode() {
		return bankCode;
	}

	public String getCacheId() {
		return cacheId;
	}

	public String getCardNo() {
		return CardNo;
	}

	public String getChannelId() {
		return channelId;
	}

	public String getCvn2() {
		return cvn2;
	}

	public String getDeviceFinger() {
		return deviceFinger;
	}

	public String getExpired() {
		return expired;
	}

	public String getLoginMobile() {
		return loginMobile;
	}

	public String getOrderId() {
		return orderId;
	}

	public String getPayCardType() {
		return payCardType;
	}

	public int getPayMode() {
		return payMode;
	}

	public String getPayPassword() {
		return payPassword;
	}

	public String getPayType() {
		return payType;
	}

	public float getPostFee() {
		return postFee;
	}

	public String getRiskCode() {
		return riskCode;
	}

	public String getSmsCode() {
		return smsCode;
	}

	public float getTotalPrice() {
		return totalPrice;
	}

	public String getTractId() {
		return tractId;
	}

	public String getUserId() {
		return userId;
	}

	public void setAftdeviceId(String aftdeviceId) {
		this.aftdeviceId = aftdeviceId;
	}

	public void setBankCode(String bankCode) {
		this.bankCode = bankCode;
	}

	public void setCacheId(String cacheId) {
		this.cacheId = cacheId;
	}

	/**
	 * The parameter cardNo differs from the field CardNo only by case, so the bare assignment
	 * writes the field.
	 */
	public void setCardNo(String cardNo) {
		CardNo = cardNo;
	}

	public void setChannelId(String channelId) {
		this.channelId = channelId;
	}

	public void setCvn2(String cvn2) {
		this.cvn2 = cvn2;
	}

	public void setDeviceFinger(String deviceFinger) {
		this.deviceFinger = deviceFinger;
	}

	public void setExpired(String expired) {
		this.expired = expired;
	}

	public void setLoginMobile(String loginMobile) {
		this.loginMobile = loginMobile;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public void setPayCardType(String payCardType) {
		this.payCardType = payCardType;
	}

	public void setPayMode(int payMode) {
		this.payMode = payMode;
	}

	public void setPayPassword(String payPassword) {
		this.payPassword = payPassword;
	}

	public void setPayType(String payType) {
		this.payType = payType;
	}

	public void setPostFee(float postFee) {
		this.postFee = postFee;
	}

	public void setRiskCode(String riskCode) {
		this.riskCode = riskCode;
	}

	public void setSmsCode(String smsCode) {
		this.smsCode = smsCode;
	}

	public void setTotalPrice(float totalPrice) {
		this.totalPrice = totalPrice;
	}

	public void setTractId(String tractId) {
		this.tractId = tractId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	@Override
	public String toString() {
		// The card number, SMS code, password, expiry and cvn2 print as ***. aftdeviceId,
		// riskCode, tractId, payType and cacheId are left out entirely.
		return "PayYFCards [orderId=" + orderId + ", payMode=" + payMode + ", totalPrice=" + totalPrice + ", postFee="
				+ postFee + ", userId=" + userId + ", bankCode=" + bankCode + ", CardNo=***" + ", smsCode="
				+ "***" + ", payPassword=***" + ", expired=***" + ", cvn2=***" + ", channelId="
				+ channelId + ", payCardType=" + payCardType + ", loginMobile=" + loginMobile + ", deviceFinger="
				+ deviceFinger + "]";
	}

}
