package com.bradafen.common.bean;

import java.io.Serializable;

/**
 * 返回实体基类
 */
public class ResponseBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private String retCode;// 返回码
    private String retMsg;// 返回描述

    public ResponseBean() {
    }

    public ResponseBean(String retCode, String retMsg) {
        this.retCode = retCode;
        this.retMsg = retMsg;
    }

    public String getRetCode() {
        return retCode;
    }

    public void setRetCode(String retCode) {
        this.retCode = retCode;
    }

    public String getRetMsg() {
        return retMsg;
    }

    public void setRetMsg(String retMsg) {
        this.retMsg = retMsg;
    }

    @Override
    public String toString() {
        return "ResponseBean [retCode=" + retCode + ", retMsg=" + retMsg + "]";
    }
}
