/*
 * Response holder adding three String fields (a certificate number, a certificate type and
 * customName) to ResponseBaseEntity, each set and read back without checks or conversion.
 */
package com.bradafen.purchase.entity.rsp;

import com.bradafen.baselib.entity.ResponseBaseEntity;

public class GetAuthRealNameResponse extends ResponseBaseEntity {
	private static final long serialVersionUID = 1L;
	private String certNo;//身份证号码	
	private String certType;// 证件类别	
	private String customName;	

	public String getCertNo() {
		return certNo;
	}

	public String getCertType() {
		return certType;
	}

	public String getCustomName() {
		return customName;
	}

	public void setCertNo(String certNo) {
		this.certNo = certNo;
	}

	public void setCertType(String certType) {
		this.certType = certType;
	}

	public void setCustomName(String customName) {
		this.customName = customName;
	}
}
