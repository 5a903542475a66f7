/*
 * Extends ResponseBean as a Serializable reply holding eight text fields plus a list of
 * OutApduBean entries, and each entry carries four text fields. All members are plain getters and
 * setters with no checks, and unset fields read null.
 */
package com.bradafen.yufunfc_uim.model.bean.responseBean;

import com.bradafen.common.bean.ResponseBean;

import java.io.Serializable;
import java.util.List;

public class FlashRechargeResponse extends ResponseBean implements Serializable {


    private String resMsg;
    private String sign;
    private String hmoney;
    private String output;
    private String btype;
    /**
     * step is text; nothing here orders or compares steps.
     */
    private String step;
    private String result;
    private String tradeno;
    /**
     * Null until set. For the response to serialize, the list object placed here must itself be
     * Serializable, which List as a declared type does not guarantee.
     */
    private List<OutApduBean> outApdu;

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

    public String getHmoney() {
        return hmoney;
    }

    public void setHmoney(String hmoney) {
        this.hmoney = hmoney;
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

    public String getStep() {
        return step;
    }

    public void setStep(String step) {
        this.step = step;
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

    /**
     * Returns the stored list, not a copy, so edits made through it change this response.
     */
    public List<OutApduBean> getOutApdu() {
        return outApdu;
    }

    public void setOutApdu(List<OutApduBean> outApdu) {
        this.outApdu = outApdu;
    }

    /**
     * Static, so entries exist without an outer instance, and Serializable, so they can travel
     * inside the serialized list.
     */
    public static class OutApduBean implements Serializable{

        /**
         * Upper-case names are kept as written, and the accessors follow them, as in getAPDUDATA
         * and setRETSW.
         */
        private String DATAFLAG;
        private String APDUDATA;
        private String RETSW;
        private String ENCFLAG;

        public String getDATAFLAG() {
            return DATAFLAG;
        }

        public void setDATAFLAG(String DATAFLAG) {
            this.DATAFLAG = DATAFLAG;
        }

        public String getAPDUDATA() {
            return APDUDATA;
        }

        public void setAPDUDATA(String APDUDATA) {
            this.APDUDATA = APDUDATA;
        }

        public String getRETSW() {
            return RETSW;
        }

        public void setRETSW(String RETSW) {
            this.RETSW = RETSW;
        }

        public String getENCFLAG() {
            return ENCFLAG;
        }

        public void setENCFLAG(String ENCFLAG) {
            this.ENCFLAG = ENCFLAG;
        }

    }
}
