/*
 * Holds the details for binding a bank card to a user: card, holder, certificate and verification
 * fields, each set one by one through setters. The no-argument constructor fixes the base entity's
 * code to AppConstants.REQUEST_VERSION and its name to "BindCardSign.Req", while the two-argument
 * one lets a caller supply both. needSMS is the only primitive field and defaults to false, so a
 * request built without calling setNeedSMS reads as not needing an SMS code. Every other field
 * stays null until set.
 */
package com.bradafen.wallet.request.entity;

import com.bradafen.wallet.utils.AppConstants;

public class PersonBindAccountRequest extends RequestBaseEntity {

    private static final long serialVersionUID = 1L;

    /**
     * 终端IMEI说号,以标示用户唯一性
     */
    private String deviceFinger;

    private String userId;
    /**
     * 银行卡号
     */
    private String cardNo;
    /**
     * 流水号
     */
    private String tractId;
    /**
     * 银行卡类型 1：借记卡， 2：信用卡， 3：存折 ,4:对私账户
     */
    private String cardType;
    /**
     * 是否需要发送短信验证码。true为需要；false:不需要
     */
    private boolean needSMS;

    /**
     * 手机号码
     */
    private String phone;

    /**
     * 持卡人姓名
     */
    private String name;

    /**
     * 银行编号
     */
    private String bankNo;

    /**
     * 银行名称
     */
    private String bankName;
    
    //短信验证码
    private String smsCode;
    
    /**
     * The certificate, CVN, expiry and PIN fields are free strings; nothing here checks certType
     * against certNo or requires any of them for a given cardType.
     */
    private String certType; //证件类型
    private String certNo; //证件号码
    private String cvn2; //cvn2
    private String expired; //有效期
    private String pin; //银行密码
    
    private String cacheId;

    private String aftdeviceId;

    public PersonBindAccountRequest() {
        super(AppConstants.REQUEST_VERSION, "BindCardSign.Req");
    }

    /**
     * Any code and name may be passed. This name goes to RequestBaseEntity and does not set the
     * cardholder name field, which only setName changes.
     */
    public PersonBindAccountRequest(String code, String name) {
        super(code, name);
    }

    public String getAftdeviceId() {
        return aftdeviceId;
    }

    public String getBankName() {
        return bankName;
    }

    public String getBankNo() {
        return bankNo;
    }

    public String getCacheId() {
        return cacheId;
    }

    public String getCardNo() {
        return cardNo;
    }

    public String getCardType() {
        return cardType;
    }

    public String getCertNo() {
        return certNo;
    }

    public String getCertType() {
        return certType;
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

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getPin() {
        return pin;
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

    public boolean isNeedSMS() {
        return needSMS;
    }

    public void setAftdeviceId(String aftdeviceId) {
        this.aftdeviceId = aftdeviceId;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setBankNo(String bankNo) {
        this.bankNo = bankNo;
    }

    public void setCacheId(String cacheId) {
        this.cacheId = cacheId;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    /**
     * Stores the text as given; it is not checked against the card type values listed on the
     * field.
     */
    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public void setCertNo(String certNo) {
        this.certNo = certNo;
    }

    public void setCertType(String certType) {
        this.certType = certType;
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

    public void setName(String name) {
        this.name = name;
    }

    public void setNeedSMS(boolean needSMS) {
        this.needSMS = needSMS;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPin(String pin) {
        this.pin = pin;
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

    @Override
    public String toString() {
        // cardNo, smsCode, certNo, cvn2 and pin always print as ***, even when null. deviceFinger,
        // cacheId and aftdeviceId are left out entirely, while expiry, name and phone print in
        // full.
        return "PersonBindAccountRequest [userId=" + userId + ", cardNo="
                + "***" + ", tractId=" + tractId + ", cardType=" + cardType
                + ", needSMS=" + needSMS + ", bankNo=" + bankNo + ", bankName="
                + bankName + ", smsCode=" + "***" + ", certType=" + certType
                + ", certNo=" + "***" + ", cvn2=" + "***" + ", expired="
                + expired + ", pin=" + "***" + ", name=" + name + ", phone="
                + phone + "]";
    }
}
