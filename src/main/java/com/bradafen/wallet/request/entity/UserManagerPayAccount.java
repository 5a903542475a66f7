/*
 * Request entity for setting a payment password, carrying the user ID, the password and its
 * confirmation, and two device fingerprint values. The base entity gets the request code and name
 * at construction, and setters fill the remaining fields.
 */
package com.bradafen.wallet.request.entity;

/**
 * 设置支付密码
 *
 */
public class UserManagerPayAccount extends RequestBaseEntity {

	private static final long serialVersionUID = 1L;
	private String payPwd;	// 支付密码
    private String userId;	// 用户ID
	private String aftdeviceId; //同盾指纹
	private String confirmPayPwd; //确认支付密码
	private String deviceFinger; //设备指纹
	
    /**
     * Both arguments pass unchanged to the RequestBaseEntity constructor.
     */
    public UserManagerPayAccount(String reqCode, String reqName) {
		super(reqCode, reqName);
	}

    
    
	public String getAftdeviceId() {
		return aftdeviceId;
	}



	public String getConfirmPayPwd() {
		return confirmPayPwd;
	}



	public String getDeviceFinger() {
		return deviceFinger;
	}



	public String getPayPwd() {
        return payPwd;
    }

    public String getUserId() {
        return userId;
    }

    

    public void setAftdeviceId(String aftdeviceId) {
		this.aftdeviceId = aftdeviceId;
	}



	public void setConfirmPayPwd(String confirmPayPwd) {
		this.confirmPayPwd = confirmPayPwd;
	}

    public void setDeviceFinger(String deviceFinger) {
		this.deviceFinger = deviceFinger;
	}
    
	public void setPayPwd(String payPwd) {
        this.payPwd = payPwd;
    }


    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Prints only userId and payPwd. A set password shows as six asterisks and a null one as
     * "null", while confirmPayPwd and both fingerprints are left out.
     */
    @Override
    public String toString() {
        return "UserManagerPayAccount [userId=" + userId + ", payPwd="
                + (payPwd == null ? null : "******") + "]";
    }

}
