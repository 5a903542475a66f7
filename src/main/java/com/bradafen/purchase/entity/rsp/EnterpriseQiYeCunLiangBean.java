/*
 * Mutable response record for one company: licence fields, legal person, business scope,
 * registered capital, contact data, status and the holder's ID number and card images, on top of
 * ResponseBaseEntity. Values are Strings that are set and returned without checks, and toString
 * renders all of them in one line.
 */
package com.bradafen.purchase.entity.rsp;

import com.bradafen.baselib.entity.ResponseBaseEntity;

public class EnterpriseQiYeCunLiangBean extends ResponseBaseEntity {
    private final static  long serialVersionUID=1l;

    /**
     * The fields from here through userIdCardNo have no access modifier, so other classes in this
     * package can read and write them directly, bypassing the setters; only the two card-image
     * fields are private.
     */
    String status;

    String companyId;

    String companyName;

    String address;

    String phone;

    String businessLicense;

    /**
     * Stored beside businessLicense and businessLicenseNo with no link enforced between the three.
     */
    String businessLicenseImg;

    String businessLicenseNo;

    String legalPerson;

    String businessScope;

    String expiryDate;

    /**
     * Capital is a String, not a number, so no arithmetic or range check is applied; callers must
     * parse it themselves and handle a null or non-numeric value.
     */
    String registeredCapital;

    /**
     * Note the casing: this property is userIdCardNo while the image properties use userIDCard,
     * and each getter and setter name follows its own field's casing.
     */
    String userIdCardNo;

    private String userIDCardFront;

    private String userIDCardBack;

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

    public String getBusinessScope() {
        return businessScope;
    }

    public String getCompanyId() {
        return companyId;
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

    public String getPhone() {
        return phone;
    }

    public String getRegisteredCapital() {
        return registeredCapital;
    }

    public String getStatus() {
        return status;
    }

    public String getUserIDCardBack() {
        return userIDCardBack;
    }

    public String getUserIDCardFront() {
        return userIDCardFront;
    }

    public String getUserIdCardNo() {
        return userIdCardNo;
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

    public void setBusinessScope(String businessScope) {
        this.businessScope = businessScope;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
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

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setRegisteredCapital(String registeredCapital) {
        this.registeredCapital = registeredCapital;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setUserIDCardBack(String userIDCardBack) {
        this.userIDCardBack = userIDCardBack;
    }

    public void setUserIDCardFront(String userIDCardFront) {
        this.userIDCardFront = userIDCardFront;
    }

    public void setUserIdCardNo(String userIdCardNo) {
        this.userIdCardNo = userIdCardNo;
    }

    /**
     * Lists every field declared here, in an order different from the declarations (status comes
     * after userIdCardNo), and adds nothing from ResponseBaseEntity. A null prints as the word
     * null inside the quotes, so with only companyId set to "7" the output starts
     * EnterpriseQiYeCunLiangBean{companyId='7', companyName='null', address='null'.
     */
    @Override
    public String toString() {
        return "EnterpriseQiYeCunLiangBean{" +
                "companyId='" + companyId + '\'' +
                ", companyName='" + companyName + '\'' +
                ", address='" + address + '\'' +
                ", phone='" + phone + '\'' +
                ", businessLicense='" + businessLicense + '\'' +
                ", businessLicenseImg='" + businessLicenseImg + '\'' +
                ", businessLicenseNo='" + businessLicenseNo + '\'' +
                ", expiryDate='" + expiryDate + '\'' +
                ", businessScope='" + businessScope + '\'' +
                ", legalPerson='" + legalPerson + '\'' +
                ", registeredCapital='" + registeredCapital + '\'' +
                ", userIdCardNo='" + userIdCardNo + '\'' +
                ", status='" + status + '\'' +
                ", userIDCardFront='" + userIDCardFront + '\'' +
                ", userIDCardBack='" + userIDCardBack + '\'' +
                '}';
    }
}
