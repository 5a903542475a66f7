/*
 * Response holder for a fee rule: a threshold amount plus two fee values, all kept as Strings with
 * no parsing.
 */
package com.bradafen.purchase.entity.rsp;

import com.bradafen.baselib.entity.ResponseBaseEntity;

public class GetExpenseFeeResponse extends ResponseBaseEntity{
	private static final long serialVersionUID = 1L;
	private String limitAmount;//满多少元
	private String greatFee;//运费多少元
	/**
	 * No logic here relates lessFee or greatFee to limitAmount; any comparison must be done by
	 * callers after parsing the Strings.
	 */
	private String lessFee;
	
	public String getGreatFee() {
		return greatFee;
	}
	public String getLessFee() {
		return lessFee;
	}
	public String getLimitAmount() {
		return limitAmount;
	}
	public void setGreatFee(String greatFee) {
		this.greatFee = greatFee;
	}
	public void setLessFee(String lessFee) {
		this.lessFee = lessFee;
	}
	public void setLimitAmount(String limitAmount) {
		this.limitAmount = limitAmount;
	}
	
	@Override
	public String toString() {
		return "GetExpenseFeeResponse [limitAmount=" + limitAmount
				+ ", greatFee=" + greatFee + ", lessFee=" + lessFee + "]";
	}
	
}
