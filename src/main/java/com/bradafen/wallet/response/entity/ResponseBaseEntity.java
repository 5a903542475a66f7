/*
 * Common reply header of code, description, version and application strings, which every ...Rsp
 * and ...Response class in this package extends to add its own payload.
 */
package com.bradafen.wallet.response.entity;

import java.io.Serializable;

/**
 * 类描述：基础返回类
 */
public class ResponseBaseEntity implements Serializable {
    /**
     * Fixed at 1L here only; a subclass that declares no serialVersionUID of its own gets a
     * computed one.
     */
    private static final long serialVersionUID = 1L;
    private String respCode;
    private String respDesc;
    private String version;
    private String application;

    public String getApplication() {
        return application;
    }

    public String getRespCode() {
        return respCode;
    }

    public String getRespDesc() {
        return respDesc;
    }

    public String getVersion() {
        return version;
    }

    public void setApplication(String application) {
        this.application = application;
    }

    public void setRespCode(String respCode) {
        this.respCode = respCode;
    }

    public void setRespDesc(String respDesc) {
        this.respDesc = respDesc;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    /**
     * Prints only respCode and respDesc under the base class name, and no subclass here overrides
     * it, so logging any response shows those two fields and none of its payload.
     */
    @Override
    public String toString() {
        return "ResponseBaseEntity [respCode=" + respCode + ", respDesc="
                + respDesc + "]";
    }


}
