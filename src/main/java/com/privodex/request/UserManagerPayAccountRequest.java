/*
 * Carries a new payment password and its confirmation for a user's pay account. The class itself
 * never compares the two values, so any match check has to happen outside this object.
 */
package com.privodex.request;

import com.privodex.utils.RequestBaseEntity;

public class UserManagerPayAccountRequest extends RequestBaseEntity {
    private String confirmPayPwd;
    private String payPwd;
    private String userId;

    public UserManagerPayAccountRequest(String merchantID, String userID) {
        super(merchantID, userID);
    }

    public void setConfirmPayPwd(String confirmPayPwd) {
        this.confirmPayPwd = confirmPayPwd;
    }

    public void setPayPwd(String payPwd) {
        this.payPwd = payPwd;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
