/*
 * Builds a request entity with six string fields for the gift-card exchange. Every instance hands
 * its base class the same two constructor values: AppConstants.REQUEST_VERSION and the method name
 * "GiftResponseSign.Req". All six fields start as null and are set one at a time through setters,
 * with no validation or required order.
 */
package com.bradafen.wallet.entity;

import com.bradafen.wallet.request.entity.RequestBaseEntity;
import com.bradafen.wallet.utils.AppConstants;

/**
 * 接收礼品卡签名实体类
 */
public class ReceiveGiftCard extends RequestBaseEntity {
    private static final long serialVersionUID = 1L;
	private String aftdeviceId;
	private String bindType;
	private String cardNo;
	/**
	 * Stored as given; nothing here derives or checks it against aftdeviceId.
	 */
	private String deviceFinger;
	private String mobile;
	private String userId;

	 /**
	  * Takes no arguments, so the version and method name cannot vary per instance; a different
	  * method name would need a different subclass.
	  */
	 public ReceiveGiftCard() {
	      super(AppConstants.REQUEST_VERSION, "GiftResponseSign.Req");
	    }
	
	public String getAftdeviceId() {
		return aftdeviceId;
	}

	public String getBindType() {
		return bindType;
	}

	public String getCardNo() {
		return cardNo;
	}

	public String getDeviceFinger() {
		return deviceFinger;
	}

	public String getMobile() {
		return mobile;
	}

	public String getUserId() {
		return userId;
	}

	public void setAftdeviceId(String aftdeviceId) {
		this.aftdeviceId = aftdeviceId;
	}

	public void setBindType(String bindType) {
		this.bindType = bindType;
	}

	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}

	public void setDeviceFinger(String deviceFinger) {
		this.deviceFinger = deviceFinger;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

}
