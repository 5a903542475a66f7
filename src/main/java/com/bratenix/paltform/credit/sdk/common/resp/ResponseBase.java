/*
 * Serializable result holder with a return code, a description and two extra text fields, all
 * plain strings filled through constructors or setters.
 */
package com.bratenix.paltform.credit.sdk.common.resp;

import java.io.Serializable;

/**
 * 返回结果.
 */
public class ResponseBase implements Serializable {
    private String respCode;        //返回码
    private String respDesc;        //返回描述
    private String misc;            //附加信息
    private String msgExt;          //备注信息

    /**
     * Leaves every field null until setters fill them.
     */
    public ResponseBase() {

    }
    /**
     * Fills only code and description, so misc and msgExt stay null until their setters run.
     */
    public ResponseBase(String respCode, String respDesc) {
        this.respCode = respCode;
        this.respDesc = respDesc;
    }

    public String getMisc() {
        return misc;
    }

    public String getMsgExt() {
        return msgExt;
    }

    public String getRespCode() {
        return respCode;
    }

    public String getRespDesc() {
        return respDesc;
    }

    public void setMisc(String misc) {
        this.misc = misc;
    }

    public void setMsgExt(String msgExt) {
        this.msgExt = msgExt;
    }

    public void setRespCode(String respCode) {
        this.respCode = respCode;
    }

    public void setRespDesc(String respDesc) {
        this.respDesc = respDesc;
    }
    
    /**
     * Prints the fields in the order code, description, msgExt, misc, with unset fields shown as
     * the text null.
     */
    @Override
    public String toString() {
        return "ResponseBase{" +
                "respCode='" + respCode + '\'' +
                ", respDesc='" + respDesc + '\'' +
                ", msgExt='" + msgExt + '\'' +
                ", misc='" + misc + '\'' +
                '}';
    }
}
