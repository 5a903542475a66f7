/*
 * Carries the fields of a 福卡 purchase request as plain strings, plus one map, and passes the
 * service and transaction name given to the constructor up to RequestBaseEntity. Callers fill it
 * through the setters; no field is checked, converted or defaulted here, so every unset field
 * stays null. Card, payment, invoice (fp*), device and SMS values sit side by side with no
 * dependency or call order between them. toString builds a log-friendly summary that hides the SMS
 * code, CVN2 and pay password, and shows only the last four digits of the card number.
 */
package com.bradafen.wallet.request.entity;

import java.util.Map;

/**
 * 福卡购买
 */
public class FukaBuyRequest extends RequestBaseEntity {

	/**
	 * Fixed stream version id used by Java serialization; changing it makes instances serialized
	 * under the old value unreadable.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Both values go straight to RequestBaseEntity; with no no-arg constructor, every instance
	 * must be created with a service and a transaction name.
	 */
	public FukaBuyRequest(String service, String tranName) {
		super(service, tranName);

	}
	private String aftdeviceId;// 设备指纹信息
    private String bankCode;
    private String cacheId;
    private String cardNo;//卡号
    /**
     * Held by reference: the setter stores the caller's map and the getter returns that same map,
     * so later changes by either side show up in this request.
     */
    private Map<String, String> cardNo2Cost;
    private String cardStyleId;
    private String cvn2;//cvn2
    private String deviceFinger;
    private String  expired;//卡有效期
    private String fpContent;
    private String fpPostAddress;
    private String fpRemark;
    private String fpTitle;
    private String fukaNo;//福卡号
    private String fukaType;
    private String loginMobile;//手机号
    /**
     * Kept as the raw string the caller supplies; no numeric parsing or range check happens in
     * this class.
     */
    private String payAmount;//支付金额￥价格总额
    private String payCardType;
    private String payPassword;//密码
    private String payType;
    private String riskCode;
    private String smsCode;
    private String tractId;
    private String userId;//用户ID
    private String wscTransType;
    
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
		return cardNo;
	}
	public Map<String, String> getCardNo2Cost() {
		return cardNo2Cost;
	}
	public String getCardStyleId() {
		return cardStyleId;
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
	public String getFpContent() {
		return fpContent;
	}
	public String getFpPostAddress() {
		return fpPostAddress;
	}
	public String getFpRemark() {
		return fpRemark;
	}
	public String getFpTitle() {
		return fpTitle;
	}
	public String getFukaNo() {
		return fukaNo;
	}
	public String getFukaType() {
		return fukaType;
	}
	public String getLoginMobile() {
		return loginMobile;
	}
	public String getPayAmount() {
		return payAmount;
	}
	public String getPayCardType() {
		return payCardType;
	}
	public String getPayPassword() {
		return payPassword;
	}
	public String getPayType() {
		return payType;
	}
	public String getRiskCode() {
		return riskCode;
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
	public String getWscTransType() {
		return wscTransType;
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
	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}
	public void setCardNo2Cost(Map<String, String> cardNo2Cost) {
		this.cardNo2Cost = cardNo2Cost;
	}
	public void setCardStyleId(String cardStyleId) {
		this.cardStyleId = cardStyleId;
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
	public void setFpContent(String fpContent) {
		this.fpContent = fpContent;
	}
	public void setFpPostAddress(String fpPostAddress) {
		this.fpPostAddress = fpPostAddress;
	}
	public void setFpRemark(String fpRemark) {
		this.fpRemark = fpRemark;
	}
	public void setFpTitle(String fpTitle) {
		this.fpTitle = fpTitle;
	}
	public void setFukaNo(String fukaNo) {
		this.fukaNo = fukaNo;
	}
	public void setFukaType(String fukaType) {
		this.fukaType = fukaType;
	}
	public void setLoginMobile(String loginMobile) {
		this.loginMobile = loginMobile;
	}
	public void setPayAmount(String payAmount) {
		this.payAmount = payAmount;
	}
	public void setPayCardType(String payCardType) {
		this.payCardType = payCardType;
	}
	public void setPayPassword(String payPassword) {
		this.payPassword = payPassword;
	}
	public void setPayType(String payType) {
		this.payType = payType;
	}
	public void setRiskCode(String riskCode) {
		this.riskCode = riskCode;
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
	public void setWscTransType(String wscTransType) {
		this.wscTransType = wscTransType;
	}


	/**
	 * Prints only a subset of the fields; bankCode, cacheId, deviceFinger, aftdeviceId, the fp*
	 * fields, fukaNo, payType, riskCode and cardNo2Cost are left out. smsCode, cvn2 and
	 * payPassword always appear as *** even when null, so the output never reveals whether they
	 * were set.
	 */
	@Override
	public String toString() {
		return "FukaBuyRequest [userId=" + userId + ", cardNo=" + maskCardNo(cardNo) + ", tractId=" + tractId + ", fukaType="
				+ fukaType + ", wscTransType=" + wscTransType + ", smsCode=***" + ", cvn2=***" + ", expired="
				+ expired + ", payAmount=" + payAmount + ", payCardType=" + payCardType + ", loginMobile=" + loginMobile
				+ ", cardStyleId=" + cardStyleId + ", payPassword=***" + "]";
	}

	/**
	 * Returns "***" for null or for four characters or fewer, so a short value is never shown in
	 * full; otherwise it keeps the last four characters, e.g. "6222021234567890" gives "***7890"
	 * and "1234" gives "***".
	 */
	private static String maskCardNo(String value) {
		if (value == null || value.length() <= 4) {
			return "***";
		}
		return "***" + value.substring(value.length() - 4);
	}

    

}
