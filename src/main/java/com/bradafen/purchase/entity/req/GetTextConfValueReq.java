/*
 * Request entity that carries a single cacheKey String, null until setCacheKey runs, alongside the
 * URL name and method name handed to RequestBaseEntity.
 */
package com.bradafen.purchase.entity.req;

import com.bradafen.baselib.entity.RequestBaseEntity;

public class GetTextConfValueReq extends RequestBaseEntity {

    private static final long serialVersionUID = 1L;
    private String cacheKey;

    public GetTextConfValueReq(String strUrlName, String methodName) {
        super(strUrlName, methodName);
    }

    public String getCacheKey() {
        return cacheKey;
    }

    public void setCacheKey(String cacheKey) {
        this.cacheKey = cacheKey;
    }
}
