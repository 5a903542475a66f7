/*
 * Response for a real-name check, holding the real name, ID card number and verification status as
 * Strings that are set and returned unchanged. toString prints all three.
 */
package com.bradafen.purchase.entity.rsp;

import com.bradafen.baselib.entity.ResponseBaseEntity;

public class CertificationRealNameRespsone extends ResponseBaseEntity {

	private static final long serialVersionUID = 1L;
	private String realName;
	private String idCardNo;
	/**
	 * Kept as free text; no code here maps it to fixed values, so comparisons against it must
	 * match the exact string returned.
	 */
	private String verifyStatus;
	public String getIdCardNo() {
		return idCardNo;
	}
	public String getRealName() {
		return realName;
	}
	public String getVerifyStatus() {
		return verifyStatus;
	}
	public void setIdCardNo(String idCardNo) {
		this.idCardNo = idCardNo;
	}
	public void setRealName(String realName) {
		this.realName = realName;
	}
	public void setVerifyStatus(String verifyStatus) {
		this.verifyStatus = verifyStatus;
	}
	@Override
	public String toString() {
		return "CertificationRealNameRespsone [realName=" + realName
				+ ", idCardNo=" + idCardNo + ", verifyStatus=" + verifyStatus
				+ "]";
	}
	
	
}
