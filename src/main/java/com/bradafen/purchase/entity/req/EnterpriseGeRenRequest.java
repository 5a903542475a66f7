/*
 * Request entity carrying a person's identity details: ID card number, address, expiry date, front
 * and back ID card fields, real name, card user id and mobile number. The constructor forwards a
 * URL name and method name to RequestBaseEntity, and the fields are then filled through setters
 * with nothing computed.
 */
package com.bradafen.purchase.entity.req;

import com.bradafen.baselib.entity.RequestBaseEntity;

public class EnterpriseGeRenRequest extends RequestBaseEntity {
    private static final long serialVersionUID = 1L;
    /**
     * This is the only constructor, so every instance must be given both strings; they pass
     * unchanged to RequestBaseEntity.
     */
    public EnterpriseGeRenRequest(String strUrlName, String methodName) {
        super(strUrlName, methodName);
    }
    /**
     * These fields have package access rather than private, so other classes in
     * com.bradafen.purchase.entity.req can read or write them without the accessors. Each starts
     * as null.
     */
    String idCardNo;
    String address;
    String expiryDate;
    String userCardIdFront;
    String userIdCardBack;
    String realName;
    String cardUserId;
    String mobile;

    public String getAddress() {
        return address;
    }

    public String getCardUserId() {
        return cardUserId;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public String getIdCardNo() {
        return idCardNo;
    }

    public String getMobile() {
        return mobile;
    }

    public String getRealName() {
        return realName;
    }

    public String getUserCardIdFront() {
        return userCardIdFront;
    }

    public String getUserIdCardBack() {
        return userIdCardBack;
    }

    /**
     * Each setter stores its argument as given, null or empty included, with no format check.
     */
    public void setAddress(String address) {
        this.address = address;
    }

    public void setCardUserId(String cardUserId) {
        this.cardUserId = cardUserId;
    }

    public void setExpiryDate(String expiryDate) {
        this.expiryDate = expiryDate;
    }

    public void setIdCardNo(String idCardNo) {
        this.idCardNo = idCardNo;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setUserCardIdFront(String userCardIdFront) {
        this.userCardIdFront = userCardIdFront;
    }

    public void setUserIdCardBack(String userIdCardBack) {
        this.userIdCardBack = userIdCardBack;
    }


}
