/*
 * Serializable record of one merchant account user: ids, merchant codes, name, status, role,
 * power, mobile, sex and entry time. The no-argument constructor leaves every field null, and the
 * seven-argument constructor fills the main account fields; the rest are set through setters.
 * toString prints all eleven fields.
 */
package com.bradafen.purchase.entity.rsp;

import java.io.Serializable;

public class MerchantUserInfoDto implements Serializable{
	/**
	 * Fixed serialization id; changing it makes previously serialized instances fail to
	 * deserialize with an InvalidClassException.
	 */
	private static final long serialVersionUID = -8245172911239568197L;
	/**
	 * id and userPower are wrapper types, so they can be null; unboxing them into long or int
	 * while unset throws a NullPointerException.
	 */
	private Long id;//主键编号	
	private String userId;//账号	
	private String termcode;//商户代码	
	private String mrchno;//商户号
	private String realName;//姓名	
	private String status;//账号当前状态	
	private String userRole;//用户角色	
	private Integer userPower;//用户权限	
	private String mobile;
	private String sex;//性别
	private String entryTime;// 入职时间	
	
	public MerchantUserInfoDto() {
		super();
	}

	/**
	 * Parameter order differs from field order: mobile comes before userRole, so the sixth
	 * argument is the mobile number. id, userPower, sex and entryTime stay null.
	 */
	public MerchantUserInfoDto(String userId, String termcode, String mrchno,
			String realName, String status, String mobile, String userRole) {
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
		return "MerchantUserInfoDto [id=" + id + ", userId=" + userId
				+ ", termcode=" + termcode + ", mrchno=" + mrchno
				+ ", realName=" + realName + ", status=" + status
				+ ", userRole=" + userRole + ", userPower=" + userPower
				+ ", mobile=" + mobile + ", sex=" + sex + ", entryTime="
				+ entryTime + "]";
	}
	
}
