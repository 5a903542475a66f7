/*
 * Request entity carrying one province id as a String, with its URL name and method name forwarded
 * to RequestBaseEntity.
 */
package com.bradafen.purchase.entity.req;

import com.bradafen.baselib.entity.RequestBaseEntity;

public class GetDeliverAddressReq extends RequestBaseEntity {
    private static final long serialVersionUID = 1L;
    /**
     * 省id
     */
    private String provinceId;
    public GetDeliverAddressReq(String strUrlName, String methodName) {
        super(strUrlName, methodName);
    }

    public String getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }
}
