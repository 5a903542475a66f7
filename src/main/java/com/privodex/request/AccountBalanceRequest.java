/*
 * Carries the user and device values for an account-balance request; the constructor hands the
 * merchant and user IDs to the base entity, and setters fill the rest.
 */
package com.privodex.request;

import com.privodex.utils.RequestBaseEntity;

public class AccountBalanceRequest extends RequestBaseEntity {

    private String userId;  // 云帆账号

    private String merNo;   // 开仓设备号

    public AccountBalanceRequest(String merchantID, String userID) {
        super(merchantID, userID);
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setMerNo(String merNo) {
        this.merNo = merNo;
    }
}
