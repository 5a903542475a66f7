/*
 * Gathers the inputs of a quick payment: the source card, its type and bank, credit-card check
 * values, the new-user flag, order, device and payment-source data, the payment password and SMS
 * verification values. The constructor passes the merchant and user IDs to the base entity. All
 * other fields are filled through setters, and none of them has a matching getter.
 */
package com.privodex.request;

import com.privodex.utils.RequestBaseEntity;

/**
 * 快捷支付
 */
public class QuickPayRequest extends RequestBaseEntity {
    private String bankNo;          //银行号
    private String cacheId;         //支付卡列表cacheId
    private String cvn2;            //信用卡3位数字
    private String deviceFinger;          //设备指纹
    /**
     * Like cvn2, expired is kept as text, so month 09, year 27 goes in as "0927", which an int
     * would reduce to 927.
     */
    private String expired;         //信用卡月份+年份
    /**
     * isNewUser is a string flag; FKPayRequest's field of the same name documents "1" as a new
     * user and "0" as an existing one.
     */
    private String isNewUser;       //是否是新用户
    private String mallUserName;    //电商用户名
    private String merNo;           //开仓设备号
    private String orderNo;         //订单编号
    private String outAccount;      //转出卡号
    private String outAcctType;     //转出卡类型
    private String paySource;       //支付来源
    private String paypwd;          //支付密码
    private String phone;           //电话号码
    private String smsCode;         //验证码
    private String tractId;
    /**
     * This userId is separate from the constructor's userID and stays null unless setUserId is
     * called.
     */
    private String userId;          //用户账号

    public QuickPayRequest(String merchantID, String userID) {
        super(merchantID, userID);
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

    public void setIsNewUser(String isNewUser) {
        this.isNewUser = isNewUser;
    }

    public void setMallUserName(String mallUserName) {
        this.mallUserName = mallUserName;
    }

    public void setMerNo(String merNo) {
        this.merNo = merNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setOutAccount(String outAccount) {
        this.outAccount = outAccount;
    }

    public void setOutAcctType(String outAcctType) {
        this.outAcctType = outAcctType;
    }

    public void setPaySource(String paySource) {
        this.paySource = paySource;
    }

    public void setPaypwd(String paypwd) {
        this.paypwd = paypwd;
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

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
