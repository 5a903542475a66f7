/*
 * Request entity whose one field is a mobile number, set after construction; the constructor only
 * forwards its URL name and method name to RequestBaseEntity.
 */
package com.bradafen.purchase.entity.req;

import com.bradafen.baselib.entity.RequestBaseEntity;

/**
 * 查询电子发票Req
 */
public class InVoicegetDianzikaRequest extends RequestBaseEntity {
    private static final long serialVersionUID = 1L;
    private String mobile;

    public InVoicegetDianzikaRequest(String strUrlName, String methodName) {
        super(strUrlName, methodName);
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

}
