/*
 * Carries the mobile number, mobileMac, new payment password and its confirmation for a
 * payment-password reset; none of them has a getter.
 */
package com.privodex.request;

import com.privodex.utils.RequestBaseEntity;

public class UserResetPayPwdRequest extends RequestBaseEntity {
    private String mobileMac;
    private String mobileNum;
    private String newPassWord;
    private String confirmPassword;

    private String userId;

    public UserResetPayPwdRequest(String merchantID, String userID) {
        super(merchantID, userID);
    }

    public void setMobileMac(String mobileMac) {
        this.mobileMac = mobileMac;
    }

    /**
     * The setter is spelled setMoblieNum, so code that looks it up from the field name mobileNum
     * will not find it.
     */
    public void setMoblieNum(String mobileNum) {
        this.mobileNum = mobileNum;
    }

    /**
     * setNewPayPassWord1 fills newPassWord and setNewPayPassWord2 fills confirmPassword; the class
     * does not check that the two match.
     */
    public void setNewPayPassWord1(String newPassWord) {
        this.newPassWord = newPassWord;
    }

    public void setNewPayPassWord2(String confirmPassword) {
        this.confirmPassword = confirmPassword;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
