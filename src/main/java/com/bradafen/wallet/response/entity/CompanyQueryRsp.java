/*
 * Describes one company from a company query: its id, name, a pre-charge type flag and up to four
 * charge field definitions in s1 to s4. CompanyQueryListRsp carries a list of these.
 */
package com.bradafen.wallet.response.entity;

import java.io.Serializable;

public class CompanyQueryRsp implements Serializable{

	private static final long serialVersionUID = 1L;
	
	/**
	 * 公司ID
	 */
	private String corpId;
	
	/**
	 * 公司名称
	 */
	private String corpName;
	
	/**
	 * 是否为充值行业
	 */
	private String isPreChargeType;
	
	/**
	 * 收费字段一
	 */
	private ChargeFieldStrRsp s1;
	/**
	 * 收费字段二
	 */
	private ChargeFieldStrRsp s2;
	
	/**
	 * 收费字段三
	 */
	private ChargeFieldStrRsp s3;
	
	/**
	 * 收费字段四
	 */
	private ChargeFieldStrRsp s4;

	public String getCorpId() {
		return corpId;
	}

	public String getCorpName() {
		return corpName;
	}

	/**
	 * The flag is a String, not a boolean, so this class does not fix its accepted values.
	 */
	public String getIsPreChargeType() {
		return isPreChargeType;
	}

	/**
	 * Each of s1 to s4 is null until its own setter runs, so readers must check each slot
	 * separately.
	 */
	public ChargeFieldStrRsp getS1() {
		return s1;
	}

	public ChargeFieldStrRsp getS2() {
		return s2;
	}

	public ChargeFieldStrRsp getS3() {
		return s3;
	}

	public ChargeFieldStrRsp getS4() {
		return s4;
	}

	public void setCorpId(String corpId) {
		this.corpId = corpId;
	}

	public void setCorpName(String corpName) {
		this.corpName = corpName;
	}

	public void setIsPreChargeType(String isPreChargeType) {
		this.isPreChargeType = isPreChargeType;
	}

	public void setS1(ChargeFieldStrRsp s1) {
		this.s1 = s1;
	}

	public void setS2(ChargeFieldStrRsp s2) {
		this.s2 = s2;
	}

	public void setS3(ChargeFieldStrRsp s3) {
		this.s3 = s3;
	}

	public void setS4(ChargeFieldStrRsp s4) {
		this.s4 = s4;
	}
	
}
