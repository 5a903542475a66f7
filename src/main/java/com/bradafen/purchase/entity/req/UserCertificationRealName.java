package com.bradafen.purchase.entity.req;

import com.bradafen.baselib.entity.RequestBaseEntity;

public class UserCertificationRealName extends RequestBaseEntity {
    private static final long serialVersionUID = 1L;
    private String realName;
    private String idCardNo;
    private String userId;

    public UserCertificationRealName(String terminalPhysicalNo, String application) {
        super(terminalPhysicalNo, application);
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getIdCardNo() {
        return idCardNo;
    }

    public void setIdCardNo(String idCardNo) {
        this.idCardNo = idCardNo;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
