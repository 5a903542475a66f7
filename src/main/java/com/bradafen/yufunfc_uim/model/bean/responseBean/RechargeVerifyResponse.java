/*
 * Extends ResponseBean with an order number, resMsg, result and a nested CheckResultBean. The
 * nested bean carries its own resMsg and result plus sign, output, btype, tradeno and isOk. Every
 * member is a plain getter or setter with no checks.
 */
package com.bradafen.yufunfc_uim.model.bean.responseBean;

import com.bradafen.common.bean.ResponseBean;

public class RechargeVerifyResponse extends ResponseBean {


    private String orderNo;
    /**
     * Null until set. Its resMsg and result are separate from the outer fields of the same names,
     * so callers must pick the level they read.
     */
    private CheckResultBean checkResult;
    private String resMsg;
    private String result;

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public CheckResultBean getCheckResult() {
        return checkResult;
    }

    public void setCheckResult(CheckResultBean checkResult) {
        this.checkResult = checkResult;
    }

    public String getResMsg() {
        return resMsg;
    }

    public void setResMsg(String resMsg) {
        this.resMsg = resMsg;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    /**
     * Static nested bean, so it can be built without an outer response.
     */
    public static class CheckResultBean {

        private String resMsg;
        /**
         * sign is stored as given and never checked here.
         */
        private String sign;
        private String output;
        private String btype;
        private String result;
        private String tradeno;
        /**
         * isOk is text, not boolean, so checks compare strings, and calling a method on it throws
         * NullPointerException while it is unset.
         */
        private String isOk;

        public String getResMsg() {
            return resMsg;
        }

        public void setResMsg(String resMsg) {
            this.resMsg = resMsg;
        }

        public String getSign() {
            return sign;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }

        public String getOutput() {
            return output;
        }

        public void setOutput(String output) {
            this.output = output;
        }

        public String getBtype() {
            return btype;
        }

        public void setBtype(String btype) {
            this.btype = btype;
        }

        public String getResult() {
            return result;
        }

        public void setResult(String result) {
            this.result = result;
        }

        public String getTradeno() {
            return tradeno;
        }

        public void setTradeno(String tradeno) {
            this.tradeno = tradeno;
        }

        public String getIsOk() {
            return isOk;
        }

        public void setIsOk(String isOk) {
            this.isOk = isOk;
        }
    }
}
