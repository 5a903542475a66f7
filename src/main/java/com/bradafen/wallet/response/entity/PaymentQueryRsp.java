/*
 * Holds one payment query record: the contact and customer it belongs to, the paid amount and
 * balance, a charge period, a charge key and four spare text fields. It implements Serializable
 * directly rather than extending the response base, so it travels as an element inside
 * PaymentQueryListRsp.
 */
package com.bradafen.wallet.response.entity;

import java.io.Serializable;
import java.math.BigDecimal;

public class PaymentQueryRsp implements Serializable {

    private String sourceRequestId; // 查询ID

    private String chargeContactId; // 充值卡号

    /**
     * BigDecimal keeps exact decimal values; compare amounts with compareTo, not equals, because
     * equals also compares scale, so new BigDecimal("1.0").equals(new BigDecimal("1.00")) is
     * false.
     */
    private BigDecimal payAmount; // 缴费金额

    /**
     * Both period bounds are plain strings; no date parsing or start-before-end check happens
     * here.
     */
    private String chargeStartDate; // 缴费开始日期

    private String chargeEndDate; // 缴费结束日期

    private String chargeCustomName;// 用户姓名

    private BigDecimal balance; // 充值余额

    /**
     * Plain text identifier with no accessor logic; it is not printed by toString.
     */
    private String corpId;

    private String chargeKey; // 缴费STK

    private String isPreChargeType; // 预充值类型

    /**
     * s1 to s4 are plain String slots with simple accessors, and none of them appears in toString.
     */
    private String s1;

    private String s2;

    private String s3;

    private String s4;

    public BigDecimal getBalance() {
        return balance;
    }

    public String getChargeContactId() {
        return chargeContactId;
    }

    public String getChargeCustomName() {
        return chargeCustomName;
    }

    public String getChargeEndDate() {
        return chargeEndDate;
    }

    public String getChargeKey() {
        return chargeKey;
    }

    public String getChargeStartDate() {
        return chargeStartDate;
    }

    public String getCorpId() {
        return corpId;
    }

    public String getIsPreChargeType() {
        return isPreChargeType;
    }

    /**
     * Returns the stored reference; a null amount stays null rather than becoming zero.
     */
    public BigDecimal getPayAmount() {
        return payAmount;
    }

    public String getS1() {
        return s1;
    }

    public String getS2() {
        return s2;
    }

    public String getS3() {
        return s3;
    }

    public String getS4() {
        return s4;
    }

    public String getSourceRequestId() {
        return sourceRequestId;
    }

    public void setBalance(BigDecimal balance) {
        this.balance = balance;
    }

    public void setChargeContactId(String chargeContactId) {
        this.chargeContactId = chargeContactId;
    }

    public void setChargeCustomName(String chargeCustomName) {
        this.chargeCustomName = chargeCustomName;
    }

    public void setChargeEndDate(String chargeEndDate) {
        this.chargeEndDate = chargeEndDate;
    }

    public void setChargeKey(String chargeKey) {
        this.chargeKey = chargeKey;
    }

    public void setChargeStartDate(String chargeStartDate) {
        this.chargeStartDate = chargeStartDate;
    }

    public void setCorpId(String corpId) {
        this.corpId = corpId;
    }

    public void setIsPreChargeType(String isPreChargeType) {
        this.isPreChargeType = isPreChargeType;
    }

    public void setPayAmount(BigDecimal payAmount) {
        this.payAmount = payAmount;
    }

    public void setS1(String s1) {
        this.s1 = s1;
    }

    public void setS2(String s2) {
        this.s2 = s2;
    }

    public void setS3(String s3) {
        this.s3 = s3;
    }

    public void setS4(String s4) {
        this.s4 = s4;
    }

    public void setSourceRequestId(String sourceRequestId) {
        this.sourceRequestId = sourceRequestId;
    }

    @Override
    public String toString() {
        // Prints only seven of the thirteen fields; corpId, chargeKey, isPreChargeType and s1 to
        // s4 never show up in this output.
        return "PaymentQueryRsp [chargeContactId=" + chargeContactId + ", sourceRequestId=" + sourceRequestId + ", payAmount=" + payAmount
                + ", chargeStartDate=" + chargeStartDate + ", chargeEndDate=" + chargeEndDate + ", chargeCustomName=" + chargeCustomName
                + ", balance=" + balance + "]";
    }

}
