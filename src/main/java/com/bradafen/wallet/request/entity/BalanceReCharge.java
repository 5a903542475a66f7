/*
 * Mutable request entity for a top-up paid from balance. The constructor hands method and dataAll
 * to RequestBaseEntity. Every other field is a String set and read through matching accessors,
 * with no checks or conversion. The fields cover card data, order ids, session and verification
 * values, and the price as text, so callers must format amounts and dates themselves. Any field
 * left unset stays null.
 */
package com.bradafen.wallet.request.entity;

/**
 * Describe: 余额支付充值
 */
public class BalanceReCharge extends RequestBaseEntity {

	/**
	 * A fixed serialVersionUID stops Java serialization from deriving one from the class shape, so
	 * adding accessors does not change it.
	 */
	private static final long serialVersionUID = 1L;

	public BalanceReCharge(String method, String dataAll) {
		super(method, dataAll);
	}

	private String deviceFinger;//设备指纹信息

	private String aftdeviceId;
	private String bankAccount;
	private String bankAccountType;
	private String bankNo;
	private String cvn2;
	private String expired;
	private String localOrderId;
	private String merchantId;
	private String orderId;
	private String payPassword;
	private String smsCode;
	private String tractId;
	private String userId;
	private String userName;

	/**
	 * payPrice is text, so the caller picks its unit and format; e.g. setPayPrice("100") stores
	 * "100" exactly.
	 */
	private String payPrice;

	private String cacheId;
	private String ip;
	private String payType;
	private String phone;
	private String sessionId;
	/**
	 * makeOrderDate is also plain text and is never parsed here.
	 */
	private String makeOrderDate;

	/**
	 * Each getter returns its field as it is, which is null if the setter was never called.
	 */
	public String getAftdeviceId() {
		return aftdeviceId;
	}

	public String getBankAccount() {
		return bankAccount;
	}

	public String getBankAccountType() {
		return bankAccountType;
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

	public String getDeviceFinger() {
		return deviceFinger;
	}

	public String getExpired() {
		return expired;
	}

	public String getIp() {
		return ip;
	}

	public String getLocalOrderId() {
		return localOrderId;
	}

	public String getMakeOrderDate() {
		return makeOrderDate;
	}

	public String getMerchantId() {
		return merchantId;
	}

	public String getOrderId() {
		return orderId;
	}

	public String getPayPassword() {
		return payPassword;
	}

	public String getPayPrice() {
		return payPrice;
	}

	public String getPayType() {
		return payType;
	}

	public String getPhone() {
		return phone;
	}

	public String getSessionId() {
		return sessionId;
	}

	public String getSmsCode() {
		return smsCode;
	}

	public String getTractId() {
		return tractId;
	}

	public String getUserId() {
		return userId;
	}

	public String getUserName() {
		return userName;
	}

	/**
	 * Setters overwrite without checks, so passing null clears the field.
	 */
	public void setAftdeviceId(String aftdeviceId) {
		this.aftdeviceId = aftdeviceId;
	}

	public void setBankAccount(String bankAccount) {
		this.bankAccount = bankAccount;
	}

	public void setBankAccountType(String bankAccountType) {
		this.bankAccountType = bankAccountType;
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

	public void setDeviceFinger(String deviceFinger) {
		this.deviceFinger = deviceFinger;
	}

	public void setExpired(String expired) {
		this.expired = expired;
	}

	public void setIp(String ip) {
		this.ip = ip;
	}

	public void setLocalOrderId(String localOrderId) {
		this.localOrderId = localOrderId;
	}

	public void setMakeOrderDate(String makeOrderDate) {
		this.makeOrderDate = makeOrderDate;
	}

	public void setMerchantId(String merchantId) {
		this.merchantId = merchantId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public void setPayPassword(String payPassword) {
		this.payPassword = payPassword;
	}

	public void setPayPrice(String payPrice) {
		this.payPrice = payPrice;
	}

	public void setPayType(String payType) {
		this.payType = payType;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}

	public void setSmsCode(String smsCode) {
		this.smsCode = smsCode;
	}

	public void setTractId(String tractId) {
		this.tractId = tractId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}
	
	
}
