/*
 * Holds the header fields common to every request and is Serializable, so an instance can be
 * serialized whole. The only constructor takes the device serial number and application flag and
 * fills every other header field except msgExt with fixed defaults. Getters and setters exist only
 * for msgExt and platFormCode; the fields are protected, so subclasses read and change the rest
 * directly.
 */
package com.bradafen.baselib.entity;

import java.io.Serializable;

/**
 * 请求报文基类
 *
 */
public class RequestBaseEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * 设备实体序列号
     */
    protected String terminalPhysicalNo;
    /**
     * 应用渠道标志
     */
    protected String application;
    /**
     * 智能插件序列号
     */
    protected String pluginSerialNo;
    /**
     * 智能插件版本
     */
    protected String pluginVersion;
    /**
     * 操作系统
     */
    protected String terminalOs;
    /**
     * 设备型号
     */
    protected String terminalModel;
    /**
     * 获取升级等版本号
     */
    protected String version;
    protected String msgExt;
    /**
     * 来源平台
     */
    protected String sourceType;
    /**
     * 渠道号
     */
    protected String platFormCode;

    /**
     * Callers supply only the two identifying values. The other seven header fields start from the
     * literal defaults below, and msgExt starts as null.
     */
    public RequestBaseEntity(String terminalPhysicalNo, String application) {
        super();
        this.terminalPhysicalNo = terminalPhysicalNo;
        this.application = application;
        this.pluginSerialNo = "1.0";
        this.pluginVersion = "1.0.1";
        this.terminalOs = "Android 2.3";
        this.terminalModel = "3GW100";
        this.version = "1.0.00";
        this.sourceType = "2";
        this.platFormCode = "1";
    }

    public String getMsgExt() {
        return msgExt;
    }

    public String getPlatFormCode() {
        return platFormCode;
    }

    public void setMsgExt(String msgExt) {
        this.msgExt = msgExt;
    }

    public void setPlatFormCode(String platFormCode) {
        this.platFormCode = platFormCode;
    }

    @Override
    public String toString() {
        // Covers only the first seven fields; msgExt, sourceType and platFormCode do not appear in
        // the text.
        return "RequestBaseEntity [terminalPhysicalNo="
                + terminalPhysicalNo + ", application=" + application
                + ", pluginSerialNo=" + pluginSerialNo + ", pluginVersion="
                + pluginVersion + ", terminalOs=" + terminalOs
                + ", terminalModel=" + terminalModel + ", version="
                + version + "]";
    }

}
