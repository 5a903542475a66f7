/*
 * Request holding only a mobile number over the shared header; the number stays null until
 * setMobile is called.
 */
package com.bradafen.wallet.request.entity;

public class UserDesEncReq extends RequestBaseEntity {
    public UserDesEncReq(String terminalPhysicalNo, String application) {
        super(terminalPhysicalNo, application);
    }

    private String  mobile;

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
