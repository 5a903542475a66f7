/*
 * Request holding a phone number; its accessors are named getPhone and setPhone even though the
 * field is phoneNo.
 */
package com.bradafen.wallet.request.entity;

public class QueryFaceConfigReq extends RequestBaseEntity {

    private String phoneNo;

    public QueryFaceConfigReq(String requestCode, String interfaceCode) {
        super(requestCode, interfaceCode);
    }

    public String getPhone() {
        return phoneNo;
    }

    public void setPhone(String phoneNo) {
        this.phoneNo = phoneNo;
    }

}
