/*
 * Models a reply split into a head, carrying retCode and retMsg, and a body of customer fields,
 * alongside what ResponseBaseEntity already holds. The outer class only holds the two parts.
 * Callers read the result code from getHead() and the customer data from getBody(), and either
 * part stays null if it was never set.
 */
package com.bradafen.wallet.response.entity;

import java.io.Serializable;

public class NewThreeAccountFromOneRsp extends ResponseBaseEntity{

    /**
     * Both parts are null on a fresh instance, so check them before reading nested fields.
     */
    private BodyBean body;
    private HeadBean head;

    public BodyBean getBody() {
        return body;
    }

    public HeadBean getHead() {
        return head;
    }

    public void setBody(BodyBean body) {
        this.body = body;
    }

    public void setHead(HeadBean head) {
        this.head = head;
    }

    /**
     * Implements Serializable on its own, since a nested static class does not inherit that from
     * its outer class; every field is a String returned exactly as set.
     */
    public static class BodyBean implements Serializable{

        private String bindCardNo;
        private String cstName;
        private String ctfno;
        private String idCardNo;
        private String mobile;
        private String userName;
        public String getBindCardNo() {
            return bindCardNo;
        }

        public String getCstName() {
            return cstName;
        }

        public String getCtfno() {
            return ctfno;
        }

        public String getIdCardNo() {
            return idCardNo;
        }

        public String getMobile() {
            return mobile;
        }

        public String getUserName() {
            return userName;
        }

        public void setBindCardNo(String bindCardNo) {
            this.bindCardNo = bindCardNo;
        }

        public void setCstName(String cstName) {
            this.cstName = cstName;
        }

        public void setCtfno(String ctfno) {
            this.ctfno = ctfno;
        }

        public void setIdCardNo(String idCardNo) {
            this.idCardNo = idCardNo;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }
    }

    /**
     * retCode and retMsg are kept as Strings and not interpreted here, so deciding success from
     * retCode is up to the caller.
     */
    public static class HeadBean implements Serializable{

        private String retCode;
        private String retMsg;

        public String getRetCode() {
            return retCode;
        }

        public String getRetMsg() {
            return retMsg;
        }

        public void setRetCode(String retCode) {
            this.retCode = retCode;
        }

        public void setRetMsg(String retMsg) {
            this.retMsg = retMsg;
        }
    }
}
