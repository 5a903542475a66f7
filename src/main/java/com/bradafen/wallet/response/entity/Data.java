/*
 * Carries one person's member record (name, company, identity number, phones, address and whether
 * the member already exists) as a serializable holder with plain accessors and a readable text
 * form.
 */
package com.bradafen.wallet.response.entity;

import java.io.Serializable;

public class Data implements Serializable {
	
	/**
	 * Fixed, so serialized records stay readable by this class as long as its fields remain
	 * compatible.
	 */
	private static final long serialVersionUID = 3465318140446288025L;
	
	private String address; //地址
	private String companyName; //公司名称
	private String identityNo; //身份证号
	/**
	 * Boxed type: it stays null when never set, and unboxing it to a boolean then throws a
	 * NullPointerException.
	 */
	private Boolean isExistMember; //boolean	是否已经存在用户
	private String mobile; //手机号
	private String phone; //固定电话
	private String realName; //姓名
	
	public String getAddress() {
		return address;
	}
	public String getCompanyName() {
		return companyName;
	}
	public String getIdentityNo() {
		return identityNo;
	}
	public Boolean getIsExistMember() {
		return isExistMember;
	}
	public String getMobile() {
		return mobile;
	}
	public String getPhone() {
		return phone;
	}
	public String getRealName() {
		return realName;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}
	public void setIdentityNo(String identityNo) {
		this.identityNo = identityNo;
	}
	public void setIsExistMember(Boolean isExistMember) {
		this.isExistMember = isExistMember;
	}
	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
	public void setPhone(String phone) {
		this.phone = phone;
	}
	public void setRealName(String realName) {
		this.realName = realName;
	}
	@Override
	public String toString() {
		// Lists all seven fields in an order different from their declarations; null fields print
		// as "null".
		return "Data [companyName=" + companyName + ", realName=" + realName
				+ ", mobile=" + mobile + ", identityNo=" + identityNo
				+ ", address=" + address + ", phone=" + phone
				+ ", isExistMember=" + isExistMember + "]";
	}
	
}
