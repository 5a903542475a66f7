/*
 * Result of an upgrade order: two order ids, amounts, fee and fee rate, and inbound and outbound
 * card numbers, all as Strings. No arithmetic happens here, so actualAmount is stored rather than
 * computed from transAmount, fee and feeRate, and nothing checks that they agree. Callers must
 * parse each value before using it as a number.
 */
package com.bradafen.wallet.response.entity;

public class VIPFukaUpgradeRsp extends ResponseBaseEntity {

    /**
     * bizOrderId and payOrderId are separate identifiers; neither is derived from the other.
     */
    private String bizOrderId;
    private String transAmount;
    private String fee;
    private String payOrderId;
    private String feeRate;
    private String actualAmount;
    /**
     * inCardNo and outCardNo are stored independently and may even be equal; no check relates
     * them.
     */
    private String inCardNo;
    private String outCardNo;

    public String getBizOrderId() {
        return bizOrderId;
    }

    public void setBizOrderId(String bizOrderId) {
        this.bizOrderId = bizOrderId;
    }

    public String getTransAmount() {
        return transAmount;
    }

    public void setTransAmount(String transAmount) {
        this.transAmount = transAmount;
    }

    public String getFee() {
        return fee;
    }

    public void setFee(String fee) {
        this.fee = fee;
    }

    public String getPayOrderId() {
        return payOrderId;
    }

    public void setPayOrderId(String payOrderId) {
        this.payOrderId = payOrderId;
    }

    public String getFeeRate() {
        return feeRate;
    }

    public void setFeeRate(String feeRate) {
        this.feeRate = feeRate;
    }

    public String getActualAmount() {
        return actualAmount;
    }

    public void setActualAmount(String actualAmount) {
        this.actualAmount = actualAmount;
    }

    public String getInCardNo() {
        return inCardNo;
    }

    public void setInCardNo(String inCardNo) {
        this.inCardNo = inCardNo;
    }

    public String getOutCardNo() {
        return outCardNo;
    }

    public void setOutCardNo(String outCardNo) {
        this.outCardNo = outCardNo;
    }
}
