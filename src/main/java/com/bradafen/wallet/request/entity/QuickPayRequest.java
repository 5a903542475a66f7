/*
 * Request bean for a quick payment: it carries the user, order, pay password, a list of
 * QuickPayInfos entries, the merchant number and device fingerprint values. The constructor passes
 * the terminal and application to RequestBaseEntity, and every other field stays null until its
 * setter is called. toString masks the pay password.
 */
package com.bradafen.wallet.request.entity;

import java.util.List;

public class QuickPayRequest extends RequestBaseEntity {
	private static final long serialVersionUID = 8848711102912372444L;
	private String userId;
	private String orderNo;
	/**
	 * pay password
	 */
	private String paypwd;  
	/**
	 * The setter stores the caller's list reference as is, so later changes to that list show
	 * through getInfos.
	 */
	private List<QuickPayInfos> infos;
	private String paySource;  
	private String merNo;  
	/**
	 * 对接商城用户id
	 */
	private String mallUserName;
	/**
	 * dfp 同盾
	 */
	private String deviceFinger;
	/**
	 * dfp 同盾
	 */
	private String aftdeviceId;
	
	/**
	 * Only the base-class values are set here, so callers must fill the payment fields through the
	 * setters before the request is used.
	 */
	public QuickPayRequest(String terminalPhysicalNo, String application) {
		super(terminalPhysicalNo, application);
	}

	public String getAftdeviceId() {
		return aftdeviceId;
	}

	public String getDeviceFinger() {
		return deviceFinger;
	}

	public List<QuickPayInfos> getInfos() {
		return infos;
	}

	public String getMallUserName() {
		return mallUserName;
	}

	public String getMerNo() {
		return merNo;
	}

	public String getOrderNo() {
		return orderNo;
	}

	public String getPaySource() {
		return paySource;
	}

	public String getPaypwd() {
		return paypwd;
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

	public void setInfos(List<QuickPayInfos> infos) {
		this.infos = infos;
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

	public void setPaySource(String paySource) {
		this.paySource = paySource;
	}

	public void setPaypwd(String paypwd) {
		this.paypwd = paypwd;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	@Override
	public String toString() {
		// A non-null paypwd prints as ****** (even an empty one), and a null one prints as null,
		// so the password text never enters this string; infos is printed through the list's own
		// toString, so each QuickPayInfos element decides what it shows.
		return "QuickPayRequest{" +
				"userId='" + userId + '\'' +
				", orderNo='" + orderNo + '\'' +
				", paypwd='" + (paypwd == null ? null : "******") + '\'' +
				", paySource='" + paySource + '\'' +
				", merNo='" + merNo + '\'' +
				", mallUserName='" + mallUserName + '\'' +
				", deviceFinger='" + deviceFinger + '\'' +
				", aftdeviceId='" + aftdeviceId + '\'' +
				", infos=" + infos +
				'}';
	}
}
