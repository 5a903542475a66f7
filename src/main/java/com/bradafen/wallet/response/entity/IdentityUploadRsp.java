/*
 * Identity document fields returned on the response base: certificate address, expiry date,
 * gender, ID card number and name.
 */
package com.bradafen.wallet.response.entity;

public class IdentityUploadRsp extends ResponseBaseEntity {
    private String certAddress; // 证件地址
    /**
     * The expiry date is a string that is never parsed, so any date format passes through
     * unchanged.
     */
    private String expirationDate; // 证件有效期
    /**
     * gender is the only primitive field, so an unset value reads as 0 rather than null. What each
     * number means is not defined here.
     */
    private int gender; // 性别
    private String idCardNo; // 卡号
    private String name; // 姓名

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


}
