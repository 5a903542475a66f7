package com.privodex.request;

import com.privodex.utils.RequestBaseEntity;

/**
 * 绑定福卡（BindFukaCardSign.Req）
 */
public class BindFukaCardRequest extends RequestBaseEntity {

    private String userId;  // 用户账号
    private String cardNo;  // 福卡卡号
    private String tractId;
    private String cardType;  // 卡类型
    private String cacheId;
    private String bankNo;
    private String bankName;
    private String deviceFinger;  // 设备指纹
    private String cvn2;  // 卡背面校验码
    private String pin;  // 福卡密码
    private boolean needSMS;  // 是否需要短信验证
    private String smsCode;  // 短信验证码
    private String mobileMac;  // 短信验证码
    private String phone;  // 手机号

    public BindFukaCardRequest(String merchantID, String userID) {
        super(merchantID, userID);
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public void setTractId(String tractId) {
        this.tractId = tractId;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public void setCacheId(String cacheId) {
        this.cacheId = cacheId;
    }

    public void setBankNo(String bankNo) {
        this.bankNo = bankNo;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setDeviceFinger(String deviceFinger) {
        this.deviceFinger = deviceFinger;
    }

    public void setCvn2(String cvn2) {
        this.cvn2 = cvn2;
    }

    public void setPin(String pin) {
        this.pin = pin;
    }

    public void setNeedSMS(boolean needSMS) {
        this.needSMS = needSMS;
    }

    public void setSmsCode(String smsCode) {
        this.smsCode = smsCode;
    }

    public void setMobileMac(String mobileMac) {
        this.mobileMac = mobileMac;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
