/*
 * Holds one merchant user's account details as a serializable bean, sharing the mrchno and
 * termcode fields with MerchantInfoDto. A seven-argument constructor covers the common fields and
 * setters cover the rest. No field is checked or converted, and toString prints all of them.
 */
package com.bradafen.wallet.response.entity;

import java.io.Serializable;

public class MerchantUserInfoDto implements Serializable {
	
	/**
	 * Fixed so serialized instances keep matching this class; changing it breaks reading
	 * previously serialized objects.
	 */
	private static final long serialVersionUID = -8245172911239568197L;
	private Long id;
	private String userId;
	private String termcode;
	private String mrchno;
	private String realName;
	private String status;
	private String userRole;
	private Integer userPower;
	private String mobile;
	private String sex;
	/**
	 * Kept as a String rather than a Date, so its format is whatever the producer supplied.
	 */
	private String entryTime;
	
	public MerchantUserInfoDto() {
		
	}
	
	/**
	 * Parameters run status, mobile, userRole, which is not the field order, since userRole is
	 * declared before mobile; id, userPower, sex and entryTime stay null.
	 */
	public MerchantUserInfoDto(String userId, String termcode, String mrchno,
			String realName, String status, String mobile,
			String userRole) {
		super();
		this.userId = userId;
		this.termcode = termcode;
		this.mrchno = mrchno;
		this.realName = realName;
		this.status = status;
		this.mobile = mobile;
		this.userRole = userRole;
	}
	
	
	public String getEntryTime() {
		return entryTime;
	}

	public Long getId() {
		return id;
	}

	public String getMobile() {
		return mobile;
	}

	public String getMrchno() {
		return mrchno;
	}

	public String getRealName() {
		return realName;
	}

	public String getSex() {
		return sex;
	}

	public String getStatus() {
		return status;
	}


	public String getTermcode() {
		return termcode;
	}

	public String getUserId() {
		return userId;
	}

	public Integer getUserPower() {
		return userPower;
	}

	public String getUserRole() {
		return userRole;
	}

	public void setEntryTime(String entryTime) {
		this.entryTime = entryTime;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public void setMrchno(String mrchno) {
		this.mrchno = mrchno;
	}

	public void setRealName(String realName) {
		this.realName = realName;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setTermcode(String termcode) {
		this.termcode = termcode;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void setUserPower(Integer userPower) {
		this.userPower = userPower;
	}

	public void setUserRole(String userRole) {
		this.userRole = userRole;
	}
	
	@Override
	public String toString() {
		// Lists fields in declaration order, including those the constructor leaves null, which
		// print as null.
		return "MerchantUserInfoDto [id=" + id + ", userId=" + userId
				+ ", termcode=" + termcode + ", mrchno=" + mrchno
				+ ", realName=" + realName + ", status=" + status
				+ ", userRole=" + userRole + ", userPower=" + userPower
				+ ", mobile=" + mobile + ", sex=" + sex + ", entryTime="
				+ entryTime + "]";
	}
	
	
}
