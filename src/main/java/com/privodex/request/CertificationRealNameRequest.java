package com.privodex.request;

import com.privodex.utils.RequestBaseEntity;

/**
 * 实名认证（CertificationRealName.Req）
 */
public class CertificationRealNameRequest extends RequestBaseEntity {

    private String userId;  // 用户账号
    private String realName;  // 真实姓名
    private String idCardNo;  // 身份证号

    public CertificationRealNameRequest(String merchantID, String userID) {
        super(merchantID, userID);
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setIdCardNo(String idCardNo) {
        this.idCardNo = idCardNo;
    }
}
