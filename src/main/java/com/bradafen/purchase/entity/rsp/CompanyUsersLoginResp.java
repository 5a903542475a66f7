/*
 * Response describing a logged-in company user. It holds the user and company ids; the person's
 * mobile, real name, identity number, address, and ID card front, back and type; and the company's
 * name, address and phone. All twelve fields are Strings copied in and out unchanged by the
 * accessors, with no checks or derived values. toString lists every field except userIDCardType.
 */
package com.bradafen.purchase.entity.rsp;

import com.bradafen.baselib.entity.ResponseBaseEntity;

public class CompanyUsersLoginResp extends ResponseBaseEntity {

	private static final long serialVersionUID = 1L;
	private String companyId;
	private String userId;
	/**
	 * mobile and phone are separate fields, as are userAddress and address; setting one of a pair
	 * never fills the other.
	 */
	private String mobile;
	private String realName;
	private String identityNo;
	private String userAddress;
	/**
	 * The card front and back are stored as separate Strings, and no code here requires both to be
	 * set together.
	 */
	private String userIDCardFront;
	private String userIDCardBack;
	private String companyName;
	private String address;
	private String phone;
	private String userIDCardType;
	
	public String getAddress() {
		return address;
	}
	public String getCompanyId() {
		return companyId;
	}
	public String getCompanyName() {
		return companyName;
	}
	public String getIdentityNo() {
		return identityNo;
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
	public String getUserAddress() {
		return userAddress;
	}
	public String getUserIDCardBack() {
		return userIDCardBack;
	}
	public String getUserIDCardFront() {
		return userIDCardFront;
	}
	public String getUserIDCardType() {
		return userIDCardType;
	}
	public String getUserId() {
		return userId;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public void setCompanyId(String companyId) {
		this.companyId = companyId;
	}
	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}
	public void setIdentityNo(String identityNo) {
		this.identityNo = identityNo;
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
	public void setUserAddress(String userAddress) {
		this.userAddress = userAddress;
	}
	public void setUserIDCardBack(String userIDCardBack) {
		this.userIDCardBack = userIDCardBack;
	}
	public void setUserIDCardFront(String userIDCardFront) {
		this.userIDCardFront = userIDCardFront;
	}
	public void setUserIDCardType(String userIDCardType) {
		this.userIDCardType = userIDCardType;
	}
	public void setUserId(String userId) {
		this.userId = userId;
	}
	@Override
	public String toString() {
		// userIDCardType is left out of this text, so its value has to be read through
		// getUserIDCardType.
		return "CompanyUsersLoginResp [companyId=" + companyId + ", userId="
				+ userId + ", mobile=" + mobile + ", realName=" + realName
				+ ", identityNo=" + identityNo + ", userAddress=" + userAddress
				+ ", userIDCardFront=" + userIDCardFront
				+ ", userIDCardBack=" + userIDCardBack + ", companyName="
				+ companyName + ", address=" + address + ", phone=" + phone + "]";
	}
}
