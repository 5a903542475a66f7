/*
 * Request entity whose only own field is a userid string. The url and tag go to the
 * RequestBaseEntity constructor.
 */
package com.bradafen.purchase.entity.req;

import com.bradafen.baselib.entity.RequestBaseEntity;

public class QueryExpressAddressReq extends RequestBaseEntity {
    private static final long serialVersionUID = 1L;

    public QueryExpressAddressReq(String url, String tag) {
        super(url, tag);
    }

    private String userid;

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }
}
