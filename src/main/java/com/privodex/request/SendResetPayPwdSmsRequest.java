/*
 * Names the user whose payment-password reset SMS is requested; this userId is set apart from the
 * constructor's IDs, which go to the base entity.
 */
package com.privodex.request;

import com.privodex.utils.RequestBaseEntity;

public class SendResetPayPwdSmsRequest extends RequestBaseEntity {
    private String userId;
    public SendResetPayPwdSmsRequest(String merchantID, String userID) {
        super(merchantID, userID);
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
