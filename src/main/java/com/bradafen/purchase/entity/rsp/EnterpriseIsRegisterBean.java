/*
 * Mutable response holder that pairs one person's identity data (name, ID number, ID card images
 * and type) with business licence data, contact numbers and a nested CompanyInfo list, on top of
 * ResponseBaseEntity. Each property has a plain getter and setter with no checks, so null, empty
 * or malformed values pass through untouched, and any code carried in status or isRealName is left
 * for callers to read.
 */
package com.bradafen.purchase.entity.rsp;

import com.bradafen.baselib.entity.ResponseBaseEntity;

import java.util.List;

public class EnterpriseIsRegisterBean extends ResponseBaseEntity {
    private final static  long serialVersionUID=1l;

    private String address;

    private String businessLicense;

    private String businessLicenseImg;

    private String businessLicenseNo;
    /**
     * 0 成功 1. 是OCR核身  2 提交资料
     */
    private String isRealName;

    /**
     * The setter keeps the caller's list and the getter returns that same object, so edits made
     * through either reference are seen by both; a null list stays null.
     */
    private List<CompanyInfo> companyInfos;

    private String companyName;

    /**
     * Held as a String: no date parsing or format check is done here, so whatever text is set
     * comes back unchanged.
     */
    private String expiryDate;

    private String identityNo;

    private String mobile;

    private String phone;

    private String realName;

    /**
     * Any String is accepted; this class defines no allowed values for it.
     */
    private String status;

    private String userAddress;

    private String userIDCardBack;

    /**
     * Front and back card images are independent fields; nothing here requires both to be present.
     */
    private String userIDCardFront;

    private String userIDCardType;

    /**
     * Kept separate from identityNo; the class never links or checks the two against each other.
     */
    private String userId;

    public String getAddress() {
        return address;
    }

    public String getBusinessLicense() {
        return businessLicense;
    }

    public String getBusinessLicenseImg() {
        return businessLicenseImg;
    }

    public String getBusinessLicenseNo() {
        return businessLicenseNo;
    }

    public List<CompanyInfo> getCompanyInfos() {
        return companyInfos;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public String getIdentityNo() {
        return identityNo;
    }

    /**
     * The code is a String, so callers must compare it with String equality, for example
     * "1".equals(getIsRealName()), not with an int.
     */
    public String getIsRealName() {
        return isRealName;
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

    public String getStatus() {
        return status;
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

    public void setBusinessLicense(String businessLicense) {
        this.businessLicense = businessLicense;
    }

    public void setBusinessLicenseImg(String businessLicenseImg) {
        this.businessLicenseImg = businessLicenseImg;
    }

    public void setBusinessLicenseNo(String businessLicenseNo) {
        this.businessLicenseNo = businessLicenseNo;
    }

    public void setCompanyInfos(List<CompanyInfo> companyInfos) {
        this.companyInfos = companyInfos;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setExpiryDate(String expiryDate) {
        this.expiryDate = expiryDate;
    }

    public void setIdentityNo(String identityNo) {
        this.identityNo = identityNo;
    }

    public void setIsRealName(String isRealName) {
        this.isRealName = isRealName;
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

    public void setStatus(String status) {
        this.status = status;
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
}
