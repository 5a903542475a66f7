/*
 * Holds a name, an ID card number, two ID card image strings and a user id beside the base
 * request's key and check value, each with its own getter and setter.
 */
package com.bradafen.wallet.request.entity;

/**
 * The superclass is named in full as the RequestBaseEntity from the baselib entity package, and
 * its constructor receives key and checkValue unchanged.
 */
public class IdentityUploadReq extends com.bradafen.baselib.entity.RequestBaseEntity {

	private String name;
	private String idCardNo;
	private String idCardImgA;
	private String idCardImgB;
	private String userId;

	public IdentityUploadReq(String key, String checkValue) {
		super(key, checkValue);
	}

	public String getIdCardImgA() {
		return idCardImgA;
	}

	public String getIdCardImgB() {
		return idCardImgB;
	}

	public String getIdCardNo() {
		return idCardNo;
	}

	public String getName() {
		return name;
	}

	public String getUserId() {
		return userId;
	}

	public void setIdCardImgA(String idCardImgA) {
		this.idCardImgA = idCardImgA;
	}

	public void setIdCardImgB(String idCardImgB) {
		this.idCardImgB = idCardImgB;
	}

	public void setIdCardNo(String idCardNo) {
		this.idCardNo = idCardNo;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

}
