/*
 * Extends RequestBaseEntity with id, mobile and user id fields, set through setters after the key
 * and content are passed to the superclass.
 */
package com.bradafen.purchase.entity.req;

import com.bradafen.baselib.entity.RequestBaseEntity;

public class DeleteInvoiceHistoryReq extends RequestBaseEntity {

    private String id;
    private String mobile;
    private String userid;

    public DeleteInvoiceHistoryReq(String key, String content) {
        super(key, content);
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    /**
     * The field is spelled userid while the accessors say UserId, so mapping by field name sees
     * userid.
     */
    public String getUserId() {
        return userid;
    }

    public void setUserId(String userid) {
        this.userid = userid;
    }


}
