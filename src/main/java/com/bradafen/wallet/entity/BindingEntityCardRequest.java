/*
 * Request object for the "BindingEntityCard.Req" call, holding the user id, card number, password,
 * cvn and two optional device fields as strings.
 */
package com.bradafen.wallet.entity;

import com.bradafen.wallet.request.entity.RequestBaseEntity;
import com.bradafen.wallet.utils.AppConstants;

public class BindingEntityCardRequest extends RequestBaseEntity{
	/**
	 * UserId    	用户ID                              是
	
		CardNo		卡号												是
	
		Password	密码													是
	
		CVN    		卡面验证码											否

		deviceFinger - 设备指纹 可选
		aftdeviceId - 商户设备终端ID（设备指纹SDK收集） 可选

	 */
	private static final long serialVersionUID = 1L;
	private String userId;
	private String cardNo;
	private String password;
	private String cvn;
	private String deviceFinger;
	private String aftdeviceId;

	public BindingEntityCardRequest() {
		super(AppConstants.REQUEST_VERSION, "BindingEntityCard.Req");
	}
	/**
	 * The assword parameter is stored in password; deviceFinger and aftdeviceId are not taken here
	 * and stay null until their setters run.
	 */
	public BindingEntityCardRequest(String userId, String cardNo, String assword, String cvn) {
		super(AppConstants.REQUEST_VERSION, "BindingEntityCard.Req");
		this.userId=userId;
		this.cardNo=cardNo;
		this.password=assword;
		this.cvn=cvn;
	}	

	public String getAftdeviceId() {
		return aftdeviceId;
	}

	/**
	 * Reads the same password field as getPassword, so the two getters always return the same
	 * value.
	 */
	public String getAssword() {
		return password;
	}
	public String getCardNo() {
		return cardNo;
	}

	public String getCvn() {
		return cvn;
	}

	public String getDeviceFinger() {
		return deviceFinger;
	}

	public String getPassword() {
		return password;
	}

	public String getUserId() {
		return userId;
	}

	public void setAftdeviceId(String aftdeviceId) {
		this.aftdeviceId = aftdeviceId;
	}

	/**
	 * Writes the same field as setPassword, so whichever of the two setters runs last decides the
	 * stored value.
	 */
	public void setAssword(String assword) {
		this.password = assword;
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

	public void setPassword(String password) {
		this.password = password;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}
}
