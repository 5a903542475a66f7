/*
 * Request entity carrying an enterprise registration: company name and address, business licence
 * fields, scope and registered capital, legal person, phone and mobile, and the registering user's
 * ID card fields and real name. Like the other request entities here, it forwards a URL name and
 * method name to RequestBaseEntity and is then filled by setters. No field is checked or derived.
 */
package com.bradafen.purchase.entity.req;

import com.bradafen.baselib.entity.RequestBaseEntity;

public class EnterpriseRegisterRequest extends RequestBaseEntity {
    private static final long serialVersionUID = 1L;
    /**
     * This is the only constructor, and both strings pass unchanged to RequestBaseEntity.
     */
    public EnterpriseRegisterRequest(String strUrlName, String methodName) {
        super(strUrlName, methodName);
    }
    /**
     * Most fields are package-private, so same-package code can bypass the accessors. All are
     * Strings and start as null, including registeredCapital and expiryDate, which get no numeric
     * or date parsing here.
     */
    String mobile;
    String companyName;
    String companyAddress;
    String cardUserId;
    /**
     * businessLicense, businessLicenseNo and businessLicenseImg are three separate fields, each
     * with its own getter and setter; setting one leaves the others untouched.
     */
    String businessLicense;
    String phone;
    String businessLicenseNo;
    String businessScope;
    String registeredCapital;
    String expiryDate;
    /**
     * The ID card fields userIDCardFront, userIDCardBack and userIDCardType spell IDCard in
     * capitals, while userIdCardNo spells IdCard. Accessor names follow each field's spelling, so
     * getUserIdCardNo and getUserIDCardFront differ in case.
     */
    String userIDCardFront;
    String legalPerson;
    String userIDCardBack;
    /**
     * realName and userIdCardNo are the only private fields, so same-package code can reach them
     * only through their getters and setters.
     */
    private String realName;
    private String userIdCardNo;
    String userIDCardType;
    String businessLicenseImg;

    public String getBusinessLicense() {
        return businessLicense;
    }

    public String getBusinessLicenseImg() {
        return businessLicenseImg;
    }

    public String getBusinessLicenseNo() {
        return businessLicenseNo;
    }

    public String getBusinessScope() {
        return businessScope;
    }

    public String getCardUserId() {
        return cardUserId;
    }

    public String getCompanyAddress() {
        return companyAddress;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public String getLegalPerson() {
        return legalPerson;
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

    public String getRegisteredCapital() {
        return registeredCapital;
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

    public String getUserIdCardNo() {
        return userIdCardNo;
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

    public void setBusinessScope(String businessScope) {
        this.businessScope = businessScope;
    }

    public void setCardUserId(String cardUserId) {
        this.cardUserId = cardUserId;
    }

    public void setCompanyAddress(String companyAddress) {
        this.companyAddress = companyAddress;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setExpiryDate(String expiryDate) {
        this.expiryDate = expiryDate;
    }

    public void setLegalPerson(String legalPerson) {
        this.legalPerson = legalPerson;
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

    public void setRegisteredCapital(String registeredCapital) {
        this.registeredCapital = registeredCapital;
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

    public void setUserIdCardNo(String userIdCardNo) {
        this.userIdCardNo = userIdCardNo;
    }


}
