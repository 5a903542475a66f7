/*
 * Holds recharge rate, limit and timing settings flat on the response itself, rather than under a
 * body field as the separate rate and limit responses do. Its first eight fields share names with
 * ThreeAccountRechargeRateBody, and singleLimit and yearLimit share names with
 * ThreeAccountRechargeLimitBody, but they are declared here on their own and nothing in this class
 * copies values from those types. Every field is a String and is null until set.
 */
package com.bradafen.wallet.response.entity;

public class ThreeAccountRechargeMergeRsp extends ResponseBaseEntity {

    /**
     * baseAmount :
     * capAmount :
     * manner :
     * rateType :
     * singleRate :
     * singleSum :
     * takeInteger :
     * type :
     * feeDescribe :
     * noNeedFeeDescribe :
     * preferentialDescribe :
     * rechargeTimeType :
     * rechargeTimeDescribe :
     * singleLimit :
     * singleLimitDescribe :
     * yearLimit :
     * yearLimitDescribe :
     */

    private String baseAmount;
    /**
     * The rate response's sample shows values such as capAmount 99.00 and singleRate 0.2000, so
     * these fields stay text to keep their decimals exactly as sent.
     */
    private String capAmount;
    private String manner;
    private String rateType;
    private String singleRate;
    private String singleSum;
    private String takeInteger;
    private String type;
    /**
     * Three describe fields carry display text next to the numeric settings: one for the fee, one
     * for the no-fee case and one for a preferential rate; none of them is derived from the rate
     * fields here.
     */
    private String feeDescribe;
    private String noNeedFeeDescribe;
    private String preferentialDescribe;
    /**
     * rechargeTimeType is a code and rechargeTimeDescribe is its text, and nothing here checks
     * that the two agree.
     */
    private String rechargeTimeType;
    private String rechargeTimeDescribe;
    /**
     * Each limit is paired with a describe string, and the limits are text such as 10000 in the
     * limit response's sample; no check here keeps the single limit within the yearly one.
     */
    private String singleLimit;
    private String singleLimitDescribe;
    private String yearLimit;
    private String yearLimitDescribe;

    public String getBaseAmount() {
        return baseAmount;
    }

    public String getCapAmount() {
        return capAmount;
    }

    public String getManner() {
        return manner;
    }

    public String getRateType() {
        return rateType;
    }

    public String getSingleRate() {
        return singleRate;
    }

    public String getSingleSum() {
        return singleSum;
    }

    public String getTakeInteger() {
        return takeInteger;
    }

    public String getType() {
        return type;
    }

    public String getFeeDescribe() {
        return feeDescribe;
    }

    public String getNoNeedFeeDescribe() {
        return noNeedFeeDescribe;
    }

    public String getPreferentialDescribe() {
        return preferentialDescribe;
    }

    public String getRechargeTimeType() {
        return rechargeTimeType;
    }

    public String getRechargeTimeDescribe() {
        return rechargeTimeDescribe;
    }

    public String getSingleLimit() {
        return singleLimit;
    }

    public String getSingleLimitDescribe() {
        return singleLimitDescribe;
    }

    public String getYearLimit() {
        return yearLimit;
    }

    public String getYearLimitDescribe() {
        return yearLimitDescribe;
    }

    public void setBaseAmount(String baseAmount) {
        this.baseAmount = baseAmount;
    }

    public void setCapAmount(String capAmount) {
        this.capAmount = capAmount;
    }

    public void setManner(String manner) {
        this.manner = manner;
    }

    public void setRateType(String rateType) {
        this.rateType = rateType;
    }

    public void setSingleRate(String singleRate) {
        this.singleRate = singleRate;
    }

    public void setSingleSum(String singleSum) {
        this.singleSum = singleSum;
    }

    public void setTakeInteger(String takeInteger) {
        this.takeInteger = takeInteger;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setFeeDescribe(String feeDescribe) {
        this.feeDescribe = feeDescribe;
    }

    public void setNoNeedFeeDescribe(String noNeedFeeDescribe) {
        this.noNeedFeeDescribe = noNeedFeeDescribe;
    }

    public void setPreferentialDescribe(String preferentialDescribe) {
        this.preferentialDescribe = preferentialDescribe;
    }

    public void setRechargeTimeType(String rechargeTimeType) {
        this.rechargeTimeType = rechargeTimeType;
    }

    public void setRechargeTimeDescribe(String rechargeTimeDescribe) {
        this.rechargeTimeDescribe = rechargeTimeDescribe;
    }

    public void setSingleLimit(String singleLimit) {
        this.singleLimit = singleLimit;
    }

    public void setSingleLimitDescribe(String singleLimitDescribe) {
        this.singleLimitDescribe = singleLimitDescribe;
    }

    public void setYearLimit(String yearLimit) {
        this.yearLimit = yearLimit;
    }

    public void setYearLimitDescribe(String yearLimitDescribe) {
        this.yearLimitDescribe = yearLimitDescribe;
    }
}
