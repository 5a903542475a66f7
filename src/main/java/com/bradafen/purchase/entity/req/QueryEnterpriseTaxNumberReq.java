/*
 * Request entity carrying a single string id on top of the url and tag handed to the
 * RequestBaseEntity constructor.
 */
package com.bradafen.purchase.entity.req;

import com.bradafen.baselib.entity.RequestBaseEntity;

public class QueryEnterpriseTaxNumberReq extends RequestBaseEntity {
    private String id;

    public QueryEnterpriseTaxNumberReq(String url, String tag) {
        super(url, tag);
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
