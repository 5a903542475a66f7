/*
 * Requests a user's card list for a device number; merNo is the only field with a getter, and
 * userId is set apart from the ID passed to the constructor.
 */
package com.privodex.request;

import com.privodex.utils.RequestBaseEntity;

public class GetCardListRequest extends RequestBaseEntity {
    private String userId;
    private String merNo;

    public GetCardListRequest(String merchantID, String userID) {
        super(merchantID, userID);
    }

    public String getMerNo() {
        return merNo;
    }

    public void setMerNo(String merNo) {
        this.merNo = merNo;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
