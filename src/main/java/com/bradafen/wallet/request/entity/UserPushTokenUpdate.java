/*
 * Carries a push-token update: token, userId and the two device fingerprint strings, deviceFinger
 * and aftdeviceId. Each has a getter and setter with no checks. The constructor forwards the
 * request code and name to RequestBaseEntity.
 */
package com.bradafen.wallet.request.entity;

/**
 * PUSH Token 值更新请求实体
 *
 */
public class UserPushTokenUpdate extends RequestBaseEntity {

	private static final long serialVersionUID = 1L;
	private String token;    // 设备标识
    private String userId;   // 用户ID            
	private String aftdeviceId; //同盾指纹
	private String deviceFinger; //设备指纹
	
    public UserPushTokenUpdate(String reqCode, String reqName) {
		super(reqCode, reqName);
	}

	public String getAftdeviceId() {
		return aftdeviceId;
	}

	public String getDeviceFinger() {
		return deviceFinger;
	}
	
	
	public String getToken() {
        return token;
    }

    public String getUserId() {
        return userId;
    }
    
    public void setAftdeviceId(String aftdeviceId) {
		this.aftdeviceId = aftdeviceId;
	}

	public void setDeviceFinger(String deviceFinger) {
		this.deviceFinger = deviceFinger;
	}
    
    public void setToken(String token) {
        this.token = token;
    }


    public void setUserId(String userId) {
        this.userId = userId;
    }


    /**
     * Lists all four fields of this class; the request code and name passed to the constructor do
     * not appear in the text.
     */
    @Override
    public String toString() {
        return "UserPushTokenUpdate [userId=" + userId + ", token="
                + token + ", deviceFinger=" + deviceFinger + 
                ", aftdeviceId=" + aftdeviceId + "]";
    }

}
