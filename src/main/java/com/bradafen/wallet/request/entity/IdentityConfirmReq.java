/*
 * Holds name, idCardNo, certAddress, gender, expirationDate and userId beside the base request's
 * key and check value, with one getter and setter per field.
 */
package com.bradafen.wallet.request.entity;

public class IdentityConfirmReq extends RequestBaseEntity {

	private String name;

	private String idCardNo;

	private String certAddress;

	/**
	 * Gender is a primitive int, so it reads 0 when setGender was never called, while the String
	 * fields stay null instead.
	 */
	private int gender;

	/**
	 * expirationDate is kept as an unparsed String, and no format is checked here.
	 */
	private String expirationDate;

	private String userId;

	public IdentityConfirmReq(String key, String checkValue) {
		super(key, checkValue);
	}

	public String getCertAddress() {
		return certAddress;
	}

	public String getExpirationDate() {
		return expirationDate;
	}

	public int getGender() {
		return gender;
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

	public void setCertAddress(String certAddress) {
		this.certAddress = certAddress;
	}

	public void setExpirationDate(String expirationDate) {
		this.expirationDate = expirationDate;
	}

	public void setGender(int gender) {
		this.gender = gender;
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
