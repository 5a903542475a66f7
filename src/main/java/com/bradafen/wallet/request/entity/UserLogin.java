/*
 * Carries the fields of a login request: loginName, password, pushToken, the two device
 * fingerprint strings deviceFinger and aftdeviceId, and two code strings, smsCode and code. Each
 * is a plain String with a getter and setter. The constructor only forwards the request code and
 * name to RequestBaseEntity. Nothing here validates, trims or defaults a field, so any field not
 * set stays null.
 */
package com.bradafen.wallet.request.entity;

/**
 * 用户登录请求实体
 *
 */
public class UserLogin extends RequestBaseEntity {

	private static final long serialVersionUID = 1L;
	private String loginName;   // 登录名
    private String password;    // 密码
    private String pushToken;   // 推送token
    private String deviceFinger; //设备指纹
    private String aftdeviceId; //同盾指纹    
    private String smsCode;
    /**
     * Kept apart from smsCode: the class never copies, compares or derives one from the other.
     */
    private String code;		//短信验证码

    public UserLogin(String reqCode, String reqName) {
        super(reqCode, reqName);
    }

    public String getAftdeviceId() {
        return aftdeviceId;
    }

    public String getCode() {
        return code;
    }

    public String getDeviceFinger() {
        return deviceFinger;
    }

    public String getLoginName() {
        return loginName;
    }

    public String getPassword() {
        return password;
    }

    public String getPushToken() {
        return pushToken;
    }

    public String getSmsCode() {
        return smsCode;
    }

    public void setAftdeviceId(String aftdeviceId) {
        this.aftdeviceId = aftdeviceId;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setDeviceFinger(String deviceFinger) {
        this.deviceFinger = deviceFinger;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPushToken(String pushToken) {
        this.pushToken = pushToken;
    }

    public void setSmsCode(String smsCode) {
        this.smsCode = smsCode;
    }


    /**
     * Builds its text from five fields only; smsCode and code are left out, so two requests that
     * differ only in those print alike.
     */
    @Override
    public String toString() {
        return "UserLogin [loginName=" + loginName + ", password=" + password
                + ", pushToken=" + pushToken + ", deviceFinger=" + deviceFinger
                + ", aftdeviceId=" + aftdeviceId + "]";
    }


}
