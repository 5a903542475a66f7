/*
 * Holds a target mobile number and a macType code for a plain SMS request; macType is text, so its
 * codes are passed as the strings "0" or "1".
 */
package com.privodex.request;

import com.privodex.utils.RequestBaseEntity;

public class SendSimpleSmsRequest extends RequestBaseEntity {
    private String macType;     // 0:独立设备 1:POS
    private String mobileNum;   // 手机号

    public SendSimpleSmsRequest(String merchantID, String userID) {
        super(merchantID, userID);
    }

    public void setMacType(String macType) {
        this.macType = macType;
    }

    public void setMobileNum(String mobileNum) {
        this.mobileNum = mobileNum;
    }
}
