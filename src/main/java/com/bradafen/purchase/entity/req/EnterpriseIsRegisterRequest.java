package com.bradafen.purchase.entity.req;

import com.bradafen.baselib.entity.RequestBaseEntity;

public class EnterpriseIsRegisterRequest extends RequestBaseEntity {
    private static final long serialVersionUID = 1L;
    private String mobile;
    private String type;

    public EnterpriseIsRegisterRequest(String terminalPhysicalNo, String application) {
        super(terminalPhysicalNo, application);
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
