/*
 * Fee and quota limits as primitive values plus a rate description and a need flag.
 */
package com.bradafen.wallet.response.entity;

public class QueryFukaLimitQuotaRsp extends ResponseBaseEntity {
	/**
	 * The three quota values are ints that default to 0 when not set; their units are not defined
	 * here.
	 */
	private int accumulateQuota;
	/**
	 * The numeric rate and its text description are set separately, and nothing keeps them
	 * consistent.
	 */
	private int feeRate;
	private String feeRateDesc;
	private int lowerTransQuota;
	/**
	 * Boolean accessors follow the isNeed and setNeed form; unset means false.
	 */
	private boolean need;
	private int singleTransQuota;

    public int getAccumulateQuota() {
        return accumulateQuota;
    }

    public int getFeeRate() {
        return feeRate;
    }

    public String getFeeRateDesc() {
        return feeRateDesc;
    }

    public int getLowerTransQuota() {
        return lowerTransQuota;
    }

    public int getSingleTransQuota() {
        return singleTransQuota;
    }

    public boolean isNeed() {
        return need;
    }

    public void setAccumulateQuota(int accumulateQuota) {
        this.accumulateQuota = accumulateQuota;
    }

    public void setFeeRate(int feeRate) {
        this.feeRate = feeRate;
    }

    public void setFeeRateDesc(String feeRateDesc) {
        this.feeRateDesc = feeRateDesc;
    }

    public void setLowerTransQuota(int lowerTransQuota) {
        this.lowerTransQuota = lowerTransQuota;
    }

    public void setNeed(boolean need) {
        this.need = need;
    }

    public void setSingleTransQuota(int singleTransQuota) {
        this.singleTransQuota = singleTransQuota;
    }

}
