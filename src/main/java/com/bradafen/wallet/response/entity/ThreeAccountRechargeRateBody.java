/*
 * Recharge fee-rate settings held as eight strings, which the rate response carries as its body;
 * nothing here computes a fee from them.
 */
package com.bradafen.wallet.response.entity;

import java.io.Serializable;

public class ThreeAccountRechargeRateBody implements Serializable {
    /**
     * baseAmount :
     * capAmount :
     * manner :
     * rateType :
     * singleRate :
     * singleSum :
     * takeInteger :
     * type :
     */

    private String baseAmount;
    /**
     * In the sample on ThreeAccountRechargeRateRsp, capAmount arrives as 99.00 and singleRate as
     * 0.2000, and keeping them as strings preserves those decimal places exactly.
     */
    private String capAmount;
    /**
     * manner, rateType and type are codes such as 1 or 02 in that sample; because they are
     * strings, the leading zero in 02 survives.
     */
    private String manner;
    private String rateType;
    private String singleRate;
    /**
     * In that sample, unused amounts such as singleSum arrive as empty strings rather than being
     * left out, so a presence check has to treat both null and empty as missing.
     */
    private String singleSum;
    private String takeInteger;
    private String type;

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
}
