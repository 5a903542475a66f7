/*
 * Collects the card, cardholder and verification fields for binding a card to a user. The
 * constructor forwards the merchant and user IDs to the base entity. Every other field starts
 * null, or false for needSMS, and is filled one setter at a time. Only needSMS has a getter, so it
 * is the one value a caller can read back from this object.
 */
package com.privodex.request;

import com.privodex.utils.RequestBaseEntity;

public class BindCardRequest extends RequestBaseEntity {

    private String userId;          // 云帆用户账号

    private String cardNo;          // 卡号

    private String bankNo;          // 银行号

    private String bankName;        // 银行名称

    private String certNo;          // 身份证号

    private String name;            // 持卡人姓名

    private String cvn2;            // 信用卡必填3位数字

    /**
     * cvn2 and expired are held as text, so leading zeros survive: an expiry of month 05, year 27
     * goes in as "0527", which an int would turn into 527.
     */
    private String expired;         // 信用卡必填 月份+年份 4位

    private String phone;           // 银行预留手机号

    private String cardType;        // 卡类型

    private String deviceFinger;          //设备指纹

    private String pin;             // 银行卡密码

    private String cacheId;

    private String smsCode;

    private String tractId;

    /**
     * As a primitive, needSMS defaults to false until setNeedSMS is called.
     */
    private boolean needSMS;

    /**
     * The userId field of this class is separate from the constructor's userId argument, so it
     * stays null until setUserId runs.
     */
    public BindCardRequest(String merchantId, String userId) {
        super(merchantId, userId);
    }

    public boolean isNeedSMS() {
        return needSMS;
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

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public void setCertNo(String certNo) {
        this.certNo = certNo;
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
}
