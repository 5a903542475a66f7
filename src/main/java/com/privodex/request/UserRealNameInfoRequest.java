/*
 * Names the user whose real-name information is requested, through a userId set apart from the
 * constructor's IDs.
 */
package com.privodex.request;

import com.privodex.utils.RequestBaseEntity;

public class UserRealNameInfoRequest extends RequestBaseEntity {

    private String userId;

    public UserRealNameInfoRequest(String merchantID, String userID) {
        super(merchantID, userID);
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
