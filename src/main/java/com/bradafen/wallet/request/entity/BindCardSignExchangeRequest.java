/*
 * Request entity carrying a device fingerprint, a mobile number and a code for a bind-card sign
 * exchange. Method and dataAll go to RequestBaseEntity, and the three strings stay null until set.
 */
package com.bradafen.wallet.request.entity;

public class BindCardSignExchangeRequest extends RequestBaseEntity {
	private static final long serialVersionUID = 1L;

	public BindCardSignExchangeRequest(String method, String dataAll) {
		super(method, dataAll);
	}
	private String deviceFinger;
	private String mobile;
	private String fkeCode;

	public String getDeviceFinger() {
		return deviceFinger;
	}
	public String getFkeCode() {
		return fkeCode;
	}
	public String getMobile() {
		return mobile;
	}
	public void setDeviceFinger(String deviceFinger) {
		this.deviceFinger = deviceFinger;
	}
	public void setFkeCode(String fkeCode) {
		this.fkeCode = fkeCode;
	}
	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	
}
