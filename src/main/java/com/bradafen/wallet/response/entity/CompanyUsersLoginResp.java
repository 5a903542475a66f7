/*
 * Returns the profile of a company user after login: the user's id, mobile, real name, identity
 * number and type, address and ID card image URLs, plus the company's id, name, address and
 * contact phone. Each value is a plain String set one by one through its setter.
 */
package com.bradafen.wallet.response.entity;

public class CompanyUsersLoginResp extends ResponseBaseEntity{

	private static final long serialVersionUID = 1L;

	/**
	 * 公司ID
	 */
    private String companyId;
    /**
	 * 用户ID
	 */
    private String userId;
    /**
	 * 手机号
	 */
    private String mobile;
    /**
	 * 真实姓名
	 */
    private String realName;
    /**
	 * 身份证号
	 */
    private String identityNo;
    /**
	 * 联系地址
	 */
    private String userAddress;
    /**
	 * 身份证正面URL
	 */
    private String userIDCardFront;
    /**
	 * 身份证反面URL
	 */
    private String userIDCardBack;
    /**
	 * 公司名称
	 */
    private String companyName;
    /**
	 * 公司地址
	 */
    private String address;
    /**
	 * 联系电话
	 */
    private String phone;
	/**
	 * Per its field comment, address is the company's address, kept apart from userAddress.
	 */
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
	/**
	 * mobile is the user's phone number and is separate from phone, which is declared among the
	 * company fields.
	 */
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
    /**
     * Reads userIDCardType, which is declared at the end of the class; where a field is declared
     * has no effect on access.
     */
    public String getUserIDCardType() {
		return userIDCardType;
	}
	/**
	 * userId and companyId are independent Strings; nothing here ties the user to the company.
	 */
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
    /**
     * Builds the text from eleven fields and does not call super.toString. userIDCardType is not
     * included, so it does not appear in this string.
     */
    @Override
    public String toString() {
        return "CompanyUsersLoginResp [companyId=" + companyId + ", userId=" + userId + ", mobile=" + mobile + ", realName=" + realName + ", identityNo=" + identityNo + ", userAddress="
                + userAddress + ", userIDCardFront=" + userIDCardFront + ", userIDCardBack=" + userIDCardBack + ", companyName=" + companyName + ", address=" + address + ", phone=" + phone + "]";
    }
	/**
	 * 身份证类型
	 */
    private String userIDCardType;
    
}
