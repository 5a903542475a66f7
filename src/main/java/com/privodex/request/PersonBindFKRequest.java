/*
 * Carries the card number, cvn, mobile number, password, SMS code and device fingerprint for a
 * personal card-binding call. The constructor hands the merchant and user IDs to the base entity.
 * The fields below start null and are only written through setters.
 */
package com.privodex.request;

import com.privodex.utils.RequestBaseEntity;

public class PersonBindFKRequest extends RequestBaseEntity {


    /**
     * userId is set only by setUserId; the user ID given to the constructor goes to the base
     * entity instead.
     */
    private String userId;              //云帆账号
    private String cardNo;              //卡号
    private String cvn;                 //验证码
    private String deviceFinger;          //设备指纹
    private String mobile;              //手机号
    private String password;            //密码
    private String verifySms;           //短信验证码

    public PersonBindFKRequest(String merchantID, String userID) {
        super(merchantID, userID);
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public void setCvn(String cvn) {
        this.cvn = cvn;
    }

    public void setDeviceFinger(String deviceFinger) {
        this.deviceFinger = deviceFinger;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setVerifySms(String verifySms) {
        this.verifySms = verifySms;
    }
}
