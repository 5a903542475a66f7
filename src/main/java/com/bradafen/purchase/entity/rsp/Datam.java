/*
 * Holds the result of a mobile check: the person's real name, identity number, mobile and phone,
 * the company name and address, and whether a member already exists. Values are stored and
 * returned unchanged, and toString labels the object Data rather than by its class name.
 */
package com.bradafen.purchase.entity.rsp;

import java.io.Serializable;

/**
 * @see 验证手机接口
 *
 */
public class Datam implements Serializable {

	/**
	 * A fixed id, so the serialization version check does not depend on the class layout.
	 */
	private static final long serialVersionUID = 3465318140446288025L;
	private String address;//公司地址
	private String realName;//真实姓名
	private String identityNo;//身份证
	private String mobile;
	private String phone;
	private String companyName;
	/**
	 * A Boolean object rather than boolean, so it has three states: true, false, or null when
	 * never set. Unboxing a null value, as in if (getIsExistMember()), throws
	 * NullPointerException, while Boolean.TRUE.equals(getIsExistMember()) treats null as false.
	 */
	private Boolean isExistMember; //true: 已经存在  false: 未存在
	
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
		return "Data [companyName=" + companyName + ", realName=" + realName
				+ ", mobile=" + mobile + ", identityNo=" + identityNo
				+ ", address=" + address + ", phone=" + phone
				+ ", isExistMember=" + isExistMember + "]";
	}
	
	
}
